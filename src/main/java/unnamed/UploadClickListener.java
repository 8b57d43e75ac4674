package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

import java.util.TreeMap;

/**
 * The type field selects the action. Type 0 expects an IdCardUploadActivity: its submit (the other
 * type, a UserInfoEditActivity's, is in UnreachedDispatchBranches).
 */
public final class UploadClickListener implements View.OnClickListener {
    public final int type;

    public final AppCompatActivity mTag;

    public UploadClickListener(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.mTag = appCompatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 has a case, so for any other type a click does nothing.
        switch (this.type) {
            case 0:
                IdCardUploadActivity idCardUploadActivity = (IdCardUploadActivity) this.mTag;
                // Photos are checked before the text fields, so a missing photo shows the
                // upload-photos toast even when the name is empty too.
                if (TextUtils.isEmpty(idCardUploadActivity.frontImagePath) || TextUtils.isEmpty(idCardUploadActivity.backImagePath)) {
                    ToastUtils.show("请先上传身份证正反面照片");
                    return;
                }
                String trim = idCardUploadActivity.nameInput.getText().toString().trim();
                String trim2 = idCardUploadActivity.idNumInput.getText().toString().trim();
                // The expiry date is optional and is sent even when empty.
                String trim3 = idCardUploadActivity.expireInput.getText().toString().trim();
                if (TextUtils.isEmpty(trim) || TextUtils.isEmpty(trim2)) {
                    ToastUtils.show("请填写姓名和身份证号");
                    return;
                }
                // Disabled before sending so repeated taps cannot start a second request; only the
                // error path below enables it again.
                idCardUploadActivity.submitButton.setEnabled(false);
                idCardUploadActivity.showLoading("提交中…");
                GeiliApi.getInstance();
                // Each stored image path is appended to a fixed host prefix to form the image
                // address sent in the form.
                String frontUrl = "https://cdn.example/" + idCardUploadActivity.frontImagePath;
                String backUrl = "https://cdn.example/" + idCardUploadActivity.backImagePath;
                // The placeholderText and placeholderHint fields supply birthday and sex, each
                // sent as an empty string when null.
                String birthday = idCardUploadActivity.placeholderText;
                String sex = idCardUploadActivity.placeholderHint;
                // The request map is created by RequestParams from the current time before the
                // card fields are added; being a TreeMap, it keeps its keys sorted.
                TreeMap<String, Object> map = RequestParams.create(System.currentTimeMillis());
                map.put("img_front", frontUrl);
                map.put("img_back", backUrl);
                map.put("name", trim == null ? "" : trim);
                map.put("idNum", trim2 == null ? "" : trim2);
                map.put("birthday", birthday == null ? "" : birthday);
                map.put("sex", sex == null ? "" : sex);
                map.put("validDate", trim3 == null ? "" : trim3);
                // Runs the request on the IO pool and delivers results on the main thread: a saved
                // card returns to the caller, a refused one brings the submit button back.
                idCardUploadActivity.uploadTask = GeiliApi.wrapFlowable(GeiliApi.apiService.postForm("https://api.example/cgibinv5/save_idcard/", map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(answer -> idCardUploadActivity.onIdCardSaved(), error -> {
                    idCardUploadActivity.setStatus(((Throwable) error).getMessage());
                    idCardUploadActivity.submitButton.setEnabled(true);
                    ToastUtils.show(((Throwable) error).getMessage());
                });
                return;
        }
    }
}
