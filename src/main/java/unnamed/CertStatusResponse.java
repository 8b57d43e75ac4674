package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of check_idcard: the examinee's ID-card status under "data" (1: the card is on file,
 * so the exam's own state is asked next; anything else: the card is to be uploaded).
 */
public class CertStatusResponse extends ApiResponse3<CertStatusResponse.Data> {
    public static final class Data {
        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
