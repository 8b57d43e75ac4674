package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one url field read through its SerializedName mapping.
 */
public class UrlPayload {

    @SerializedName("url")
    private String url;
}
