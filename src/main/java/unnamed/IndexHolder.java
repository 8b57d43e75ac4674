/*
 * Contract for objects carrying an integer index that callers read with getIndex and overwrite
 * with setIndex.
 */
package unnamed;

public interface IndexHolder {
    void setIndex(int index);

    int getIndex();
}
