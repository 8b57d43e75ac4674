/*
 * Exposes a shared flow as a flow of PayloadWrapper. Each collection wraps the downstream
 * collector in one that forwards only PayloadWrapper values and drops everything else, including
 * null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

public class FilterIsInstanceFlow2(
  val `$receiver`: MutableSharedFlow<Any>
) : Flow<PayloadWrapper> {
  public class FilterIsInstanceCollector(
    val collector: FlowCollector<PayloadWrapper>
  ) : FlowCollector<Any?> {
    public override suspend fun emit(`value`: Any?): Unit {
      if (`value` is PayloadWrapper) {
        collector.emit(`value`)
      }
    }
  }
  
  /**
   * A shared flow never completes, so this suspends until the collecting coroutine is cancelled.
   */
  public override suspend fun collect(collector: FlowCollector<PayloadWrapper>) {
    `$receiver`.collect(FilterIsInstanceCollector(collector))
  }
}
