/*
 * Placement block for a vertically scrolling text field. It finds the cursor rectangle in the
 * current text layout, then updates the scroller position from the viewport height and the content
 * height. Finally it places the content shifted up by the scroll offset.
 */
package unnamed;

public final class LayoutMeasureAction implements Function1 {
    public final VerticalScrollLayoutModifier modifier;
    public final Placeable placeable;
    public final int height;

    public LayoutMeasureAction(VerticalScrollLayoutModifier modifier, Placeable placeable, int height) {
        this.modifier = modifier;
        this.placeable = placeable;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        VerticalScrollLayoutModifier modifier = this.modifier;
        int cursorOffset = modifier.cursorOffset;
        TextFieldScrollerPosition scrollerPosition = modifier.scrollerPosition;
        TransformedText transformedText = modifier.transformedText;
        TextLayoutResultProxy visualText = modifier.textLayoutResultProvider.invoke();
        // The layout result is null when the provider has no text layout; it is passed on as null.
        TextLayoutResult layoutResult = visualText != null ? visualText.value : null;
        Placeable placeable = this.placeable;
        Rect cursorRect = TextFieldScroll.getCursorRectInScroller(layout, cursorOffset, transformedText, layoutResult, false, placeable.measuredWidth);
        Orientation orientation = Orientation.Vertical;
        // this.height is used as the visible viewport size, and the placeable's measured height as
        // the content size.
        scrollerPosition.update(orientation, cursorRect, this.height, placeable.measuredHeight);
        // The offset is negated and rounded, so a scroll of 12.6 pixels places the content at y =
        // -13.
        Placeable.PlacementScope.placeRelativeRtl(layout, placeable, 0, Math.round(-scrollerPosition.offset.getFloatValue()));
        return Unit.INSTANCE;
    }
}
