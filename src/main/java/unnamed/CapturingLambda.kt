/*
 * A predicate that stores each target it sees into the shared ref, overwriting the previous one,
 * and always accepts.
 */
package unnamed

public class CapturingLambda(
  val result: ObjectRef<FocusTarget>
) : Function1<FocusTarget, Boolean> {
  public override operator fun invoke(it: FocusTarget): Boolean {
    result.element = it
    return true
  }
}
