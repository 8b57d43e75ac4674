/*
 * Merges two n1 pairs field by field. Each of a and b is taken from the first pair when the pair
 * and that field are non-null, and from the second otherwise, so the second must be non-null
 * whenever it is used.
 */
package unnamed;

public final class PairMerger extends h94 implements cd3 {
    public static final PairMerger INSTANCE = new PairMerger(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        n1<String, dd3> first = (n1<String, dd3>) o;
        n1<String, dd3> second = (n1<String, dd3>) o1;
        String key;
        if (first == null || (key = first.a) == null) {
            key = second.a;
        }
        dd3 value;
        if (first == null || (value = first.b) == null) {
            value = second.b;
        }
        return new n1<>(key, value);
    }

    public PairMerger(int i) {
        super(i);
    }
}
