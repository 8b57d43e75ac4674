/*
 * Composable lambda that draws `title` at 14sp. The color is the theme color when `sharedState`
 * holds this lambda's `index`, and a fixed ARGB color otherwise. Each branch is wrapped in a
 * matching `I`/`C` pair. When the gate on `changed` fails, the body is replaced by `comp.A()`.
 */
package unnamed;

public final class TextStyleLambda implements Function2 {
    public final int index;
    public final String title;
    public final Holder sharedState;

    public TextStyleLambda(int index, String title, Holder sharedState) {
        this.index = index;
        this.title = title;
        this.sharedState = sharedState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer comp = (Composer) p1;
        final int changed = (Integer) p2;
        if (comp.p(changed & 1, ((changed & 3) != 2))) {
            long xSp = ComposeTimer.sp(14);
            long fontColor;
            // Selected when the shared int equals `index`. For example, index 2 with shared value
            // 2 reads the theme color.
            if (sharedState.getIntValue() == this.index) {
                comp.I(-212417557);
                fontColor = ((ThemeColors2) comp.F(ThemeColorLocal.current)).value;
                comp.C();
            } else {
                comp.I(-212417131);
                comp.C();
                fontColor = ColorConverter2.fromArgb(4284900966L);
            }
            TextComposables.Text(this.title, null, fontColor, xSp, null, 0L, null, null, 0L, 0, false, 0, 0, null, comp, 0x6000, 0, 0x3ffea);
        } else {
            comp.A();
        }
        return Unit.a;
    }
}
