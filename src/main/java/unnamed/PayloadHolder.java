/*
 * Holds one ListenerDetailFragment reference, fixed at construction.
 */
package unnamed;

public final class PayloadHolder {
    public final ListenerDetailFragment payload;

    public PayloadHolder(ListenerDetailFragment payload) {
        super();
        this.payload = payload;
    }
}
