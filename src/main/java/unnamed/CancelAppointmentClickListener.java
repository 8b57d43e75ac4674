/*
 * Handles the buttons of a cancel-appointment dialog. On OK it reads the list item at the
 * presenter's stored position, records that item's id on the presenter and, when the session is
 * ready, launches CancelAppointmentTask in the view model's scope. The cancel button does nothing.
 */
package unnamed;

import android.view.View;

public final class CancelAppointmentClickListener implements ComposeDialog.DialogClickListener {
    public final LoginDialogHelper presenter;

    public CancelAppointmentClickListener(LoginDialogHelper appointmentPresenter) {
        presenter = appointmentPresenter;
    }

    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {
        AppointmentListAdapter appointmentListAdapter = presenter.adapter;
        int adapterPosition = presenter.position;
        //  预约项
        OrderList.Order.Item appointment = (OrderList.Order.Item) appointmentListAdapter.items.get(adapterPosition);
        if (appointment == null) {
            return;
        }
        presenter.appointmentId = appointment.getId();

        try {
            //  取消预约
            AppointmentViewModel viewModel = presenter.viewModel;
            int appointmentId = appointment.getId();
            int position = presenter.position;
            // When the session is not ready, nothing is launched and nothing is logged; an
            // exception thrown while launching is only logged.
            if (SessionState.getInstance().isReady()) {
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, new CancelAppointmentTask(viewModel, position, appointmentId, null), 3);
            }
        } catch (Exception e) {
            ExecutorHolder.logError("cancelAppointment error: " + e.getMessage(), e);
        }
    }
}
