/*
 * Abstract type that adds nothing to FilterableBaseAdapter; subclasses inherit everything from it.
 */
package unnamed;

public abstract class BaseSession extends FilterableBaseAdapter {}
