/*
 * Holds every setting of a decorated text field. When the composer invokes it, it wraps all
 * settings except content in a DecoratedFieldContent lambda and hands that lambda to the
 * caller-supplied content function. All fields are set once in the constructor and are final, so
 * each recomposition reads the same references. The composer and a packed int of change flags
 * arrive as untyped arguments and are cast in invoke.
 */
package unnamed;

public final class ContentComposable implements Invokable2 {

    /**
     * Decoration function; it receives the inner-field lambda, the composer and a flags int.
     */
    public final Invokable3 content;

    public final TextFieldStateHolder stateHolder;

    public final TextValue textValue;

    /**
     * minLines and maxLines are passed through unchanged, with no range check here.
     */
    public final int minLines;

    public final int maxLines;

    public final TextStyleSpec textStyle;

    public final TextTransform textTransform;

    public final ViewConfig viewConfig;

    public final UiModifier modifier;

    public final UiModifier scrollModifier;

    public final UiModifier drawModifier;

    public final UiModifier positionModifier;

    public final CursorBrush cursorBrush;

    public final SelectionManager selectionManager;

    public final boolean enabled;

    public final Invokable1 onTextLayout;

    public final OffsetMapper offsetMapper;

    public final DensityInfo density;

    public ContentComposable(Invokable3 content, TextFieldStateHolder stateHolder, TextValue textValue, int minLines,
            int maxLines, TextStyleSpec textStyle, TextTransform textTransform, ViewConfig viewConfig,
            UiModifier modifier, UiModifier scrollModifier, UiModifier drawModifier, UiModifier positionModifier,
            CursorBrush cursorBrush, SelectionManager selectionManager, boolean enabled, Invokable1 onTextLayout,
            OffsetMapper offsetMapper, DensityInfo density) {
        this.content = content;
        this.stateHolder = stateHolder;
        this.textValue = textValue;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.textTransform = textTransform;
        this.viewConfig = viewConfig;
        this.modifier = modifier;
        this.scrollModifier = scrollModifier;
        this.drawModifier = drawModifier;
        this.positionModifier = positionModifier;
        this.cursorBrush = cursorBrush;
        this.selectionManager = selectionManager;
        this.enabled = enabled;
        this.onTextLayout = onTextLayout;
        this.offsetMapper = offsetMapper;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = (Integer) obj2;
        // Passes bit 0 of the flags, and whether bits 0-1 differ from 2, to shouldExecute. For
        // flags 2 the second argument is false. A false result skips this group instead of
        // rebuilding the content.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // Each executed pass builds a new DecoratedFieldContent from the captured settings and
            // wraps it for the composer before handing it to content.
            RecomposableLambda lambda = ComposableLambdas.create(-44346382, new DecoratedFieldContent(this.stateHolder,
                    this.textValue, this.minLines, this.maxLines, this.textStyle, this.textTransform, this.viewConfig,
                    this.modifier, this.scrollModifier, this.drawModifier, this.positionModifier, this.cursorBrush,
                    this.selectionManager, this.enabled, this.onTextLayout, this.offsetMapper, this.density), composer);
            this.content.apply(lambda, composer, 6);
        } else {
            // Skipping keeps the previous output of this group in place.
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

}
