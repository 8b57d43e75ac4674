package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.ui.TRTCVideoCallActivity;

/**
 * Single callback for two activity types chosen by kind; the host must match the kind.
 */
public final class ActivityConsumer implements Consumer3 {
   public final int kind;
   public final FragmentActivity activity;

   public ActivityConsumer(FragmentActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      int k = this.kind;
      FragmentActivity host = this.activity;
      switch (k) {
         case 0:
            FragmentActivity.M(host, (Configuration) value);
            return;
         default:
            ((TRTCVideoCallActivity) host).onLoadCacheWebView((TranscriberEvent) value);
            return;
      }
   }
}
