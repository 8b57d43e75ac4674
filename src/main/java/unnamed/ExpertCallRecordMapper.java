/*
 * Function1 that casts its argument to SqlDatabase and returns
 * ExpertCallRecordDao_Impl.queryCountActive for it.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao_Impl;

public final class ExpertCallRecordMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return ExpertCallRecordDao_Impl.queryCountActive((SqlDatabase) obj);
    }
}
