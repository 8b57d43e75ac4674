/*
 * Holds one SourceHandle, fixed at construction.
 */
package unnamed;

public final class SourceHolder {
    public final SourceHandle handle;
    public SourceHolder(SourceHandle h) {
        this.handle = h;
    }
}
