/*
 * A ViewModel that keeps tracked entries grouped in lists under int keys. When the view model is
 * cleared, every entry's job is cancelled and dropped, and its observer state is flagged cancelled
 * and refreshed.
 */
package unnamed

import androidx.collection.MutableIntObjectMap
import androidx.collection.MutableObjectList
import androidx.lifecycle.ViewModel

public class JobTrackingViewModel : ViewModel() {
  public val jobs: MutableIntObjectMap<MutableObjectList<TrackedEntry>> =
      MutableIntObjectMap<MutableObjectList<TrackedEntry>>()

  // Cancels every tracked job and marks its observer state as cancelled.
  public override fun onCleared() {
    jobs.forEachValue { entries ->
      entries.forEach { entry ->
        entry.getJob()?.cancel()
        // Drops the reference, so the entry no longer holds the cancelled job.
        entry.setJob(null)
        // The cast requires every entry's observer list state to be an ObserverState; any other
        // type throws ClassCastException.
        val observerState = entry.observerList.state as ObserverState
        observerState.cancelled = true
        observerState.observed = false
        observerState.refresh()
      }
    }
  }

  public class TrackedEntry {
    public var started: Boolean = false

    private var job: Cancellable? = null

    public val observerList: Observers = Observers()

    /**
     * This is the same instance as observerList, not a copy.
     */
    public val observers: Observers = observerList

    public fun getJob(): Cancellable? = job

    public fun setJob(job: Cancellable?) {
      this.job = job
    }
  }

  public interface JobFactory {
    public fun createJob(scope: TrackingScope): Cancellable
  }
}
