/*
 * Pairs a state owner with a new mutable state starting at 0.
 */
package unnamed;

public final class StateHolder4 {
    public final StateOwner owner;
    public final MutableState state;

    public StateHolder4(StateOwner stateOwner) {
        this.owner = stateOwner;
        this.state = new MutableState(0);
    }
}
