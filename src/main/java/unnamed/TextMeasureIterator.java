/*
 * Steps a cursor offset backward or forward through the whole text, delegating to
 * PaintCursorHelper and PaintCursorCompat with the stored paint; the superclass receives 0.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasureIterator extends AbstractItemDecorator {
    public final CharSequence text;
    public final TextPaint paint;

    public TextMeasureIterator(CharSequence text, TextPaint paint) {
        super(0);
        this.text = text;
        this.paint = paint;
    }

    // 借助 TextPaint 在文本中查找给定位置的前后位置
    @Override
    public int findPrevPosition(int offset) {
        // 查找前一个位置
        return PaintCursorHelper.previousOffset(this.paint, this.text, this.text.length(), offset);
    }
    
    @Override
    public int findNextPosition(int offset) {
        // 查找下一个位置
        return PaintCursorCompat.nextOffset(this.paint, this.text, this.text.length(), offset);
    }
}
