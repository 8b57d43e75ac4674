/*
 * Holds a lock and an active flag. setActive stores only changed values.
 */
package unnamed;

public final class ReadWriteGate {
   public final LockHolder lock = new LockHolder();
   public boolean active = false;

   public final void setActive(boolean active) {
      if (active != this.active) {
         this.active = active;
         if (!active) {
            // Entering the monitor waits for any current holder to release it before the method
            // returns.
            synchronized (this.lock.monitor) {
               return;
            }
         }
      }
   }

   public ReadWriteGate(WorkDispatcher dispatcher, TaskQueueDrainer drainer) {
   }
}
