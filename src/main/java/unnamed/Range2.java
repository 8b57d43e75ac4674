/*
 * Exposes a range as two integer bounds, read through getFrom and getTo.
 */
package unnamed;

public interface Range2 {
    int getFrom();

    int getTo();
}
