/*
 * Static helpers that use the application context: a loading view with a delayed fade-in and a
 * spinning indicator, the default display width, and hiding the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

public final class ScreenUtil2 {

    /**
     * Generate a view of loading.
     *
     * @return Loading view
     */
    public static View createLoadingView(String toast) {
        View mRootView;

        LayoutInflater mInflater = LayoutInflater.from(App.instance);
        // With a null root, the layout's own root layout_ attributes are not turned into
        // LayoutParams.
        mRootView = mInflater.inflate(R.layout.loading_page, null);

        ImageView ivProgress = (ImageView) mRootView.findViewById(R.id.iv_progress);

        TextView mToast = (TextView) mRootView.findViewById(R.id.tv_loading);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the message.
        if (!TextUtils.isEmpty(toast)) {
            mToast.setVisibility(View.VISIBLE);
            mToast.setText(toast);
        } else {
            mToast.setVisibility(View.GONE);
        }

        AnimationSet animationSet = new AnimationSet(true);

        // The first animation holds alpha at 0 for 1000 ms; the second fades from 0 to 1 over 300
        // ms, starting at 1000 ms. The view is hidden for the first second and fully shown at 1300
        // ms, so one removed sooner never appears.
        Animation alphaAnimation = new AlphaAnimation(0.0f, 0.0f);
        alphaAnimation.setDuration(1000);

        Animation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(300);
        alphaAnimation2.setStartOffset(1000);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(alphaAnimation2);

        mRootView.setAnimation(animationSet);
        mRootView.startAnimation(animationSet);

        Animation animation = AnimationUtils.loadAnimation(App.instance, R.anim.progress_loading);
        ivProgress.setAnimation(animation);
        ivProgress.startAnimation(animation);

        return mRootView;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display's width in pixels, read through the application context.
        return windowManager.getDefaultDisplay().getWidth();
    }

    public static void hideKeyboard(View mView) {
        // Any exception, for example one caused by a null view, is swallowed, and the call then
        // does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
