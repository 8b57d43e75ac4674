/*
 * Creates holders for state values and reuses a previous holder when the new state does not need a
 * different one. Subclasses supply createState, and the lazy holder built from the factory at
 * construction is exposed through getLiveData. createLiveDataIfOutdated chooses between updating a
 * holder in place, reusing it unchanged, and building a new mutable or static holder.
 */
package unnamed;

public abstract class LiveDataBuilder<T> {
    public final LazyLiveDataHolder liveData;

    public LiveDataBuilder(ValueFactory producer) {
        this.liveData = new LazyLiveDataHolder<>(producer);
    }

    public abstract StateValue<T> createState(T value);

    public LiveDataHolder<Object> getLiveData() {
        return this.liveData;
    }

    // Reuses the previous holder while it still fits the new state, otherwise builds a new one
    public final LiveDataHolder<T> createLiveDataIfOutdated(StateValue<T> newState, LiveDataHolder<T> liveData) {
        LiveDataHolder<T> maybeNewData = null;

        // A mutable holder is reused only for an error state, and its state value is first
        // replaced in place with the new value.
        if (liveData instanceof MutableLiveDataHolder) {
            if (newState.isError) {
                MutableLiveDataHolder post = (MutableLiveDataHolder) liveData;
                maybeNewData = post;
                post.state.setValue(newState.getValue());
            }
        }
        else {
            if (liveData instanceof StaticLiveDataHolder) {
                // A static holder is kept only for a non-error state that is a success or has an
                // error value, and only if the value equals the held one; for example, a held 5
                // and a new 5 keep the holder, while a new 6 builds a new one.
                if ((newState.isSuccess || newState.errorValue != null) && !newState.isError) {
                    T conflatedState = newState.getValue();
                    StaticLiveDataHolder previous = (StaticLiveDataHolder) liveData;
                    if (Intrinsics.areEqual(conflatedState, previous.value)) {
                        maybeNewData = liveData;
                    }
                }
            }
            else {
                if (liveData instanceof ComputedLiveDataHolder) {
                    ComputedLiveDataHolder computed = (ComputedLiveDataHolder) liveData;
                    // A computed holder is reused only when it has no source.
                    if (computed.source == null) {
                        maybeNewData = liveData;
                    }
                }
            }
        }
        if (maybeNewData != null) {
            return maybeNewData;
        }


        // An error state gets a mutable holder seeded with errorValue and its state source, or
        // with StateSources.DEFAULT when that source is null.
        if (newState.isError) {
            T errorState = newState.errorValue;
            final StateSource<T> stateSource = newState.stateSource;
            final StateSource resolvedSource = stateSource == null ? StateSources.DEFAULT : stateSource;

            MutableStateHolder mutableState = new MutableStateHolder<>(errorState, resolvedSource);

            return new MutableLiveDataHolder<>(mutableState);
        }

        T successState = newState.getValue();
        return new StaticLiveDataHolder<>(successState);
    }

    /**
     * throw null raises NullPointerException, so any subclass must call the factory constructor.
     */
    public LiveDataBuilder() {
        throw null;
    }
}
