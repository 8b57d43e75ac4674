/*
 * A focus-target predicate that accepts every target, with ALWAYS_TRUE sharing one instance.
 */
package unnamed

public class AlwaysTrueLambda : Function1<FocusTarget, Boolean> {
  override fun invoke(it: FocusTarget): Boolean = true

  companion object {
    val ALWAYS_TRUE: AlwaysTrueLambda = AlwaysTrueLambda()
  }
}
