/*
 * Keeps one animated value of type T together with its vector form, velocity, frame time and
 * bounds, all held in internalState, and mirrors the value into valueState for observers.
 * animateTo builds a TargetBasedAnimation from the current value and velocity, and snapTo and stop
 * each pass a coroutine lambda to RequestGate.runGated on the one shared mutatorMutex. snapTo
 * first calls finishAnimation to clear motion, then clamps the target with coerceInBounds before
 * writing it. The converter turns T into vectors and back, so every step that touches velocity or
 * bounds works per vector component.
 */
package unnamed;

public final class BoundedAnimatable<T, V extends AnimationVector> {

    public final TwoWayConverter<T, V> converter;
    public final T visibilityThreshold;

    public final AnimationState<T, V> internalState;

    public final MutableState isRunning;

    public final MutableState valueState;

    public final RequestGate mutatorMutex;

    public final AnimatedValueSpec<T> defaultSpring;

    public final V lowerBound;

    public final V upperBound;

    public final V currentLowerBound;

    public final V currentUpperBound;

    public BoundedAnimatable(T value, TwoWayConverter<T, V> converter, T visibilityThreshold) {
        this.converter = converter;
        this.visibilityThreshold = visibilityThreshold;
        // The velocity starts as null, so the bound fields below take their shape from whatever
        // vector AnimationState makes from the converter.
        this.internalState = new AnimationState<>(converter, value, null, 60);
        this.isRunning = StateFactory.mutableStateOf(Boolean.FALSE);
        // valueState is a separate observable copy of the value, and snapTo writes it together
        // with internalState.value.
        this.valueState = StateFactory.mutableStateOf(value);
        this.mutatorMutex = new RequestGate();
        this.defaultSpring = new AnimatedValueSpec<>(visibilityThreshold, 3);

        // Bounds start out infinite, matching the dimension of the velocity vector
        V velocity = this.internalState.velocity;
        V negativeBound;

        // The vector class picks the matching infinite bound, and any class other than 1D, 2D or
        // 3D falls through to the 4D constant.
        if (velocity instanceof AnimationVector1D) {
            negativeBound = (V) (InfiniteBounds.negativeInfinity1D);
        } else if (velocity instanceof AnimationVector2D) {
            negativeBound = (V) (InfiniteBounds.negativeInfinity2D);
        } else if (velocity instanceof AnimationVector3D) {
            negativeBound = (V) (InfiniteBounds.negativeInfinity3D);
        } else {
            negativeBound = (V) (InfiniteBounds.negativeInfinity4D);
        }

        // Calling getClass throws a NullPointerException if the chosen static bound is null, so a
        // missing constant fails here rather than later.
        negativeBound.getClass();
        this.lowerBound = negativeBound;

        V positiveBound;
        V velocity2 = this.internalState.velocity;
        if (velocity2 instanceof AnimationVector1D) {
            positiveBound = (V) (InfiniteBounds.positiveInfinity1D);
        } else if (velocity2 instanceof AnimationVector2D) {
            positiveBound = (V) (InfiniteBounds.positiveInfinity2D);
        } else if (velocity2 instanceof AnimationVector3D) {
            positiveBound = (V) (InfiniteBounds.positiveInfinity3D);
        } else {
            positiveBound = (V) (InfiniteBounds.positiveInfinity4D);
        }

        positiveBound.getClass();
        this.upperBound = positiveBound;
        // The current bounds start equal to the full infinite bounds, and coerceInBounds treats
        // that equality as no clamping.
        this.currentLowerBound = negativeBound;
        this.currentUpperBound = positiveBound;
    }

    public BoundedAnimatable(T value, TwoWayConverter<T, V> converter, T visibilityThreshold, int mask) {
        // Bit 4 of mask replaces the threshold with null. For example, mask 4 passes null and mask
        // 0 passes the given threshold.
        this(value, converter, ((mask & 4) != 0) ? null : visibilityThreshold);
    }

    public final T getValue() {
        // The value is read from internalState, not from the observable valueState copy.
        return (T) this.internalState.value.getValue();
    }

