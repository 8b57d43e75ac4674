/*
 * Shows the status of the user's counselor application. It binds the status views and buttons,
 * then loads the current application at once through loadApplyStatus. Each button either leaves
 * the screen, reopens the application form, or opens a confirmation dialog whose cancelListener
 * carries the withdraw or delete-materials action. Requests are gathered in disposables and
 * cancelled in onDestroy.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import unnamed.ActionBarType;
import unnamed.ActivityCallbackHandler;
import unnamed.ApplyInfoHolder;
import unnamed.ApplyStatusErrorConsumer;
import unnamed.ComposeDialog;
import unnamed.DeleteMaterialsDialogListener;
import unnamed.DialogFactory;
import unnamed.GeiliApi;
import unnamed.UploadAttachment;
import unnamed.WithdrawApplyClickListener;

/**
 * 咨询师申请状态详情页面
 */
public class CounselorApplyStatusActivity extends BaseActivity {

    /** The companion's constant that the status callbacks read first. */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Launched from the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK
     * is required.
     */
    public static void onStartActivity() {
        Intent intent = new Intent(App.context, CounselorApplyStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }

    public TextView statusIcon;
    public TextView statusTitle;
    public TextView statusBadge;
    public TextView statusTip;
    public LinearLayout rejectReasonLayout;
    public TextView rejectReasonText;
    public LinearLayout applyMaterialListLayout;
    public TextView applyContactText;
    public TextView applyTimeText;
    public TextView refreshMaterialTextView;
    public TextView reapplyButton;
    public TextView backMineButton;
    public TextView withdrawButton;
    public TextView deleteMaterialsButton;

    public final CompositeDisposable disposables = new CompositeDisposable();
    // 当前材料列表缓存
    public java.util.ArrayList<UploadAttachment> materials;
    // 申请详情
    public ApplyInfoHolder.ApplyInfo statusCallback;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_counselor_apply_status);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.counselor_status_title), "", 0);

        statusIcon = findViewById(R.id.tv_status_icon);
        statusTitle = findViewById(R.id.tv_status_title);
        statusBadge = findViewById(R.id.tv_status_badge);
        statusTip = findViewById(R.id.tv_status_tip);
        rejectReasonLayout = findViewById(R.id.ll_reject_reason);
        rejectReasonText = findViewById(R.id.tv_reject_reason);
        LinearLayout applyInfoLayout = findViewById(R.id.ll_apply_info);
        applyMaterialListLayout = findViewById(R.id.ll_material_list);
        applyContactText = findViewById(R.id.tv_apply_contact);
        applyTimeText = findViewById(R.id.tv_apply_time);
        refreshMaterialTextView = findViewById(R.id.tv_materials_title);
        reapplyButton = findViewById(R.id.bt_reapply);
        backMineButton = findViewById(R.id.bt_back_mine);
        withdrawButton = findViewById(R.id.bt_withdraw);
        deleteMaterialsButton = findViewById(R.id.bt_del_materials);

        reapplyButton.setOnClickListener(this);
        backMineButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        deleteMaterialsButton.setOnClickListener(this);

        loadApplyStatus();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.bt_back_mine) {
            finish();
        } else if (id == R.id.bt_reapply) {
            // Opens a fresh application form and closes this status page, so the two are not left
            // stacked.
            CounselorApplyActivity.onStartActivity();
            finish();
        } else if (id == R.id.bt_withdraw) {
            // The dialog is built from mContext. The withdraw action is attached as its
            // cancelListener rather than run here, so nothing is withdrawn until the dialog
            // invokes that listener.
            ComposeDialog dialog = DialogFactory.create(this.mContext, this.mContext);
            dialog.setTitleText(getString(R.string.counselor_status_withdraw_tip));
            dialog.cancelListener = new WithdrawApplyClickListener(this);
            dialog.show();
        } else if (id == R.id.bt_del_materials) {
            // Uses the same confirmation pattern, with the delete-materials action as the dialog's
            // cancelListener.
            ComposeDialog dialog = DialogFactory.create(this.mContext, this.mContext);
            dialog.setTitleText(getString(R.string.counselor_status_del_tip));
            dialog.cancelListener = new DeleteMaterialsDialogListener(this);
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels any status request still in flight before the activity is torn down.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * 加载申请状态
     */
    public final void loadApplyStatus() {
        // Shows loading before the request. The success handler and the error consumer are both
        // built with this activity and 1, and the subscription goes into disposables so onDestroy
        // can cancel it. Each call adds a new subscription.
        showLoading("");
        Disposable observer = GeiliApi.getInstance().getMyCounselorApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityCallbackHandler(this, 1), new ApplyStatusErrorConsumer(this, 1));
        disposables.add(observer);
    }
}
