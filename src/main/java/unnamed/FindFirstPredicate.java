/*
 * Predicate that records the first screen entry whose options are active in a shared reference
 * holder.
 */
package unnamed;

public final class FindFirstPredicate extends Lambda implements Function1 {
    public final Ref<Object> holder;

    public FindFirstPredicate(Ref<Object> ref) {
        super(1);
        this.holder = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenStateProvider provider = (ScreenEntry) obj;
        boolean z;
        // An active entry is stored in the holder and the result is false; an inactive entry
        // returns true and leaves the holder unchanged.
        if (provider.getOptions().active) {
            this.holder.value = provider;
            z = false;
        } else {
            z = true;
        }
        return z;
    }
}
