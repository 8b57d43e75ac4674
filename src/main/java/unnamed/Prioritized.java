/*
 * Single-method interface that gives an integer priority for a PriorityTarget.
 */
package unnamed;

public interface Prioritized {
    int getPriority(PriorityTarget asset);
}
