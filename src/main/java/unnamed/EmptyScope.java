/*
 * Declares a final subclass of wa5 that adds no members of its own.
 */
package unnamed;

public final class EmptyScope extends wa5 {}
