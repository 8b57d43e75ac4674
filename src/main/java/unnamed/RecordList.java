package unnamed;

import java.util.List;

/**
 * Data entity holding a list of records, each with text content and a long time value, set through
 * setters only.
 */
public class RecordList extends BaseEntity {
    private List<Record> records;

    public static class Record {
        private String content;
        private long time;

        public Record() {
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setTime(long j) {
            this.time = j;
        }
    }

    public final void setRecords(List<Record> list) {
        this.records = list;
    }
}
