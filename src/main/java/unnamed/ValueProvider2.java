/*
 * Interface that extends EventHandler, re-declares hashCode, and adds getResult, which maps a
 * NestedScrollSource to a ScreenStateProvider.
 */
package unnamed;

public interface ValueProvider2 extends EventHandler {
    @Override
    int hashCode();

    ScreenStateProvider getResult(NestedScrollSource nestedScrollSource);
}
