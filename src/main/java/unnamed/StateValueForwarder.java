/*
 * Posts each received StateItem to the holder's itemLiveData, paired with this forwarder's fixed
 * index in a two-element array.
 */
package unnamed;

public final class StateValueForwarder implements Consumer2 {
    public final int index;
    public final StateHolder holder;

    public StateValueForwarder(StateHolder holder, int i) {
        this.holder = holder;
        this.index = i;
    }

    @Override
    public void accept(Object obj) {
        this.holder.itemLiveData.postValue(new Object[]{(StateItem) obj, Integer.valueOf(this.index)});
    }
}
