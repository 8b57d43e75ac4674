package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The user's agreements (getmyagreements), as MyAgreementListActivity lists them. */
public class AgreementListData extends ApiDataResponse<List<AgreementListData.Item>> {

    public static class Item {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("version")
        private String version;
        /** When the user signed it, in seconds. */
        @SerializedName("signtime")
        private long timestamp;
        /** 1 for the version in force, 0 for an older one. */
        @SerializedName("iscurrent")
        private int current;
        /** The signed copy's image; empty until it is made. */
        @SerializedName("evidenceurl")
        private String evidenceUrl;

        public final String getId() {
            return id;
        }

        public final String getTitle() {
            return title;
        }

        public final String getVersion() {
            return version;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        public final boolean isCurrent() {
            return current == 1;
        }

        public final String getEvidenceUrl() {
            return evidenceUrl;
        }
    }
}
