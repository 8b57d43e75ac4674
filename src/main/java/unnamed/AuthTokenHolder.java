/*
 * Gson model for a response carrying a token and, under data, a nested object of the same type.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AuthTokenHolder extends ApiResponse2 {

    @SerializedName("token")
    private String token;
    @SerializedName("data")
    private AuthTokenHolder data;
}
