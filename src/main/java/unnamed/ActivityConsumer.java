package unnamed;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.ui.TRTCVideoCallActivity;

/**
 * Single callback for activity types chosen by kind; the host must match the kind (kind 0, the
 * fragment activity's own configuration listener, is in UnreachedDispatchBranches).
 */
public final class ActivityConsumer implements Consumer<Object> {
   public final int kind;
   public final FragmentActivity activity;

   public ActivityConsumer(FragmentActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         default:
            ((TRTCVideoCallActivity) this.activity).onLoadCacheWebView((TranscriberEvent) value);
            return;
      }
   }
}
