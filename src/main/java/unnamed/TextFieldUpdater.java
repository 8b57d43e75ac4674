/*
 * Function2 that re-runs ThemedComposables.DefaultThemedSection with eight values captured at
 * construction, taking only the Composer from its caller.
 */
package unnamed;

public final /* synthetic */ class TextFieldUpdater implements Function2 {
    public final /* synthetic */ int $$changed$0;
    public final /* synthetic */ Function0 $callback$0;
    public final /* synthetic */ ComposableLambda3 $colors$0;
    public final /* synthetic */ boolean $enabled$0;
    public final /* synthetic */ vo5 $focusRequester$0;
    public final /* synthetic */ QuadLongKey $options$0;
    public final /* synthetic */ TaskFactory $style$0;
    public final /* synthetic */ ComposeNode $value$0;

    /**
     * Each parameter is stored unchanged in the field assigned to it below; the field names do not
     * follow the parameter types, so match them by this assignment order.
     */
    public /* synthetic */ TextFieldUpdater(Function0 callback, ComposeNode composeNode, boolean z, TaskFactory taskFactory, QuadLongKey quadLongKey, vo5 focusRequester, ComposableLambda3 composableLambda3, int i) {
        this.$callback$0 = callback;
        this.$value$0 = composeNode;
        this.$enabled$0 = z;
        this.$style$0 = taskFactory;
        this.$options$0 = quadLongKey;
        this.$focusRequester$0 = focusRequester;
        this.$colors$0 = composableLambda3;
        this.$$changed$0 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Function0 callback = this.$callback$0;
        ComposeNode composeNode = this.$value$0;
        boolean z = this.$enabled$0;
        TaskFactory taskFactory = this.$style$0;
        QuadLongKey quadLongKey = this.$options$0;
        vo5 focusRequester = this.$focusRequester$0;
        ComposableLambda3 composableLambda3 = this.$colors$0;
        // The stored changed value has its lowest bit set before it goes to lt3.h; for example, a
        // stored 6 becomes 7, and a stored 7 stays 7.
        ThemedComposables.DefaultThemedSection(callback, composeNode, z, taskFactory, quadLongKey, focusRequester, composableLambda3, composer, lt3.h(this.$$changed$0 | 1));
        return Unit.INSTANCE;
    }
}
