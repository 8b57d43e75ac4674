/*
 * Packs two unrelated callbacks behind one Function1, chosen by mode. Mode 0 takes a DrawContext
 * and draws a text field: one highlight range as a path, an optional clip, then the paragraph text
 * with its brush or color, shadow, decoration and typeface. Any other mode takes the Boolean
 * result of a mark-as-read request and updates an InteractionNoticeActivity, marking matching
 * notices as read and reloading. first, second and third are cast differently per mode, so each
 * mode needs objects of the matching types.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class ModeFunction implements Function1 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * mode comes last here, unlike the field order. Objects of the wrong type for a mode only fail
     * at invoke, with a ClassCastException.
     */
    public ModeFunction(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            int mode = this.mode;
            int i = 0;
            Object third = this.third;
            Object second = this.second;
            Object first = this.first;
            switch (mode) {
                case 0:
                    {
                        TextFieldState fieldState = (TextFieldState) first;
                        long selection = ((TextFieldValue) second).selection;
                        RangeTracker tracker = (RangeTracker) third;
                        DrawContext drawContext = (DrawContext) input;
                        LayoutSnapshot layout = fieldState.getLayout();
                        // Without a layout there is nothing to draw, and the call returns Unit
                        // without touching the canvas or the tracker.
                        if (layout != null) {
                            DrawScope scope = drawContext.getCanvas().getScope();
                            long highlight = ((TextRange) fieldState.highlightRange.getValue()).packed;
                            long cursor = ((TextRange) fieldState.cursorRange.getValue()).packed;
                            ParagraphInfo info = layout.info;
                            TextPainter painter = info.painter;
                            ParagraphStyle paragraph = info.paragraph;
                            PaintState paint = fieldState.paint;
                            long paintColor = fieldState.paintColor;
                            // Only one range is painted per call, checked in priority order: the
                            // state's highlight range, then its cursor range, then the selection
                            // from the TextFieldValue. If all three are unspecified, no range is
                            // drawn, but the text still is.
                            if (!TextRange.isUnspecified(highlight)) {
                                paint.setColor(paintColor);
                                int start = TextRange.startOf(highlight);
                                tracker.track(start);
                                int end = TextRange.endOf(highlight);
                                tracker.track(end);
                                // A collapsed range, where start equals end, has no area. Its ends
                                // are still tracked, but no path is drawn.
                                if (start != end) {
                                    scope.drawPath(info.getSelectionPath(start, end), paint);
                                }
                            } else if (!TextRange.isUnspecified(cursor)) {
                                long textColor = paragraph.textStyle.getColorValue();
                                ColorMath colorMath = new ColorMath(textColor);
                                // A text color equal to 16 is treated as absent, so the paint
                                // falls back to ColorMath.UNSPECIFIED before the alpha is scaled.
                                if (textColor == 16L) {
                                    colorMath = null;
                                }
                                long cursorColor;
                                if (colorMath != null) {
                                    cursorColor = colorMath.value;
                                } else {
                                    cursorColor = ColorMath.UNSPECIFIED;
                                }
                                // The cursor range is painted in the text color at one fifth of
                                // its alpha: a color with alpha 1.0 becomes 0.2, and one with 0.5
                                // becomes 0.1.
                                paint.setColor(ColorMath.withAlpha(cursorColor, ColorMath.getAlpha(cursorColor) * 0.2F));
                                int start = TextRange.startOf(cursor);
                                tracker.track(start);
                                int end = TextRange.endOf(cursor);
                                tracker.track(end);
                                if (start != end) {
                                    scope.drawPath(info.getSelectionPath(start, end), paint);
                                }
                            } else if (!TextRange.isUnspecified(selection)) {
                                paint.setColor(paintColor);
                                int start = TextRange.startOf(selection);
                                tracker.track(start);
                                int end = TextRange.endOf(selection);
                                tracker.track(end);
                                if (start != end) {
                                    scope.drawPath(info.getSelectionPath(start, end), paint);
                                }
                            }
                            int clipFlag;
                            // Clipping is used only when the paragraph reports bounds and its
                            // overflow value is not 3. Otherwise the text is drawn with no clip,
                            // and no save or restore happens.
                            if (info.hasBounds() && paragraph.overflow != 3) {
                                clipFlag = 1;
                            } else {
                                clipFlag = 0;
                            }
                            if (clipFlag != 0) {
                                // The clip runs from 0L to a value packed from the two 32-bit
                                // halves of info.size, with the high half shifted back into the
                                // top 32 bits. save() comes before clipRect so the restore calls
                                // below undo only this clip.
                                long size = info.size;
                                long high = Float.floatToRawIntBits((int) (size >> 32));
                                Holder clip = RequestScheduler.createClip(0L,
                                        Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL | high << 32);
                                scope.save();
                                scope.clipRect(clip);
                            }
                            SpanStyle spanStyle = paragraph.textStyle.spanStyle;
                            Shadow shadow = spanStyle.shadow;
                            TextForeground foreground = spanStyle.foreground;
                            // A missing shadow, decoration or typeface falls back to the NONE or
                            // default object, so the painter gets a non-null value for each of the
                            // three.
                            Shadow shadowOrDefault = shadow == null ? Shadow.NONE : shadow;
                            TextDecorationSpec decorationSpec = spanStyle.decoration;
                            TextDecorationSpec decoration = decorationSpec == null ? TextDecorationSpec.NONE : decorationSpec;
                            AbstractItemDecorator typeface = spanStyle.typeface;
                            AbstractItemDecorator typefaceOrDefault = typeface == null ? TypefaceDefaults.DEFAULT : typeface;
                            Throwable error;
                            // The labeled block lets any Throwable from getBrush or from painting
                            // leave through break l1 with the error saved. This way the clip is
                            // restored on both the normal and the failing path, and only then is
                            // the error rethrown.
                            l1: {
                                Brush brush;
                                try {
                                    brush = foreground.getBrush();
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break l1;
                                }
                                TextForeground.Kind unsetKind = TextForeground.Kind.UNSET;
                                try {
                                    // With a brush, the text is painted with the foreground alpha,
                                    // or 1.0 when the foreground is the unset kind. Without a
                                    // brush, the foreground color is used, or
                                    // ColorMath.UNSPECIFIED when unset.
                                    if (brush != null) {
                                        TextPainter.paintBrush(painter, scope, brush,
                                                foreground != unsetKind ? foreground.getAlpha() : 1.0F,
                                                decoration, shadowOrDefault, typefaceOrDefault);
                                    } else {
                                        TextPainter.paintColor(painter, scope,
                                                foreground != unsetKind ? foreground.getColor() : ColorMath.UNSPECIFIED,
                                                decoration, shadowOrDefault, typefaceOrDefault);
                                    }
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break l1;
                                }
                                if (clipFlag != 0) {
                                    scope.restore();
                                }
                                return Unit.INSTANCE;
                            }
                            if (clipFlag != 0) {
                                scope.restore();
                            }
                            throw error;
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        InteractionNoticeActivity activity = (InteractionNoticeActivity) first;
                        String type = (String) second;
                        HashSet requestedIds = (HashSet) third;
                        Boolean success = (Boolean) input;
                        int initialCount = InteractionNoticeActivity.INITIAL_COUNT;
                        Unit result;
                        // A finishing or destroyed activity is left untouched, and the result is
                        // ignored.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            // Unboxing a null result throws NullPointerException. On failure a
                            // fixed toast message is shown, and the list is neither changed nor
                            // reloaded.
                            if (!success) {
                                ToastUtils.show(0, "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", activity);
                                result = Unit.INSTANCE;
                            } else {
                                // Local marking happens only when the request's type equals the
                                // activity's current filterType, while loadNotices below runs
                                // after every successful request.
                                if (type.equals(activity.filterType)) {
                                    ArrayList items = activity.notices;
                                    int size = items.size();
                                    // i starts at 0 from its declaration above. Each notice whose
                                    // id, converted by parseLongOrZero, is in requestedIds gets
                                    // isRead set to 1; the others keep their value.
                                    while (i < size) {
                                        Object item = items.get(i);
                                        i++;
                                        NoticeResponse.NoticeItem notice = (NoticeResponse.NoticeItem) item;
                                        if (requestedIds.contains(InteractionNoticeActivity.parseLongOrZero(notice.getNoticeId()))) {
                                            notice.setIsRead(1);
                                        }
                                    }
                                    // One full refresh after the loop covers every notice changed
                                    // in it.
                                    activity.adapter.notifyDataSetChanged();
                                }
                                activity.loadNotices();
                                result = Unit.INSTANCE;
                            }
                        } else {
                            result = Unit.INSTANCE;
                        }
                        return result;
                    }
            }
        } catch (Throwable undeclared) {
            // Passes any Throwable from either mode on unchanged, without declaring or wrapping
            // it.
            throw rethrowUnchecked(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
