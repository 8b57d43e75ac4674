/*
 * Response type whose data entries are Agreement records, each carrying an agreement code, card
 * id, name, title, URL, version and a sign flag read through the getters below.
 */
package unnamed;

public class AgreementListResult extends ApiDataResponse<AgreementListResult.Agreement> {
    public static class Agreement {
        private String agreementcode;
        private String cardid;
        private String name;
        private int needsign;
        private String title;
        private String url;
        private String version;

        public final String getCardId() {
            return this.cardid;
        }

        public final String getName() {
            return this.name;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getVersion() {
            return this.version;
        }

        /**
         * Only a needsign of exactly 1 counts as requiring a signature; 0, 2 or any other value
         * reads as false.
         */
        public final boolean isNeedSign() {
            return this.needsign == 1;
        }
    }
}
