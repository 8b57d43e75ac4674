/*
 * Callback contract that receives values and a finish signal, and creates a subscription for a
 * channel.
 */
package unnamed;

public interface ResultListener {
    void onValue(Object t);

    void onFinished();

    i34 createSubscription(ScopeUpdate channel, Object t);
}
