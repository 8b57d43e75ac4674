/*
 * After the share dialog finishes, captures the fragment's recyclerView as a bitmap, makes a
 * thumbnail and saves it asynchronously. It passes both bitmaps, the fragment, its activity and a
 * ShareFinishedTask to SaveBitmapCallback.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

public final class ScreenshotCallback implements ShareDialog.Callback {

  public final ListenerDetailFragment this$0;

  public ScreenshotCallback(ListenerDetailFragment $receiver) {
    this.this$0 = $receiver;
  }

  @Override
  public final void onDone() {
    final ListenerDetailFragment fragment = this.this$0;
    final ShareFinishedTask afterShare = new ShareFinishedTask(fragment);

    // When there is no view to capture, or capture returns null, inputText is cleared and the
    // finish task runs at once.
    if (fragment.recyclerView == null) {
      fragment.inputText = "";
      afterShare.run();
      return;
    }

    final Bitmap raw = BitmapCapture.captureView(fragment.recyclerView);
    if (raw == null) {
      fragment.inputText = "";
      afterShare.run();
      return;
    }

    final Bitmap thumbnail = BitmapCapture.createThumbnail(raw);
    final String url = UrlConfig.buildPath(UrlConfig.getBaseDirectory());
    final FragmentActivity activity = fragment.fragmentActivity;

    MediaFileUtils.saveBitmapAsync(thumbnail, url,
        new SaveBitmapCallback(raw, thumbnail, fragment, activity, afterShare));
  }
}
