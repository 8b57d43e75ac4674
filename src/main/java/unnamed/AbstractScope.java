/*
 * Abstract subclass of ScopeBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractScope extends ScopeBase {
}
