/*
 * Single-method interface whose accept takes another Visitable, so implementations can be passed
 * to one another.
 */
package unnamed;

public interface Visitable {
    void accept(Visitable visitable);
}
