/*
 * Interface that adds no members of its own to those of BaseHost.
 */
package unnamed;

public interface CallbackHost extends BaseHost {
}
