package unnamed;

/**
 * Both fields are set only by the JSON mapping and stay null otherwise.
 */
public class ServerMessage {
    @JsonName("msg")
    private String msg;
    @JsonName("msgurl")
    private String msgurl;

    public final String getMsg() { return msg;}

    public final String getMsgUrl() { return msgurl;}
}
