/*
 * Task token with a fixed priority and a public dismissed flag, which markDismissed sets to true.
 */
package unnamed;

public final class CancellableToken implements TaskToken {
    public boolean dismissed;

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final void markDismissed() {
        this.dismissed = true;
    }

    public final int priority;

    public CancellableToken(int priority) {
        this.priority = priority;
    }
}
