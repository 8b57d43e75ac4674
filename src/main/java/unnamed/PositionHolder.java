/*
 * An immutable holder for one int position, set at construction.
 */
package unnamed;

public final class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
