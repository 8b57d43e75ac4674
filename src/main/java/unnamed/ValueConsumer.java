/*
 * Abstract one-method callback that receives a value of type S and returns nothing.
 */
package unnamed;

public abstract class ValueConsumer<S>
{
    public abstract void accept(S s);
}
