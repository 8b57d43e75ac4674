/*
 * Returns false only when the state's paragraph options set emojiMatch to 1. A missing platform
 * style or paragraph style yields true.
 */
package unnamed;

public final class VisibilityChecker {
    public static final boolean isNotLocked(StateRef stateRef) {
        PlatformStyle platformStyle = stateRef.platformStyle;
        ParagraphOptions paragraphStyle;
        MatchMode matchMode;
        if (platformStyle != null && (paragraphStyle = platformStyle.paragraphStyle) != null) {
            int emojiMatch = paragraphStyle.emojiMatch;
            matchMode = new MatchMode(emojiMatch);
        } else {
            matchMode = null;
        }
        // For example, emojiMatch 0 or 2 returns true.
        return !(matchMode != null && matchMode.value == 1);
    }
}
