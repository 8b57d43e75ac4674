/*
 * Gson model for a consultation response: Data carries banner items, appointments and call records
 * plus server time and speaking-restriction values, each Record and Appointment mirrors one JSON
 * object, and the getters return the parsed values as they are.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultationResponse extends ApiDataResponse<ConsultationResponse.Data> {

    public static class Data {
        private List<HomeItem> banner;
        private List<Appointment> appointments;
        private List<ConsultationResponse.Data.Record> records;
        
        /**
         * Explicit names map the snake_case keys onto these camelCase fields.
         */
        @SerializedName("server_time")
        private long serverTime;
        
        @SerializedName("forbid_speak_until")
        private long forbidSpeakUntil;
        
        @SerializedName("forbid_speak_action")
        private String forbidSpeakAction;

        public final List<HomeItem> getBanner() {
            return banner;
        }

        /**
         * Replaces the records list; getRecords returns the field itself, so later reads see this
         * list, not a copy.
         */
        public final void setRecords(List<Record> records) {
            this.records = records;
        }

        public final List<Record> getRecords() {
            return records;
        }

        public final String getForbidSpeakAction() {
            return forbidSpeakAction;
        }

        public final long getForbidSpeakUntil() {
            return forbidSpeakUntil;
        }

        public final List<Appointment> getAppointments() {
            return appointments;
        }

        public final void setAppointments(List<Appointment> appointments) {
            this.appointments = appointments;
        }

        public final long getServerTime() {
            return serverTime;
        }

        public static class Record {
            private int id;
            private String expertid;
            private String expert_nickname;
            private String expert_avatar;
            private String record_type;
            private int time_sort;
            private String time;
            private int can_call;
            /**
             * can_call and need_review are ints rather than booleans, so callers compare them as
             * numbers.
             */
            private int need_review;
            private String minutes_text;
            private int billsec;
            /**
             * money is a float, so amounts parsed from JSON carry float rounding.
             */
            private float money;

            public final int getId() {
                return id;
            }

            public final int getCanCall() {
                return can_call;
            }

            public final int getNeedReview() {
                return need_review;
            }

            public final String getRecordType() {
                return record_type;
            }

            public final String getMinutesText() {
                return minutes_text;
            }

            public final String getExpertAvatar() {
                return expert_avatar;
            }

            public final String getExpertId() {
                return expertid;
            }

            public final String getExpertNickname() {
                return expert_nickname;
            }
        }

        /**
         * One appointment entry, also keyed by exact field names; only some fields have getters,
         * the rest are filled by Gson but not exposed here.
         */
        public static class Appointment {
            private int id;
            private int opponent_id;
            private String opponent_nickname;
            private String opponent_avatar;
            private String remaining_time;
            private int remaining_seconds;
            private int start_time;
            private String create_time;
            private int is_notified_1h;
            private int is_notified_5m;
            private int order_id;
            private int status;
            private String target_avatar;
            private int target_id;
            private String target_nickname;
            private String user_avatar;
            private String user_nickname;
            private int userid;

            public final int getId() {
                return id;
            }

            public final String getOpponentAvatar() {
                return opponent_avatar;
            }

            public final int getOpponentId() {
                return opponent_id;
            }

            public final String getOpponentNickname() {
                return opponent_nickname;
            }

            /**
             * Returns start_time as parsed, an int, whereas Data.serverTime is a long.
             */
            public final int getStartTime() {
                return start_time;
            }

            public final String getRemainingTime() {
                return remaining_time;
            }
        }
    }
}
