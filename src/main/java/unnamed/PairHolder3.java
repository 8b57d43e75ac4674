/*
 * Holds two separate Counter fields, each constructed with the argument 0.
 */
package unnamed;

public final class PairHolder3 {

    public final Counter first = new Counter(0);

    public final Counter second = new Counter(0);
}
