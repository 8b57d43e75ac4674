/*
 * Response model for a supervision report. ReportData holds the request status, the chat records
 * with supervision comments, the report itself and the call records it updated. Nested classes
 * keep snake_case field names, and getters convert only the report id; every other getter returns
 * its field unchanged.
 */
package unnamed;

import java.util.List;

public class SupervisionReportResponse extends ApiDataResponse<SupervisionReportResponse.ReportData> {
    public static class ReportData {
        private List<ChatRecord> chat_records_with_comments;
        /**
         * message and status have no getters in this class.
         */
        private String message;
        private String report_id;
        private String status;
        private int status_code;
        private SupervisionReport supervision_report;
        private List<UpdatedCallRecord> updated_call_records;

        // Getters
        public final List<ChatRecord> getChatRecordsWithComments() {
            return chat_records_with_comments;
        }
        /**
         * Returns 0 when report_id is not digits only; e.g. "12345" gives 12345 and "R-12" gives
         * 0. A digits-only id beyond the long range makes parseLong throw NumberFormatException.
         */
        public final long getReportId() {
            if (!StringHelper.isDigitsOnly(report_id)) {
                return 0;
            }
            return Long.parseLong(report_id);
        }
        public final int getStatusCode() {
            return status_code;
        }
        public final SupervisionReport getSupervisionReport() {
            return supervision_report;
        }
        public final List<UpdatedCallRecord> getUpdatedCallRecords() {
            return updated_call_records;
        }

        public static class ChatRecord {
            private int id;
            private String call_id;
            private String ai_supervision_comment;

            // Getters
            public final int getId() {
                return id;
            }
            public final String getAiSupervisionComment() {
                return ai_supervision_comment;
            }
        }

        public static class SupervisionReport {
            /**
             * created_at and updated_at are ints; this code fixes no unit or epoch for them.
             */
            private int created_at;
            private int empathy_score;
            private String report_content;
            private int score;
            /**
             * The skill analysis stays a raw JSON string, and parsing it is left to the caller.
             */
            private String skill_analysis_json;
            /**
             * The source call ids are held in one string, not a list; no separator is defined
             * here.
             */
            private String source_call_ids;
            private int status;
            private int updated_at;
            private long user_id;

            // Getters
            public final int getCreatedAt() {
                return created_at;
            }
            public final int getEmpathyScore() {
                return empathy_score;
            }
            public final String getReportContent() {
                return report_content;
            }
            public final int getScore() {
                return score;
            }
            public final String getSkillAnalysisJson() {
                return skill_analysis_json;
            }
            public final String getSourceCallIds() {
                return source_call_ids;
            }
            public final int getStatus() {
                return status;
            }
            public final int getUpdatedAt() {
                return updated_at;
            }
            public final long getUserId() {
                return user_id;
            }
        }

        /**
         * Only call_id is exposed; id is stored but has no getter.
         */
        public static class UpdatedCallRecord {
            private int id;
            private String call_id;

            public final String getCallId() {
                return call_id;
            }
        }
    }
}
