/*
 * Modifier node with fixed answers: not clipping, not enabled, reversed, and nothing done on
 * attach.
 */
package unnamed;

public final class NoOpLayoutModifier extends ComposeNode.ModifierNode implements SemanticsNodeModifier {
  @Override
  public final boolean isClipping() {
    return false;
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final boolean isReverse() {
    return true;
  }

  @Override
  public final void onAttach(PropertyReceiver coordinator) {}
}
