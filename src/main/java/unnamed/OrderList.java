package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's upcoming appointments (getMyUpcomingAppointments), read by PlaylistSyncConsumer to
 * schedule one reminder per appointment. Each item carries the reminder's fields under the keys
 * the reminder store keeps them by: the title is the counsellor's nickname, the content the
 * avatar, the end time the counsellor's user id.
 */
public class OrderList extends ApiResponse2 {
    @SerializedName("data")
    private Order data;

    public final Order getData() {
        return data;
    }

    public static class Order {
        @SerializedName("items")
        private List<Item> items;

        public final List<Item> getItems() {
            return items;
        }

        public static class Item {
            @SerializedName("aid")
            private int aid;
            @SerializedName("starttime")
            private long startTime;
            @SerializedName("nickname")
            private String title;
            @SerializedName("avatar")
            private String content;
            @SerializedName("uid")
            private long endTime;

            public final int getAid() {
                return aid;
            }

            public final long getStartTime() {
                return startTime;
            }

            public final String getTitle() {
                return title;
            }

            public final String getContent() {
                return content;
            }

            public final long getEndTime() {
                return endTime;
            }
        }
    }
}
