/*
 * Adds a hidden View that draws nothing to a parent ViewGroup and uses it to watch for changes. On
 * configuration changes it re-reads the parent's background color. Window insets animations whose
 * type mask meets 0x207 are tracked and reported to the registered Listener list. Both the view
 * override and the animation callback notify listeners in reverse index order. The overlay is
 * inserted at index 0 right away; but when some child's attachment state differs from the
 * parent's, a ViewAttachListener on that child is given the parent and overlay instead.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public final class ViewOverlayController {
    /**
     * Shared by the anonymous view and the animation callback, each of which walks it from the
     * last index to the first. A listener that removes itself at index i therefore leaves the
     * lower indices still to be visited.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public Insets currentInsets = Insets.EMPTY;
    /**
     * Starts as the same EMPTY object as currentInsets.
     */
    public Insets previousInsets = currentInsets;
    public final View overlay;
    /**
     * Last seen parent background color: the ColorDrawable's color, or 0 for any other or missing
     * background. It is compared on each configuration change.
     */
    public int backgroundColor;

    public interface Listener {
        void onAttach();
        void onBackgroundChanged();
        void onDetach();
        void onInsetsApplied();
        void onInsetsChanged(Insets previous, Insets current);
    }

    public ViewOverlayController(ViewGroup parent) {
        Drawable background = parent.getBackground();
        backgroundColor = (background instanceof ColorDrawable) ?
                ((ColorDrawable) background).getColor() : 0;

        overlay = new View(parent.getContext()) {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                ViewOverlayController controller = ViewOverlayController.this;
                ArrayList<Listener> listeners = controller.listeners;

                Drawable bg = parent.getBackground();
                int bgColor = (bg instanceof ColorDrawable) ?
                        ((ColorDrawable) bg).getColor() : 0;

                // Listeners get onBackgroundChanged only when the color actually changes, for
                // example from 0 to a new ColorDrawable color, not on every configuration change.
                if (controller.backgroundColor != bgColor) {
                    controller.backgroundColor = bgColor;
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onBackgroundChanged();
                    }
                }
            }
        };
        // GONE takes the overlay out of layout, and willNotDraw skips its onDraw, so it takes no
        // space and paints nothing in the parent.
        overlay.setVisibility(View.GONE);
        overlay.setWillNotDraw(true);

        // Insets dispatched to the overlay go to an InsetsListener built with this controller.
        InsetsListener insetsListener = new InsetsListener(this, 4);
        WeakHashMap<View, PropertyAnimator> animators = ViewCompatHelper.animatorMap;

        ViewCompatHelper.impl.setOnApplyWindowInsetsListener(overlay, insetsListener);

        ViewCompatHelper.setAnimationCallback(overlay,
                new InsetsAnimation.Callback(0) {

                    // Animation -> bit set of changed sides (1 left, 2 top, 4 right, 8 bottom)
                    public final HashMap<InsetsAnimation, Integer> fractionMap = new HashMap<>();

                    @Override
                    public InsetsAnimation.Bounds onPrepare(InsetsAnimation animation, InsetsAnimation.Bounds bounds) {
                        int types = animation.impl.getTypeMask();
                        // Only animations whose type mask shares a bit with 0x207 are recorded;
                        // the others pass through with their bounds unchanged.
                        if ((types & 0x207) != 0) {
                            Insets end = bounds.end;
                            Insets start = bounds.start;
                            // For example, a change from bottom 0 to bottom 300 with the other
                            // sides equal records 8, while left and bottom both changing records
                            // 9.
                            int sides = 0;
                            if (end.left != start.left) {
                                sides |= 1;
                            }
                            if (end.top != start.top) {
                                sides |= 2;
                            }
                            if (end.right != start.right) {
                                sides |= 4;
                            }
                            if (end.bottom != start.bottom) {
                                sides |= 8;
                            }
                            // The entry stays until onEnd removes it, so onProgress can look up
                            // which sides this animation moves.
                            fractionMap.put(animation, sides);
                        }
                        return bounds;
                    }

                    @Override
                    public InsetsCompat onProgress(InsetsCompat insets,
                                                   List<InsetsAnimation> animations) {
                        ArrayList<Listener> listeners = ViewOverlayController.this.listeners;
                        // Every side starts at 1, and each tracked animation writes its current
                        // fraction into the sides its bits mark. When two animations move the same
                        // side, the one at the lower index is applied last and wins.
                        RectF animatedInsets = new RectF(1, 1, 1, 1);
                        for (int i = animations.size() - 1; i >= 0; i--) {
                            InsetsAnimation animation = animations.get(i);
                            Integer sides = fractionMap.get(animation);
                            // Animations not recorded in onPrepare have no entry and leave the
                            // sides at 1.
                            if (sides != null) {
                                int animatedSides = sides;
                                float fraction = animation.impl.getFraction();
                                if ((animatedSides & 1) != 0) {
                                    animatedInsets.left = fraction;
                                }
                                if ((animatedSides & 2) != 0) {
                                    animatedInsets.top = fraction;
                                }
                                if ((animatedSides & 4) != 0) {
                                    animatedInsets.right = fraction;
                                }
                                if ((animatedSides & 8) != 0) {
                                    animatedInsets.bottom = fraction;
                                }
                            }
                        }

                        // 519 equals the 0x207 mask; the insets for that mask are combined with
                        // those of type 64.
                        Insets.combine(insets.impl.getInsets(519), insets.impl.getInsets(64));

                        // onInsetsApplied reaches every listener on each progress step, whichever
                        // animations are running.
                        for (int i = listeners.size() - 1; i >= 0; i--) {
                            listeners.get(i).onInsetsApplied();
                        }

                        // The insets are returned as received, so this callback does not consume
                        // them.
                        return insets;
                    }

                    @Override
                    public void onEnd(InsetsAnimation animation) {
                        ArrayList<Listener> listeners = ViewOverlayController.this.listeners;
                        // This uses the same mask as onPrepare, so entries added there are removed
                        // here when their animation ends.
                        if ((animation.impl.getTypeMask() & 0x207) != 0) {
                            fractionMap.remove(animation);
                            for (int i = listeners.size() - 1; i >= 0; i--) {
                                listeners.get(i).onDetach();
                            }
                        }
                    }

                    @Override
                    public void onStart(InsetsAnimation animation) {
                        ArrayList<Listener> listeners = ViewOverlayController.this.listeners;
                        // onAttach fires at the start of each matching animation and onDetach at
                        // its end, so listeners see each start paired with an end.
                        if ((animation.impl.getTypeMask() & 0x207) != 0) {
                            for (int i = listeners.size() - 1; i >= 0; i--) {
                                listeners.get(i).onAttach();
                            }
                        }
                    }
                });

        // Find the last child whose attachment state differs from the parent's
        View rootView = null;
        // The search runs from the last child down and stops at the first mismatch.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View view = parent.getChildAt(i);
            if (view.isAttachedToWindow() != parent.isAttachedToWindow()) {
                rootView = view;
                break;
            }
        }

        // With no such child, the overlay goes in at once at index 0, ahead of the other children
        // in drawing order. Otherwise the overlay is not added here, and the parent and overlay
        // are handed to a ViewAttachListener on that child.
        if (rootView == null) {
            parent.addView(overlay, 0);
        } else {
            rootView.addOnAttachStateChangeListener(
                    new ViewAttachListener(parent, overlay));
        }
    }
}
