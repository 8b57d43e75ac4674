/*
 * Function wrapper that runs ExpertCallRecordDao_Impl.runDeleteAll on the SqlDatabase passed to
 * invoke and returns its result.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao_Impl;

public final class CallRecordDaoInvoker implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return ExpertCallRecordDao_Impl.runDeleteAll((SqlDatabase) obj);
    }
}
