/*
 * Gson model for an ID card recognition payload, mapped by @SerializedName. Each getter turns a
 * missing field into an empty string, so callers never see null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * ID card recognition response data model.
 */
public class IdCardResponse extends ApiDataResponse<IdCardResponse.IdCardInfo> {

    public static class IdCardInfo {

        @SerializedName("address")
        private String address;

        @SerializedName("birth")
        private String birth;

        @SerializedName("idNum")
        private String idNum;

        @SerializedName("name")
        private String name;

        @SerializedName("sex")
        private String sex;

        @SerializedName("validDate")
        private String validDate;

        public String getAddress() {
            return address != null ? address : "";
        }

        public String getBirth() {
            return birth != null ? birth : "";
        }

        public String getIdNum() {
            return idNum != null ? idNum : "";
        }

        public String getName() {
            return name != null ? name : "";
        }

        public String getSex() {
            return sex != null ? sex : "";
        }

        public String getValidDate() {
            return validDate != null ? validDate : "";
        }

        /**
         * True only when name, ID number, birth, sex and address are all missing or empty;
         * validDate is not checked, so a card with only a validity date still counts as empty.
         */
        public boolean isEmpty() {
            return getName().isEmpty()
                    && getIdNum().isEmpty()
                    && getBirth().isEmpty()
                    && getSex().isEmpty()
                    && getAddress().isEmpty();
        }
    }
}
