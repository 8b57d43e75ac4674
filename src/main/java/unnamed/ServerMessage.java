/*
 * Gson-mapped response exposing the JSON fields msg and msgurl through read-only getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ServerMessage {
    @SerializedName("msg")
    private String msg;
    @SerializedName("msgurl")
    private String msgurl;

    public final String getMsg() { return msg;}

    public final String getMsgUrl() { return msgurl;}
}
