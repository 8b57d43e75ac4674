/*
 * Supplier whose invoke calls ExpertSoapReportRepository.getRoomDao on every call and returns the
 * result.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertSoapReportRepository;

public final class ExpertReportSupplier implements Supplier {

    @Override
    public final java.lang.Object invoke() {
        return ExpertSoapReportRepository.getRoomDao();
    }
}
