/*
 * Implements fragment transition operations on the transition library's types. Each untyped
 * transition is cast to Callbacks or TransitionSet. Sets are searched recursively, so only leaf
 * transitions get targets added or swapped. The merge and copy methods build new TransitionSets
 * instead of changing their inputs. The listener methods attach small callback objects that hide
 * and show views, swap shared elements, or report an end or a cancel.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransitionImpl extends FragmentTransition {
    @Override
    public final void addTarget(View view, Object obj) {
        ((Callbacks) obj).addTarget(view);
    }

    /**
     * A null transition does nothing. A leaf transition gets all the views only if it has no
     * target ids and no target views yet, so targets set up earlier are kept.
     */
    @Override
    public final void addTargets(ArrayList arrayList, Object obj) {
        Callbacks d1 = (Callbacks) obj;
        if (d1 == null) {
            return;
        }
        int i = 0;
        if (d1 instanceof TransitionSet) {
            TransitionSet m = (TransitionSet) d1;
            int size = m.transitions.size();
            while (i < size) {
                // Indexes outside the list give null, which the recursive call ignores.
                addTargets(arrayList, i >= 0 && i < m.transitions.size() ? (Callbacks) m.transitions.get(i) : null);
                i++;
            }
            return;
        }
        Callbacks transition = d1;
        if (FragmentTransition.isNullOrEmpty(transition.targetIds) && FragmentTransition.isNullOrEmpty(transition.targets)) {
            int size2 = arrayList.size();
            while (i < size2) {
                transition.addTarget((View) arrayList.get(i));
                i++;
            }
        }
    }

    @Override
    public final void beginDelayedTransition(ViewGroup viewGroup, Object obj) {
        SceneHelper.beginDelayedTransition(viewGroup, (Callbacks) obj);
    }

    @Override
    public final boolean canHandle(Object obj) {
        return obj instanceof Callbacks;
    }

    @Override
    public final Object cloneTransition(Object obj) {
        if (obj != null) {
            return ((Callbacks) obj).clone();
        }
        return null;
    }

    /**
     * With the first two transitions present, they are put into one set and run in sequence; if
     * only one is present, it is used alone. A shared-element transition given as the third
     * argument is wrapped with that result in a new set. For example, three null arguments return
     * null.
     */
    @Override
    public final Object mergeTransitionsTogether(Object obj, Object obj2, Object obj3) {
        Callbacks d1 = (Callbacks) obj;
        Callbacks d2 = (Callbacks) obj2;
        Callbacks d3 = (Callbacks) obj3;
        if (d1 != null && d2 != null) {
            TransitionSet m = new TransitionSet();
            m.addTransition(d1);
            m.addTransition(d2);
            m.playTogether = false;
            d1 = m;
        } else if (d1 == null) {
            if (d2 != null) {
                d1 = d2;
            } else {
                d1 = null;
            }
        }
        if (d3 != null) {
            TransitionSet m2 = new TransitionSet();
            if (d1 != null) {
                m2.addTransition(d1);
            }
            m2.addTransition(d3);
            return m2;
        }
        return d1;
    }

    /**
     * The second transition is always added, and the first one only when it is non-null.
     */
    @Override
    public final Object mergeTransitions(Object obj, Object obj2) {
        TransitionSet m = new TransitionSet();
        if (obj != null) {
            m.addTransition((Callbacks) obj);
        }
        m.addTransition((Callbacks) obj2);
        return m;
    }

    @Override
    public final void addHideAndShowListener(Object obj, View view, ArrayList<View> arrayList) {
        ((Callbacks) obj).addListener(new HideAndShowListener(view, arrayList));
    }

    @Override
    public final void addSwapListener(Object obj, Object obj2, ArrayList arrayList, Object obj3, ArrayList arrayList2) {
        ((Callbacks) obj).addListener(new SwapListener(this, obj2, arrayList, obj3, arrayList2));
    }

    /**
     * A null view leaves the transition unchanged. Otherwise the view's screen bounds are measured
     * into a new Rect, and then a fresh epicenter callback is installed.
     */
    @Override
    public final void captureStartValues(View view, Object obj) {
        if (view != null) {
            Callbacks d1 = (Callbacks) obj;
            Rect bounds = new Rect();
            FragmentTransition.getBoundsOnScreen(view, bounds);
            d1.setEpicenterCallback(new CapturedBoundsListener());
        }
    }

    /**
     * Installs a new epicenter callback each time this is called.
     */
    @Override
    public final void setEpicenter(Object obj, Rect rect) {
        ((Callbacks) obj).setEpicenterCallback(new EpicenterListener());
    }

    /**
     * Cancelling the signal and ending the transition both reach the same callback, through two
     * different wrapper objects.
     */
    @Override
    public final void addTransitionCallbacks(Object obj, TransitionCancelCallback cancelCallback, CallbackRunnable callback) {
        Callbacks transition = (Callbacks) obj;
        cancelCallback.setOnCancelListener(new CancelCallbackAction(transition, callback));
        transition.addListener(new TransitionEndAction(callback));
    }

    /**
     * The set's targets are replaced with the whole view hierarchy of each listed view plus the
     * given view. The view is also appended to the caller's list, and every leaf transition then
     * receives the full list.
     */
    @Override
    public final void setupTransition(Object obj, View view, ArrayList<View> arrayList) {
        Callbacks m = (TransitionSet) obj;
        ArrayList<View> arrayList2 = m.targets;
        arrayList2.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            FragmentTransition.addViewHierarchy(arrayList2, arrayList.get(i));
        }
        arrayList2.add(view);
        arrayList.add(view);
        addTargets(arrayList, m);
    }

    /**
     * A null set is ignored. Otherwise the set's own targets become the new views, and the leaf
     * transitions have the old views swapped for the new ones.
     */
    @Override
    public final void swapSharedElements(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        Callbacks m = (TransitionSet) obj;
        if (m != null) {
            ArrayList<View> arrayList3 = m.targets;
            arrayList3.clear();
            arrayList3.addAll(arrayList2);
            setTargetsRecursive(m, arrayList, arrayList2);
        }
    }

    /**
     * Wraps a non-null transition in a new set so that the original is not shared; null stays
     * null.
     */
    @Override
    public final Object copyTransition(Object obj) {
        if (obj == null) {
            return null;
        }
        TransitionSet m = new TransitionSet();
        m.addTransition((Callbacks) obj);
        return m;
    }

    /**
     * Only leaf transitions without target ids whose targets match the old views exactly, in any
     * order, are changed. New views are added first and old ones removed after. For example,
     * targets [A, B] with old [B, A] and new [C] become [C].
     */
    public final void setTargetsRecursive(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        int size;
        Callbacks d1 = (Callbacks) obj;
        if (d1 instanceof TransitionSet) {
            TransitionSet m = (TransitionSet) d1;
            int size2 = m.transitions.size();
            for (int i = 0; i < size2; i++) {
                setTargetsRecursive(i >= 0 && i < m.transitions.size() ? (Callbacks) m.transitions.get(i) : null, arrayList, arrayList2);
            }
            return;
        }
        Callbacks transition = d1;
        if (FragmentTransition.isNullOrEmpty(transition.targetIds)) {
            ArrayList<View> arrayList3 = transition.targets;
            if (arrayList3.size() == arrayList.size() && arrayList3.containsAll(arrayList)) {
                if (arrayList2 == null) {
                    size = 0;
                } else {
                    size = arrayList2.size();
                }
                for (int i2 = 0; i2 < size; i2++) {
                    transition.addTarget(arrayList2.get(i2));
                }
                // Old views are removed from the end of the list back to the start.
                for (int size3 = arrayList.size() - 1; size3 >= 0; size3--) {
                    transition.removeTarget(arrayList.get(size3));
                }
            }
        }
    }
}
