/*
 * Declares a single getter that supplies a Holder value.
 */
package unnamed;

public interface ValueHolder3 {

    Holder getValue();
}
