/*
 * Two-argument composable function object that embeds an Android view by forwarding its captured
 * content, layout info and style to AndroidViewEmbed.
 */
package unnamed;

public final class ContentLambda4 extends Lambda implements Function2 {
    public final Function0<Unit> $content;
    public final ViewState $layoutInfo;
    public final ComposableLambda3 $style;

    public ContentLambda4(Function0 function0, ViewState viewState, ComposableLambda3 composableLambda3, int i) {
        super(2);
        this.$content = function0;
        this.$layoutInfo = viewState;
        this.$style = composableLambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ComposeHelper.AndroidViewEmbed(this.$content, this.$layoutInfo, this.$style, composer, ChangedFlags.spreadBitPairs(385));
        return Unit.INSTANCE;
    }
}
