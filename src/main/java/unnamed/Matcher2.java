/*
 * Single-method predicate testing whether a focus target node matches.
 */
package unnamed;

public interface Matcher2 {
    boolean matches(FocusTargetNode focusTargetNode);
}
