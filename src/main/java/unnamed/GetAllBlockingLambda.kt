/*
 * A suspend wrapper that returns getAll from the captured question repository, which may be null.
 */
package unnamed

public class GetAllBlockingLambda(
  val `$repository`: QuestionMyRepository
) {
  suspend fun invokeSuspend(): List<QuestionMy>? = `$repository`.getAll()
}
