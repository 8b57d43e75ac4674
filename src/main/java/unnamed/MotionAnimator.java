/*
 * Frame-driven spring animation of one float property. On each frame from the thread's
 * AnimationHandler, doAnimationFrame advances value and velocity through the spring force model.
 * It then clamps the value, writes it to the target through the property and notifies update
 * listeners. Once the spring settles within its thresholds, the animator unregisters from the
 * handler and notifies end listeners. doAnimationFrame casts this to SpringMotionAnimator, so any
 * subclass that receives frames must be one. The first frame after a start only records the time
 * and applies the current value.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * 动画执行
 */
public abstract class MotionAnimator<T extends MotionAnimator<T>> implements AnimationHandler.FrameCallback {
    /**
     * Smallest changes chosen per property in the constructor: 0.002 for scale, 0.1 degree for
     * rotation, 1/256 (about 0.0039) for alpha, and 1 for any other property.
     */
    public static final float MIN_VISIBLE_CHANGE_SCALE = 0.002f;
    public static final float MIN_VISIBLE_CHANGE_ROTATION_DEGREES = 1f / 10f;
    public static final float MIN_VISIBLE_CHANGE_ALPHA = 1f / 256f;
    public final ShapeAppearanceTarget target;
    public final AbstractItemDecorator property;
    public final float minVisibleChange;
    public float velocity = 0;
    /**
     * Starts at Float.MAX_VALUE, the upper clamp bound applied on every frame.
     */
    public float value = Float.MAX_VALUE;
    /**
     * Set to -Float.MAX_VALUE in the constructor, so the lower clamp only bounds the value to the
     * float range.
     */
    public final float minValue;
    public boolean running = false;
    /**
     * Zero means no frame has been seen since the last start or finish; doAnimationFrame treats
     * its next call as the first frame.
     */
    public long lastUpdateTime = 0;

    public final ArrayList<OnAnimationEndListener> endListeners = new ArrayList();
    public final ArrayList<OnAnimationUpdateListener> updateListeners = new ArrayList();

    public MotionAnimator(final ShapeAppearanceTarget object, final AbstractItemDecorator property) {
        this.minValue = -Float.MAX_VALUE;
        this.target = object;
        this.property = property;
        // Compared by identity against the static property constants, so any other property
        // object, even one with the same behavior, gets a threshold of 1.
        if (property == ROTATION || property == ROTATION_X || property == ROTATION_Y) {
            this.minVisibleChange = MIN_VISIBLE_CHANGE_ROTATION_DEGREES;
        } else if (property == ALPHA) {
            this.minVisibleChange = MIN_VISIBLE_CHANGE_ALPHA;
        } else if (property == SCALE_X || property == SCALE_Y) {
            this.minVisibleChange = MIN_VISIBLE_CHANGE_SCALE;
        } else {
            this.minVisibleChange = 1f;
        }
    }

