/*
 * Three singleton phases, Idle, Active and Done, modelled as subclasses of one abstract type.
 */
package unnamed;

public abstract class LoadPhase {

    public static final class Active extends LoadPhase {
        public static final Active INSTANCE = new Active();
    }

    public static final class Done extends LoadPhase {
        public static final Done INSTANCE = new Done();
    }

    public static final class Idle extends LoadPhase {
        public static final Idle INSTANCE = new Idle();
    }

    /**
     * Returns true for Done and Active, and false for Idle.
     */
    public final boolean isTerminal() {
        return (this instanceof Done) || (this instanceof Active);
    }
}
