package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON of a custom IM message: the sender, the text to show in the notice, and its type.
 */
public class MessageData {
    @SerializedName("uid")
    private String uid;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private int type;

    public String getUid() {
        return uid;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
