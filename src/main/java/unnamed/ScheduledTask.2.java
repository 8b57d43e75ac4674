package unnamed;

public final class ScheduledTask extends BaseTask {

    public final Runnable delegate;

    public ScheduledTask(final Runnable runnable, final long delay, final boolean blocking) {
        super(delay, blocking);
        delegate = runnable;
    }

    @Override
    public void run() {
        delegate.run();
    }

    @Override
    public String toString() {
        // Formats as Task[Name@hex, delay, Blocking].
        final StringBuilder sb = new StringBuilder("Task[");
        sb.append(delegate.getClass()
                .getSimpleName()).append('@').append(IdentityHelper.getHexAddress(delegate));
        sb.append(", ").append(delay);
        sb.append(", ");
        return StringBuilderSupport.appendAndBuild(sb, blocking ? "Blocking" : "Non-blocking", ']');
    }
}
