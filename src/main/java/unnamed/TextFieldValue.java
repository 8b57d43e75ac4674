/*
 * Immutable text field value holding text, a selection packed in a long and an optional
 * composition range. The constructor passes the selection and the composition, each with the text
 * length, through RangeUtils.coerceIn before storing them. copy and the String constructor use bit
 * flags in defaults to choose which fields keep a default. Equality and hashing cover all three
 * fields.
 */
package unnamed;

public final class TextFieldValue {
   public final AnnotatedText text;
   public final long selection;
   public final TextRangeValue composition;

   public TextFieldValue(AnnotatedText text, long selection, TextRangeValue composition) {
      this.text = text;
      this.selection = RangeUtils.coerceIn(text.text.length(), selection);
      TextRangeValue coercedComposition;
      if (composition != null) {
         long packed = composition.packedValue;
         long coerced = RangeUtils.coerceIn(text.text.length(), packed);
         coercedComposition = new TextRangeValue(coerced);
      } else {
         coercedComposition = null;
      }

      this.composition = coercedComposition;
   }

   public static TextFieldValue copy(TextFieldValue source, AnnotatedText text, long selection, int defaults) {
      // A set bit keeps the source's field and a clear bit takes the argument; composition has no
      // argument, so a clear bit 4 makes it null. Defaults 5 keeps text and composition and takes
      // the new selection.
      AnnotatedText newText = (defaults & 1) != 0 ? source.text : text;
      long newSelection = (defaults & 2) != 0 ? source.selection : selection;
      TextRangeValue newComposition = (defaults & 4) != 0 ? source.composition : null;
      return new TextFieldValue(newText, newSelection, newComposition);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof TextFieldValue)) {
         return false;
      }
      TextFieldValue value = (TextFieldValue) other;
      long otherSelection = value.selection;
      // The selection is compared as packed longs through TextRangeValue.areEqual, then
      // composition, then text.
      return TextRangeValue.areEqual(this.selection, otherSelection)
              && ObjectUtils.areEqual(composition, value.composition)
              && ObjectUtils.areEqual(text, value.text);
   }

   @Override
   public final int hashCode() {
      int result = this.text.hashCode() * 31;
      int stability = TextRangeValue.stability;
      long selection = this.selection;
      // Computes ((textHash * 31 + selectionHash) * 31) + compositionHash, where each long is
      // folded by XOR of its two halves and a null composition counts 0.
      int withSelection = ((int) (selection ^ selection >>> 32) + result) * 31;
      TextRangeValue composition = this.composition;
      int compositionHash;
      if (composition != null) {
         long packed = composition.packedValue;
         compositionHash = (int) (packed >>> 32 ^ packed);
      } else {
         compositionHash = 0;
      }
      return withSelection + compositionHash;
   }

   @Override
   public final String toString() {
      return "TextFieldValue(text='" + this.text + "', selection=" + TextRangeValue.describe(this.selection) + ", composition=" + this.composition + ")";
   }

   public TextFieldValue(String text, long selection, int defaults) {
      // Bit 1 replaces the text with "" and bit 2 sets the selection to TextRangeValue.ZERO;
      // composition always starts null.
      this(new AnnotatedText((defaults & 1) != 0 ? "" : text), (defaults & 2) != 0 ? TextRangeValue.ZERO : selection, null);
   }
}
