/*
 * Static helpers for views and the screen: building an animated loading view, testing whether a
 * view is visible, reading display and status bar sizes, finding a RecyclerView's focused item,
 * and hiding the soft keyboard. Most of them read from the application context held by App, so
 * they need no caller context. isViewVisibleInWindow and setSoftInputHidden need an Activity.
 */
package com.peltavan.android.full.user.publics.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import unnamed.DensityUtil;

public class ViewUtils {
    /**
     * Inflates the loading page with no parent, so the caller must attach the returned view. The
     * text is shown only when it is non-empty. The whole view fades from 0.2 to 1.0 alpha over 300
     * ms while the progress image runs its own animation.
     */
    public static View createLoadingView(String loadingText) {
        View v = LayoutInflater.from(App.getContext()).inflate(R.layout.loading_page, null);
        ImageView iv_progress = (ImageView) v.findViewById(R.id.iv_progress);
        TextView tv_loading = (TextView) v.findViewById(R.id.tv_loading);

        if (!TextUtils.isEmpty(loadingText)) {
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText(loadingText);
        } else {
            tv_loading.setVisibility(View.GONE);
        }

        AlphaAnimation alp = new AlphaAnimation(0.2f, 1.0f);
        alp.setDuration(300);
        v.setAnimation(alp);
        v.startAnimation(alp);

        Animation frame = AnimationUtils.loadAnimation(App.getContext(), R.anim.progress_loading);
        iv_progress.setAnimation(frame);
        iv_progress.startAnimation(frame);
        return v;
    }

    /**
     * 判断某个View在Window中是否可见
     *
     * @param context            上下文
     * @param item               当前view
     * @param bottomVerticalSpan 底部偏移(dp)
     * @return true代表是可见
     */
    public static boolean isViewVisibleInWindow(Context context, View item, int bottomVerticalSpan) {
        // Casting context to Activity means a non-Activity context throws ClassCastException.
        Point size = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        Rect rect = new Rect(0, 0, width, height);
        int location[] = new int[2];
        location[1] += DensityUtil.dp2px(context, bottomVerticalSpan);
        item.getLocationInWindow(location);
        // Stores the view's window y coordinate as its tag, replacing any tag it already had.
        item.setTag(location[1]);
        // getLocalVisibleRect fills rect with the visible part of item in its own coordinates, and
        // returns true when any part of it is visible.
        if (item.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // When no window service is returned, the metrics keep their default of 0, so 0 is
        // returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Uses the same fallback as getScreenHeight: the width is 0 when no window service is
        // available.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public static int getFocusedPosition(RecyclerView recyclerView) {
        View centerView = recyclerView.getFocusedChild();
        // -1 means no child has focus. getChildAdapterPosition also returns -1 (NO_POSITION) for a
        // child with no adapter position, so callers see one sentinel for both cases.
        int viewPosition = -1;
        if (centerView != null) {
            viewPosition = recyclerView.getChildAdapterPosition(centerView);
        }
        return viewPosition;
    }

    public static int getDisplayHeight() {
        // Reads the default display through the application context, so it works without an
        // Activity.
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    public static int getDisplayWidth() {
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when the dimension does not exist, which leaves the height at 0.
        int resourceId = App.getAppResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = App.getAppResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static void setSoftInputHidden(Activity activity) {
        // Sets the window's soft-input state to hidden. This applies when the window gains focus;
        // it does not dismiss a keyboard that is already showing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void hideSoftInput(View view) {
        // Any exception, for example from a null view, is caught and dropped, so the call does not
        // throw it.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) App.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
