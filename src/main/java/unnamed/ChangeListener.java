/*
 * Observer for items added to, removed from or changed in an ObserverHost; each callback casts its
 * argument to ObservedItem and calls getClass on owner, so a wrong type throws ClassCastException
 * and a null owner throws NullPointerException.
 */
package unnamed;

public final class ChangeListener implements ItemObserver {

    public final ObserverHost owner;

    public ChangeListener(ObserverHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdded(Object obj) {
        ObservedItem item = (ObservedItem) obj;
        this.owner.getClass();
    }

    @Override
    public final void onRemoved(Object obj) {
        ObservedItem item = (ObservedItem) obj;
        this.owner.getClass();
    }

    @Override
    public final void onChanged(Object obj) {
        ObservedItem item = (ObservedItem) obj;
        this.owner.getClass();
    }
}