    public static AnimationHandler getAnimationHandler() {
        final ThreadLocal<AnimationHandler> threadLocal = AnimationHandler.threadLocal;
        // Each thread gets its own handler, created lazily on the first call from that thread.
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationHandler(new AnimationHandler.FrameClockProvider()));
        }
        return threadLocal.get();
    }

    @Override
    public final boolean doAnimationFrame(long frameTime) {
        final long previousTime = lastUpdateTime;
        if (previousTime == 0) {
            lastUpdateTime = frameTime;
            applyValue(value);
            return false;
        }
        lastUpdateTime = frameTime;
        final float durationScale = getAnimationHandler().durationScale;
        // Elapsed time is divided by the duration scale. Example: frames 16 units apart at scale
        // 0.5 give 32, and at scale 1 give 16. A scale of 0 gives 2147483647 rather than dividing
        // by zero.
        final long deltaT = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - previousTime) / durationScale);
        // The spring step is done inline for the spring subclass.
        final SpringMotionAnimator springAnimator = (SpringMotionAnimator) this;
        final boolean endRequested = springAnimator.endRequested;
        final float pendingPosition = springAnimator.pendingPosition;
        boolean finished = true;
        // An end request snaps to the final position, using the pending position first if one is
        // set. It zeroes velocity and leaves finished true, so this frame ends the animation.
        if (endRequested) {
            if (pendingPosition != Float.MAX_VALUE) {
                springAnimator.springForce.finalPosition = pendingPosition;
                springAnimator.pendingPosition = Float.MAX_VALUE;
            }
            springAnimator.value = (float) springAnimator.springForce.finalPosition;
            springAnimator.velocity = 0.0F;
            springAnimator.endRequested = false;
        } else {
            final SpringForceModel force = springAnimator.springForce;
            final float currentValue = springAnimator.value;
            final float currentVelocity = springAnimator.velocity;
            // A pending end position splits the step: half with the old target, then half with the
            // new one. Example: deltaT 33 runs 16 plus 16, because of integer division.
            if (pendingPosition != Float.MAX_VALUE) {
                // Run half the step with the old end position, then the rest with the new one.
                final long halfDeltaT = deltaT / 2L;
                final MotionState midState = force.updateValues(currentValue, currentVelocity, halfDeltaT);
                final SpringForceModel updatedForce = springAnimator.springForce;
                updatedForce.finalPosition = springAnimator.pendingPosition;
                springAnimator.pendingPosition = Float.MAX_VALUE;
                final MotionState endState = updatedForce.updateValues(midState.position, midState.velocity, halfDeltaT);
                springAnimator.value = endState.position;
                springAnimator.velocity = endState.velocity;
            } else {
                final MotionState state = force.updateValues(currentValue, currentVelocity, deltaT);
                springAnimator.value = state.position;
                springAnimator.velocity = state.velocity;
            }
            springAnimator.value = Math.max(springAnimator.value, springAnimator.minValue);
            springAnimator.value = Math.min(springAnimator.value, Float.MAX_VALUE);
            final float position = springAnimator.value;
            final float currentSpeed = springAnimator.velocity;
            final SpringForceModel model = springAnimator.springForce;
            // Settled only when speed is under the velocity threshold and distance to the final
            // position is under the value threshold. The value is then snapped exactly onto the
            // final position.
            if (Math.abs(currentSpeed) < model.velocityThreshold && Math.abs(position - (float) model.finalPosition) < model.valueThreshold) {
                springAnimator.value = (float) springAnimator.springForce.finalPosition;
                springAnimator.velocity = 0.0F;
                finished = true;
            } else {
                finished = false;
            }
        }
        // Clamped again here so the end-request path, which skips the clamp above, also stays in
        // range.
        value = Math.min(value, Float.MAX_VALUE);
        value = Math.max(value, minValue);
        applyValue(value);
        if (finished) {
            running = false;
            final AnimationHandler animationHandler = getAnimationHandler();
            // The callback slot is set to null rather than removed, and cleanupNeeded is set,
            // leaving the slot's removal to the handler.
            animationHandler.activeAnimations.remove(this);
            final ArrayList<AnimationHandler.FrameCallback> frameCallbacks = animationHandler.frameCallbacks;
            final int index = frameCallbacks.indexOf(this);
            if (index >= 0) {
                frameCallbacks.set(index, null);
                animationHandler.cleanupNeeded = true;
            }
            // Reset so the next start treats its first frame as the initial one.
            lastUpdateTime = 0;
            int j = 0;
            // Listeners are called by index while skipping nulls. Null entries are then pruned
            // from the back, so each removal does not shift an index not yet checked.
            while (j < endListeners.size()) {
                if (endListeners.get(j) != null) {
                    endListeners.get(j).onAnimationEnd();
                }
                ++j;
            }
            j = endListeners.size() - 1;
            while (j >= 0) {
                if (endListeners.get(j) == null) {
                    endListeners.remove(j);
                }
                --j;
            }
        }
        return finished;
    }

    public final void applyValue(final float value) {
        // The property decides which attribute of the target this value is written to.
        property.setItemSize(target, value);
        int i = 0;
        while (i < updateListeners.size()) {
            if (updateListeners.get(i) != null) {
                updateListeners.get(i).onAnimationUpdate();
            }
            ++i;
        }
        for (int j = updateListeners.size() - 1; j >= 0; --j) {
            if (updateListeners.get(j) == null) {
                updateListeners.remove(j);
            }
        }
    }

    /**
     * Base for the built-in properties, always passing 0 to the AbstractItemDecorator constructor.
     */
    public abstract static class FloatProperty extends AbstractItemDecorator {
        public FloatProperty() {
            super(0);
        }
    }

    /**
     * Result holder for a spring step: the position and velocity produced by updateValues.
     */
    public static final class MotionState {
        public float position;
        public float velocity;
    }


    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public interface OnAnimationUpdateListener {
        void onAnimationUpdate();
    }

    /**
     * Each built-in property casts the target to View: measureSpan reads the current attribute and
     * setItemSize writes it, so the target must be a View.
     */
    public static final FloatProperty SCALE_X = new FloatProperty() {
        @Override
        public final float measureSpan(final ShapeAppearanceTarget view) {
            return ((View) view).getScaleX();
        }

        @Override
        public final void setItemSize(final ShapeAppearanceTarget view, final float scaleX) {
            ((View) view).setScaleX(scaleX);
        }
    };
    public static final FloatProperty SCALE_Y = new FloatProperty() {
        @Override
        public final float measureSpan(final ShapeAppearanceTarget view) {
            return ((View) view).getScaleY();
        }

        @Override
        public final void setItemSize(final ShapeAppearanceTarget view, final float scaleY) {
            ((View) view).setScaleY(scaleY);
        }
    };
    public static final FloatProperty ROTATION = new FloatProperty() {
        @Override
        public final float measureSpan(final ShapeAppearanceTarget view) {
            return ((View) view).getRotation();
        }

        @Override
        public final void setItemSize(final ShapeAppearanceTarget view, final float rotation) {
            ((View) view).setRotation(rotation);
        }
    };
    public static final FloatProperty ROTATION_X = new FloatProperty() {
        @Override
        public final float measureSpan(final ShapeAppearanceTarget view) {
            return ((View) view).getRotationX();
        }

        @Override
        public final void setItemSize(final ShapeAppearanceTarget view, final float rotationX) {
            ((View) view).setRotationX(rotationX);
        }
    };
    public static final FloatProperty ROTATION_Y = new FloatProperty() {
        @Override
        public final float measureSpan(final ShapeAppearanceTarget view) {
            return ((View) view).getRotationY();
        }

        @Override
        public final void setItemSize(final ShapeAppearanceTarget view, final float rotationY) {
            ((View) view).setRotationY(rotationY);
        }
    };
    public static final FloatProperty ALPHA = new FloatProperty() {
        @Override
        public final float measureSpan(final ShapeAppearanceTarget view) {
            return ((View) view).getAlpha();
        }

        @Override
        public final void setItemSize(final ShapeAppearanceTarget view, final float alpha) {
            ((View) view).setAlpha(alpha);
        }
    };
}
