package unnamed;

/**
 * A plan for a connection that is already established: it is always ready,
 * and connecting, retrying or cancelling it throws IllegalStateException.
 */
public final class ConnectionStub implements ConnectionPlanner.Plan {
    public final RouteConnection route;

    /**
     * A null route fails at once with a NullPointerException.
     */
    public ConnectionStub(RouteConnection route) {
        if (route == null) {
            throw null;
        }
        this.route = route;
    }

    @Override
    public final RouteConnection connection() {
        return this.route;
    }

    /**
     * An established connection has nothing pending to cancel, so a call here is a misuse.
     */
    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final ConnectionPlanner.ConnectResult startConnect() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final ConnectionPlanner.Plan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final ConnectionPlanner.ConnectResult finishConnect() {
        throw new IllegalStateException("already connected");
    }
}
