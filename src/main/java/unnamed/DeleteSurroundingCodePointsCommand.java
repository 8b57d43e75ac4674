/*
 * Deletes a number of code points before and after the selection from a SelectionEditor. onResult
 * converts each count into a char count, counting a surrogate pair as two chars and stopping at
 * the buffer edges. It then deletes the after-range first and the before-range second.
 */
package unnamed;

public final class DeleteSurroundingCodePointsCommand implements SelectionCommandInterface {
   public final int lengthAfterCursor;
   public final int lengthBeforeCursor;

   public DeleteSurroundingCodePointsCommand(int lengthBeforeCursor, int lengthAfterCursor) {
      this.lengthBeforeCursor = lengthBeforeCursor;
      this.lengthAfterCursor = lengthAfterCursor;
      boolean valid;
      // Negative counts are rejected here, so onResult can assume both are zero or more.
      if (lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
         valid = true;
      } else {
         valid = false;
      }

      if (!valid) {
         PreconditionsKt.throwIllegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
      }

   }

   @Override
   public final void onResult(SelectionEditor editor) {
      // count chars before the cursor, treating surrogate pairs as one code point
      int beforeChars = 0;
      for (int count = 0; count < this.lengthBeforeCursor; count++) {
         int next = beforeChars + 1;
         int selectionStart = editor.selectionStart;
         // When fewer chars remain before the cursor than the next step needs, the count is
         // clamped to everything before selectionStart.
         if (selectionStart <= next) {
            beforeChars = selectionStart;
            break;
         }

         // Tests the two chars just before the part already counted; a high-low surrogate pair
         // counts as one code point of two chars. Example: "a😀" with the cursor at 3 and one code
         // point gives 2.
         char high = editor.charAt(selectionStart - next - 1);
         char low = editor.charAt(editor.selectionStart - next);
         if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
            beforeChars += 2;
         } else {
            beforeChars = next;
         }
      }

      int afterChars = 0;
      for (int count = 0; count < this.lengthAfterCursor; count++) {
         int next = afterChars + 1;
         int selectionEnd = editor.selectionEnd;
         TextBuffer buffer = editor.buffer;
         // Near the end the count is clamped to the chars left, for example length 5 with
         // selectionEnd 4 gives 1.
         if (selectionEnd + next >= buffer.length()) {
            afterChars = buffer.length() - editor.selectionEnd;
            break;
         }

         char high = editor.charAt(editor.selectionEnd + next - 1);
         char low = editor.charAt(editor.selectionEnd + next);
         if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
            afterChars += 2;
         } else {
            afterChars = next;
         }
      }

      // The after-range is deleted first, because deleting it leaves selectionStart and the chars
      // before it in place.
      int end = editor.selectionEnd;
      editor.delete(end, afterChars + end);
      int start = editor.selectionStart;
      editor.delete(start - beforeChars, start);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof DeleteSurroundingCodePointsCommand)) {
         return false;
      }
      DeleteSurroundingCodePointsCommand command = (DeleteSurroundingCodePointsCommand) other;
      if (this.lengthBeforeCursor != command.lengthBeforeCursor) {
         return false;
      }
      return this.lengthAfterCursor == command.lengthAfterCursor;
   }

   @Override
   public final int hashCode() {
      // Example: counts 2 and 3 hash to 65.
      return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=");
      builder.append(this.lengthBeforeCursor);
      builder.append(", lengthAfterCursor=");
      builder.append(this.lengthAfterCursor);
      builder.append(')');
      return builder.toString();
   }
}
