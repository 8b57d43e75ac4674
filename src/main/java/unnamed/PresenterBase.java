package unnamed;

import android.content.Context;

/**
 * Base presenter holding context, view and subscriptions, released in detach.
 */
public abstract class PresenterBase<T> {
   public Context context;
   public BaseView view;
   public DisposableHolder disposables;

   public PresenterBase() {
      this.disposables = new DisposableHolder();
   }

   /**
    * Disposes all subscriptions, then drops context and view so nothing leaks after the screen
    * closes.
    */
   public final void detach() {
      DisposableHolder holder = this.disposables;
      CompositeDisposable2 composite = holder.composite;
      if (composite != null) {
         composite.dispose();
         // Nulled so a second detach does nothing.
         holder.composite = null;
      }

      this.context = null;
      this.view = null;
   }

   /**
    * This constructor leaves disposables null, so detach will throw unless it is set.
    */
   public PresenterBase(int ignored) {}
}
