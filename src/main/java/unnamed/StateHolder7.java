/*
 * Holds a shared default StateCell built from an IntHolder of zero.
 */
package unnamed;

public final class StateHolder7 implements Validatable {
    public static final StateCell defaultState = StateFactory.create(new IntHolder(0));
}
