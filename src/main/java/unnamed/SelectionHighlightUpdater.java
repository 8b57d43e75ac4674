/*
 * Sets a graphics layer to clip to the shape of a text range. The layout result is used only when
 * it was built from the same annotated text the state holds now, so a stale layout gives no clip.
 * The range is narrowed to its visible part, and its path is taken from the layout and shifted by
 * the range's left edge and top. The layer then gets that path as its shape, with clipping on. If
 * any step gives nothing, the layer is left as it was.
 */
package unnamed;

public final class SelectionHighlightUpdater implements Function1 {

   public final LinkTextState state;

   public final AnnotatedText.Range range;

   public SelectionHighlightUpdater(LinkTextState state, AnnotatedText.Range range) {
      this.state = state;
      this.range = range;
   }

   @Override
   public final Object invoke(Object object) {
      LayerScope layerScope = (LayerScope) object;
      LinkTextState state = this.state;
      AnnotatedText text = state.text;
      ObservableState layoutState = state.layoutResultState;
      TextLayoutData layout = (TextLayoutData) layoutState.getValue();
      PathClipShape shape = null;
      TextLayoutInput input;
      AnnotatedText layoutText;
      if (layout != null && (input = layout.input) != null) {
         layoutText = input.text;
      } else {
         layoutText = null;
      }
      ShapePath path;
      if (ObjectUtils.areEqual(text, layoutText)) {
         TextLayoutData currentLayout = (TextLayoutData) layoutState.getValue();
         if (currentLayout != null) {
            ParagraphGroup paragraphs = currentLayout.paragraphs;
            AnnotatedText.Range visibleRange = LinkTextState.visibleRange(this.range, currentLayout);
            if (visibleRange != null) {
               int end = visibleRange.end;
               int start = visibleRange.start;
               path = currentLayout.getPathForRange(start, end);
               RectBounds firstBox = currentLayout.getBoundingBox(start);
               // The range end is passed as exclusive to getPathForRange, so the last character's
               // box is read at end - 1.
               int last = end - 1;
               RectBounds lastBox = currentLayout.getBoundingBox(last);
               // A range on one line uses the smaller left of its first and last character boxes,
               // for example 12 from 40 and 12; a range over several lines uses 0.
               float left = paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(last) ? Math.min(lastBox.left, firstBox.left) : 0.0F;
               float top = firstBox.top;
               long leftBits = Float.floatToRawIntBits(left);
               // packs (left, top) and flips both signs to move the path by (-left, -top)
               path.translate((Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32) ^ 0x8000000080000000L);
            } else {
               path = null;
            }
         } else {
            path = null;
         }
      } else {
         path = null;
      }

      if (path != null) {
         shape = new PathClipShape(path);
      }

      if (shape != null) {
         layerScope.setShape(shape);
         layerScope.setClip(true);
      }

      return Unit.INSTANCE;
   }
}
