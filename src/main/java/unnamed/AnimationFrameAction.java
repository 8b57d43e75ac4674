/*
 * Per-frame callback that moves every child animation of a RepeatingTransition forward and writes
 * each child's current value into its valueState. The frame time, or an override clock when one is
 * set, is measured from the transition's start time and divided by a duration scale read from the
 * scope's coroutine context. The start time, the stored scale and each child's restart flag,
 * offset and finished flag are kept in shared objects between frames.
 */
package unnamed;

public final class AnimationFrameAction implements UnaryFunction {
    public final RepeatingTransition transition;
    public final Cancellable scope;
    public final FloatHolder durationScale;
    /**
     * When this holds a non-null TimeState, that state's number replaces the frame time as the
     * animation clock; the start time is still taken from the raw frame time.
     */
    public final ValueSourceBase overrideTimeState;

    public AnimationFrameAction(ValueSourceBase valueSourceBase, RepeatingTransition animationAnimation, FloatHolder animationSourceScale, Cancellable hub) {
        this.overrideTimeState = valueSourceBase;
        this.transition = animationAnimation;
        this.durationScale = animationSourceScale;
        this.scope = hub;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean z;
        // The argument is the frame time in nanoseconds, boxed as a Long.
        long startTime = ((Long) arg).longValue();
        TimeState overrideTime = (TimeState) this.overrideTimeState.getValue();
        long animTimeNanos = overrideTime != null ? ((Number) overrideTime.getValue()).longValue() : startTime;
        RepeatingTransition animationAnimation = this.transition;
        // A restart happens when no frame has run yet (startTimeNanos is the Long.MIN_VALUE
        // sentinel) or when the scale stored at the last restart differs from the context's
        // current scale. Every child is then flagged to re-pin its offset on this frame.
        if (animationAnimation.startTimeNanos == Long.MIN_VALUE || this.durationScale.value != DurationScaleUtil.read(this.scope.getCoroutineContext())) {
            animationAnimation.startTimeNanos = startTime;
            IndexedList indexedList = animationAnimation.animations;
            int size = indexedList.size;
            if (size > 0) {
                int i = 0;
                while (true) {
                    ((RepeatingTransition.ChildAnimation) indexedList.items[i]).restartOnNextFrame = true;
                    i++;
                    if (i >= size) {
                        break;
                    }
                }
            }
            this.durationScale.value = DurationScaleUtil.read(this.scope.getCoroutineContext());
        }
        float multiplier = this.durationScale.value;
        // A zero scale snaps every child to its animation's initial value and leaves it flagged
        // for restart. It avoids the division below and leaves runningState untouched.
        if (multiplier == 0.0f) {
            IndexedList indexedList2 = animationAnimation.animations;
            int size2 = indexedList2.size;
            if (size2 > 0) {
                int i2 = 0;
                while (true) {
                    RepeatingTransition.ChildAnimation childAtIndex = (RepeatingTransition.ChildAnimation) indexedList2.items[i2];
                    Object initialValue = childAtIndex.animation.initialValue;
                    childAtIndex.valueState.setValue(initialValue);
                    childAtIndex.restartOnNextFrame = true;
                    i2++;
                    if (i2 >= size2) {
                        break;
                    }
                }
            }
        } else {
            // This is scaled elapsed time, not a start time. For example, 4,000,000 ns since start
            // at scale 2.0 gives 2,000,000 ns, and at scale 0.5 it gives 8,000,000 ns.
            long startTime2 = (long) ((animTimeNanos - animationAnimation.startTimeNanos) / multiplier);
            IndexedList indexedList3 = animationAnimation.animations;
            int size3 = indexedList3.size;
            if (size3 <= 0) {
                // z stays true only while every child is finished, and an empty list counts as
                // finished.
                z = true;
            } else {
                int i3 = 0;
                z = true;
                while (true) {
                    RepeatingTransition.ChildAnimation childAtIndex2 = (RepeatingTransition.ChildAnimation) indexedList3.items[i3];
                    if (!childAtIndex2.finished) {
                        childAtIndex2.owner.refreshState.setValue(false);
                        boolean hasFinishedInitialAnimation = childAtIndex2.restartOnNextFrame;
                        // On the first frame after a restart the offset is pinned to the current
                        // scaled time, so this child's play time starts at 0.
                        if (hasFinishedInitialAnimation) {
                            childAtIndex2.restartOnNextFrame = false;
                            childAtIndex2.playTimeOffsetNanos = startTime2;
                        }
                        long playTime = startTime2 - childAtIndex2.playTimeOffsetNanos;
                        Object frameValue = childAtIndex2.animation.valueAt(playTime);
                        childAtIndex2.valueState.setValue(frameValue);
                        AnimationSourceVariable value = childAtIndex2.animation;
                        // A finished child is skipped on later frames; this method never clears
                        // the flag.
                        childAtIndex2.finished = PathUtils2.isFinishedAt(value, playTime);
                    }
                    if (!childAtIndex2.finished) {
                        z = false;
                    }
                    i3++;
                    if (i3 >= size3) {
                        break;
                    }
                }
            }
            animationAnimation.runningState.setValue(!z);
        }
        return UnitValue.INSTANCE;
    }
}
