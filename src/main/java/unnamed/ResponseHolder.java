package unnamed;

public class ResponseHolder extends ActionTarget2 {
    /**
     * The "data" key of the payload is bound to this nested target.
     */
    @SerializedName("data")
    private ActionTarget2 data;

    public final ActionTarget2 getData() {
        return data;
    }
}
