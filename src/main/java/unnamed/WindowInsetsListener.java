/*
 * Handles window insets for a host that keeps an anchor view and a status-bar guard view inside a
 * content group. When the anchor is shown, the raw insets go through a fit-system-windows
 * computation (a helper on API 29 and later, the hidden View method by reflection below that), and
 * the resulting left, top and right values become the anchor's margins. A guard view as tall as
 * the anchor's top margin is created on demand, kept in line with the root insets' side margins,
 * and shown only while the anchor is shown. Depending on the host's consumeTopInset flag, the top
 * inset may be zeroed before the insets are dispatched onward.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import com.peltavan.android.full.user.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class WindowInsetsListener implements InsetsCallback {
    public final Object host;

    public WindowInsetsListener(Object host) {
        this.host = host;
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets) {
        int oldTopInset = insets.getTop();
        InsetsHost insetsHost = (InsetsHost) this.host;
        Context context = insetsHost.context;
        int topInset = insets.getTop();
        View anchor = insetsHost.anchorView;
        boolean invalidate = false;
        int newStatus = topInset;
        boolean visible = false;
        // Everything below needs the anchor to carry margin params; otherwise visible stays false
        // and any existing guard is hidden at the end.
        if (anchor != null && anchor.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams anchorLp = (MarginLayoutParams) insetsHost.anchorView.getLayoutParams();
            if (insetsHost.anchorView.isShown()) {
                // Both rects are created together on the first shown pass and reused afterwards,
                // so later calls allocate nothing.
                if (insetsHost.insetsRect == null) {
                    insetsHost.insetsRect = new Rect();
                    insetsHost.tempRect = new Rect();
                }

                Rect insetsRect = insetsHost.insetsRect;
                Rect tempRect = insetsHost.tempRect;
                // insetsRect starts as the raw insets and is adjusted in place by the computation;
                // its left, top and right then become the anchor's margins.
                insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ViewGroup contentGroup = insetsHost.contentGroup;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean fetched = FitWindowsHelper.methodFetched;
                    FitWindowsHelper.Api29.compute(contentGroup, insetsRect, tempRect);
                } else {
                    // Older platforms only expose the hidden View method, looked up once by reflection
                    if (!FitWindowsHelper.methodFetched) {
                        // The flag is set before the lookup, so a missing method is looked up only
                        // once; computeMethod then stays null and the step is skipped.
                        FitWindowsHelper.methodFetched = true;
                        try {
                            if (!(FitWindowsHelper.computeMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class))
                                    .isAccessible()) {
                                FitWindowsHelper.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {}
                    }
                    Method computeMethod = FitWindowsHelper.computeMethod;
                    if (computeMethod != null) {
                        try {
                            // Invocation failures are swallowed, which leaves insetsRect at the
                            // raw inset values.
                            computeMethod.invoke(contentGroup, insetsRect, tempRect);
                        } catch (Exception e) {}
                    }
                }
                int newTopInset = insetsRect.top;
                int newLeftInset = insetsRect.left;
                int newRightInset = insetsRect.right;
                ViewGroup rootGroup = insetsHost.contentGroup;
                WeakHashMap<View, ViewAnimatorHolder> animators = ViewInsets.animatorMap;
                InsetsSnapshot currentInsets = ViewInsets.RootInsetsApi.getRootInsets(rootGroup);
                int currentLeftInset;
                // With no root insets, the guard gets zero side margins.
                if (currentInsets == null) {
                    currentLeftInset = 0;
                } else {
                    currentLeftInset = currentInsets.getLeft();
                }

                int currentRightInset;
                if (currentInsets == null) {
                    currentRightInset = 0;
                } else {
                    currentRightInset = currentInsets.getRight();
                }

                boolean marginsChanged = false;
                // Margins are written only when one of them differs, and marginsChanged decides
                // later whether setLayoutParams is called.
                if (anchorLp.topMargin != newTopInset || anchorLp.leftMargin != newLeftInset || anchorLp.rightMargin != newRightInset) {
                    marginsChanged = true;
                    anchorLp.topMargin = newTopInset;
                    anchorLp.leftMargin = newLeftInset;
                    anchorLp.rightMargin = newRightInset;
                }

                // The guard is created the first time a positive top inset appears: full width, as
                // tall as the anchor's top margin, pinned to the top left and appended to
                // contentGroup.
                if (newTopInset > 0 && insetsHost.statusGuard == null) {
                    insetsHost.statusGuard = new View(context);
                    (insetsHost.statusGuard).setVisibility(View.GONE);
                    FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(-1, anchorLp.topMargin, Gravity.LEFT | Gravity.TOP);
                    containerLp.leftMargin = currentLeftInset;
                    containerLp.rightMargin = currentRightInset;
                    insetsHost.contentGroup.addView(insetsHost.statusGuard, -1, containerLp);
                } else if (insetsHost.statusGuard != null) {
                    MarginLayoutParams spaceLp = (MarginLayoutParams) (insetsHost.statusGuard.getLayoutParams());
                    if (spaceLp.height != anchorLp.topMargin || spaceLp.leftMargin != currentLeftInset || spaceLp.rightMargin != currentRightInset) {
                        spaceLp.height = anchorLp.topMargin;
                        spaceLp.leftMargin = currentLeftInset;
                        spaceLp.rightMargin = currentRightInset;
                        insetsHost.statusGuard.setLayoutParams(spaceLp);
                    }
                }

                visible = insetsHost.statusGuard != null;
                // The guard color is only refreshed while it is not yet shown
                if (visible && insetsHost.statusGuard.getVisibility() != 0) {
                    // Bit 8192 is the platform's light status bar flag and selects the light guard
                    // color.
                    insetsHost.statusGuard.setBackgroundColor(
                            (insetsHost.statusGuard.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(R.color.abc_decor_view_status_guard_light) :
                                    context.getColor(R.color.abc_decor_view_status_guard));
                }

                // With consumeTopInset false and a guard present, the top inset passed onward
                // becomes 0; otherwise the original top value is kept.
                if (!insetsHost.consumeTopInset && visible) {
                    newStatus = 0;
                }

                invalidate = marginsChanged;
            } else if (anchorLp.topMargin != 0) {
                invalidate = true;
                anchorLp.topMargin = 0;
            }

            if (invalidate) {
                insetsHost.anchorView.setLayoutParams(anchorLp);
            }
        }

        if (insetsHost.statusGuard != null) {
            insetsHost.statusGuard.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        InsetsSnapshot nextInsets;
        nextInsets = insets;

        // A new snapshot is derived only when the top value changed: for a top inset of 60 with a
        // guard and consumeTopInset false, newStatus is 0 and inset() receives that top; otherwise
        // the original insets are dispatched unchanged.
        if (oldTopInset != newStatus) {
            nextInsets = insets.inset(insets.getLeft(), newStatus, insets.getRight(), insets.getBottom());
        }

        return ViewInsets.dispatchInsets(v, nextInsets);
    }
}
