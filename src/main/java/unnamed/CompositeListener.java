/*
 * Joins BaseListener and Cancellable into one type, adding no members.
 */
package unnamed;

public interface CompositeListener extends BaseListener, Cancellable {}
