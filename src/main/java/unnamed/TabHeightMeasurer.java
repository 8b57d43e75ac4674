/*
 * Runnable that records the tab layout's height as the fragment's tab offset the first time it
 * runs.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.ThreadPoolExecutor;

public final class TabHeightMeasurer implements Runnable {

  public final ListenerDetailFragment fragment;

  public final TabLayout tabLayout;

  public TabHeightMeasurer(ListenerDetailFragment fragment, TabLayout tabLayout) {
    super();
    this.fragment = fragment;
    this.tabLayout = tabLayout;
  }

  @Override
  public final void run() {
    ListenerDetailFragment fragment = this.fragment;
    // An offset of 0 means not yet measured, so the height is stored once; if the layout still
    // reports height 0, a later run tries again.
    if (fragment.tabOffset == 0) {
      int height = tabLayout.getHeight();
      fragment.tabOffset = height;
      String debugMsg = MessageFormatter.format(fragment.tabOffset, "tabHeight:");
      ThreadPoolExecutor executor = ExecutorHolder.executor;
      String msg = debugMsg;
      TextUtils.isEmpty(msg);
    }
  }
}
