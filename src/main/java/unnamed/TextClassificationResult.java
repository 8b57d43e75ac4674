/*
 * Value holder for a text, a long selection and a TextClassification, with equality, hashing and
 * printing over all three fields.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

/**
 * 文本分类结果
 */
public final class TextClassificationResult {
    public final CharSequence text;
    public final long selection;
    public final TextClassification textClassification;

    public TextClassificationResult(CharSequence text, long selection, TextClassification textClassification) {
        this.text = text;
        this.selection = selection;
        this.textClassification = textClassification;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TextClassificationResult)) {
            return false;
        } else {
            TextClassificationResult other = (TextClassificationResult)obj;
            if (!ObjectUtils.isEqual(this.text, other.text)) {
                return false;
            } else if (!TextRanges.isSame(this.selection, other.selection)) {
                return false;
            } else {
                return ObjectUtils.isEqual(this.textClassification, other.textClassification);
            }
        }
    }

    @Override
    public int hashCode() {
        // Dereferences text and textClassification, so both must be non-null here.
        int textHash = this.text.hashCode();
        int marker = TextRanges.marker;
        // The long is folded like Long.hashCode: 0x0000000500000003 gives 5 ^ 3 = 6, then combined
        // with the two field hashes by multiplying by 31.
        return (((textHash * 31 + (int)(this.selection ^ this.selection >>> 32)) * 31) + this.textClassification.hashCode());
    }

    @Override
    public String toString() {
        // Selection is printed through TextRanges.format, not as the raw long.
        return "TextClassificationResult(text=" + this.text + ", selection=" + TextRanges.format(this.selection) + ", textClassification=" + this.textClassification + ")";
    }
}
