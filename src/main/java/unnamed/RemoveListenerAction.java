/*
 * One-argument function that disposes a listener token, removes the first entry equal to it from
 * the state's list, and runs the state's onEmpty callback if the list is then empty. It returns
 * the unit value.
 */
package unnamed;

public final class RemoveListenerAction extends ArityLambda implements OneArgFunction {
    public final ListenerState state;

    public RemoveListenerAction(ListenerState listenerState) {
        super(1);
        this.state = listenerState;
    }

    @Override
    public final Object invoke(Object obj) {
        ListenerToken token = (ListenerToken) obj;
        token.dispose();
        ListenerState listenerState = this.state;
        IndexedList indexedList = listenerState.list;
        int index = -1;
        Object[] objArr = indexedList.items;
        int count = indexedList.size;
        // The scan stops at size rather than the array length, since the backing array can hold
        // more slots than there are live entries.
        int i = 0;
        while (true) {
            if (i >= count) {
                break;
            }
            if (!EqualityUtils.equal((ListenerEntry) objArr[i], token)) {
                i++;
            } else {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            indexedList.removeAt(index);
        }
        // This runs even when the token was not found, so calling it on an already empty list
        // fires onEmpty again.
        if (indexedList.size == 0) {
            listenerState.onEmpty.invoke();
        }
        return UnitValue.INSTANCE;
    }
}
