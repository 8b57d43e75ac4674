/*
 * Supplier that, when invoked, passes ExternalConsultantCertified to the stored callback and
 * returns Unit.
 */
package unnamed;

public final class ConsultantCertifiedCallback implements Supplier {
    public final Function1 callback;

    public ConsultantCertifiedCallback(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(ConsultantStatus.ExternalConsultantCertified);
        return Unit.INSTANCE;
    }
}
