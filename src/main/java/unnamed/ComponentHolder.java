/*
 * Groups a DataSource built from an Environment with seven policy and lambda singletons, all fixed
 * at construction.
 */
package unnamed;

public final class ComponentHolder {
    public final KeyPolicy keyPolicy;
    public final EmptyPolicy emptyPolicy;
    public final ClearVisibilityLambda nullPolicy;
    public final ResetNodeFlagLambda zeroPolicy;
    public final ResetNodeAction lazyPolicy;
    public final DefaultPolicy defaultPolicy;
    public final DataSource dataSource;
    public final NodeCheckFunction sizePolicy;

    public ComponentHolder(Environment params) {
        // Only dataSource depends on params; every other field is a shared INSTANCE, so holders
        // differ only in their DataSource.
        this.dataSource = new DataSource(params);
        this.emptyPolicy = EmptyPolicy.INSTANCE;
        this.keyPolicy = KeyPolicy.INSTANCE;
        this.sizePolicy = NodeCheckFunction.INSTANCE;
        this.zeroPolicy = ResetNodeFlagLambda.INSTANCE;
        this.lazyPolicy = ResetNodeAction.INSTANCE;
        this.nullPolicy = ClearVisibilityLambda.INSTANCE;
        this.defaultPolicy = DefaultPolicy.INSTANCE;
    }
}
