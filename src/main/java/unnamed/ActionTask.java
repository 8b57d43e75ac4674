/*
 * Wraps one of two deferred actions behind the Supplier invoke method, and the constructor used
 * decides which one, recorded in kind. Kind 0 passes a holder's value to a host's listener. Kind 1
 * logs the data of a loaded state from a state holder. Both return Unit.INSTANCE.
 */
package unnamed;

public final class ActionTask implements Supplier {

    /**
     * 0 when built from a host and holder, 1 when built from a state holder and log sink; invoke
     * casts first and second according to this value.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public ActionTask(CallbackHost host, ResultHolder holder) {
        this.kind = 0;
        this.first = host;
        this.second = holder;
    }

    public ActionTask(TaskOwner owner, SearchResult.StateHolder stateHolder, LogSink logSink) {
        this.kind = 1;
        this.first = stateHolder;
        this.second = logSink;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 falls to the state-holder branch, so the casts there assume the
        // second constructor built this task.
        switch (this.kind) {
            case 0: {
                final CallbackHost host = (CallbackHost) this.first;
                final ResultHolder holder = (ResultHolder) this.second;
                host.listener.onResult(host, (ResultValue) holder.value);
                return Unit.INSTANCE;
            }
            default: {
                final SearchResult.StateHolder stateHolder = (SearchResult.StateHolder) this.first;
                final LogSink logSink = (LogSink) this.second;
                final LoadState state = (LoadState) stateHolder.state;
                // Only a Loaded state is logged; any other state, including null, returns without
                // doing anything.
                if (state instanceof LoadState.Loaded) {
                    try {
                        logSink.log(((LoadState.Loaded) state).data);
                    }
                    catch (final IllegalArgumentException unused) {
                        // Rejected data is ignored.
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
