package unnamed;

import android.content.Context;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.netlib.base.manage.RxManage;

/**
 * Base presenter holding context, view and subscriptions, released in detach: the Kotlin screens
 * name it where the Java screens name BasePresenter, the one it extends.
 */
public abstract class PresenterBase<T> extends BasePresenter<T> {
   public Context context;
   public T view;
   public RxManage disposables;

   public PresenterBase() {
      this.disposables = new RxManage();
   }

   /**
    * Disposes all subscriptions, then drops context and view so nothing leaks after the screen
    * closes.
    */
   public final void detach() {
      RxManage holder = this.disposables;
      // Cleared, so a second detach has nothing left to dispose.
      holder.clear();

      this.context = null;
      this.view = null;
   }

   /**
    * This constructor leaves disposables null, so detach will throw unless it is set.
    */
   public PresenterBase(int ignored) {}
}
