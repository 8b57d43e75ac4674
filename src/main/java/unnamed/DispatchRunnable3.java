package unnamed;

public final class DispatchRunnable3 implements Runnable {
   public final ResultCallback4 callback;
   public final AsyncResult result;

   public DispatchRunnable3(AsyncResult result, ResultCallback4 callback) {
      this.result = result;
      this.callback = callback;
   }

   /**
    * Delivers the result on whichever thread runs this runnable.
    */
   @Override
   public final void run() {
      this.callback.onSuccess(this.result);
   }
}
