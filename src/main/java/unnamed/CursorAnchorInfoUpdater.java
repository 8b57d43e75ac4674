/*
 * Assembles a CursorAnchorInfo from the current edit state, text layout and on-screen bounds, and
 * sends it to the input method manager. The caller fills the public fields (text value, offset
 * mapping, layout result, bounds and include flags) and then calls updateCursorAnchorInfo. That
 * method does nothing unless the manager reports the view as active. One builder, one float array
 * and one Matrix are reused on every call, so the builder is reset before each use. updatePending
 * is cleared only after a send, so it stays set while the manager is inactive.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * 光标锚点信息自动更新
 */
@StabilityMarker
public final class CursorAnchorInfoUpdater {
    public final PlaybackClock textInputNode;
    public final InputMethodManagerHolder legacyTextInputRef;


    public final Object lock;
    public boolean enabled;
    public boolean updatePending;
    public Callback1<? super MatrixValues, UnitValue> matrixProvider;
    public final CursorAnchorInfo.Builder cursorAnchorBuilder;
    public final float[] matrixValues;
    public final Matrix matrix;
    public boolean includeInsertionMarker;
    public boolean includeComposingText;
    public boolean includeEditorBounds;
    public boolean includeLineBounds;
    public EditingState textFieldValue;
    public OffsetTranslator offsetMapping;
    public TextLayoutData textLayoutResult;
    public Holder textFieldBounds;
    public Holder editorBounds;

    public CursorAnchorInfoUpdater(
            PlaybackClock textInputNode,
            InputMethodManagerHolder legacyTextInputRef
    ) {
        this.textInputNode = textInputNode;
        this.legacyTextInputRef = legacyTextInputRef;
        this.lock = new Object();
        this.matrixProvider = FloatArrayAction.INSTANCE;
        this.cursorAnchorBuilder = new CursorAnchorInfo.Builder();
        this.matrixValues = MatrixValues.create();
        this.matrix = new Matrix();
    }

