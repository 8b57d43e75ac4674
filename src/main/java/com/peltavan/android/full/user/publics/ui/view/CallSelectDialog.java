/*
 * A bottom sheet that lets the user reach a counsellor by voice call, video call or call back.
 * show() builds the views in onCreate. setExpertInfo or showCallBackOnlyDialog then stores the
 * counsellor, and bindViews fills the views and chooses which section is visible. A voice or video
 * tap asks the server to open the call; on its answer, the call screen starts and the session id
 * and time limit are saved. The call-back buttons hand the typed number to OnDialogClickListener.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;
import com.tencent.liteav.ui.TRTCVideoCallActivity;

import unnamed.AgoraCallInfo;
import unnamed.CallSessionStore;
import unnamed.ErrorMessages;
import unnamed.GeiliApi;
import unnamed.ImageLoadUtils;
import unnamed.MapSupport;
import unnamed.StringHelper;
import unnamed.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.TreeMap;

/**
 * 选择通话方式的弹窗：语音通话、视频通话（交给通话页面），或回拨电话（填写接听号码，交给监听者提交）。
 */
public class CallSelectDialog extends Dialog implements View.OnClickListener {

    /** Media types of TRTCVideoCallActivity.onStartCallOutActivity. */
    public static final int MEDIA_TYPE_VOICE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private final Activity context;
    private OnDialogClickListener listener;
    private String userId;
    private String nickname;
    private String headImage;
    private boolean showVideoCall;
    /**
     * True when only the call-back form is shown and the call-type buttons are hidden.
     */
    private boolean callBackOnly;

    private ImageView portraitImage;
    private TextView nameText;
    private View callTypeLayout;
    private View videoCallButton;
    private View callBackLayout;
    private EditText mobileEdit;

    public CallSelectDialog(@NonNull Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the call types for this counsellor; video is offered only when showVideoCall is true.
     * Call after show(), which builds the views.
     */
    public void setExpertInfo(String userId, String nickname, String headImage, boolean showVideoCall) {
        this.userId = userId;
        this.nickname = nickname;
        this.headImage = headImage;
        this.showVideoCall = showVideoCall;
        this.callBackOnly = false;
        bindViews();
    }

    /** Shows only the call-back form: the number to be called back on. Call after show(). */
    public void showCallBackOnlyDialog(String userId, String nickname, String headImage) {
        this.userId = userId;
        this.nickname = nickname;
        this.headImage = headImage;
        this.showVideoCall = false;
        this.callBackOnly = true;
        bindViews();
    }

    private void bindViews() {
        // nameText stays null until onCreate has run. When bindViews is called earlier the values
        // are stored but not shown, since onCreate does not bind them.
        if (nameText == null) {
            return;
        }
        nameText.setText(nickname == null ? "" : nickname);
        ImageLoadUtils.loadUserAvatar(portraitImage, headImage);
        // The video button's visibility is set apart from the mode; in call-back-only mode its
        // whole section is hidden anyway.
        videoCallButton.setVisibility(showVideoCall ? View.VISIBLE : View.GONE);
        callTypeLayout.setVisibility(callBackOnly ? View.GONE : View.VISIBLE);
        callBackLayout.setVisibility(callBackOnly ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_voice_call || id == R.id.bt_video_call) {
            // The server opens the call first (as VoiceCallDialog does); the call screen takes over
            // with its id. "0" is the order id of a call without order.
            int mediaType = id == R.id.bt_video_call ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_VOICE;
            TreeMap<String, Object> param = MapSupport.plainMap(System.currentTimeMillis());
            param.put("orderid", "0");
            param.put("destid", userId);
            param.put("filetype", mediaType);
            param.put("type", 1);
            // The request runs on the io scheduler, and its answer or error is handled on the main
            // thread, where the call screen is started or the toast shown.
            GeiliApi.wrapFlowable(GeiliApi.apiService.agroaCall("https://api.voicecall.example/cgibinv5/agroacall", param))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(answer -> {
                        AgoraCallInfo call = (AgoraCallInfo) answer;
                        TRTCVideoCallActivity.onStartCallOutActivity(userId, "0", nickname, headImage, mediaType);
                        CallSessionStore.getInstance().setCallId(call.getSessionId());
                        // A max time such as "1800" is saved as 1800 under AgoraMaxSessionTime. A
                        // value with any non-digit is not saved, and whatever was stored before
                        // stays.
                        if (StringHelper.isDigitsOnly(call.getMaxTime())) {
                            CallSessionStore.getInstance().storage.edit().putInt("AgoraMaxSessionTime", Integer.parseInt(call.getMaxTime())).apply();
                        }
                    }, error -> ToastUtils.show(ErrorMessages.getMessage(context, (Throwable) error)));
            // The dialog closes at once, not on the server's answer; the subscription still
            // handles the answer or error after the dialog is gone.
            dismiss();
        } else if (id == R.id.bt_call_back) {
            // Switches the sheet to the call-back form in place; the dialog stays open.
            callTypeLayout.setVisibility(View.GONE);
            callBackLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.bt_mobile_confirm) {
            if (listener != null) {
                // Confirming leaves the dialog open so the user can then submit. The text is
                // trimmed, so a number made only of spaces arrives empty.
                listener.onMobileConfirm(mobileEdit.getText().toString().trim());
            }
        } else if (id == R.id.bt_call_back_submit) {
            // The number is checked by the listener, which tells an empty one to the user.
            if (listener != null) {
                listener.onCallBack(userId, mobileEdit.getText().toString().trim(), "0");
            }
            // The dialog closes after submit even when no listener is set.
            dismiss();
        } else if (id == R.id.bt_cancel) {
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, since Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.call_select_dialog);

        portraitImage = findViewById(R.id.iv_portrait);
        nameText = findViewById(R.id.tv_name);
        callTypeLayout = findViewById(R.id.layout_call_type);
        videoCallButton = findViewById(R.id.bt_video_call);
        callBackLayout = findViewById(R.id.layout_call_back);
        mobileEdit = findViewById(R.id.et_mobile);
        findViewById(R.id.bt_voice_call).setOnClickListener(this);
        videoCallButton.setOnClickListener(this);
        findViewById(R.id.bt_call_back).setOnClickListener(this);
        findViewById(R.id.bt_mobile_confirm).setOnClickListener(this);
        findViewById(R.id.bt_call_back_submit).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);

        // The window sits at the bottom, full width and as tall as its content. Padding is removed
        // and the background made transparent, so only the layout's own shape shows.
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Tapping outside or pressing back cancels the sheet without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Receives only the call-back choices; voice and video calls are handled inside the dialog.
     */
    public interface OnDialogClickListener {

        /** Asks for a call back from userId on mobile; orderId "0" means none. */
        void onCallBack(String userId, String mobile, String orderId);

        /** Keeps mobile as the number the user answers calls on. */
        void onMobileConfirm(String mobile);
    }
}
