/*
 * Item decorator with no settings of its own, built by passing 0 to its parent.
 */
package unnamed;

public final class ZeroArgAdapter extends AbstractItemDecorator {
  public ZeroArgAdapter() {
    super(0);
  }
}
