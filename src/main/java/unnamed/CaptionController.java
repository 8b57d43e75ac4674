/*
 * Manages the caption row under a TextInputLayout, which holds an error view and a helper-text
 * view inside a horizontal LinearLayout and a FrameLayout created on first use. It tracks a
 * current and a pending caption state (none, error or helper). It switches between them either at
 * once or through an AnimatorSet that fades the old caption out and then fades and slides the new
 * one in, using durations and easing resolved from theme motion attributes in the constructor.
 * Views come and go through addCaptionView and removeCaptionView, which keep a count so the row
 * can be hidden when empty.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/** Helper to manage the view acting as the TextInputLayout's error/helper text area. */
public final class CaptionController {

  /**
   * getCaptionView maps state 1 to the error view and 2 to the helper view; state 0 has no view.
   */
  private static final int CAPTION_STATE_NONE = 0;
  private static final int CAPTION_STATE_ERROR = 1;
  private static final int CAPTION_STATE_HELPER_TEXT = 2;

  public final Context context;
  public final TextInputLayout textInputLayout;

  public LinearLayout captionLayout;
  public int captionTextAppearance;

  /**
   * Count of caption views added; when removeCaptionView brings it to zero the whole row is set to
   * GONE.
   */
  public int indicatorsAdded;
  public FrameLayout frameContainer;

  /**
   * Set when an animated switch starts and cleared in its end callback, so cancelCaptionAnimator
   * only has something to cancel while a switch is running.
   */
  public AnimatorSet currentAnimator;

  /**
   * Pixel distance the incoming caption slides over, from minus this value up to zero.
   */
  public final float captionTranslationY;
  public final int translationDuration;
  public final int fadeInDuration;
  public final int fadeOutDuration;

  public final TimeInterpolator translationInterpolator;
  public final TimeInterpolator fadeInInterpolator;
  public final TimeInterpolator fadeOutInterpolator;

  /**
   * currentCaptionState is the state on screen; pendingCaptionState is the target, and the two
   * differ while a switch is being decided or animated.
   */
  public int currentCaptionState;
  public int pendingCaptionState;

  public CharSequence errorText;
  public int errorTextAppearance;
  public CompatTextView errorView;
  public CharSequence errorViewContentDescription;
  public ColorStateList errorViewTextColor;
  public boolean errorEnabled;

  public CharSequence helperText;
  public boolean helperTextEnabled;
  public CompatTextView helperTextView;
  public int helperTextTextAppearance;
  public ColorStateList helperTextViewTextColor;
  public Typeface typeface;

  public CaptionController(TextInputLayout textInputLayout) {
    context = textInputLayout.getContext();
    this.textInputLayout = textInputLayout;
    captionTranslationY =
        context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    // Each duration comes from a theme motion attribute, with the number passed to
    // MotionThemeResolver as the default.
    translationDuration =
        MotionThemeResolver.resolveDuration(context, R.attr.motionDurationShort4, 217);
    fadeInDuration = MotionThemeResolver.resolveDuration(context, R.attr.motionDurationMedium4, 167);
    fadeOutDuration = MotionThemeResolver.resolveDuration(context, R.attr.motionDurationShort4, 167);
    translationInterpolator =
            MotionThemeResolver.resolveInterpolator(
            context,
            R.attr.motionEasingEmphasizedDecelerateInterpolator,
        AnimationCurves.DECELERATE);
    fadeInInterpolator =
            MotionThemeResolver.resolveInterpolator(
            context,
            R.attr.motionEasingEmphasizedDecelerateInterpolator,
        AnimationCurves.LINEAR);
    fadeOutInterpolator =
            MotionThemeResolver.resolveInterpolator(
            context,
            R.attr.motionEasingLinearInterpolator,
        AnimationCurves.LINEAR);
  }

