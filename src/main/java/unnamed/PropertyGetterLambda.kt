/*
 * Requests focus on each target in whatever direction the ref holds at call time.
 */
package unnamed

public class PropertyGetterLambda(
  val `$onNext`: DirectionRef
) : Function1<FocusTarget, Any?> {
  public override operator fun invoke(focusTarget: FocusTarget): Any? = focusTarget.requestFocus(`$onNext`.value)
}
