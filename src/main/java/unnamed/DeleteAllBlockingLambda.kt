/*
 * A suspend wrapper that calls deleteAll on the captured user data repository.
 */
package unnamed

public class DeleteAllBlockingLambda(
  val `$repository`: UserDataRepository
) {
  suspend fun invokeSuspend() {
    `$repository`.deleteAll()
  }
}
