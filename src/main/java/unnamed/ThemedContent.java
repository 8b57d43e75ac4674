/*
 * A composable lambda that draws through yc.a. The content and the thumb are wrapped in one
 * ComposableContentWrapper, and it passes the leading and trailing slots, colours and four colour
 * longs. It also passes a colour looked up through ThemeColorLocal.c.
 */
package unnamed;

public final class ThemedContent implements cd3 {
    public final cd3<lc1, Integer, y48> leading;
    public final cd3<lc1, Integer, y48> trailing;
    public final TaskFactory colors;
    public final long background;
    public final long contentColor;
    public final long disabledColor;
    public final long disabledBackground;
    public final cd3<lc1, Integer, y48> content;
    public final ComposableLambda3 thumb;

    public ThemedContent(cd3 leading, cd3 trailing, TaskFactory taskFactory, long j, long j2, long j3, long j4, cd3 content, ComposableLambda3 thumb) {
        this.leading = leading;
        this.trailing = trailing;
        this.colors = taskFactory;
        this.background = j;
        this.contentColor = j2;
        this.disabledColor = j3;
        this.disabledBackground = j4;
        this.content = content;
        this.thumb = thumb;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 g = (lc1) obj;
        int intValue = ((Number) obj2).intValue();
        // g.p gets bit 0 of the changed flags and whether the low two bits differ from 2. For
        // example, flags 2 give p(0, false) and flags 3 give p(1, true).
        if (g.p(intValue & 1, (intValue & 3) != 2)) {
            yc.a(ComposableLambdas2.b(1367541877, new ComposableContentWrapper(this.content, this.thumb), g), null, this.leading, this.trailing, this.colors, this.background, ThemeColorLocal.c(LibraryStatics.containsMatchingRange, g), this.contentColor, this.disabledColor, this.disabledBackground, g, 6);
        } else {
            // When g.p returns false, g.A() runs instead of drawing.
            g.A();
        }
        return y48.a;
    }
}