  public final void hideError() {
    errorText = null;
    // Cancelling first makes a running switch finish its end callback, which commits
    // currentCaptionState before it is tested below.
    cancelCaptionAnimator();
    if (currentCaptionState == CAPTION_STATE_ERROR) {
      // If the error was showing, helper text takes over when it is enabled and non-empty;
      // otherwise the row goes to no caption.
      if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
        pendingCaptionState = CAPTION_STATE_HELPER_TEXT;
      } else {
        pendingCaptionState = CAPTION_STATE_NONE;
      }
    }
    // Animates only when isCaptionStateChanged agrees, which compares the error view's text
    // against the empty string.
    updateCaptionViewsVisibility(
        currentCaptionState,
        pendingCaptionState,
        isCaptionStateChanged(
            errorView, /* newText= */ ""));
  }

  /**
   * Moves from previousCaptionState to newCaptionState and does nothing when they are equal; in
   * every other case it ends by calling back into the TextInputLayout.
   */
  public final void updateCaptionViewsVisibility(
      final int previousCaptionState,
      final int newCaptionState,
      boolean animated) {
    if (previousCaptionState == newCaptionState) {
      return;
    }
    if (animated) {
      AnimatorSet captionAnimatorSet = new AnimatorSet();
      currentAnimator = captionAnimatorSet;
      ArrayList<Animator> captionAnimators = new ArrayList<>();
      addFadeAnimators(
          captionAnimators,
          helperTextEnabled,
          helperTextView,
          CAPTION_STATE_HELPER_TEXT,
          previousCaptionState,
          newCaptionState);
      addFadeAnimators(
          captionAnimators,
          errorEnabled,
          errorView,
          CAPTION_STATE_ERROR,
          previousCaptionState,
          newCaptionState);

      // The set must last until the latest child ends. For example, with fade-out 167, fade-in 167
      // and translation 217, switching helper to error gives helper fade-out 0+167, error fade-in
      // 167+167=334 and slide 167+217=384, so the total is 384.
      int animatorSize = captionAnimators.size();
      long totalDuration = 0;
      for (int index = 0; index < animatorSize; index++) {
        Animator captionAnimator = captionAnimators.get(index);
        long delay = captionAnimator.getStartDelay();
        long captionAnimatorDuration = captionAnimator.getDuration();
        totalDuration = Math.max(totalDuration, delay + captionAnimatorDuration);
      }

      // This empty ValueAnimator spans the full total, so the set always has at least one child,
      // and the start and end callbacks still run even when neither view adds an animator.
      Animator totalDurationAnimator = ValueAnimator.ofInt(0, 0);
      totalDurationAnimator.setDuration(totalDuration);
      captionAnimators.add(0, totalDurationAnimator);
      captionAnimatorSet.playTogether(captionAnimators);
      // Both views are looked up before starting, because the listener below uses them.
      final TextView captionViewFromState = getCaptionView(previousCaptionState);
      final TextView captionViewToState = getCaptionView(newCaptionState);
      captionAnimatorSet.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
              // The state is committed only when the set ends, and cancel also ends it. So
              // currentCaptionState keeps the old value while the animation runs.
              currentCaptionState = newCaptionState;
              currentAnimator = null;
              if (captionViewFromState != null) {
                // The old view is hidden after its fade, and the error text is cleared only then,
                // so it stays readable while fading out.
                captionViewFromState.setVisibility(View.INVISIBLE);
                if (previousCaptionState == CAPTION_STATE_ERROR) {
                  if (errorView != null) {
                    errorView.setText(null);
                  }
                }
              }

              if (captionViewToState != null) {
                // Translation and alpha are forced to their final values in case the set was
                // cancelled midway.
                captionViewToState.setTranslationY(0f);
                captionViewToState.setAlpha(1f);
              }
            }

            @Override
            public void onAnimationStart(Animator animator) {
              // The incoming view is made visible at alpha 0, so its fade-in starts from
              // transparent.
              if (captionViewToState != null) {
                captionViewToState.setVisibility(View.VISIBLE);
                captionViewToState.setAlpha(0f);
              }
            }
          });
      captionAnimatorSet.start();
    } else {
      if (previousCaptionState != newCaptionState) {
        // Without animation, the new view appears at full opacity and the old one is hidden at
        // once, with the error text cleared. The state is committed immediately.
        if (newCaptionState != CAPTION_STATE_NONE) {
          TextView captionViewToState = getCaptionView(newCaptionState);
          if (captionViewToState != null) {
            captionViewToState.setVisibility(View.VISIBLE);
            captionViewToState.setAlpha(1f);
          }
        }
        if (previousCaptionState != CAPTION_STATE_NONE) {
          TextView captionViewFromState = getCaptionView(previousCaptionState);
          if (captionViewFromState != null) {
            captionViewFromState.setVisibility(View.INVISIBLE);
            if (previousCaptionState == CAPTION_STATE_ERROR) {
              captionViewFromState.setText(null);
            }
          }
        }
        currentCaptionState = newCaptionState;
      }
    }
    textInputLayout.t();
    // w receives the animated flag, so the layout's own update follows the same choice.
    textInputLayout.w(animated, false);
    textInputLayout.z();
  }

  /**
   * Cancelling an AnimatorSet runs its end listener, so the caption state is committed even for an
   * interrupted switch.
   */
  public final void cancelCaptionAnimator() {
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }
  }

  /**
   * Animation is used only when the layout is laid out and enabled and something will change: the
   * pending state differs, the view does not exist yet, or its text differs from newText.
   */
  public final boolean isCaptionStateChanged(
      final CompatTextView captionView, final CharSequence newText) {
    return textInputLayout.isLaidOut()
        && textInputLayout.isEnabled()
        && (pendingCaptionState != currentCaptionState
            || captionView == null
            || !TextUtils.equals(captionView.getText(), newText));
  }

  public final void addFadeAnimators(
        ArrayList<Animator> animators,
          boolean enabled, CompatTextView view,
      final int caption,
        final int fromState,
        final int toState) {
    // A view gets animators only if it exists, is enabled, and is the caption being left or
    // entered.
    if (view == null || !enabled) {
      return;
    }
    if (toState != caption && fromState != caption) {
      return;
    }
    final boolean show = toState == caption;
    float alpha = show ? 1 : 0;
    ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
    anim.setDuration(show ? fadeInDuration : fadeOutDuration);
    anim.setInterpolator(show ? fadeInInterpolator : fadeOutInterpolator);
    // When replacing another caption, the fade-in waits fadeOutDuration so the old caption clears
    // first. Coming from no caption, it starts at once and no slide is added.
    if (toState == caption && fromState != CAPTION_STATE_NONE) {
      anim.setStartDelay(fadeOutDuration);
    }
    animators.add(anim);
    if (toState == caption && fromState != CAPTION_STATE_NONE) {
      ObjectAnimator trans =
          ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -captionTranslationY, 0);
      trans.setDuration(translationDuration);
      trans.setInterpolator(translationInterpolator);
      trans.setStartDelay(fadeOutDuration);
      animators.add(trans);
    }
  }

  public final TextView getCaptionView(final int state) {
    switch (state) {
      case 1:
        return errorView;
      case 2:
        return helperTextView;
    }
    return null;
  }

  /**
   * On the first call the row and its frame are created, with the frame at width 0 and weight 1 so
   * it takes the leftover width. Padding is synced only if an edit text already exists.
   */
  public final void addCaptionView(CompatTextView captionView, int index) {
    if (captionLayout == null && frameContainer == null) {
      captionLayout = new LinearLayout(context);
      captionLayout.setOrientation(LinearLayout.HORIZONTAL);
      textInputLayout.addView(
          captionLayout,
          ViewGroup.MarginLayoutParams.MATCH_PARENT,
          ViewGroup.MarginLayoutParams.WRAP_CONTENT);
      // Add container for the error and helper views
      frameContainer = new FrameLayout(context);
      LinearLayout.LayoutParams containerLp =
          new LinearLayout.LayoutParams(
              0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
      captionLayout.addView(frameContainer, containerLp);
      if (textInputLayout.getEditText() != null) {
        updateCaptionPadding();
      }
    }
    // Indexes 0 and 1 share the frame, so those views overlap in one spot; any other index is
    // appended to the row at wrap size.
    if (index == 0 || index == 1) {
      frameContainer.setVisibility(View.VISIBLE);
      frameContainer.addView(captionView);
    } else {
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      captionLayout.addView(captionView, lp);
    }
    captionLayout.setVisibility(View.VISIBLE);
    indicatorsAdded++;
  }

  /**
   * Aligns the row with the edit text's start and end padding. When isLargeFontScale is true,
   * dimension resources replace start, end and top padding. Bottom padding is always 0.
   */
  public final void updateCaptionPadding() {
    if (captionLayout == null || textInputLayout.getEditText() == null) {
      return;
    }

    EditText editText = textInputLayout.getEditText();
    Context context = this.context;
    boolean isFontScaleAtLeast1_3 = ThemeResourceUtil.isLargeFontScale(context);

    int startPadding = editText.getPaddingStart();
    if (isFontScaleAtLeast1_3) {
      startPadding = context.getResources()
          .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
    }

    int defaultPaddingTop = context.getResources()
        .getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
    int topPadding = defaultPaddingTop;
    if (isFontScaleAtLeast1_3) {
      topPadding = context.getResources()
          .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top);
    }

    int endPadding = editText.getPaddingEnd();
    if (isFontScaleAtLeast1_3) {
      endPadding = context.getResources()
          .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
    }
    captionLayout.setPaddingRelative(startPadding, topPadding, endPadding, 0);
  }

  /**
   * Uses the same index rule as addCaptionView. The counter only drops when the row exists, and at
   * zero the row is hidden with GONE.
   */
  public final void removeCaptionView(CompatTextView captionView, int index) {
    if (captionLayout != null) {
      if ((index == 0 || index == 1) && frameContainer != null) {
        frameContainer.removeView(captionView);
      } else {
        captionLayout.removeView(captionView);
      }
      int i = indicatorsAdded - 1;
      indicatorsAdded = i;
      View parent = captionLayout;
      if (i == 0) {
        parent.setVisibility(View.GONE);
      }
    }
  }

}
