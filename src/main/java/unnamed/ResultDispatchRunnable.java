/*
 * Delivers a stored result code to the source's listener when run. The listener is read at run
 * time, so a null listener skips delivery.
 */
package unnamed;

public final class ResultDispatchRunnable implements Runnable {
   public final int code;
   public final ResultSources.Source source;

   public ResultDispatchRunnable(ResultSources.Source source, int code) {
      this.source = source;
      this.code = code;
   }

   @Override
   public final void run() {
      FontLoader3.Listener listener = this.source.listener;
      if (listener != null) {
         listener.onResult(this.code);
      }

   }
}
