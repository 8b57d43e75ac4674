/*
 * Event that carries one message and compares by that message, so two events with equal text are
 * equal.
 */
package unnamed;

public final class ForbidInterceptEvent {
    public final String msg;

    public ForbidInterceptEvent(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForbidInterceptEvent)) {
            return false;
        }
        ForbidInterceptEvent forbidInterceptEvent = (ForbidInterceptEvent) obj;
        // Objects.equals also counts two null messages as equal.
        if (!java.util.Objects.equals(this.msg, forbidInterceptEvent.msg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.msg.hashCode();
    }

    @Override
    public String toString() {
        return "ForbidInterceptEvent(msg=" + this.msg + ")";
    }
}
