package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs on the UI thread after an ID card photo of ListenerApplyActivity is uploaded: the loading
 * ends and the card is read (the front through ListenerApplyCallback, the back through
 * ApplyStatusListener); the fields the user left empty take what was read, as IdCardUploadActivity
 * does.
 */
public final class UploadSuccessRunnable implements Runnable {
    public final ListenerApplyActivity activity;
    public final String url;
    public final String side;

    public UploadSuccessRunnable(ListenerApplyCallback callback, String url) {
        this(callback.activity, url, "front");
    }

    public UploadSuccessRunnable(ApplyStatusListener listener, String url) {
        this(listener.activity, url, "back");
    }

    private UploadSuccessRunnable(ListenerApplyActivity activity, String url, String side) {
        this.activity = activity;
        this.url = url;
        this.side = side;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        activity.dismissLoading();
        if (activity.isFinishing() || activity.viewModel == null) {
            return;
        }
        Flowable<IdCardResponse> request = GeiliApi.ocrIdCard(url, side);
        activity.viewModel.disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::fill, error -> ToastUtils.show("识别失败，请手动填写身份证信息")));
    }

    private void fill(IdCardResponse response) {
        IdCardResponse.IdCardInfo info = response == null ? null : response.getData();
        if (info == null || info.isEmpty()) {
            ToastUtils.show("识别失败，请手动填写身份证信息");
            return;
        }
        fillEmpty(activity.nameEdit, info.getName());
        fillEmpty(activity.idNumEdit, info.getIdNum());
        fillEmpty(activity.birthEdit, info.getBirth().replace("/", "-"));
        fillEmpty(activity.sexEdit, info.getSex());
        fillEmpty(activity.addressEdit, info.getAddress());
    }

    private static void fillEmpty(android.widget.EditText edit, String value) {
        if (edit != null && !TextUtils.isEmpty(value) && edit.getText().length() == 0) {
            edit.setText(value);
        }
    }
}
