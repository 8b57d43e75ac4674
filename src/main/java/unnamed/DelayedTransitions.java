/*
 * Delays a transition on a view group until its next frame. beginDelayedTransition pauses
 * transitions already running on the root, captures the current values and registers a
 * TransitionStarter. On the next pre-draw the starter captures again, pairs start and end values
 * per view, cancels conflicting animators in the same window and runs the new animators.
 * sceneRoots records roots with a pending start and stops a second request for the same root. The
 * per-thread map from root to running transitions lets later calls pause or resume earlier ones.
 * Call beginDelayedTransition before changing the views, because its capture supplies the start
 * state.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import com.peltavan.android.full.user.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class DelayedTransitions {
    /**
     * Used when no transition is given. Each call works on the result of clone() rather than on
     * this instance itself.
     */
    public static final TransitionSet defaultTransition;
    /**
     * Per-thread map from scene root to its running transitions, held weakly.
     * getRunningTransitions builds a new map when none exists or the old one has been collected.
     */
    public static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions;
    /**
     * Roots that have a starter waiting for their next frame. Entries are added in
     * beginDelayedTransition and removed by the pre-draw or detach callback, whichever runs first.
     */
    public static final ArrayList<ViewGroup> sceneRoots;

    /**
     * Listens for both pre-draw and attach-state events so that the pending transition either
     * starts on the next frame or is abandoned if the root leaves the window first.
     */
    public static final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        public Transition transition;
        public ViewGroup sceneRoot;

        @Override
        public final boolean onPreDraw() {
            Transition transition = this.transition;
            ViewGroup root = sceneRoot;
            // Unregisters from both events first, so this runs at most once per
            // beginDelayedTransition.
            root.getViewTreeObserver().removeOnPreDrawListener(this);
            root.removeOnAttachStateChangeListener(this);
            // If detach already removed the root, nothing is started. Returning true still lets
            // the frame draw.
            if (!sceneRoots.remove(root)) {
                return true;
            }
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningMap = getRunningTransitions();
            ArrayList<Transition> arrayList = runningMap.get(root);
            // Copy of the transitions that were already running, taken before this one is added,
            // so that only the earlier ones are resumed below.
            ArrayList<Transition> array = null;
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                runningMap.put(root, arrayList);
            } else if (arrayList.size() > 0) {
                array = new ArrayList<>(arrayList);
            }
            arrayList.add(transition);
            // Keeps the running map current. When this transition ends, it is removed from its
            // root's list and drops this listener.
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ViewGroup sceneRoot = TransitionStarter.this.sceneRoot;
                    ArrayList<Transition> arr = runningMap.get(sceneRoot);
                    arr.remove(transition);
                    transition.removeListener(this);
                }
            });
            // Second capture of the root, made after the layout change. beginDelayedTransition
            // made the matching pass with true before the change.
            transition.captureValues(root, false);
            // Earlier transitions, paused in beginDelayedTransition, resume only after this
            // capture.
            if (array != null) {
                for (Transition transition2 : array) {
                    transition2.resume(root);
                }
            }
            transition.mStartValuesList = new ArrayList<>();
            transition.mEndValuesList = new ArrayList<>();
            TransitionValuesMaps startValues = transition.mStartValues;
            TransitionValuesMaps endValues = transition.mEndValues;
            // Working maps built from the captured view maps. Each match removes its pair from
            // them, so a view claimed by an earlier strategy is not matched again. Whatever is
            // left becomes the unmatched entries below.
            SimpleArrayMap<View, TransitionValues> startViewValues = new ArrayMap<>(startValues.mViewValues);
            SimpleArrayMap<View, TransitionValues> endViewValues = new ArrayMap<>(endValues.mViewValues);
            // mMatchOrder sets which pairing strategies run and in what order. Code 1 pairs by the
            // same View object, 2 by the String key of mNameValues, 3 by the int key of mIdValues
            // and 4 by the long key of mItemIdValues. Other codes are skipped.
            for (int i = 0; i < transition.mMatchOrder.length; i++) {
                switch (transition.mMatchOrder[i]) {
                    case 1: {
                        // Walks backwards because removeAt shrinks the map, and a reverse walk
                        // keeps the indices still to be visited valid.
                        for (int i3 = startViewValues.mSize - 1; i3 >= 0; i3--) {
                            View startView = (View) startViewValues.keyAt(i3);
                            if (startView == null || !transition.isValidTarget(startView)) {
                                continue;
                            }
                            // The end entry is taken out before its check. An end entry that fails
                            // isValidTarget here is not offered to later strategies or to the
                            // unmatched pass.
                            TransitionValues endValues2 = (TransitionValues) endViewValues.remove(startView);
                            if (endValues2 != null && transition.isValidTarget(endValues2.view)) {
                                TransitionValues startValues2 = (TransitionValues) startViewValues.removeAt(i3);
                                transition.mStartValuesList.add(startValues2);
                                transition.mEndValuesList.add(endValues2);
                            }
                        }
                        break;
                    }
                    case 2:
                        SimpleArrayMap<String, View> startValues3 = startValues.mNameValues;
                        SimpleArrayMap<String, View> endValues3 = endValues.mNameValues;
                        int count = startValues3.mSize;
                        // A forward walk is fine here because removals hit the working view maps,
                        // not the name map being walked.
                        for (int i4 = 0; i4 < count; i4++) {
                            View view = startValues3.valueAt(i4);
                            if (view != null && transition.isValidTarget(view)) {
                                String name = startValues3.keyAt(i4);
                                View newValue = (View) endValues3.get(name);
                                if (newValue != null && transition.isValidTarget(newValue)) {
                                    TransitionValues oldTransitionValues = startViewValues.get(view);
                                    TransitionValues newTransitionValues = endViewValues.get(newValue);
                                    // Both views must have captured values. A name match whose
                                    // view lacks values is left for the unmatched passes.
                                    if (oldTransitionValues != null && newTransitionValues != null) {
                                        transition.mStartValuesList.add(oldTransitionValues);
                                        transition.mEndValuesList.add(newTransitionValues);
                                        startViewValues.remove(view);
                                        endViewValues.remove(newValue);
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        SparseArray<View> startValues4 = startValues.mIdValues;
                        SparseArray<View> endValues4 = endValues.mIdValues;
                        int count2 = startValues4.size();
                        for (int i5 = 0; i5 < count2; i5++) {
                            View view2 = startValues4.valueAt(i5);
                            if (view2 != null && transition.isValidTarget(view2)) {
                                int id = startValues4.keyAt(i5);
                                View newValue2 = endValues4.get(id);
                                if (newValue2 != null && transition.isValidTarget(newValue2)) {
                                    TransitionValues oldTransitionValues2 = startViewValues.get(view2);
                                    TransitionValues newTransitionValues2 = endViewValues.get(newValue2);
                                    if (oldTransitionValues2 != null && newTransitionValues2 != null) {
                                        transition.mStartValuesList.add(oldTransitionValues2);
                                        transition.mEndValuesList.add(newTransitionValues2);
                                        startViewValues.remove(view2);
                                        endViewValues.remove(newValue2);
                                    }
                                }
                            }
                        }
                        break;
                    case 4:
                        LongSparseArray<View> startValues5 = startValues.mItemIdValues;
                        LongSparseArray<View> endValues5 = endValues.mItemIdValues;
                        int count3 = startValues5.size();
                        for (int i6 = 0; i6 < count3; i6++) {
                            View view3 = startValues5.valueAt(i6);
                            if (view3 != null && transition.isValidTarget(view3)) {
                                long id2 = startValues5.keyAt(i6);
                                View newValue3 = endValues5.get(id2);
                                if (newValue3 != null && transition.isValidTarget(newValue3)) {
                                    TransitionValues oldTransitionValues3 = startViewValues.get(view3);
                                    TransitionValues newTransitionValues3 = endViewValues.get(newValue3);
                                    if (oldTransitionValues3 != null && newTransitionValues3 != null) {
                                        transition.mStartValuesList.add(oldTransitionValues3);
                                        transition.mEndValuesList.add(newTransitionValues3);
                                        startViewValues.remove(view3);
                                        endViewValues.remove(newValue3);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
            // Start-only entries are paired with null, as for a view removed by the change.
            // Example: 3 start entries left and 2 end entries left give 5 aligned pairs, 3 as
            // (start, null) and 2 as (null, end). The two lists stay the same length, index for
            // index.
            for (int i7 = 0; i7 < startViewValues.mSize; i7++) {
                TransitionValues oldTransitionValues4 = (TransitionValues) startViewValues.valueAt(i7);
                if (transition.isValidTarget(oldTransitionValues4.view)) {
                    transition.mStartValuesList.add(oldTransitionValues4);
                    transition.mEndValuesList.add(null);
                }
            }
            for (int i8 = 0; i8 < endViewValues.mSize; i8++) {
                TransitionValues animatingTransitionValues = (TransitionValues) endViewValues.valueAt(i8);
                if (transition.isValidTarget(animatingTransitionValues.view)) {
                    transition.mEndValuesList.add(animatingTransitionValues);
                    transition.mStartValuesList.add(null);
                }
            }
            SimpleArrayMap<Animator, Transition.AnimationInfo> runningAnimators = Transition.getRunningAnimators();
            int animatorCount = runningAnimators.mSize;
            WindowId windowId = root.getWindowId();
            ArrayList<Transition> animatorsToEnd = new ArrayList<>();
            // Scans every running animator backwards, since removeAt can drop entries during the
            // walk. Only animators whose view is in the same window as this root are considered.
            for (int i9 = animatorCount - 1; i9 >= 0; i9--) {
                Animator key = (Animator) runningAnimators.keyAt(i9);
                if (key != null) {
                    Transition.AnimationInfo info = (Transition.AnimationInfo) runningAnimators.get(key);
                    if (info != null) {
                        Transition transition2 = info.mTransition;
                        View view4 = info.mView;
                        if (view4 != null && windowId.equals(info.mWindowId)) {
                            TransitionValues oldValues = info.mValues;
                            // Looks up this transition's values for the animated view. If neither
                            // lookup finds any, it falls back to the raw end-value map.
                            TransitionValues startValues6 = transition.getTransitionValues(view4, true);
                            TransitionValues newValues = transition.getMatchedTransitionValues(view4, true);
                            if (startValues6 == null && newValues == null) {
                                newValues = (TransitionValues) transition.mEndValues.mViewValues.get(view4);
                            }
                            // The older animator is stopped only when its own transition reports
                            // that the new values differ from the values it started with. A
                            // running or started animator is cancelled. One not yet started is
                            // just dropped from the map.
                            if ((startValues6 == null && newValues == null) ? false : transition2.isTransitionRequired(oldValues, newValues)) {
                                transition2.getRootTransition().getClass();
                                if (key.isRunning() || key.isStarted()) {
                                    key.cancel();
                                } else {
                                    runningAnimators.removeAt(i9);
                                }
                            } else {
                                continue;
                            }
                        }
                    }
                }
            }
            // For each transition listed here, listeners get a cancel notice, then at most one end
            // notice, guarded by mEnded.
            for (int i10 = 0; i10 < animatorsToEnd.size(); i10++) {
                Transition transition3 = (Transition) animatorsToEnd.get(i10);
                transition3.notifyListeners(transition3, Transition.TransitionNotification.ON_CANCEL);
                if (!transition3.mEnded) {
                    transition3.mEnded = true;
                    transition3.notifyListeners(transition3, Transition.TransitionNotification.ON_END);
                }
            }
            // Builds animators from the aligned start and end lists, then starts them. Returning
            // true lets this frame draw with the new animations.
            transition.createAnimators(root, transition.mStartValues, transition.mEndValues, transition.mStartValuesList, transition.mEndValuesList);
            transition.runAnimators();
            return true;
        }

        @Override
        public final void onViewAttachedToWindow(View view) {
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            // The root left the window before its next frame. The starter unregisters and leaves
            // sceneRoots, so a later pre-draw call returns early. Transitions paused for this
            // request are resumed and the pending transition's captured values are cleared.
            View view2 = this.sceneRoot;
            ViewTreeObserver observer = view2.getViewTreeObserver();
            observer.removeOnPreDrawListener(this);
            view2.removeOnAttachStateChangeListener(this);
            sceneRoots.remove(view2);
            ArrayList<Transition> runningTransitions = getRunningTransitions().get(view2);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition transition : runningTransitions) {
                    transition.resume(view2);
                }
            }
            this.transition.clearValues(true);
        }
    }

    static {
        // Default plays its three children one after another, not together: a fade built with 2, a
        // bounds change, then a fade built with 1.
        final TransitionSet transitionSet = new TransitionSet();
        transitionSet.mPlayTogether = false;
        transitionSet.addTransition(new FadeTransition(2));
        transitionSet.addTransition(new ChangeBoundsTransition());
        transitionSet.addTransition(new FadeTransition(1));
        defaultTransition = transitionSet;
        runningTransitions = new ThreadLocal<>();
        sceneRoots = new ArrayList<>();
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transitionParam) {
        // Ignores a root that already has a pending start, so repeated calls before the next frame
        // are dropped. It also ignores a root that has not been laid out yet.
        if (sceneRoots.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }
        sceneRoots.add(sceneRoot);
        Transition transition = (transitionParam == null ? defaultTransition : transitionParam).clone();
        // Running transitions on this root are paused now and resumed by the starter after its end
        // capture, or on detach.
        ArrayList<Transition> arrayList = getRunningTransitions().get(sceneRoot);
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<Transition> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().pause(sceneRoot);
            }
        }
        // Captures the start values now, before the caller changes the views.
        transition.captureValues(sceneRoot, true);
        Scene previousScene = (Scene) sceneRoot.getTag(R.id.transition_current_scene);
        if (previousScene != null) {
            throw null;
        }
        // Clears the root's current-scene tag.
        sceneRoot.setTag(R.id.transition_current_scene, null);
        TransitionStarter transitionStarter = new TransitionStarter();
        transitionStarter.transition = transition;
        transitionStarter.sceneRoot = sceneRoot;
        // The attach listener goes on before the pre-draw listener, so a detach before the first
        // frame still cleans up.
        sceneRoot.addOnAttachStateChangeListener(transitionStarter);
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(transitionStarter);
    }

    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions2 = runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions2 != null ? runningTransitions2.get() : null;
        if (transitions != null) {
            return transitions;
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions2 = new ArrayMap<>();
        runningTransitions.set(new WeakReference<>(transitions2));
        return transitions2;
    }
}
