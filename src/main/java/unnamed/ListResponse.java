package unnamed;

import java.util.List;

public class ListResponse extends DataResponse<ListResponse.ListData> {

    public static class ListData {
        @JsonField("list")
        private List<ListItem> list;

        public final List<ListItem> getList() {
            return this.list;
        }
    }

    public static class ListItem {
        @JsonField("addtime")
        private String addtime;
        @JsonField("content")
        private String content;
        @JsonField("id")
        private long id;
        @JsonField("updatetime")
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