    public static Object animateTo(BoundedAnimatable animatable, Object targetValue, Transformer animationSpec,
                                   Function1 block, Continuation continuation, int mask) {
        // Bit 2 selects the default spring, bit 8 drops the frame callback
        Transformer spec = (mask & 2) != 0 ? animatable.defaultSpring : animationSpec;
        // The current velocity vector is turned back into T here, and the converter turns it
        // forward again at the next step to seed the animation.
        Object initialVelocity = animatable.converter.inverse().invoke(animatable.internalState.velocity);
        Function1 onFrame = (mask & 8) != 0 ? null : block;
        Object startValue = animatable.getValue();
        TwoWayConverter converter = animatable.converter;
        TargetBasedAnimation targetAnimation = new TargetBasedAnimation<>(
                spec, converter, startValue, targetValue,
                (AnimationVector) converter.forward().invoke(initialVelocity));
        // The last frame time is read before the gate runs and handed to the lambda, which sees
        // the state as it was at the call.
        long lastFrameTimeNanos = animatable.internalState.lastFrameTimeNanos;

        // The result of runGated is returned as is, so callers may get the coroutine suspension
        // marker.
        return RequestGate.runGated(animatable.mutatorMutex, new RunAnimationLambda(animatable, initialVelocity,
                targetAnimation, lastFrameTimeNanos, onFrame, null), continuation);
    }

    public final Object snapTo(Continuation<? super Unit> continuation, final T targetValue) {
        final class SnapToContinuation extends CoroutineLambda implements Function1 {
            SnapToContinuation(Continuation<? super SnapToContinuation> continuation) {
                super(1, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SnapToContinuation((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj) {
                // Each invoke makes a fresh instance through create and runs its body at once with
                // Unit.
                return ((SnapToContinuation) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultChecker.throwOnFailure(obj);
                BoundedAnimatable<T, V> animatable = BoundedAnimatable.this;
                // Velocity and frame time are cleared before the new value lands, so a snap never
                // keeps leftover motion.
                BoundedAnimatable.finishAnimation(animatable);
                Object value = BoundedAnimatable.coerceInBounds(animatable, targetValue);
                // The same clamped value goes to both the internal state and the observable copy,
                // which keeps the two equal.
                animatable.internalState.value.setValue(value);

                MutableState mutableState = animatable.valueState;
                mutableState.setValue(value);
                return Unit.INSTANCE;
            }
        }

        Object run = RequestGate.runGated(this.mutatorMutex, new SnapToContinuation(null), continuation);
        // Any result other than suspension becomes Unit.
        return run == CoroutineSingletons.COROUTINE_SUSPENDED ? run : Unit.INSTANCE;
    }

    public final Object stop(CoroutineLambda continuation) {
        Object run = RequestGate.runGated(this.mutatorMutex,
                new AnimatableStopLambda((BoundedAnimatable<Object, AnimationVector>) (BoundedAnimatable) this, null),
                continuation);
        return run == CoroutineSingletons.COROUTINE_SUSPENDED ? run : Unit.INSTANCE;
    }

    public static final void finishAnimation(BoundedAnimatable animatable) {
        AnimationState animationState = animatable.internalState;
        AnimationVector animationVector = animationState.velocity;
        animationVector.reset();

        // Long.MIN_VALUE marks that no frame has been seen yet.
        animationState.lastFrameTimeNanos = Long.MIN_VALUE;
        animatable.isRunning.setValue(Boolean.FALSE);
    }

    public static final Object coerceInBounds(BoundedAnimatable animatable, Object obj) {
        TwoWayConverter twoWayConverter = animatable.converter;
        AnimationVector upper = animatable.currentUpperBound;
        AnimationVector lower = animatable.currentLowerBound;
        // Clamping runs only when a current bound differs from its full infinite bound, which is
        // why the constructor starts them equal.
        if (!(ObjectUtils.areEqual(lower, animatable.lowerBound) && ObjectUtils.areEqual(upper, animatable.upperBound))) {
            AnimationVector vector = (AnimationVector) twoWayConverter.forward().invoke(obj);
            int size = vector.getSize();
            boolean changed = false;
            for (int i = 0; i < size; i++) {
                // For example, with bounds 0 to 10, a component of 12 is set to 10 and marks the
                // vector changed, while 5 is left alone.
                if (vector.get(i) < lower.get(i) || vector.get(i) > upper.get(i)) {
                    vector.set(MathUtils.coerceInFloat(vector.get(i), lower.get(i), upper.get(i)), i);
                    changed = true;
                }
            }
            // If nothing changed, the caller's original object comes back, so an in-range value is
            // not rebuilt through the converter.
            if (changed) {
                obj = twoWayConverter.inverse().invoke(vector);
            }
        }
        return obj;
    }
}
