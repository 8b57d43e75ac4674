/*
 * Handles the confirm button of a block dialog on an expert detail fragment. If the expert is
 * already blocked, it asks the view model to unblock. Otherwise it checks the chosen block type
 * and reason text, then sends GeiliApi's block request on an IO thread and delivers the result on
 * the main thread to the view model's consumers. A failed check shows a toast and reopens the
 * fragment's first dialog. Cancel does nothing.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.peltavan.android.full.user.R;

public final class BlackDialogOkListener implements ComposeDialog.DialogClickListener {
    public final ListenerDetailFragment fragment;
    /**
     * Holds the block type chosen in the dialog; null means no type has been picked yet.
     */
    public final ActionHelper dialogHolder;
    /**
     * When this is checked, the request carries flag 1 together with the trimmed text of editText.
     */
    public final CheckBox checkBox;
    public final EditText editText;

    public BlackDialogOkListener(ListenerDetailFragment listenerDetailFragment, ActionHelper actionHelper, CheckBox checkBox, EditText editText) {
        this.fragment = listenerDetailFragment;
        this.dialogHolder = actionHelper;
        this.checkBox = checkBox;
        this.editText = editText;
    }

    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {
        ListenerDetailFragment fragment = this.fragment;
        ListenerViewModel listenerViewModel = fragment.viewModel;
        // Nothing happens until both the view model and the expert are set.
        if (listenerViewModel != null) {
            BaseFriendEntity baseFriendEntity = fragment.expert;
            if (baseFriendEntity != null) {
                // Confirming on a blocked expert only unblocks; none of the dialog inputs are
                // read.
                if (baseFriendEntity.isBlocked()) {
                    listenerViewModel.unblockUser(baseFriendEntity.getUserId());
                    return;
                }
                ExpertType expertType = this.dialogHolder.type;
                if (expertType == null) {
                    fragment.showMsg(R.string.expert_black_dialog_toast_1);
                    Dialog dialog = fragment.dialog1;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                } else {
                    int type = expertType.getType();
                    String str2 = "";
                    String str;
                    // Only type 3 takes its reason from the fragment's input; every other type
                    // sends an empty reason.
                    if (type == 3) {
                        EditText inputEdit = fragment.inputEdit;
                        if (!TextUtils.isEmpty(inputEdit != null ? inputEdit.getText() : null)) {
                            EditText inputEdit2 = fragment.inputEdit;
                            str = String.valueOf(inputEdit2 != null ? inputEdit2.getText() : null);
                        } else {
                            str = "";
                        }
                    } else {
                        str = "";
                    }
                    // Type 3 needs at least 4 characters after trimming, so "  abc " is rejected
                    // and "abcd" passes. Other types skip this length check.
                    if (expertType.getType() != 3 || StringUtils.trim(str).toString().length() >= 4) {
                        Integer flag;
                        // Unchecked sends null for both the flag and the extra text. Checked with
                        // empty text sends 1 and an empty string.
                        if (this.checkBox.isChecked()) {
                            flag = 1;
                            Editable text = this.editText.getText();
                            if (text != null) {
                                String string = text.toString();
                                if (string != null) {
                                    String strTrim = StringUtils.trim(string).toString();
                                    if (strTrim != null) {
                                        str2 = strTrim;
                                    }
                                }
                            }
                        } else {
                            flag = null;
                            str2 = null;
                        }
                        String userId = baseFriendEntity.getUserId();
                        int blackType = expertType.getType();
                        GeiliApi.getInstance().getClass();
                        // The second argument is always an empty string at this call site.
                        Flowable observable = GeiliApi.blackFriend(userId, "", blackType, str, flag, str2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        LambdaSubscriber subscriber = new LambdaSubscriber<>(new BlackSuccessConsumer(listenerViewModel, 1), new BlackErrorConsumer(listenerViewModel, 0));
                        observable.subscribe(subscriber);
                        // Registering the subscriber with the view model lets its onCleared cancel
                        // the request.
                        listenerViewModel.disposables.add(subscriber);
                        return;
                    }
                    // Reached only when a type 3 reason is shorter than 4 characters after
                    // trimming.
                    fragment.showMsg(R.string.expert_black_dialog_tip_3);
                    Dialog dialog = fragment.dialog1;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
