/*
 * Base for suspend lambdas that records their arity. toString renders lambda-style text only when
 * no completion continuation is attached.
 */
package unnamed

import kotlin.coroutines.Continuation

public abstract class CoroutineLambda(
  public override val arity: Int,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
  public constructor(arity: Int) : this(arity, null)

  public override fun toString(): String {
    if (completion == null) {
      return Reflection.renderLambdaToString(this)
    }
    return super.toString()
  }
}
