package unnamed;

public class RecordWithData extends VideoCourse {
    /**
     * Read under the serialized key "data".
     */
    @SerializedKey("data")
    private VideoCourse data = null;

    public final VideoCourse getData() {
        return this.data;
    }
}
