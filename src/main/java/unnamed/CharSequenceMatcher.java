/*
 * Checks one typed character against the expected sequence. It also moves a shared cursor forward
 * on a match and records the failing index on a mismatch.
 */
package unnamed;

import java.util.List;

public final class CharSequenceMatcher implements Supplier {
    public final Handle matched;
    public final int index;
    public final boolean disabled;
    public final char expected;
    public final ValueSourceBase cursor;
    public final ValueSourceBase failedIndex;

    public CharSequenceMatcher(Handle matchedState, int i, boolean z,
                               char expected, ValueSourceBase stringIndex, ValueSourceBase conversionIndex) {
        matched = matchedState;
        index = i;
        this.disabled = z;
        this.expected = expected;
        this.cursor = stringIndex;
        this.failedIndex = conversionIndex;
    }

    @Override
    public final Object invoke() {
        Handle matchedState;
        matchedState = matched;
        int i = index;
        // The matched flag for this index comes from the shared Handle, so a slot already marked
        // true is never checked again.
        boolean matched = (Boolean) matchedState.get(i);

        if (!matched && !disabled) {
            List<Character> chars = ExpectedChars.SEQUENCE;
            // The cursor holds the position in ExpectedChars.SEQUENCE of the next character to
            // match.
            char charValue = chars.get(((Number) cursor.getValue()).intValue()).charValue();
            if (expected == charValue) {
                matchedState.set(i, Boolean.TRUE);
                // On a match the cursor moves one step. For example, cursor 2 becomes 3, and the
                // next matcher compares against SEQUENCE[3].
                int intValue = ((Number) cursor.getValue()).intValue() + 1;
                cursor.setValue(intValue);
            } else {

                // A mismatch leaves the cursor where it is and stores this matcher's index as the
                // failed index.
                ValueSourceBase state = failedIndex;

                Integer failed = i;
                state.setValue(failed);
            }

        }
        return Unit.INSTANCE;
    }
}
