/*
 * Read access to a labelled, indexed sequence of int items.
 */
package unnamed;

public interface ItemSource2 {
    int getCount();

    int getCapacity();

    String getLabel();

    int getItemAt(int index);
}
