/*
 * Coroutine body that stops the given animatable. create makes a fresh copy bound to a new
 * continuation, and invoke runs that copy's body at once with Unit. invokeSuspend first checks the
 * incoming result and only then calls Animatable2.stop, finally returning Unit.
 */
package unnamed;

@DebugMetadata(
   c = "androidx.compose.animation.core.Animatable$stop$2",
   f = "Animatable.kt",
   l = {},
   m = "invokeSuspend",
   v = 1
)
public final class AnimatableStopLambda extends CoroutineLambda implements Function1 {
   public final Animatable2<Object, ArrayLike> animatable;

   public AnimatableStopLambda(Animatable2<Object, ArrayLike> animatable, Continuation<? super AnimatableStopLambda> continuation) {
      super(1, (Continuation) continuation);
      this.animatable = animatable;
   }

   @Override
   public final Continuation<Unit> create(Continuation<?> continuation) {
      return (Continuation<Unit>)(Continuation)(new AnimatableStopLambda(this.animatable, (Continuation) continuation));
   }

   @Override
   public final Object invoke(Object arg) {
      // Each invocation runs its own new instance, so no suspension state is shared between runs.
      return ((AnimatableStopLambda)(Object)this.create((Continuation)arg)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultChecker.throwOnFailure(result);
      Animatable2.stop(this.animatable);
      return Unit.INSTANCE;
   }
}
