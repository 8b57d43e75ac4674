/*
 * Shows and edits the current user's profile: avatar and a second photo, nickname, phone, sex,
 * birthday, city, balance and points, WeChat and QQ binding, online status, logout and account
 * deletion. Profile data comes from requests made in onResume and from view-model results that
 * initPresenter subscribes to. Those observers, like the many click and dialog listeners, are
 * built with this activity and can reach its public fields. Taps on rows registered in initView
 * all go to onClick, which opens dialogs, starts other screens or sends requests whose
 * subscriptions join the view model's disposables. Dialogs are kept in fields and reused;
 * dismissDialogs cancels and clears them so they are rebuilt fresh. The photo flow runs from a
 * source dialog to onActivityResult, then to a crop screen, and back to onActivityResult for
 * upload.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.ui.view.AddressCityPicker;
import com.peltavan.android.full.user.mine.ui.view.datepicker.DatePickerDialog;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.ClipImageActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

import unnamed.ActionBarType;
import unnamed.ActivityNavigator;
import unnamed.AppRouter;
import unnamed.AvatarSourceDialog;
import unnamed.BindQqObserver;
import unnamed.BindWxObserver;
import unnamed.ChangeMobileClickListener;
import unnamed.ClickHandler4;
import unnamed.ProvinceCityConfirmListener;
import unnamed.CloseClickListener;
import unnamed.CounselorApplyErrorListener;
import unnamed.CounselorApplySuccessListener;
import unnamed.CounselorStateObserver;
import unnamed.DatePickListener;
import unnamed.DeepLinkData;
import unnamed.DeleteAccountDialog;
import unnamed.DeleteAccountListener;
import unnamed.DeleteAccountObserver;
import unnamed.ComposeDialog;
import unnamed.DialogFactory;
import unnamed.ErrorObserver;
import unnamed.ExecutorHolder;
import unnamed.ExpertProfile;
import unnamed.FlavorUtil;
import unnamed.FlowLaunchersKt;
import unnamed.GeiliApi;
import unnamed.HmsLogUtils;
import unnamed.IgnoreErrorListener;
import unnamed.ImageChecker;
import unnamed.ImageLoadUtils;
import unnamed.InvisibleErrorListener;
import unnamed.InvisibleObserver;
import unnamed.InvisibleSuccessListener;
import unnamed.ListenerGate;
import unnamed.LoadingObserver;
import unnamed.LoginSession;
import unnamed.LogoutDialogListener;
import unnamed.LogoutEvent;
import unnamed.LogoutObserver;
import unnamed.MediaFileUtils;
import unnamed.MobileSheetCancelListener;
import unnamed.NetworkUtils;
import unnamed.PhotoSheetListener;
import unnamed.QqBindRunnable;
import unnamed.QqCancelRunnable;
import unnamed.RequestParams;
import unnamed.Select1ClickListener;
import unnamed.Select2ClickListener;
import unnamed.Status1ClickListener;
import unnamed.Status2ClickListener;
import unnamed.StatusTip1ClickListener;
import unnamed.ActionClickListener2;
import unnamed.SexSelectDialog;
import unnamed.StringHelper;
import unnamed.TakePhotoDialog;
import unnamed.TimeFormatter;
import unnamed.TipMessageObserver;
import unnamed.UnbindErrorListener;
import unnamed.UnbindMobileClickListener;
import unnamed.UnbindMobileObserver;
import unnamed.UnbindQqErrorListener;
import unnamed.UnbindQqObserver;
import unnamed.UnbindQqSuccessListener;
import unnamed.UnbindSuccessListener;
import unnamed.UnbindWxErrorListener;
import unnamed.UnbindWxObserver;
import unnamed.UnbindWxSuccessListener;
import unnamed.UpdateInfoObserver;
import unnamed.UploadImageObserver;
import unnamed.UserConfigStore;
import unnamed.UserInfo;
import unnamed.UserInfoObserver;
import unnamed.UserInfoSuccessListener;
import unnamed.UserInfoViewModel;
import unnamed.WechatBindErrorListener;
import unnamed.WechatBindSuccessListener;
import unnamed.WindowHelper;

/**
 * Every view given this activity as click listener arrives at onClick. An id that matches no
 * branch there is passed to BaseActivity.onClick; an id that matches a branch whose condition
 * fails ends without a call to super.
 */
public class UserInfoEditActivity extends BaseActivity {
    public static final int LOG_FLAG;
    /**
     * Assigned only when the status dialog is built in onClick. updateStatusSelection does nothing
     * at all while this is null, so the select icons, which it uses without checks, are never
     * touched before that dialog exists.
     */
    public ShadowLinearLayout mStatusPoint;
    public ComposeDialog mMobileSheet;
    /**
     * Obtained in initPresenter. Methods here check it for null before use instead of assuming
     * initPresenter has already run.
     */
    public UserInfoViewModel mViewModel;
    public ImageView mIvPortrait;
    public CommonItemView mItemTel;
    public CommonItemView mItemNickname;
    public CommonItemView mItemId;
    public CommonItemView mItemBalance;
    public CommonItemView mItemIntegral;
    public CommonItemView mItemBindWx;
    public CommonItemView mItemBindQq;
    public CommonItemView mItemListenApply;
    public CommonItemView mItemCounselorApply;
    public CommonItemView mItemStatus;
    /**
     * Built lazily by showTakePhotoDialog. onActivityResult reads its photoPath for request 115
     * before its own closing dismissDialogs call clears this field.
     */
    public TakePhotoDialog mTakePhotoDialog;
    /**
     * Source picker for the avatar, built once with a PhotoSheetListener for this activity and
     * reused until dismissDialogs clears it.
     */
    public AvatarSourceDialog mPhotoDialog;
    public SexSelectDialog mSexPickerDialog;
    public DatePickerDialog mBirthdayPickerDialog;
    /**
     * Profile the screen renders. refreshUserInfo and updateStatusText return while it is null,
     * and several onClick branches send the user to login instead. onUnbindSuccess loads the
     * stored session copy into it when it is still null.
     */
    public UserInfo mUserInfo;
    public DeleteAccountDialog mDeleteAccountDialog;
    public AlertDialog mCityDialog;
    public ComposeDialog mLogoutDialog;
    /**
     * Found in the city dialog's layout when that dialog is first built. The confirm listener is
     * created with this activity and can reach the picker through this public field.
     */
    public AddressCityPicker mCityPicker;
    public StringBuilder mTextBuilder;
    public ComposeDialog mStatusDialog;
    /**
     * Selection icons inside the status dialog. Like mStatusPoint they are looked up again each
     * time that dialog is rebuilt, so they belong to the most recently built one.
     */
    public ImageView mIvSelect1;
    public ImageView mIvSelect2;
    // 0 头像, 4 形象照
    public int mPhotoType = 0;
    /**
     * Held so that onDestroy can dispose the counselor-application request. That request, unlike
     * the others here, is not added to the view model's disposables.
     */
    private Disposable mCounselorApplyDisposable;

