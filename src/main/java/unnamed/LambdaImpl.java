/*
 * Base for two-argument lambdas built on gn6: getArity always returns 2, and toString gives the
 * qi6.a rendering when there is no completion, otherwise the inherited one.
 */
package unnamed;

public abstract class LambdaImpl extends gn6 implements nd3<Object> {
    public final int arity;

    @Override // unnamed.nd3
    public final int getArity() {
        return this.arity;
    }

    public LambdaImpl(mh1 completion) {
        super(completion);
        this.arity = 2;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            return qi6.a(this);
        }
        return super.toString();
    }
}
