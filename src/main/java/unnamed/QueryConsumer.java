/*
 * Takes a query string, throwing on null through getClass, and when the fragment's viewModel
 * exists launches a QueryTask for it in that view model's scope.
 */
package unnamed;

public final class QueryConsumer implements Consumer3 {
    public final MineFragment fragment;

    public QueryConsumer(MineFragment mineactivity) {
        fragment = mineactivity;
    }

    @Override
    public final void accept(Object s) {
        String query = (String) s;
        query.getClass();
        AppointmentRepository viewmodel = fragment.viewModel;
        if (viewmodel != null) {
            RoomWriter.launch(Preconditions2.scopeOf(viewmodel), null, new QueryTask(viewmodel, query, null), 3);
        }
    }
}
