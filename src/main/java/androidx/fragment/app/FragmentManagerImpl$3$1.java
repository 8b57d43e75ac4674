/*
 * Runnable run after a fragment's animation ends: if the fragment is still marked as animating, it
 * clears that mark and moves the fragment to the state kept for after the animation.
 */
package androidx.fragment.app;

class FragmentManagerImpl$3$1 implements Runnable {
   final FragmentManagerImpl$3 this$1;

   FragmentManagerImpl$3$1(FragmentManagerImpl$3 outer) {
      this.this$1 = outer;
   }

   @Override
   public void run() {
      if (this.this$1.val$b.getAnimatingAway() != null) {
         this.this$1.val$b.setAnimatingAway(null);
         FragmentManagerImpl impl = this.this$1.this$0;
         Fragment fragment = this.this$1.val$b;
         impl.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
      }

   }
}
