/*
 * A density-providing scope that exposes the view configuration and runs a suspending block with
 * an EventScope receiver through the given continuation.
 */
package unnamed;

public interface ViewConfigScope extends DensityProvider {
    ViewConfig getViewConfiguration();
    <R> Object runWithScope(Function2<? super EventScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);
}
