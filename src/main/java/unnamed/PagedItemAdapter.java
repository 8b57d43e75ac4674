/*
 * Index-based access to a list's items, their keys and positions, plus a bindItem call that takes
 * a Composer.
 */
package unnamed;

public interface PagedItemAdapter {
    int getItemCount();

    Object getItemAt(int i);

    Object getKeyAt(int j);

    int indexOf(Object obj);

    void bindItem(int i, Object obj, Composer composer, int i2);
}
