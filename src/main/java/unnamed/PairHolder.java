/*
 * Plain holder of two mutable MutableState references, first and second, exposed as a PairSource.
 */
package unnamed;

public final class PairHolder implements PairSource {
    public MutableState first;
    public MutableState second;
}
