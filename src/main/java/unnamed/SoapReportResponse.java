/*
 * Describes the data of an API response that carries a SOAP report: ApiDataResponse is typed with
 * ReportResult, which holds the report id, a status code and the nested SoapReport. The nested
 * types have no setters or constructors here, so their fields keep Java defaults (null or 0)
 * unless filled from outside the class. The getters return the stored values as they are.
 */
package unnamed;

public class SoapReportResponse extends ApiDataResponse<SoapReportResponse.ReportResult> {

    /**
     * Field names keep snake_case while the getters use camelCase.
     */
    public static class ReportResult {
        private String report_id;
        private SoapReport soap_report;
        private String status;
        private int status_code;
        private String message;

        public final String getReportId() {
            return report_id;
        }

        public final SoapReport getSoapReport() {
            return soap_report;
        }

        public final int getStatusCode() {
            return status_code;
        }

        /**
         * SOAP报告主体内容
         */
        public static class SoapReport {
            private String assessment;
            /**
             * created_at and updated_at are plain ints; their unit is not set here.
             */
            private int created_at;
            private String objective;
            private String plan;
            /**
             * source_call_ids is a single String, not a list.
             */
            private String source_call_ids;
            private int status;
            private String subjective;
            private String summary;
            private int updated_at;
            private String user_id;

            public final String getAssessment() {
                return assessment;
            }

            public final int getCreatedAt() {
                return created_at;
            }

            public final String getObjective() {
                return objective;
            }

            public final String getPlan() {
                return plan;
            }

            public final String getSourceCallIds() {
                return source_call_ids;
            }

            public final int getStatus() {
                return status;
            }

            public final String getSubjective() {
                return subjective;
            }

            public final String getSummary() {
                return summary;
            }

            public final int getUpdatedAt() {
                return updated_at;
            }

            public final String getUserId() {
                return user_id;
            }
        }
    }
}
