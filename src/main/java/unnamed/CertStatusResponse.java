package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of check_idcard: the user's real-name (ID card) status; 1 means the card is on file,
 * anything else that it still has to be uploaded (CertUploadConsumer).
 */
public class CertStatusResponse extends ApiDataResponse<CertStatusResponse.Data> {

    public static class Data {
        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
