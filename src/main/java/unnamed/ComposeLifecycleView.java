/*
 * Composable host that can be deactivated and given new two-argument content.
 */
package unnamed;

public interface ComposeLifecycleView extends ComposableHost {
    void deactivate();

    void setContent2(BinaryFunction<? super ComposeContext, ? super Integer, UnitResult> function2);
}
