/*
 * Gson model mapping the JSON keys data and status, where data nests another ApiResponse.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiResponse extends ApiResponse2 {
    @SerializedName("data")
    private ApiResponse data;
    @SerializedName("status")
    private int status;
}
