/*
 * Supplier function whose invoke returns the call-record DAO that ExpertCallRecordRepository
 * provides.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordRepository;

public final class CallRecordSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ExpertCallRecordRepository.provideCallRecordDao();
    }
}
