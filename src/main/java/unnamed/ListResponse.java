/*
 * Gson model for an API response whose data object holds a list of items. Each item has an id,
 * content and addtime/updatetime strings. SerializedName binds the JSON keys to private fields
 * that are exposed only through getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse extends ApiDataResponse<ListResponse.ListData> {

    public static class ListData {
        @SerializedName("list")
        private List<ListItem> list;

        public final List<ListItem> getList() {
            // Null when the JSON has no "list" key, since Gson leaves absent fields unset.
            return this.list;
        }
    }

    public static class ListItem {
        @SerializedName("addtime")
        private String addtime;
        @SerializedName("content")
        private String content;
        @SerializedName("id")
        private long id;
        @SerializedName("updatetime")
        private String updatetime;

        public final String getAddtime() {
            return this.addtime;
        }

        public final String getContent() {
            return this.content;
        }

        public final long getId() {
            return this.id;
        }

        public final String getUpdatetime() {
            return this.updatetime;
        }
    }
}
