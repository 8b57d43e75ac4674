/*
 * Runs one of two deferred callbacks chosen by kind. Kind 0 marks a fragment transition's special
 * effect complete for an operation. Any other kind hands the argument, as an Event, to a
 * listener's onEvent.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public CallbackRunnable(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object arg = this.argument;
      Object target = this.target;

      switch (kind) {
         case 0:
             // Target must be a TransitionInfo and argument an Operation here, or the casts throw
             // ClassCastException.
             androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo info = (androidx.fragment.app.DefaultSpecialEffectsController.TransitionInfo)target;
             androidx.fragment.app.SpecialEffectsController.Operation operation = (androidx.fragment.app.SpecialEffectsController.Operation)arg;
             info.completeSpecialEffect();
             if(androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                operation.toString();
             }

             return;
         // Every kind other than 0 lands here, so target must be a CallbackRegistry.Listener.
         default:
             ((CallbackRegistry.Listener)this.target).onEvent((Event)this.argument);
      }
   }
}
