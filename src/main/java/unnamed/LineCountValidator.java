/*
 * Checks a line-count range: both bounds must be positive and the minimum may not exceed the
 * maximum.
 */
package unnamed;

public final class LineCountValidator {
    public static final void validateLines(int minLines, int maxLines) {
        boolean z = false;
        if (minLines > 0 && maxLines > 0) {
            z = true;
        }
        if (!z) {
            ArgumentChecks.throwIllegalArgument("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
        }
        // Example: (2, 2) passes, (3, 2) reaches this message, and (0, 5) is already caught by the
        // positivity check above.
        if (!(minLines <= maxLines)) {
            ArgumentChecks.throwIllegalArgument("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
        }
    }
}
