/*
 * Compose callback that calls the fragment's ComposeIconText with the captured icon id, font size
 * and color, passing the composer and changed flags derived from flags.
 */
package unnamed;

public final class TextDrawLambda implements Function2 {
    public final ExpertShotVideoListFragment owner;
    public final String iconId;
    public final float fontSize;
    public final int textColor;
    public final int flags;

    public TextDrawLambda(ExpertShotVideoListFragment fragment, String iconId, float size, int color, int flags) {
        this.owner = fragment;
        this.iconId = iconId;
        this.fontSize = size;
        this.textColor = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer it = (Composer) o;
        // Bit 0 is forced on before spreading, so flags 4 becomes 5.
        int rawFlags = this.flags | 1;
        int newFlags = NeverEqualPolicy.spreadBitPairs(rawFlags);
        owner.ComposeIconText(this.iconId, this.fontSize, this.textColor, it, newFlags);
        return Unit.INSTANCE;
    }
}
