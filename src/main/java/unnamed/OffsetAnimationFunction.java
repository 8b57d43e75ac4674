/*
 * Compose modifier function taking a node and a composer. Inside its own group it animates the
 * state's size and offset with the default spatial spec, and makes the node fill the width aligned
 * top-center. It then applies an offset driven by the animated offset and sizes the node to the
 * animated size.
 */
package unnamed;

public final class OffsetAnimationFunction implements Function3 {
    public final SlideOffsetState state;

    public OffsetAnimationFunction(SlideOffsetState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeNode composeNode = (ComposeNode) obj;
        Composer composer = (Composer) obj2;
        // Every path must reach endGroup with this same group, or the composer's group nesting
        // goes out of balance.
        composer.startGroup(-1541271084);
        SlideOffsetState state = this.state;
        float size = state.size;
        MotionSpecKey key = MotionSpecKey.DefaultSpatial;
        ValueState sizeState = DpAnimations.animate(size, MotionSpecs.specFor(key, composer), composer);
        ValueState offsetState = DpAnimations.animate(state.offset, MotionSpecs.specFor(key, composer), composer);
        ComposeNode aligned = SizeModifiers.wrapAligned(composeNode.then(SizeModifiers.FILL_WIDTH), Alignments.DEFAULTS.topCenter);
        // The offset lambda is remembered until the animated offset state changes.
        boolean changed = composer.changed(offsetState);
        Object remembered = composer.rememberedValue();
        // On first composition the slot holds the empty sentinel, so a lambda is created and
        // stored then as well.
        if (changed || remembered == Composer.COMPANION.empty) {
            remembered = new DispatchingFunction(offsetState, 1);
            composer.updateRememberedValue(remembered);
        }
        Function1 offsetFunction = (Function1) remembered;
        // Size comes last in the chain, so the animated size applies on top of the alignment and
        // offset.
        ComposeNode result = SizeModifiers.sized(aligned.then(new OffsetModifierElement(offsetFunction, new MultiKindLambda(offsetFunction, 9))), ((DpValue) sizeState.getValue()).value);
        composer.endGroup();
        return result;
    }
}
