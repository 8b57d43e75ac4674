/*
 * Two outcomes behind one execute call: Idle does nothing and is shared through a single instance,
 * while Failed cancels its TaskHandle and then throws AbortException.
 */
package unnamed;

public abstract class Outcome {
    public static final class Failed extends Outcome {
        public final TaskHandle delegate;

        public Failed(TaskHandle taskHandle) {
            this.delegate = taskHandle;
        }

        @Override
        public final void execute() {
            try {
                this.delegate.cancel();
                throw new AbortException();
            } catch (Throwable thrown) {
                // Whatever is caught, AbortException or an error thrown by cancel, leaves
                // unchanged; the generic cast is unchecked, so the compiler asks for no throws
                // clause.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Idle extends Outcome {
        public static final Outcome.Idle INSTANCE = new Outcome.Idle();
        @Override
        public final void execute() {
            // no-op
        }
    }

    public abstract void execute();
}
