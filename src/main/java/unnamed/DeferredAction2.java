/*
 * A Supplier whose invoke picks one of four actions by the type code and casts the stored target
 * to match: 0 builds a DAO from the database, 1 cancels a dialog and returns Unit, 2 passes
 * AgreementPage.ExpertAgreement to a callback, and any other code builds a ThumbnailProducer from
 * the host's producer source.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.peltavan.android.full.user.publics.db.room.AppDatabase_Impl;

public final class DeferredAction2 implements Supplier {
    public final int type;
    /**
     * Its runtime type must match the type code, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public DeferredAction2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return AppDatabase_Impl.newExpertSupervisionReportDao((AppDatabase_Impl) this.target);
            case 1:
                ((ComposeContentDialog) this.target).cancel();
                return Unit.INSTANCE;
            case 2:
                Function1 function1 = (Function1) this.target;
                AgreementPage agreementPage = AgreementPage.ExpertAgreement;
                function1.invoke(agreementPage);
                return Unit.INSTANCE;
            default:
                ThumbnailHost thumbnailHost = (ThumbnailHost) this.target;
                TraceHelper.mark();
                return new ThumbnailProducer((ProducerSource) thumbnailHost.producerSource.getValue());
        }
    }
}
