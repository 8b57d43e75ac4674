/*
 * Declares one callback that answers a yes-or-no query with a boolean.
 */
package unnamed;

public interface ConditionCheck {
    boolean isEnabled();
}
