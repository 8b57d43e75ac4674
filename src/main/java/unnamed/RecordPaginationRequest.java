package unnamed;

import java.util.List;

/**
 * The body of the personal mental-health report's request (CallRecordViewModel): the common
 * fields and the user's call records.
 */
public class RecordPaginationRequest extends BaseEntity {
    public List records;

    public final void initParams() {
        init();
    }

    public final void setRecords(List records) {
        this.records = records;
    }
}
