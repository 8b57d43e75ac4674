package unnamed;

/**
 * The gradient (start and end colour) of each level's badge, level 1 first: cool colours for the
 * first levels, warm ones for the high levels that LevelBadgeDrawable also frames (7 and up).
 */
public final class LevelBadgeColors {
    public static final int[][] gradientColors = {
            {0xFF9FC5E8, 0xFF6FA8DC},
            {0xFF76D7C4, 0xFF45B39D},
            {0xFF82E0AA, 0xFF52BE80},
            {0xFFF7DC6F, 0xFFF4D03F},
            {0xFFF8C471, 0xFFF5B041},
            {0xFFF0B27A, 0xFFEB984E},
            {0xFFF1948A, 0xFFEC7063},
            {0xFFFF7A8C, 0xFFE74C3C},
            {0xFFBB8FCE, 0xFF8E44AD},
            {0xFFD4AC0D, 0xFF9A7D0A},
    };

    private LevelBadgeColors() {
    }
}
