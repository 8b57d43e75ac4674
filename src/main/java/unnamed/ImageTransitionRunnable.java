/*
 * Animates a MagicalView's content to a stored geometry with a 250 ms transition that combines
 * bounds, transform and image-matrix changes. beginDelayedTransition is called on the content's
 * parent before anything changes, so the framework captures the start state and animates to the
 * sizes and margins set afterwards. If the cache holds view params for the current preview
 * position, the current page's PhotoView takes that size with CENTER_CROP. The content's
 * translation is then cleared and the helper view gets the view's e and d as width and height and
 * c and b as top and left margins.
 */
package unnamed;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.photoview.PhotoView;

public final class ImageTransitionRunnable implements Runnable {
    public final MagicalView view;

    public ImageTransitionRunnable(MagicalView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MagicalView this$0 = this.view;
        ViewWrapper imageHelper = this$0.r;
        View contentView = this$0.p;

        ViewGroup parent = (ViewGroup) contentView.getParent();
        TransitionSet transitionSet = (new TransitionSet())
                .setDuration(250L)
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
        TransitionManager.beginDelayedTransition(parent, transitionSet);

        PreviewCallback viewAdapter = (PreviewCallback) this$0.w;
        PreviewFragment previewFragment = viewAdapter.fragment;
        // With displayCamera set, the cache key is currentPosition + 1, so position 2 reads entry
        // 3; otherwise the position is used as is.
        int position = previewFragment.displayCamera ? previewFragment.currentPosition + 1 : previewFragment.currentPosition;
        ViewParams sizeF1 = ViewParamsCache.get(position);

        if (sizeF1 != null) {
            // The holder is found by the pager's current item, not by the shifted cache key.
            PreviewHolder currentHolder = previewFragment.viewPagerAdapter.getHolder(previewFragment.viewPager.getCurrentItem());
            if (currentHolder != null) {
                PhotoView photoView = currentHolder.photoView;
                photoView.getLayoutParams().width = sizeF1.width;
                photoView.getLayoutParams().height = sizeF1.height;
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        contentView.setTranslationX(0.0F);
        contentView.setTranslationY(0.0F);
        imageHelper.setWidth(this$0.e);
        imageHelper.setHeight(this$0.d);
        ViewGroup.MarginLayoutParams img = imageHelper.params;
        img.topMargin = this$0.c;
        // setLayoutParams is called after each margin change so the new margin is applied while
        // the transition is pending.
        imageHelper.view.setLayoutParams(img);
        ViewGroup.MarginLayoutParams img0 = imageHelper.params;
        img0.leftMargin = this$0.b;
        imageHelper.view.setLayoutParams(img0);
        this$0.b(true);
    }
}
