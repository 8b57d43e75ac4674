/*
 * Two-argument function that draws a text label at size 14 with vu7.b. If the theme holder's value
 * equals themeKey, it uses the color read through c.F from ThemeColorLocal.CURRENT. Otherwise it
 * uses a fixed ARGB value converted by ColorConverter2.fromArgb.
 */
package unnamed;

public final class StyledTextFunction implements cd3 {
    public final int themeKey;
    public final String text;
    public final Holder themeLocal;

    public StyledTextFunction(int themeKey, String text, Holder themeLocal) {
        this.themeKey = themeKey;
        this.text = text;
        this.themeLocal = themeLocal;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        lc1 c = (lc1) composerArg;
        int i = (Integer) changedArg;

        // The second argument to c.p is false only when the low two bits of the int are 2: a value
        // of 2 gives false and 3 gives true.
        if (c.p(i & 1, (i & 3) != 2)) {
            long size = ComposeTimer.toTextSize(14);

            long color;
            if (themeLocal.getIntValue() == themeKey) {
                c.I(-1259159102);
                color = ((ThemeColors2) c.F(ThemeColorLocal.CURRENT)).value;
                c.C();
            } else {
                c.I(-1259158676);
                c.C();
                color = ColorConverter2.fromArgb(4284900966L);
            }

            vu7.b(text, null, color, size, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 24576, 0, 262122);
        } else {
            c.A();
        }
        return y48.a;
    }
}
