/*
 * Collects the captured flow and hands each emitted value to the consumer in emission order.
 * invokeSuspend returns only when the flow completes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ObserveOnScopeLambda(
  val `$this_observeOn`: Flow<Any>,
  val `$this_observeOnScope`: Consumer<in Any>
) {
  public class AcceptingCollector<T>(
    val consumer: Consumer<in T>
  ) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
      consumer.accept(`value`)
    }
  }
  
  suspend fun invokeSuspend() {
    `$this_observeOn`.collect(AcceptingCollector(`$this_observeOnScope`))
  }
}
