/*
 * Concrete subclass that adds nothing to ContainerBase.
 */
package unnamed;

public class DefaultContainer extends ContainerBase {
}
