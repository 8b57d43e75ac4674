/*
 * Sends callbacks to one of several view-model or presenter objects, picked by the type code given
 * at construction. As a Consumer, accept casts the stored object and the incoming value by type,
 * then posts results to that object's live data. Any type other than 1 to 4, including 0, takes
 * the user-info branch. As an ItemClickListener, onItemClick always treats the stored object as a
 * LoginDialogHelper and shows a cancel-appointment dialog for the tapped row. A type that doesn't
 * match the stored object's class throws ClassCastException at the cast.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

import java.util.Arrays;

public final class ViewDelegateDispatcher implements ItemClickListener, Consumer {
    /**
     * Selects the branch in accept; onItemClick ignores it.
     */
    public final int type;
    /**
     * Target object; its runtime class must match the branch that type selects.
     */
    public final Object mClickListener;

    public ViewDelegateDispatcher(Object obj, int i) {
        this.type = i;
        this.mClickListener = obj;
    }

    @Override
    public void accept(Object obj) {
        Object listener = mClickListener;
        switch (type) {
            case 1:
                SessionViewModel viewModel = (SessionViewModel) listener;
                ApiResponse2 response = (ApiResponse2) obj;
                viewModel.successLiveData.postValue(Boolean.TRUE);
                return;
            case 2:
                ErrorPresenter sTPresenter = (ErrorPresenter) listener;
                Throwable th = (Throwable) obj;
                // Only an ApiException with a non-empty message has its text posted. Every other
                // throwable, and an empty message, posts null to failureLiveData instead.
                if (th instanceof ApiException) {
                    String message = ((ApiException) th).getErrorMessage();
                    if (!TextUtils.isEmpty(message)) {
                        sTPresenter.errorMessageLiveData.postValue(message);
                        return;
                    }
                }
                sTPresenter.failureLiveData.postValue(null);
                return;
            case 3:
                ContentViewModel self = (ContentViewModel) listener;
                Throwable th2 = (Throwable) obj;
                // The throwable is turned into text by the view model's own toErrorMessage before
                // posting.
                self.hintLiveData.postValue(self.toErrorMessage(th2));
                return;
            case 4:
                LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) listener;
                ListItem book = (ListItem) obj;
                liveRoomViewModel.listLiveData.postValue(book.getItems());
                return;
            default:
                QuestionDetailViewModel self2 = (QuestionDetailViewModel) listener;
                UserInfoResult resourcesDownloader = (UserInfoResult) obj;
                // The user info is stored in the UserInfoManager singleton before it is posted, so
                // the manager already holds it when detailState changes.
                UserInfoManager.getInstance().setUserInfo(resourcesDownloader.getUserInfo());
                self2.detailState.postValue(resourcesDownloader.getUserInfo());
        }
    }

    @Override
    public void onItemClick(ListAdapter adapter, View view, int i) {
        LoginDialogHelper loginDialogHelper = (LoginDialogHelper) mClickListener;
        // The row is looked up by click position; a null entry means no dialog.
        ConsultationResponse.Data.Appointment appointment = (ConsultationResponse.Data.Appointment) loginDialogHelper.adapter.items.get(i);
        if (appointment == null) {
            return;
        }
        // The position is kept on the helper, which the dialog's CancelAppointmentClickListener
        // receives.
        loginDialogHelper.position = i;
        Activity activity = loginDialogHelper.activity;
        // A finishing activity gets no dialog, so no window is attached to an activity being torn
        // down.
        if (activity.isFinishing()) {
            return;
        }
        
        // The dialog and its portrait and tip views are built once, then reused and refilled on
        // later clicks.
        if (loginDialogHelper.dialog == null) {
            View inflate = View.inflate(activity, R.layout.cancel_appointment_dialog, null);
            loginDialogHelper.portraitView = (ImageView) inflate.findViewById(R.id.mIvPortrait);
            loginDialogHelper.tipView = (TextView) inflate.findViewById(R.id.tv_tip);
            ComposeDialog loadingDialog = new ComposeDialog(activity);
            loadingDialog.customView = inflate;
            // The dialog is 0.7 of the width and can be cancelled by a touch outside it or by
            // back.
            loadingDialog.widthRatio = (float) 0.7;
            loadingDialog.gravity = 17;
            loadingDialog.canceledOnTouchOutside = true;
            loadingDialog.cancelable = true;
            CancelAppointmentClickListener sTListener = new CancelAppointmentClickListener(loginDialogHelper);
            loadingDialog.cancelListener = sTListener;
            loginDialogHelper.dialog = loadingDialog;
        }

        // The item is read again at the stored position, which is i on this path.
        ConsultationResponse.Data.Appointment appointment2 = (ConsultationResponse.Data.Appointment) loginDialogHelper.adapter.items.get(loginDialogHelper.position);
        if (appointment2 == null) {
            return;
        }
        ImageLoadUtils.loadUserAvatar(loginDialogHelper.portraitView, appointment2.getOpponentAvatar());
        TextView textView = loginDialogHelper.tipView;
        // tipView is null if the inflated layout had no tv_tip view; then the text is skipped.
        if (textView != null) {
            String str = appointment2.getRemainingTime();
            // The remaining time is placed into a fixed template; Arrays.copyOf only builds the
            // one-element argument array.
            textView.setText(String.format("\u5269\u4f59\uff1a%s", Arrays.copyOf(new Object[]{str}, 1)));
        }

        Dialog dialog = loginDialogHelper.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
