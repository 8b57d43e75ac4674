/*
 * Host contract: set composable content, query attached and composing state, and dispose.
 */
package unnamed;

public interface ComposableHost {
    void dispose();

    boolean isAttached();

    void setContent(TwoArgFunction<? super ComposerScope, ? super Integer, UnitValue> content);

    boolean isComposing();
}
