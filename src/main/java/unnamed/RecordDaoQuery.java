/*
 * Runs a record lookup by recordId on a given SqlConnection, choosing the DAO by kind. Kind 0
 * reads expert call records.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao_Impl;
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportDao_Impl;

public final class RecordDaoQuery implements Func1 {
    public final int kind;
    public final long recordId;

    public RecordDaoQuery(long recordId, int kind) {
        this.kind = kind;
        this.recordId = recordId;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return ExpertCallRecordDao_Impl.getByRecordId(recordId, (SqlConnection) o);
            // Every kind other than 0 reads the expert SOAP report table.
            default:
                return ExpertSoapReportDao_Impl.getByRecordId(recordId, (SqlConnection) o);
        }
    }
}
