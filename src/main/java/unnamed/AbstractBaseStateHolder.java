/*
 * Adds nothing to FontDefaults; it is an abstract subclass with no members of its own.
 */
package unnamed;

public abstract class AbstractBaseStateHolder extends FontDefaults {
}