    static {
        LOG_FLAG = 0;
    }

    /**
     * Static accessor for an activity's mContext, for code that holds the activity but runs
     * outside its instance methods.
     */
    public static Activity getActivityContext(UserInfoEditActivity activity) {
        return activity.mContext;
    }

    // 通过 PendingIntent 打开本页面
    public static void startWithPendingIntent() {
        // Opens this screen from the application context through a PendingIntent instead of a
        // direct startActivity call.
        Intent intent = new Intent(App.appContext, UserInfoEditActivity.class);
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // from it. REORDER_TO_FRONT brings an existing instance of this screen forward instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // initBundleData looks for this extra when the screen starts.
        intent.putExtra("isShowExpertMoreInfo", false);
        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there. With request code 2 and FLAG_UPDATE_CURRENT, a pending intent already made
        // for this target with the same code gets its extras replaced instead of a second one
        // being created.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(App.appContext, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(App.appContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
            return;
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent ends the call without opening the screen. The exception's
            // message is read, but nothing is shown to the user.
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
            return;
        }
    }

    /**
     * Plain start through ActivityNavigator, without the PendingIntent path and without the extra.
     */
    public static void onStartActivity() {
        ActivityNavigator.start(UserInfoEditActivity.class);
    }

    // 关闭所有弹窗
    public final void dismissDialogs() {
        // Each dialog is cancelled only if it is showing, and its field is set to null either way.
        // The next request therefore builds a new dialog from current data. All fields are read as
        // Dialog, which their types extend. onActivityResult, onDestroy and a submitted status
        // change call this.
        Dialog logoutDialog = this.mLogoutDialog;
        if (logoutDialog != null) {
            if (logoutDialog.isShowing()) {
                this.mLogoutDialog.cancel();
            }
            this.mLogoutDialog = null;
        }
        Dialog takePhotoDialog = this.mTakePhotoDialog;
        if (takePhotoDialog != null) {
            if (takePhotoDialog.isShowing()) {
                this.mTakePhotoDialog.cancel();
            }
            this.mTakePhotoDialog = null;
        }
        Dialog deleteAccountDialog = this.mDeleteAccountDialog;
        if (deleteAccountDialog != null) {
            if (deleteAccountDialog.isShowing()) {
                this.mDeleteAccountDialog.cancel();
            }
            this.mDeleteAccountDialog = null;
        }
        Dialog sexPickerDialog = this.mSexPickerDialog;
        if (sexPickerDialog != null) {
            if (sexPickerDialog.isShowing()) {
                this.mSexPickerDialog.cancel();
            }
            this.mSexPickerDialog = null;
        }
        Dialog birthdayPickerDialog = this.mBirthdayPickerDialog;
        if (birthdayPickerDialog != null) {
            if (birthdayPickerDialog.isShowing()) {
                this.mBirthdayPickerDialog.cancel();
            }
            this.mBirthdayPickerDialog = null;
        }
        Dialog cityDialog = this.mCityDialog;
        if (cityDialog != null) {
            if (cityDialog.isShowing()) {
                this.mCityDialog.cancel();
            }
            this.mCityDialog = null;
        }
        Dialog statusDialog = this.mStatusDialog;
        if (statusDialog != null) {
            if (statusDialog.isShowing()) {
                this.mStatusDialog.cancel();
            }
            this.mStatusDialog = null;
        }
        Dialog photoDialog = this.mPhotoDialog;
        if (photoDialog != null) {
            if (photoDialog.isShowing()) {
                this.mPhotoDialog.cancel();
            }
            this.mPhotoDialog = null;
        }
        Dialog mobileSheet = this.mMobileSheet;
        if (mobileSheet != null) {
            if (mobileSheet.isShowing()) {
                this.mMobileSheet.cancel();
            }
            this.mMobileSheet = null;
        }
    }

    /**
     * Sends the chosen sex under the key sex as text, so 1 goes out as "1". Without a view model
     * nothing is sent.
     */
    public final void saveSex(int sex) {
        UserInfoViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.updateInfo("sex", String.valueOf(sex));
        }
    }

    // 切换在线状态的选中样式, 需要时提交到服务器
    public final void updateStatusSelection(int status, boolean submit) {
        // Status 0 colours the point green and shows the first check icon. Every other value uses
        // the light gray colour and shows the second icon. With submit false only the look
        // changes; onClick uses that to show the current state when it opens the dialog.
        View view = mStatusPoint;
        if (view != null) {
            if (status == 0) {
                view.setBackgroundColor(Color.parseColor("#38BC9D"));
                // INVISIBLE keeps the icon's space so the rows don't shift when the selection
                // changes.
                mIvSelect1.setVisibility(View.VISIBLE);
                mIvSelect2.setVisibility(View.INVISIBLE);
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.text_gray_light, getTheme()));
                mIvSelect1.setVisibility(View.INVISIBLE);
                mIvSelect2.setVisibility(View.VISIBLE);
            }
            // Submitting needs both a view model and a login to send the request, but the dialogs
            // are dismissed whenever a view model exists. For example, choosing status 1 while
            // logged in sends type=1, the success listener gets the view model and 1, and the
            // dialog closes.
            if (submit) {
                UserInfoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        TreeMap map = RequestParams.create();
                        map.put("type", status);
                        // Work runs on the io scheduler and results come back on the main thread,
                        // so the listeners may update views. Adding the subscription to the view
                        // model's disposables ties its lifetime to the view model.
                        Flowable request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/setinvisible", map)).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        InvisibleSuccessListener successListener = new InvisibleSuccessListener(viewModel, status);
                        InvisibleErrorListener errorListener = new InvisibleErrorListener(viewModel, 4);
                        Disposable observer = request.subscribe(successListener, errorListener);
                        viewModel.disposables.add(observer);
                    }
                    dismissDialogs();
                }
            }
        }
    }

    /**
     * The list must hold the year, month and day as Integers at indexes 0, 1 and 2. Each getClass
     * call throws NullPointerException for a null entry before that value reaches the builder.
     */
    public final void showBirthdayPicker(ArrayList list) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        DatePickListener listener = new DatePickListener(this);
        builder.setOnDateSelectedListener(listener);
        Integer year = (Integer) list.get(0);
        year.getClass();
        builder.setSelectedYear(year);
        Integer one = 1;
        Integer month = (Integer) list.get(1);
        month.getClass();
        builder.setSelectedMonth(month);
        Integer day = (Integer) list.get(2);
        day.getClass();
        builder.setSelectedDay(day);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, hence
        // the +1, so the latest selectable date is today. For the ninth day of the third month the
        // maximum becomes month 3, day 9.
        builder.setMaxYear(Calendar.getInstance().get(1));
        builder.setMaxMonth(Calendar.getInstance().get(2) + 1);
        builder.setMaxDay(Calendar.getInstance().get(5));
        // The earliest selectable date is year 1947, month 1, day 1.
        builder.setMinYear(1947);
        builder.setMinMonth(one);
        builder.setMinDay(one);
        (mBirthdayPickerDialog = builder.create()).show();
    }

    /**
     * Does nothing once the activity is finishing; otherwise it reuses the kept dialog. Callers
     * set mPhotoType first, because onActivityResult reads it to choose the crop target.
     */
    public final void showTakePhotoDialog() {
        if (mContext.isFinishing()) {
            return;
        }
        if (mTakePhotoDialog == null) {
            mTakePhotoDialog = new TakePhotoDialog(mContext);
        }
        mTakePhotoDialog.show();
    }

    // 解绑确认: 0 手机号, 1 QQ, 3 微信
    public final void showUnbindDialog(int type) {
        // Handles only type 0, 1 and 3; any other type returns before a dialog is built. isSelf is
        // 1 when the account being unbound is the login type in use, and that picks the warning
        // text. For example, a user logged in with type 1 who unbinds QQ sees
        // user_info_unbind_qq_self.
        if (this.mContext != null && !isFinishing() && !isDestroyed()) {
            int isSelf;
            if (LoginSession.getInstance().getLoginType() == type) {
                isSelf = 1;
            } else {
                isSelf = 0;
            }
            int tipRes;
            if (type != 0) {
                if (type != 1) {
                    if (type != 3) {
                        return;
                    }
                    tipRes = isSelf != 0 ? R.string.user_info_unbind_wx_self : R.string.user_info_unbind_wx_other;
                } else {
                    tipRes = isSelf != 0 ? R.string.user_info_unbind_qq_self : R.string.user_info_unbind_qq_other;
                }
            } else {
                tipRes = isSelf != 0 ? R.string.user_info_unbind_mobile_self : R.string.user_info_unbind_mobile;
            }
            Activity mContext = this.mContext;
            // Built fresh each time and not stored in a field, so dismissDialogs does not close
            // this confirmation.
            ComposeDialog dialog = DialogFactory.create(mContext, mContext);
            dialog.setTitleText(getString(tipRes));
            // Although it is stored in cancelListener, this listener sends the unbind request from
            // onBtOkClick. onBtCancelClick changes nothing. The captured type is the method
            // parameter, which is effectively final.
            dialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public final void onBtCancelClick(View view) {}

                @Override
                public final void onBtOkClick(View view) {
                    // Each branch posts only the common parameters to its own endpoint. It
                    // subscribes with listeners that hold the view model and adds the subscription
                    // to the view model's disposables. Without a view model the confirmation does
                    // nothing.
                    UserInfoViewModel viewModel = UserInfoEditActivity.this.mViewModel;
                    if (viewModel != null) {
                        int bindType = type;
                        if (bindType == 0) {
                            TreeMap map = RequestParams.create();
                            Flowable request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/unbdmobile", map)).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            UnbindSuccessListener successListener = new UnbindSuccessListener(viewModel, 6);
                            UnbindErrorListener errorListener = new UnbindErrorListener(viewModel, 6);
                            Disposable observer = request.subscribe(successListener, errorListener);
                            viewModel.disposables.add(observer);
                            return;
                        }
                        if (bindType == 1) {
                            TreeMap map = RequestParams.create();
                            Flowable request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/unbdqq", map)).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            UnbindQqSuccessListener successListener = new UnbindQqSuccessListener(viewModel, 6);
                            UnbindQqErrorListener errorListener = new UnbindQqErrorListener(viewModel, 6);
                            Disposable observer = request.subscribe(successListener, errorListener);
                            viewModel.disposables.add(observer);
                            return;
                        }
                        if (bindType == 3) {
                            TreeMap map = RequestParams.create();
                            Flowable request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/unbdweixin", map)).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            UnbindWxSuccessListener successListener = new UnbindWxSuccessListener(viewModel, 6);
                            UnbindWxErrorListener errorListener = new UnbindWxErrorListener(viewModel, 5);
                            Disposable observer = request.subscribe(successListener, errorListener);
                            viewModel.disposables.add(observer);
                            return;
                        }
                    }
                }
            };
            dialog.show();
        }
    }

    // 解绑成功后刷新; 解绑的是当前登录方式时退出登录
    public final void onUnbindSuccess(int type) {
        // If mUserInfo was never filled, the copy stored in UserConfigStore is loaded. The phone
        // or bound flag for the given type is then cleared, the copy is saved back and the screen
        // redrawn. For example, type 1 sets the QQ flag to 0.
        if (this.mUserInfo == null) {
            this.mUserInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        }
        UserInfo userInfo = this.mUserInfo;
        if (userInfo != null) {
            if (type != 0) {
                if (type != 1) {
                    if (type == 3) {
                        userInfo.setBandweixin(0);
                    }
                } else {
                    userInfo.setBandQq(0);
                }
            } else {
                userInfo.setMobile("");
            }
            UserConfigStore.getInstance().save(this.mUserInfo);
            refreshUserInfo();
        }
        // Unbinding the account used for the current login ends the session: a LogoutEvent with 0
        // is emitted, the session logs out, the login screen opens and this screen finishes. This
        // runs even when no profile could be loaded above.
        if (LoginSession.getInstance().getLoginType() == type) {
            LogoutEvent event = new LogoutEvent(0L);
            FlowLaunchersKt.eventChannel.tryEmit(event);
            LoginSession.getInstance().logout();
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            finish();
        }
    }

    /**
     * Checks for the isShowExpertMoreInfo extra, which startWithPendingIntent sets to false.
     */
    @Override
    public final void initBundleData() {
        super.initBundleData();
        if (getIntent().hasExtra("isShowExpertMoreInfo")) {
            getIntent().getBooleanExtra("isShowExpertMoreInfo", true);
        }
    }

    @Override
    public final void initData() {
        super.initData();
        mTextBuilder = new StringBuilder();
    }

    /**
     * ViewModelProvider(this) gives this activity the same UserInfoViewModel across configuration
     * changes. Each result stream gets its own observer, registered with this activity as
     * lifecycle owner.
     */
    @Override
    public final void initPresenter() {
        super.initPresenter();
        (mViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class)).userInfoData
                .observe(this, new UserInfoObserver(this, 1));
        mViewModel.updateInfoResult.observe(this, new UpdateInfoObserver(this, 1));
        mViewModel.uploadImageResult.observe(this, new UploadImageObserver(this, 4));
        mViewModel.unbindMobileResult.observe(this, new UnbindMobileObserver(this, 3));
        mViewModel.unbindQqResult.observe(this, new UnbindQqObserver(this, 3));
        mViewModel.unbindWxResult.observe(this, new UnbindWxObserver(this, 3));
        mViewModel.bindQqResult.observe(this, new BindQqObserver(this, 2));
        mViewModel.bindWxResult.observe(this, new BindWxObserver(this, 1));
        mViewModel.invisibleResult.observe(this, new InvisibleObserver(this, 1));
        // TipMessageObserver is the only observer here built without this activity.
        mViewModel.tipMessage.observe(this, new TipMessageObserver());
        mViewModel.logoutResult.observe(this, new LogoutObserver(this, 1));
        mViewModel.deleteAccountResult.observe(this, new DeleteAccountObserver(this, 1));
        mViewModel.loadingState.observe(this, new LoadingObserver(this, 2));
        mViewModel.errorMessage.observe(this, new ErrorObserver(this, 2));
        mViewModel.counselorState.observe(this, new CounselorStateObserver(this, 2));
    }

    /**
     * Only the user section is visible. Rows whose text refreshUserInfo rewrites are kept in
     * fields; the others are only given this activity as click listener.
     */
    @Override
    public final void initView() {
        setContentView(R.layout.user_info_edit_activity);
        View userView = findViewById(R.id.v_user);
        View expertView = findViewById(R.id.v_expert);
        // The expert section is GONE, so it takes no space.
        userView.setVisibility(View.VISIBLE);
        expertView.setVisibility(View.GONE);
        String title = getString(R.string.user_info_tip);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);
        mIvPortrait = (ImageView) findViewById(R.id.iv_portrait);
        mItemTel = (CommonItemView) findViewById(R.id.bt_tel);
        mItemNickname = (CommonItemView) findViewById(R.id.bt_nickname);
        mItemId = (CommonItemView) findViewById(R.id.tv_id);
        mItemBalance = (CommonItemView) findViewById(R.id.tv_balance);
        mItemIntegral = (CommonItemView) findViewById(R.id.tv_integral);
        mItemBindWx = (CommonItemView) findViewById(R.id.bt_bind_wx);
        mItemBindQq = (CommonItemView) findViewById(R.id.bt_bind_qq);
        mItemListenApply = (CommonItemView) findViewById(R.id.tv_listen_apply);
        mItemCounselorApply = (CommonItemView) findViewById(R.id.tv_counselor_apply);
        mItemStatus = (CommonItemView) findViewById(R.id.tv_status);
        findViewById(R.id.bt_take_photo).setOnClickListener(this);
        mItemNickname.setOnClickListener(this);
        mItemTel.setOnClickListener(this);
        findViewById(R.id.bt_logout_account).setOnClickListener(this);
        findViewById(R.id.bt_delete_account).setOnClickListener(this);
        mItemBindWx.setOnClickListener(this);
        mItemBindQq.setOnClickListener(this);
        mItemBalance.setOnClickListener(this);
        findViewById(R.id.tv_purchase_history).setOnClickListener(this);
        findViewById(R.id.tv_recharge_record).setOnClickListener(this);
        findViewById(R.id.tv_share_to_earn_points).setOnClickListener(this);
        findViewById(R.id.tv_help_notes).setOnClickListener(this);
        findViewById(R.id.bt_my_agreements).setOnClickListener(this);
        mItemListenApply.setOnClickListener(this);
        mItemCounselorApply.setOnClickListener(this);
        mItemStatus.setOnClickListener(this);
    }

    /**
     * Invisible 0 shows the status_1 text and any other value the status_2 text. If the status row
     * or the listener profile is missing, the text is left unchanged.
     */
    public final void updateStatusText() {
        UserInfo userInfo = this.mUserInfo;
        if (userInfo == null) {
            return;
        }
        if (this.mItemStatus != null && userInfo.getListener() != null) {
            int status = this.mUserInfo.getListener().getInvisible();
            CommonItemView itemStatus = this.mItemStatus;
            if (status == 0) {
                itemStatus.setRightText(getString(R.string.expect_info_status_1));
            } else {
                itemStatus.setRightText(getString(R.string.expect_info_status_2));
            }
        }
    }

    // 刷新用户信息展示
    public final void refreshUserInfo() {
        // Returns while no profile is loaded, or before initView has found the portrait view. An
        // empty avatar URL shows the default icon instead.
        UserInfo userInfo = this.mUserInfo;
        if (userInfo == null || mIvPortrait == null) {
            return;
        }
        boolean empty = TextUtils.isEmpty(userInfo.getFaceJPG());
        ImageView portrait = mIvPortrait;
        if (!empty) {
            ImageLoadUtils.loadUserAvatar(portrait, this.mUserInfo.getFaceJPG());
        } else {
            portrait.setImageResource(R.mipmap.default_user_icon);
        }
        boolean empty1 = TextUtils.isEmpty(this.mUserInfo.getNickname());
        CommonItemView itemNickname = this.mItemNickname;
        if (!empty1) {
            itemNickname.setRightText(this.mUserInfo.getNickname());
        } else {
            itemNickname.setRightText("");
        }
        boolean empty2 = TextUtils.isEmpty(this.mUserInfo.getMobile());
        CommonItemView itemTel = mItemTel;
        if (!empty2) {
            // The number is masked before it is shown; an empty number leaves the row blank.
            itemTel.setRightText(StringHelper.maskPhoneNumber(this.mUserInfo.getMobile()));
        } else {
            itemTel.setRightText("");
        }
        boolean empty3 = TextUtils.isEmpty(this.mUserInfo.getUserId());
        CommonItemView itemId = this.mItemId;
        if (!empty3) {
            // An empty id shows the tx_default text instead.
            itemId.setRightText(String.valueOf(this.mUserInfo.getUserId()));
        } else {
            itemId.setRightText(getString(R.string.tx_default));
        }
        // The row text is the money, a fixed suffix, a space and the recharge label. The whole
        // text is set light gray, then applyColorSpan gets the black colour, that text and the
        // recharge label. For example, money 30 starts the text with "30".
        String balanceText = this.mUserInfo.getMoney() + "\u5fc3\u5e01 " + getString(R.string.recharge_bt);
        this.mItemBalance.setRightTextColor(getColor(R.color.text_gray_light));
        String rechargeText = getString(R.string.recharge_bt);
        this.mItemBalance.setRightText(StringHelper.applyColorSpan(getResources().getColor(R.color.text_black, getTheme()), balanceText, rechargeText));
        mItemIntegral.setRightText(String.valueOf(this.mUserInfo.getXinneng()));
        // Both bind rows use the same texts: bind_wx_right_1 in green when bound and
        // bind_wx_right_2 in red when not. Only the QQ row is checked for null first.
        boolean wxBound = this.mUserInfo.isBandWeixin();
        CommonItemView itemBindWx = this.mItemBindWx;
        if (wxBound) {
            itemBindWx.setRightText(getString(R.string.expert_info_bind_wx_right_1));
            this.mItemBindWx.setRightTextColor(getResources().getColor(R.color.green, getTheme()));
        } else {
            itemBindWx.setRightText(getString(R.string.expert_info_bind_wx_right_2));
            this.mItemBindWx.setRightTextColor(getResources().getColor(R.color.red, getTheme()));
        }
        if (this.mItemBindQq != null) {
            boolean qqBound = this.mUserInfo.isBandQq();
            CommonItemView itemBindQq = this.mItemBindQq;
            if (qqBound) {
                itemBindQq.setRightText(getString(R.string.expert_info_bind_wx_right_1));
                this.mItemBindQq.setRightTextColor(getResources().getColor(R.color.green, getTheme()));
            } else {
                itemBindQq.setRightText(getString(R.string.expert_info_bind_wx_right_2));
                this.mItemBindQq.setRightTextColor(getResources().getColor(R.color.red, getTheme()));
            }
        }
        // Users who are already listeners see the settings label and others the apply label.
        // onClick's tv_listen_apply branch makes the same split.
        boolean isListener = this.mUserInfo.isIsListener();
        CommonItemView itemListenApply = this.mItemListenApply;
        if (!isListener) {
            itemListenApply.setLeftText(getString(R.string.mine_listen_apply));
        } else {
            itemListenApply.setLeftText(getString(R.string.mine_listen_setting));
        }
        int userType = this.mUserInfo.getUsertype();
        ExpertProfile expertProfile = this.mUserInfo.getListener();
        // canSetStatus is 0 only when every condition holds. Those conditions are: not fully
        // logged in, user type outside 2 to 4, auth 0 or less, no certified access, no listener
        // profile or one with no services, and getQingsuAuthStatus not 1. Any single failed
        // condition gives 1; for example, user type 3 alone does.
        int canSetStatus = !LoginSession.getInstance().isFullyLoggedIn() && userType != 2 && userType != 3 && userType != 4 && this.mUserInfo.getAuth() <= 0 && !LoginSession.getInstance().hasCertifiedAccess()
                && (expertProfile == null || expertProfile.getServiceNum() <= 0) && this.mUserInfo.getQingsuAuthStatus() != 1 ? 0 : 1;
        // noRole is 1 when the session's user type is 0. The row is VISIBLE (0) only when
        // canSetStatus is 1 and noRole is 0; otherwise it is GONE (8). A type 3 user whose session
        // type is 0 therefore stays hidden.
        int noRole = LoginSession.getInstance().getUserType() != 0 ? 0 : 1;
        mItemStatus.setVisibility(canSetStatus == 0 || noRole != 0 ? 8 : 0);
        updateStatusText();
    }

    /**
     * Only RESULT_OK (-1) is handled, but dialogs are dismissed after every result. Requests 115
     * and 116 start ClipImageActivity with 119 when mPhotoType is 0, or with 120 when it is 4; any
     * other photo type starts no crop. Requests 119 and 120 are handled below as uploads.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1) {
            if (requestCode != 115) {
                if (requestCode != 116) {
                    if (requestCode != 119) {
                        if (requestCode != 120) {
                            // Request 1793 saves the path from extra_face_path as faceJPG
                            // directly, with no upload or crop step. An empty path sends nothing.
                            if (requestCode == 1793 && intent != null) {
                                String stringExtra = intent.getStringExtra("extra_face_path");
                                if (!TextUtils.isEmpty(stringExtra)) {
                                    mViewModel.updateInfo("faceJPG", stringExtra);
                                }
                            }
                        } else {
                            // A returned Uri is turned into a file path, and the upload happens
                            // only if that path is non-empty and passes the image check. 120
                            // uploads under xingxiangjpg and 119 under faceJPG.
                            Uri data;
                            if (intent == null || (data = intent.getData()) == null) {
                                return;
                            }
                            String path = MediaFileUtils.getPathFromUri(mContext, data);
                            if (!TextUtils.isEmpty(path) && ImageChecker.isImage(path)) {
                                mViewModel.uploadImage("xingxiangjpg", path);
                            }
                        }
                    } else {
                        Uri data;
                        if (intent == null || (data = intent.getData()) == null) {
                            return;
                        }
                        String path = MediaFileUtils.getPathFromUri(mContext, data);
                        if (!TextUtils.isEmpty(path) && ImageChecker.isImage(path)) {
                            mViewModel.uploadImage("faceJPG", path);
                        }
                    }
                } else if (intent != null) {
                    // For 116 the image comes as the intent's data Uri; a missing intent or Uri
                    // ends handling before the crop screen.
                    Uri data = intent.getData();
                    if (data == null) {
                        return;
                    }
                    int photoType = this.mPhotoType;
                    if (photoType != 0) {
                        if (photoType == 4) {
                            ClipImageActivity.startForCrop(mContext, data, 2, 120);
                        }
                    } else {
                        ClipImageActivity.startForCrop(mContext, data, 2, 119);
                    }
                }
            } else {
                // For 115 the image is the file at mTakePhotoDialog.photoPath; no dialog or an
                // empty path skips cropping.
                TakePhotoDialog takePhotoDialog = this.mTakePhotoDialog;
                if (takePhotoDialog != null && !TextUtils.isEmpty(takePhotoDialog.photoPath)) {
                    // The file is passed to scanFile, then wrapped as a file Uri for the crop
                    // screen.
                    MediaFileUtils.scanFile(this, this.mTakePhotoDialog.photoPath);
                    int photoType = this.mPhotoType;
                    if (photoType != 0) {
                        if (photoType == 4) {
                            Uri uri = Uri.fromFile(new File(this.mTakePhotoDialog.photoPath));
                            ClipImageActivity.startForCrop(mContext, uri, 2, 120);
                        }
                    } else {
                        Uri uri = Uri.fromFile(new File(this.mTakePhotoDialog.photoPath));
                        ClipImageActivity.startForCrop(mContext, uri, 2, 119);
                    }
                }
            }
        }
        // Runs for every result, including cancelled ones. It clears mTakePhotoDialog, so
        // photoPath has to be read above before this call.
        dismissDialogs();
    }

    /**
     * A tap is dropped when AppRouter.isFastClick returns true. Most destinations that need an
     * account send a logged-out user to login first. The edit-info launches, my agreements and the
     * dialog branches skip that check.
     */
    @Override
    public void onClick(View view) {
        if (!AppRouter.isFastClick()) {
            int id = view.getId();
            if (id == R.id.bt_certified_training_expert) {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                ActivityNavigator.start(MyCertifiedTrainingListActivity.class);
                return;
            }
            if (id == R.id.bt_education_certified_expert) {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                ActivityNavigator.start(SetDegreeActivity.class);
                return;
            }
            if (id == R.id.bt_external_consultant_certified_expert) {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                ActivityNavigator.start(ExternalPlatListActivity.class);
                return;
            }
            // bt_take_photo and bt_portrait_expert reach the final else, which sets mPhotoType 0
            // and opens the avatar source dialog. bt_xin_xiang_jpg_expert sets 4 and opens the
            // camera dialog directly.
            if (id != R.id.bt_take_photo && id != R.id.bt_portrait_expert) {
                if (id == R.id.bt_xin_xiang_jpg_expert) {
                    this.mPhotoType = 4;
                    showTakePhotoDialog();
                    return;
                }
                // bt_tel and tv_tel_expert reach the else near the end, which handles the phone
                // number.
                if (id != R.id.bt_tel && id != R.id.tv_tel_expert) {
                    if (id == R.id.bt_nickname || id == R.id.bt_nickname_expert) {
                        EditInfoActivity.launchFromPendingIntent("nickname");
                        return;
                    }
                    if (id == R.id.bt_wei_xin_expert) {
                        EditInfoActivity.launchFromPendingIntent("weixin");
                        return;
                    }
                    if (id == R.id.bt_qq_expert) {
                        EditInfoActivity.launchFromPendingIntent("qq");
                        return;
                    }
                    if (id == R.id.bt_summary_expert) {
                        EditInfoActivity.launchFromPendingIntent("summary");
                        return;
                    }
                    if (id == R.id.bt_rate_expert) {
                        EditInfoActivity.launchFromPendingIntent("rate");
                        return;
                    }
                    if (id == R.id.bt_company_expert) {
                        EditInfoActivity.launchFromPendingIntent("company");
                        return;
                    }
                    if (id == R.id.bt_title_expert) {
                        EditInfoActivity.launchFromPendingIntent("title");
                        return;
                    }
                    if (id == R.id.bt_specialty_expert) {
                        if (!LoginSession.getInstance().isLoggedIn()) {
                            LoginFirstActivity.LoginRedirect.redirectToLogin();
                            return;
                        }
                        DeepLinkData linkData = new DeepLinkData();
                        linkData.applinkurl = getString(R.string.url_expert_specialty_setting);
                        linkData.pagetitle = getString(R.string.user_info_edit_specialty);
                        JsWebActivity.startWeb(linkData, 1, true);
                        return;
                    }
                    if (id == R.id.bt_card_num_expert) {
                        EditInfoActivity.launchFromPendingIntent("cardnum");
                        return;
                    }
                    if (id == R.id.bt_details_expert) {
                        EditInfoActivity.launchFromPendingIntent("details");
                        return;
                    }
                    if (id == R.id.bt_album_expert) {
                        ActivityNavigator.start(OwnExpertAlbumActivity.class);
                        return;
                    }
                    // Toggles the flag: a profile with warn on sends "0" and one with it off sends
                    // "1". Without a view model or profile the tap does nothing.
                    if (id == R.id.bt_warn_expert) {
                        if (this.mViewModel != null) {
                            UserInfo userInfo = this.mUserInfo;
                            if (userInfo != null) {
                                boolean warnOpen = userInfo.isWarn();
                                UserInfoViewModel viewModel = this.mViewModel;
                                if (warnOpen) {
                                    viewModel.updateInfo("warn", "0");
                                    return;
                                }
                                viewModel.updateInfo("warn", "1");
                                return;
                            }
                        }
                    } else if (id == R.id.bt_sex_expert) {
                        // The sex dialog is built once with ActionSheetDialogStyle. Its activity
                        // field is given this screen, and it is reused until dismissDialogs clears
                        // it. A finishing activity opens nothing.
                        if (!this.mContext.isFinishing()) {
                            if (mSexPickerDialog == null) {
                                (mSexPickerDialog = new SexSelectDialog(this.mContext, R.style.ActionSheetDialogStyle)).activity = this;
                            }
                            mSexPickerDialog.show();
                            return;
                        }
                    } else {
                        if (id == R.id.bt_birth_expert) {
                            // A stored birthday preselects its own date. Otherwise the default
                            // birth string resource is parsed the same way.
                            UserInfo userInfo = this.mUserInfo;
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getBirthday())) {
                                showBirthdayPicker(TimeFormatter.parseDateParts(this.mUserInfo.getBirthday()));
                                return;
                            }
                            showBirthdayPicker(TimeFormatter.parseDateParts(this.mContext.getString(R.string.person_info_birth_default)));
                            return;
                        }
                        if (id == R.id.bt_location_expert) {
                            // Built once. show() runs before setContentView so the AlertDialog has
                            // set up its window, and the picker layout then replaces its content.
                            // setCanceledOnTouchOutside(true) also turns cancelling back on in the
                            // platform Dialog, undoing setCancelable(false).
                            if (mCityDialog == null) {
                                View contentView = View.inflate(this.mContext, R.layout.dialog_city_seletion_layout, null);
                                (mCityDialog = new AlertDialog.Builder(this.mContext).create()).setCancelable(false);
                                mCityDialog.show();
                                mCityDialog.setContentView(contentView);
                                this.mCityPicker = (AddressCityPicker) contentView.findViewById(R.id.citypicker);
                                View cancelView = (TextView) contentView.findViewById(R.id.tv_dialog_cancel);
                                ((TextView) contentView.findViewById(R.id.tv_dialog_select)).setOnClickListener(new ProvinceCityConfirmListener(this));
                                cancelView.setOnClickListener(new ClickHandler4(this, 1));
                                Window window = mCityDialog.getWindow();
                                if (window != null) {
                                    WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
                                    // A full-width sheet anchored to the bottom.
                                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    WindowManager.LayoutParams attributes = window.getAttributes();
                                    mCityDialog.setCanceledOnTouchOutside(true);
                                    window.setGravity(Gravity.BOTTOM);
                                    window.getDecorView().setPadding(0, 0, 0, 0);
                                    window.setAttributes(attributes);
                                }
                            }
                            // After the first build this show() finds the dialog already showing.
                            // Later taps reshow the kept dialog.
                            mCityDialog.show();
                            return;
                        }
                        // A new delete-account dialog is built on every tap, with a
                        // DeleteAccountListener that gets this activity.
                        if (id == R.id.bt_delete_account) {
                            (mDeleteAccountDialog = new DeleteAccountDialog(this.mContext, new DeleteAccountListener(this, 2))).show();
                            return;
                        }
                        // The logout confirmation is built once and kept, with a
                        // LogoutDialogListener for this activity set as its cancelListener.
                        if (id == R.id.bt_logout_account || id == R.id.bt_logout_account_expert) {
                            if (mLogoutDialog == null) {
                                Activity mContext = this.mContext;
                                ComposeDialog dialog = DialogFactory.create(mContext, mContext);
                                dialog.setTitleText(getString(R.string.logout_dialog_tips));
                                dialog.cancelListener = new LogoutDialogListener(this);
                                mLogoutDialog = dialog;
                            }
                            mLogoutDialog.show();
                            return;
                        }
                        // Opens the auth page only for a loaded profile that is not authenticated
                        // yet; otherwise the tap does nothing.
                        if (id == R.id.bt_auth_expert) {
                            UserInfo userInfo = this.mUserInfo;
                            if (userInfo != null && !userInfo.isAuth()) {
                                ActivityNavigator.start(OwnExpertAuthActivity.class);
                                return;
                            }
                        } else if (id != R.id.bt_bind_wx_expert && id != R.id.bt_bind_wx) {
                            if (id != R.id.bt_bind_qq_expert && id != R.id.bt_bind_qq) {
                                if (id == R.id.tv_balance) {
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    RechargeActivity.onStartActivity();
                                    return;
                                }
                                if (id == R.id.tv_purchase_history) {
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    DeepLinkData linkData = new DeepLinkData();
                                    linkData.applinkurl = getString(R.string.url_user_purchase_history);
                                    linkData.pagetitle = getString(R.string.mine_purchase_history);
                                    JsWebActivity.startWeb(linkData, 1, true);
                                    return;
                                }
                                if (id == R.id.tv_recharge_record) {
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    DeepLinkData linkData = new DeepLinkData();
                                    linkData.applinkurl = getString(R.string.url_user_recharge_record);
                                    linkData.pagetitle = getString(R.string.mine_recharge_record);
                                    JsWebActivity.startWeb(linkData, 1, true);
                                    return;
                                }
                                if (id == R.id.tv_share_to_earn_points) {
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    ActivityNavigator.start(MyMissionListActivity.class);
                                    return;
                                }
                                if (id == R.id.tv_help_notes) {
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    ActivityNavigator.start(HelpNotesActivity.class);
                                    return;
                                }
                                if (id == R.id.bt_my_agreements) {
                                    ActivityNavigator.start(MyAgreementListActivity.class);
                                    return;
                                }
                                if (id == R.id.tv_listen_apply) {
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    UserInfo userInfo = this.mUserInfo;
                                    if (userInfo == null) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    // Existing listeners with a profile go to settings. Everyone
                                    // else reaches the apply page only if
                                    // ListenerGate.canAcceptListener allows it for this activity
                                    // and profile; otherwise the tap ends there.
                                    if (userInfo.isIsListener() && this.mUserInfo.getListener() != null) {
                                        ActivityNavigator.start(ListenerSettingActivity.class);
                                        return;
                                    }
                                    if (ListenerGate.canAcceptListener(this, this.mUserInfo)) {
                                        ActivityNavigator.start(ListenerApplyActivity.class);
                                        return;
                                    }
                                } else if (id == R.id.tv_counselor_apply) {
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    // Needs a live activity and a network connection; without them
                                    // no request is sent and no loading indicator appears. The new
                                    // subscription replaces whatever mCounselorApplyDisposable
                                    // held before.
                                    if (!isFinishing() && !isDestroyed() && NetworkUtils.isConnected()) {
                                        showLoading("");
                                        GeiliApi.getInstance().getClass();
                                        Flowable request = GeiliApi.getMyCounselorApply().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                        CounselorApplySuccessListener successListener = new CounselorApplySuccessListener(this, 2);
                                        CounselorApplyErrorListener errorListener = new CounselorApplyErrorListener(this, 1);
                                        mCounselorApplyDisposable = request.subscribe(successListener, errorListener);
                                        return;
                                    }
                                } else {
                                    if (id != R.id.tv_status && id != R.id.tv_status_expect) {
                                        super.onClick(view);
                                        return;
                                    }
                                    if (!LoginSession.getInstance().isLoggedIn()) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    if (this.mUserInfo == null) {
                                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                                        return;
                                    }
                                    // The dialog is built once and reused. Each build looks up
                                    // mIvSelect1, mIvSelect2 and mStatusPoint in its own layout
                                    // before updateStatusSelection uses them below.
                                    if (this.mContext != null && !isFinishing() && !isDestroyed() && this.mUserInfo != null) {
                                        if (mStatusDialog == null) {
                                            View contentView = View.inflate(this.mContext, R.layout.expect_set_status_dialog,
                                                    null);
                                            mIvSelect1 = (ImageView) contentView.findViewById(R.id.mIvSelect1);
                                            mIvSelect2 = (ImageView) contentView.findViewById(R.id.mIvSelect2);
                                            mStatusPoint = (ShadowLinearLayout) contentView.findViewById(R.id.mStatusPoint);
                                            contentView.findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
                                            ImageView portraitView = (ImageView) contentView.findViewById(R.id.mIvPortrait);
                                            if (!TextUtils.isEmpty(this.mUserInfo.getFaceJPG())) {
                                                ImageLoadUtils.loadUserAvatar(portraitView, this.mUserInfo.getFaceJPG());
                                            } else {
                                                portraitView.setImageResource(R.mipmap.default_user_icon);
                                            }
                                            contentView.findViewById(R.id.mTvStatus1).setOnClickListener(new Status1ClickListener(this, 3));
                                            contentView.findViewById(R.id.mTvStatusTip1).setOnClickListener(new StatusTip1ClickListener(this));
                                            contentView.findViewById(R.id.mIvSelect1).setOnClickListener(new Select1ClickListener(this, 1));
                                            contentView.findViewById(R.id.mTvStatus2).setOnClickListener(new Status2ClickListener(this, 1));
                                            contentView.findViewById(R.id.mTvStatusTip2).setOnClickListener(new ActionClickListener2(this, 1));
                                            contentView.findViewById(R.id.mIvSelect2).setOnClickListener(new Select2ClickListener(this, 1));
                                            ComposeDialog dialog = new ComposeDialog(this);
                                            dialog.customView = contentView;
                                            dialog.widthRatio = 1.0F;
                                            dialog.gravity = Gravity.BOTTOM;
                                            dialog.canceledOnTouchOutside = true;
                                            dialog.cancelable = true;
                                            mStatusDialog = dialog;
                                        }
                                        ExpertProfile expertProfile = this.mUserInfo.getListener();
                                        UserInfo userInfo = this.mUserInfo;
                                        // The current value comes from the listener profile when
                                        // one exists, otherwise from the user's own invisible
                                        // field. submit is false, so opening the dialog sends
                                        // nothing.
                                        updateStatusSelection(expertProfile != null ? userInfo.getListener().getInvisible() : userInfo.getInvisible(), false);
                                        mStatusDialog.show();
                                        return;
                                    }
                                }
                            } else {
                                // A bound QQ account asks to unbind (type 1). Otherwise the QQ app
                                // must be installed. removeAccount(true) drops any stored
                                // authorization so showUser starts a new one, and the result
                                // arrives at a new QqAuthListener.
                                UserInfo userInfo = this.mUserInfo;
                                if (userInfo != null) {
                                    if (userInfo.isBandQq()) {
                                        showUnbindDialog(1);
                                        return;
                                    }
                                    AppRouter.getInstance().getClass();
                                    if (!AppRouter.isQqInstalled()) {
                                        showMsg(R.string.tencent_tip_not_installed);
                                        return;
                                    }
                                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                                    if (platform != null) {
                                        ShareSDK.setActivity(this.mContext);
                                        platform.removeAccount(true);
                                        platform.setPlatformActionListener(new UserInfoEditActivity.QqAuthListener());
                                        platform.showUser(null);
                                        return;
                                    }
                                }
                            }
                        } else {
                            // Same path as QQ: a bound account asks to unbind (type 3). Otherwise,
                            // once the WeChat app is found installed, a new authorization is
                            // started and reported to WechatAuthListener.
                            UserInfo userInfo = this.mUserInfo;
                            if (userInfo != null) {
                                if (userInfo.isBandWeixin()) {
                                    showUnbindDialog(3);
                                    return;
                                }
                                AppRouter.getInstance().getClass();
                                if (!AppRouter.isWeChatInstalled()) {
                                    showMsg(R.string.weixin_tip_not_installed);
                                    return;
                                }
                                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                                if (platform != null) {
                                    ShareSDK.setActivity(this.mContext);
                                    platform.removeAccount(true);
                                    platform.setPlatformActionListener(new UserInfoEditActivity.WechatAuthListener());
                                    platform.showUser(null);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // With no number, or one of a single character, the change-number screen opens
                    // directly. Otherwise an action sheet offers change, unbind and cancel, each
                    // with a listener built from this activity.
                    UserInfo userInfo = this.mUserInfo;
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile()) || this.mUserInfo.getMobile().length() <= 1) {
                        ChangeMobileActivity.onStartActivity();
                        return;
                    }
                    if (this.mContext != null && !isFinishing() && !isDestroyed()) {
                        View contentView = View.inflate(this.mContext, R.layout.user_info_mobile_action_sheet, null);
                        View changeView = (TextView) contentView.findViewById(R.id.tv_change_mobile);
                        View unbindView = (TextView) contentView.findViewById(R.id.tv_unbind_mobile);
                        View cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
                        // A new sheet is built on every tap; dismissDialogs closes the latest one.
                        ComposeDialog dialog = new ComposeDialog(this);
                        dialog.customView = contentView;
                        dialog.widthRatio = 1.0F;
                        dialog.gravity = Gravity.BOTTOM;
                        dialog.canceledOnTouchOutside = true;
                        dialog.cancelable = true;
                        mMobileSheet = dialog;
                        changeView.setOnClickListener(new ChangeMobileClickListener(this, 1));
                        unbindView.setOnClickListener(new UnbindMobileClickListener(this, 1));
                        cancelView.setOnClickListener(new MobileSheetCancelListener(this, 1));
                        mMobileSheet.show();
                        return;
                    }
                }
            } else {
                // The avatar path: mPhotoType 0 makes onActivityResult crop with 119 and upload as
                // faceJPG.
                this.mPhotoType = 0;
                if (!this.mContext.isFinishing()) {
                    if (mPhotoDialog == null) {
                        mPhotoDialog = new AvatarSourceDialog(this.mContext, new PhotoSheetListener(this));
                    }
                    mPhotoDialog.show();
                    return;
                }
            }
        }
    }

    /**
     * Cancels and clears every kept dialog, then disposes the counselor request so its listeners
     * do not run after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissDialogs();
        if (mCounselorApplyDisposable != null) {
            mCounselorApplyDisposable.dispose();
            mCounselorApplyDisposable = null;
        }
    }

    /**
     * Each return to the screen refreshes the profile when the user is logged in and a view model
     * exists. The success listener gets the view model, and errors are ignored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        UserInfoViewModel viewModel = this.mViewModel;
        if (viewModel != null && LoginSession.getInstance().isLoggedIn()) {
            GeiliApi.getInstance().getClass();
            Flowable request = GeiliApi.getMyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            UserInfoSuccessListener successListener = new UserInfoSuccessListener(viewModel, 9);
            IgnoreErrorListener errorListener = new IgnoreErrorListener();
            Disposable observer = request.subscribe(successListener, errorListener);
            viewModel.disposables.add(observer);
        }
    }

    /**
     * 微信授权监听
     */
    public final class WechatAuthListener implements PlatformActionListener {
        /**
         * WechatAuthListener receives the WeChat authorization started in onClick. A cancel shows
         * the bind_cancel message through the outer activity.
         */
        @Override
        public final void onCancel(Platform platform, int i) {
            UserInfoEditActivity.this.showMsg(R.string.bind_cancel);
        }

        @Override
        public final void onComplete(Platform platform, int i, HashMap<String, Object> map) {
            // The authorized user id is read from the platform's stored data, and an empty id ends
            // the callback. Otherwise a bind request with that id is sent; it runs on io and is
            // observed on main, so starting it from the callback's thread is fine.
            String userId = platform.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                String logText = "openid" + userId;
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty(logText);
                UserInfoViewModel viewModel = UserInfoEditActivity.this.mViewModel;
                if (viewModel != null) {
                    GeiliApi.getInstance().getClass();
                    Flowable request = GeiliApi.bindWeixin(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    WechatBindSuccessListener successListener = new WechatBindSuccessListener(viewModel, 4);
                    WechatBindErrorListener errorListener = new WechatBindErrorListener(viewModel, 7);
                    Disposable observer = request.subscribe(successListener, errorListener);
                    viewModel.disposables.add(observer);
                }
            }
        }

        @Override
        public final void onError(Platform platform, int i, Throwable e) {
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    /**
     * QQ授权监听
     */
    public final class QqAuthListener implements PlatformActionListener {
        /**
         * Gives code that holds only this listener the enclosing activity.
         */
        public final UserInfoEditActivity getActivity() {
            return UserInfoEditActivity.this;
        }

        /**
         * QQ callbacks move their work to the UI thread with runOnUiThread. The cancel runnable
         * receives this listener.
         */
        @Override
        public final void onCancel(Platform platform, int i) {
            QqCancelRunnable cancelRunnable = new QqCancelRunnable(this);
            UserInfoEditActivity.this.runOnUiThread(cancelRunnable);
        }

        /**
         * An empty user id ends the callback. Otherwise QqBindRunnable gets the id and this
         * listener and runs on the UI thread.
         */
        @Override
        public final void onComplete(Platform platform, int i, HashMap<String, Object> map) {
            String userId = platform.getDb().getUserId();
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            String logText = "qq openid" + userId;
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(logText);
            QqBindRunnable bindRunnable = new QqBindRunnable(1, this, userId);
            UserInfoEditActivity.this.runOnUiThread(bindRunnable);
        }

        @Override
        public final void onError(Platform platform, int i, Throwable e) {
            // A null throwable is replaced with fixed text, so getMessage is never called on null.
            String message = e == null ? "qq auth error" : e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }
}
