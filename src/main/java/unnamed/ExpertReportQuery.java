/*
 * Holds a report id and a row limit. When invoked with a SqlDatabase, it runs
 * ExpertSupervisionReportDao_Impl.queryReports with them and returns its result.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportDao_Impl;

/**
 * 专家督导报告查询
 */
public final class ExpertReportQuery implements UnaryFunction {
    public final int reportId;
    public final int limit;


    public ExpertReportQuery(int reportId, int limit) {
        this.reportId = reportId;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlDatabase database = (SqlDatabase) obj;
        int i = this.limit;
        return ExpertSupervisionReportDao_Impl.queryReports(database, this.reportId, i);
    }

}
