/*
 * Immutable event describing a forbid-speak state: whether it is active now, the second it lasts
 * until, the seconds remaining and an action string. equals compares all four fields, hashCode
 * folds them together with a multiplier of 31, and toString prints them in declaration order.
 */
package unnamed;

public final class ForbidSpeakStateChangedEvent {
    public final String forbidAction;
    public final long forbidUntilSec;
    public final boolean isForbidNow;
    public final long remainSec;

    public ForbidSpeakStateChangedEvent(boolean isForbidNow, long forbidUntilSec, long remainSec, String forbidAction) {
        this.isForbidNow = isForbidNow;
        this.forbidUntilSec = forbidUntilSec;
        this.remainSec = remainSec;
        this.forbidAction = forbidAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForbidSpeakStateChangedEvent)) {
            return false;
        }
        ForbidSpeakStateChangedEvent forbidSpeakStateChangedEvent = (ForbidSpeakStateChangedEvent) obj;
        // Two events are equal only when every field matches; forbidAction is compared with
        // Objects.equals, so two null actions count as equal.
        if (this.isForbidNow != forbidSpeakStateChangedEvent.isForbidNow || this.forbidUntilSec != forbidSpeakStateChangedEvent.forbidUntilSec || this.remainSec != forbidSpeakStateChangedEvent.remainSec || !java.util.Objects.equals(this.forbidAction, forbidSpeakStateChangedEvent.forbidAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The boolean hashes to 1231 or 1237, as Boolean.hashCode does, and the fields fold as
        // ((flag*31 + until)*31 + remain)*31 + action. For example, with isForbidNow false, the
        // first term is 1237*31 = 38347.
        return this.forbidAction.hashCode() + ((Long.valueOf(this.remainSec).hashCode() + ((Long.valueOf(this.forbidUntilSec).hashCode() + ((this.isForbidNow ? 1231 : 1237) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ForbidSpeakStateChangedEvent(isForbidNow=");
        builder.append(this.isForbidNow);
        builder.append(", forbidUntilSec=");
        builder.append(this.forbidUntilSec);
        builder.append(", remainSec=");
        builder.append(this.remainSec);
        builder.append(", forbidAction=");
        return builder.append(this.forbidAction).append(")").toString();
    }
}
