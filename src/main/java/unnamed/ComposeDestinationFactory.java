/*
 * A one-argument function that builds a ComposeDestination for each back stack entry it receives.
 * It uses the stored navigator and a new NavDataDependency that wraps the shared state. The entry
 * is only cast and is not otherwise used.
 */
package unnamed;

public final class ComposeDestinationFactory extends LambdaBase implements Function1 {
    @Override
    public final Object invoke(Object entry) {
        Cancellable backStackEntry = (Cancellable) entry;
        ViewFlowCollector sharedDependenciesViewModel = sharedState;
        NavDataDependency navDataDependency = new NavDataDependency(sharedDependenciesViewModel);
        TextInputSessionHandle navController = navigator;
        return new ComposeDestination(navController, navDataDependency);
    }

    public final TextInputSessionHandle navigator;
    public final ViewFlowCollector sharedState;

    public ComposeDestinationFactory(TextInputSessionHandle navigator, ViewFlowCollector sharedState) {
        // The arity 1 given to the base class matches the single parameter of invoke.
        super(1);
        this.navigator = navigator;
        this.sharedState = sharedState;
    }
}
