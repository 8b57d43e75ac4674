package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowRectProvider {

  Companion COMPANION = Companion.INSTANCE;

  /**
   * 获取指定 Activity 的窗口矩形区域。
   *
   * @param activity 宿主 Activity
   * @return 窗口矩形区域
   */
  public Rect getWindowRect(Activity activity);
  
  /**
   * Holds the shared log tag, which is the interface's simple name.
   */
  final class Companion {
    public static final String TAG = WindowRectProvider.class.getSimpleName();

    public static final Companion INSTANCE = new Companion();
  }
}