    /**
     *
     * 根据当前的文本状态（text、offsetMapping、textLayoutResult）
     * 和屏幕上的文本框位置（textBounds）
     * 组装成一个完整的 CursorAnchorInfo 对象
     * 并将其传递给 InputMethodManager，以供输入法使用
     */
    public final void updateCursorAnchorInfo() {
        InputMethodManagerHolder inputRef = this.legacyTextInputRef;
        LazyValue managerLazy = inputRef.manager;
        if (((InputMethodManager) managerLazy.getValue()).isActive(inputRef.view)) {
            float[] values = this.matrixValues;
            // The provider writes the base matrix into matrixValues, and localToScreen then
            // transforms those same values. The Matrix is set from the result and becomes the
            // builder's transform.
            this.matrixProvider.invoke(new MatrixValues(values));
            this.textInputNode.localToScreen(values);
            Matrix matrix = this.matrix;
            FocusSearch.setFrom(matrix, values);
            EditingState textFieldValue = this.textFieldValue;
            // Offsets taken from textFieldValue pass through offsetMapping before any layout
            // query; selection and composition are packed ranges split by PackedRange.start and
            // end.
            long selection = textFieldValue.selection;
            OffsetTranslator offsetMapping = this.offsetMapping;
            TextLayoutData layout = this.textLayoutResult;
            ParagraphLayout paragraphs = layout.paragraphs;
            Holder bounds = this.textFieldBounds;
            float boundsBottom = bounds.bottom;
            float boundsTop = bounds.top;
            Holder editorBounds = this.editorBounds;
            boolean insertionMarker = this.includeInsertionMarker;
            boolean composingText = this.includeComposingText;
            boolean editorBoundsEnabled = this.includeEditorBounds;
            boolean lineBounds = this.includeLineBounds;
            CursorAnchorInfo.Builder builder = this.cursorAnchorBuilder;
            builder.reset();
            builder.setMatrix(matrix);
            PackedRange composition = textFieldValue.composition;
            int selectionStart = PackedRange.start(selection);
            int selectionEnd = PackedRange.end(selection);
            builder.setSelectionRange(selectionStart, selectionEnd);
            TextDirectionKind rtl = TextDirectionKind.Rtl;
            // A negative selection start means no insertion marker is sent.
            if (insertionMarker && selectionStart >= 0) {
                int transformedSelectionStart = offsetMapping.map(selectionStart);
                Holder cursorRect = layout.getCursorRect(transformedSelectionStart);
                // The layout width comes from the upper 32 bits of layout.size, and the marker x
                // is clamped to [0, width]. A cursor at x = -3 in a 200-wide layout is reported at
                // 0.
                int width = (int) (layout.size >> 32);
                float markerX = MathUtils.coerceInFloat(cursorRect.left, 0.0f, (float) width);
                boolean topVisible = RectChecks.containsInclusive(bounds, markerX, cursorRect.top);
                boolean bottomVisible = RectChecks.containsInclusive(bounds, markerX, cursorRect.bottom);
                boolean isRtl = layout.getBidiRunDirection(transformedSelectionStart) == rtl;
                // The flags follow CursorAnchorInfo: 1 marks a visible region, 2 an invisible
                // region and 4 RTL. A top inside the bounds with a bottom outside gives 1 | 2 = 3;
                // both inside gives 1; neither gives 2.
                int markerFlags = topVisible || bottomVisible ? 1 : 0;
                if (!topVisible || !bottomVisible) {
                    markerFlags |= 2;
                }
                if (isRtl) {
                    markerFlags |= 4;
                }
                // The bottom value is passed for both the baseline and the bottom arguments.
                builder.setInsertionMarkerLocation(markerX, cursorRect.top, cursorRect.bottom, cursorRect.bottom, markerFlags);
            }
            if (composingText) {
                int composingStart;
                int composingEnd;
                if (composition != null) {
                    composingStart = PackedRange.start(composition.packed);
                } else {
                    composingStart = -1;
                }
                if (composition != null) {
                    composingEnd = PackedRange.end(composition.packed);
                } else {
                    composingEnd = -1;
                }
                // Character bounds are sent only for a non-empty composition. A missing
                // composition becomes -1..-1 and is skipped.
                if (composingStart >= 0 && composingStart < composingEnd) {
                    builder.setComposingText(composingStart, textFieldValue.annotatedText.text.subSequence(composingStart, composingEnd));
                    int transformedStart = offsetMapping.map(composingStart);
                    int transformedEnd = offsetMapping.map(composingEnd);
                    // Four floats are stored per transformed character (left, top, right, bottom),
                    // so a composition mapped to 3..5 gets an 8-float array.
                    int boxesSize = (transformedEnd - transformedStart) * 4;
                    float[] characterBoxes = new float[boxesSize];
                    paragraphs.fillBoundingBoxes(TextRanges.of(transformedStart, transformedEnd), characterBoxes);
                    int index = composingStart;
                    while (index < composingEnd) {
                        // Each original index is looked up through offsetMapping, so the loop
                        // relies on the mapped indices lying in [transformedStart,
                        // transformedEnd).
                        int transformedIndex = offsetMapping.map(index);
                        // The character at transformed offset transformedStart + k uses slots 4k..4k+3.
                        int boxOffset = (transformedIndex - transformedStart) * 4;
                        float left = characterBoxes[boxOffset];
                        float top = characterBoxes[boxOffset + 1];
                        float right = characterBoxes[boxOffset + 2];
                        float bottom = characterBoxes[boxOffset + 3];
                        // Bit 1 is set when the box overlaps the bounds, using strict comparisons
                        // on every side. Bit 2 is set when its top-left or bottom-right corner
                        // lies outside the bounds, and bit 4 for an RTL run.
                        int boundsFlags = (bounds.left < right ? 1 : 0) & (left < bounds.right ? 1 : 0) & (boundsTop < bottom ? 1 : 0) & (top < boundsBottom ? 1 : 0);
                        if (!RectChecks.containsInclusive(bounds, left, top) || !RectChecks.containsInclusive(bounds, right, bottom)) {
                            boundsFlags |= 2;
                        }
                        if (layout.getBidiRunDirection(transformedIndex) == rtl) {
                            boundsFlags |= 4;
                        }
                        builder.addCharacterBounds(index, left, top, right, bottom, boundsFlags);
                        index++;
                    }
                }
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // Editor bounds need API 33; the same rectangle serves as both the editor bounds and
            // the handwriting bounds.
            if (sdkInt >= 33 && editorBoundsEnabled) {
                EditorBoundsInfo editorBoundsInfo = EditorBoundsHelper.newBuilder()
                        .setEditorBounds(AndroidPointerUtils.toAndroidRectF(editorBounds))
                        .setHandwritingBounds(AndroidPointerUtils.toAndroidRectF(editorBounds))
                        .build();
                builder.setEditorBoundsInfo(editorBoundsInfo);
            }
            if (sdkInt >= 34 && lineBounds && !bounds.isEmpty()) {
                int lastLine = paragraphs.lineCount - 1;
                // Keeps the clamp range valid when the layout reports no lines.
                if (lastLine < 0) {
                    lastLine = 0;
                }
                int line = MathUtils.coerceIn(paragraphs.getLineForVertical(boundsTop), 0, lastLine);
                int lastVisibleLine = MathUtils.coerceIn(paragraphs.getLineForVertical(boundsBottom), 0, lastLine);
                if (line <= lastVisibleLine) {
                    while (true) {
                        CursorAnchorInfoHelper.addVisibleLineBounds(
                                builder,
                                layout.getLineLeft(line),
                                paragraphs.getLineTop(line),
                                layout.getLineRight(line),
                                paragraphs.getLineBottom(line)
                        );
                        if (line == lastVisibleLine) {
                            break;
                        } else {
                            line++;
                        }
                    }
                }
            }
            CursorAnchorInfo build = builder.build();
            ((InputMethodManager) managerLazy.getValue()).updateCursorAnchorInfo(inputRef.view, build);
            this.updatePending = false;
        }
    }
}
