/*
 * Supplier whose behaviour depends on kind: kind 0 calls the target function with
 * CertifiedTraining and returns Unit, and any other kind returns the target state container's
 * current value.
 */
package unnamed;

public final class Thunk implements Supplier {
    public final int kind;
    public final Object target;

    public Thunk(Object receiver, int kind) {
        this.kind = kind;
        this.target = receiver;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Function1) target).invoke(TrainingType.CertifiedTraining);
                return Unit.INSTANCE;
            default:
                return ((StateContainer) target).current;
        }
    }
}
