/*
 * Mutable holder for a Tracker and a Listener, both null until assigned.
 */
package unnamed;

public final class PairHolder2 {

    public Tracker tracker;

    public Listener listener;
}
