/*
 * Continuation frame for establishSession. invokeSuspend stores the resumed result and sets
 * label's sign bit to mark the frame as resumed. It then re-enters establishSession with this
 * frame, which reads its saved state from the frame.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.compose.ui.platform.PlatformTextInputModifierNodeKt", f = "PlatformTextInputModifierNode.kt", l = 136, m = "establishTextInputSession", v = 1)
public final class EstablishSessionContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      TextInputSessions.establishSession(null, null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }

   public EstablishSessionContinuation(Continuation continuation) {
      super(continuation);
   }
}
