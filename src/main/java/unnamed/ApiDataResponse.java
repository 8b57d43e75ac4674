package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer whose payload is one object under "data", with the answer's code and message.
 */
public class ApiDataResponse<T> extends ApiResponse2 {
    @SerializedName("data")
    private T data;

    public final T getData() {
        return data;
    }
}
