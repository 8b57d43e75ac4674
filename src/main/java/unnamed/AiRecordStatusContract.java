package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The AI case-record switches of a call: whether this side and the other side have recording on
 * (1 on).
 */
public interface AiRecordStatusContract {
    final class Status {
        @SerializedName("self_status")
        private int selfStatus;
        @SerializedName("party_status")
        private int partyStatus;

        public int getSelfStatus() {
            return selfStatus;
        }

        public int getPartyStatus() {
            return partyStatus;
        }
    }
}
