/*
 * Runs the listener application form. The user fills six image slots in photoMap (0 front, 1 back,
 * 2 holding, 3 letter, 4 comments screenshot, 5 certificate), fills in text fields and binds
 * WeChat, then signs an agreement before the form is submitted. When the user is logged in,
 * initView fetches the user info; applyUserInfo prefills the form from it and, for a non-listener,
 * shows a bottom notice dialog whose sure button unlocks only after a countdown ends and every box
 * is ticked. The apply button checks slots 0 to 4, the WeChat row and the name and ID, then opens
 * AgreementSignActivity. That page's OK result hands the form values and image list to
 * AuthImageUploadViewModel, whose LiveData observers report loading, errors and success back here.
 * picType carries the slot a pending photo pick fills, from onClick to onActivityResult.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActivityCallback9;
import unnamed.ListenerApplyCallback;
import unnamed.LoginSession;
import unnamed.ToastUtils;
import unnamed.ApplyStatusListener;
import unnamed.UserInfo;
import unnamed.ComposeDialog;
import unnamed.GeiliApi;
import unnamed.CountdownRunnable;
import unnamed.AuthImageUploadViewModel;
import unnamed.ErrorMessages;
import io.reactivex.disposables.Disposable;
import unnamed.UrlConfig;
import unnamed.ClickDispatcher;
import unnamed.ActionBarType;
import unnamed.DensityUtil;
import unnamed.ClickHandler6;
import unnamed.ExecutorHolder;
import unnamed.ImageLoadUtils;
import unnamed.StringHelper;
import unnamed.DeepLinkData;
import unnamed.AppRouter;
import unnamed.TakePhotoDialog;
import unnamed.HomeItem;
import unnamed.ActivityToggleListener;
import unnamed.MediaFileUtils;

/**
 * Passes itself as the click listener for every form button, with onClick choosing the action by
 * view id, and as the check listener for the notice dialog's six boxes.
 */
public class ListenerApplyActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	public static final int REQUEST_CODE = 0;

	public UserInfo userInfo;
	public TakePhotoDialog photoDialog;
	/**
	 * Holds the image path or URL for each slot, keyed 0 to 5 in the order above. The setters
	 * remove a key on empty input, so a key is present only while it holds a non-empty value.
	 * Slots 0 to 4 are required before apply and before submit; slot 5 is optional.
	 */
	public final HashMap<Integer, String> photoMap = new HashMap<Integer, String>();
	/**
	 * Code for the slot the next photo pick fills: 1 front, 2 back, 5 holding, 7 letter, 8
	 * comments, 9 certificate. onClick sets it before selectPhoto and onActivityResult reads it.
	 * With any other value a pick changes nothing.
	 */
	public int picType = 1;

	public ImageView frontImage;
	public ImageView backImage;
	public ImageView holdingImage;
	public ImageView letterImage;
	public ImageView certImage;
	public ImageView commentsImage;

	public ImageView cameraFrontButton;
	public ImageView cameraBackButton;
	public ImageView cameraHoldingButton;
	public ImageView cameraLetterButton;
	public ImageView cameraCertButton;
	public ImageView cameraCommentsButton;

	public ImageView delFrontButton;
	public ImageView delBackButton;
	public ImageView delHoldingButton;
	public ImageView delLetterButton;
	public ImageView delCertButton;
	public ImageView delCommentsButton;

	public EditText nameEdit;
	public EditText idNumEdit;
	public EditText birthEdit;
	public EditText sexEdit;
	public EditText addressEdit;
	public EditText certificateNumEdit;
	public EditText alipayEdit;

	public TextView wxText;
	public TextView bindWxButton;
	/**
	 * Built once in applyUserInfo and reused. dismissDialogs sets it to null, so the next
	 * applyUserInfo call builds a fresh one.
	 */
	public ComposeDialog applyDialog;
	/**
	 * These boxes and sureButton stay null until the notice dialog is built, which is why
	 * refreshSubmitState checks each one before reading it.
	 */
	public CheckBox checkBox1;
	public CheckBox checkBox2;
	public CheckBox checkBox3;
	public CheckBox checkBox4;
	public CheckBox checkBox5;
	public CheckBox agreementCheckBox;
	public TextView sureButton;
	public AuthImageUploadViewModel viewModel;
	/**
	 * Disposed only in onDestroy. The network calls in this file add their subscriptions to
	 * viewModel.disposables instead.
	 */
	public Disposable disposable;
	/**
	 * Seconds left before the notice's sure button may enable. It starts at 30 and drops by one on
	 * each startCountdown call while positive. Nothing here raises it again, so a later showing of
	 * the notice resumes from whatever is left, often 0.
	 */
	public int countdownSeconds = 30;

	/**
	 * Created in initData. applyUserInfo posts it through mHandler and startCountdown posts it
	 * again after one second.
	 */
	public CountdownRunnable countdownTask;

	/**
	 * Enables the sure button only when all six boxes exist and are ticked and the countdown has
	 * reached 0. For example, five ticked boxes with countdownSeconds at 0 still leave it
	 * disabled, and so do six ticked boxes with 3 seconds left.
	 */
	public void refreshSubmitState() {
		sureButton.setEnabled(checkBox1 != null && checkBox2 != null && checkBox3 != null && checkBox4 != null
				&& checkBox5 != null && agreementCheckBox != null && checkBox1.isChecked()
				&& checkBox2.isChecked() && checkBox3.isChecked()
				&& checkBox4.isChecked() && checkBox5.isChecked()
				&& agreementCheckBox.isChecked() && countdownSeconds <= 0);
	}

	/**
	 * Cancels whichever dialog is showing and drops both references, so selectPhoto and
	 * applyUserInfo build new ones next time. Called after each photo result and in onDestroy.
	 */
	public void dismissDialogs() {
		if (photoDialog != null) {
			if (photoDialog.isShowing())
				photoDialog.cancel();
			photoDialog = null;
		}
		if (applyDialog != null) {
			if (applyDialog.isShowing())
				applyDialog.cancel();
			applyDialog = null;
		}

	}

	/**
	 * Hands the view, the path or URL, 5 dp converted to pixels for this screen and the fail icon
	 * for both image arguments to ImageLoadUtils.
	 */
	public void loadImage(ImageView iv, String imgPath) {
		ImageLoadUtils.loadImageWithPlaceholders(iv, imgPath, DensityUtil.dp2px(mContext, 5), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
	}

	/**
	 * 证件正面
	 */
	public void setFrontIdImage(String imgPath) {
		// An empty path removes slot 0 and brings back the sample picture and the camera button. A
		// non-empty path is stored, loaded and swapped for the delete button. The image is
		// clickable only while it shows a picture.
		if (TextUtils.isEmpty(imgPath)) {
			if (photoMap.containsKey(0) && photoMap.get(0) != null)
				photoMap.remove(0);
			frontImage.setImageResource(R.mipmap.ic_id_card_front);
			delFrontButton.setVisibility(View.GONE);
			cameraFrontButton.setVisibility(View.VISIBLE);
			frontImage.setClickable(false);
		} else {
			photoMap.put(0, imgPath);
			loadImage(frontImage, imgPath);
			delFrontButton.setVisibility(View.VISIBLE);
			cameraFrontButton.setVisibility(View.GONE);
			frontImage.setClickable(true);
		}
	}

	/**
	 * 证件背面
	 */
	public void setBackIdImage(String imgPath) {
		// Same pattern as the front setter, for slot 1 and the back views.
		if (TextUtils.isEmpty(imgPath)) {
			if (photoMap.containsKey(1) && photoMap.get(1) != null)
				photoMap.remove(1);
			backImage.setImageResource(R.mipmap.ic_id_card_back);
			delBackButton.setVisibility(View.GONE);
			cameraBackButton.setVisibility(View.VISIBLE);
			backImage.setClickable(false);
		} else {
			photoMap.put(1, imgPath);
			loadImage(backImage, imgPath);
			delBackButton.setVisibility(View.VISIBLE);
			cameraBackButton.setVisibility(View.GONE);
			backImage.setClickable(true);
		}
	}

	/**
	 * 手持证件
	 */
	public void setHoldingIdImage(String imgPath) {
		// Same pattern, for slot 2 and the holding views.
		if (TextUtils.isEmpty(imgPath)) {
			if (photoMap.containsKey(2) && photoMap.get(2) != null)
				photoMap.remove(2);
			holdingImage.setImageResource(R.mipmap.ic_id_card_hold);
			delHoldingButton.setVisibility(View.GONE);
			cameraHoldingButton.setVisibility(View.VISIBLE);
			holdingImage.setClickable(false);
		} else {
			photoMap.put(2, imgPath);
			loadImage(holdingImage, imgPath);
			delHoldingButton.setVisibility(View.VISIBLE);
			cameraHoldingButton.setVisibility(View.GONE);
			holdingImage.setClickable(true);
		}
	}

	/**
	 * 承诺函
	 */
	public void setLetterImage(String imgPath) {
		// Same pattern, for slot 3 and the letter views.
		if (TextUtils.isEmpty(imgPath)) {
			if (photoMap.containsKey(3) && photoMap.get(3) != null)
				photoMap.remove(3);
			letterImage.setImageResource(R.mipmap.ic_id_card_letter);
			delLetterButton.setVisibility(View.GONE);
			cameraLetterButton.setVisibility(View.VISIBLE);
			letterImage.setClickable(false);
		} else {
			photoMap.put(3, imgPath);
			loadImage(letterImage, imgPath);
			delLetterButton.setVisibility(View.VISIBLE);
			cameraLetterButton.setVisibility(View.GONE);
			letterImage.setClickable(true);
		}
	}

	/**
	 * 评论截图
	 */
	public void setCommentsImage(String imgPath) {
		// Same pattern, for slot 4 and the comments screenshot views.
		if (TextUtils.isEmpty(imgPath)) {
			if (photoMap.containsKey(4) && photoMap.get(4) != null)
				photoMap.remove(4);
			commentsImage.setImageResource(R.mipmap.ic_id_card_letter);
			delCommentsButton.setVisibility(View.GONE);
			cameraCommentsButton.setVisibility(View.VISIBLE);
			commentsImage.setClickable(false);
		} else {
			photoMap.put(4, imgPath);
			loadImage(commentsImage, imgPath);
			delCommentsButton.setVisibility(View.VISIBLE);
			cameraCommentsButton.setVisibility(View.GONE);
			commentsImage.setClickable(true);
		}
	}

	/**
	 * 国家心理咨询员持证
	 */
	public void setCertImage(String imgPath) {
		// Same pattern, for slot 5 and the certificate views. This slot is the only one not
		// checked before apply or submit.
		if (TextUtils.isEmpty(imgPath)) {
			if (photoMap.containsKey(5) && photoMap.get(5) != null)
				photoMap.remove(5);
			certImage.setImageResource(R.mipmap.ic_id_card_letter);
			delCertButton.setVisibility(View.GONE);
			cameraCertButton.setVisibility(View.VISIBLE);
			certImage.setClickable(false);
		} else {
			photoMap.put(5, imgPath);
			loadImage(certImage, imgPath);
			delCertButton.setVisibility(View.VISIBLE);
			cameraCertButton.setVisibility(View.GONE);
			certImage.setClickable(true);
		}
	}

	/**
	 * Each call with a positive count shows that count on the sure button, lowers it by one, keeps
	 * the button disabled and schedules countdownTask again after 1000 ms. For example, with 30
	 * left the button shows 30 and the field becomes 29. removeCallbacks first keeps at most one
	 * pending post. At 0 the button gets its confirm text and refreshSubmitState decides whether
	 * to enable it.
	 */
	public void startCountdown() {
		if (countdownSeconds > 0) {
			sureButton.setText(getString(R.string.listener_apply_dialog_tip_6, countdownSeconds));
			countdownSeconds--;
			sureButton.setEnabled(false);
			mHandler.removeCallbacks(countdownTask);
			mHandler.postDelayed(countdownTask, 1000L);
		} else {
			sureButton.setText(R.string.question_permission_dialog_bt);
			refreshSubmitState();
		}
	}

	// 选择照片
	public void selectPhoto() {
		// Does nothing once the activity is finishing, so no picker opens over a closing screen.
		if (mContext.isFinishing())
			return;
		// Reuses the existing picker, which still holds its last photoPath until dismissDialogs
		// drops it after a result.
		if (photoDialog == null) {
			photoDialog = new TakePhotoDialog(mContext);
		}
		photoDialog.show();
	}

	@Override
	public void initData() {
		super.initData();
		// Created here because applyUserInfo and startCountdown both post this same instance to
		// mHandler.
		countdownTask = new CountdownRunnable(this);
	}

	@Override
	public void initPresenter() {
		super.initPresenter();
		// Scoped to this activity, so every observer below shares one model and the model survives
		// configuration changes.
		viewModel = new ViewModelProvider(this).get(AuthImageUploadViewModel.class);
		// ActivityCallback9 receives each user info value that the fetch in initView posts.
		viewModel.userInfoLiveData.observe(this, new ActivityCallback9(this, 0));
		// The application went through: the page closes.
		viewModel.uploadResultLiveData.observe(this, result -> {
			dismissLoading();
			showMsg(R.string.save_success);
			finish();
		});
		// Clears only the loading indicator and leaves the page open.
		viewModel.uploadDoneLiveData.observe(this, done -> dismissLoading());
		// Shows the error resource id after clearing the loading indicator.
		viewModel.errorResIdLiveData.observe(this, res -> {
			dismissLoading();
			showMsg(res);
		});
		viewModel.messageLiveData.observe(this, message -> {
			if (message != null) {
				showMsg(message);
			}
		});
		viewModel.editLiveData.observe(this, message -> {
			if (message != null) {
				showMsg(message);
			}
		});
		// Errors from the user info fetch and from the WeChat bind arrive here as text. Empty text
		// only clears loading.
		viewModel.errorMessageLiveData.observe(this, message -> {
			dismissLoading();
			if (!TextUtils.isEmpty(message)) {
				showMsg(message);
			}
		});
		// Each posted message shows the loading indicator with that text, such as the uploading
		// tip posted when submit starts.
		viewModel.loadingLiveData.observe(this, this::showLoading);
		// WeChat is bound: the row says so and its button goes.
		viewModel.wxBindLiveData.observe(this, nickName -> {
			wxText.setText("已绑定");
			bindWxButton.setVisibility(View.GONE);
		});
			}

	@Override
	public void initView() {
		// Finds the form views, wires their clicks to onClick and marks the required labels. When
		// the user is logged in, it also starts the user info fetch.
		setContentView(R.layout.listener_apply_activity);
		String title = getString(R.string.mine_listen_apply);
		setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title,
				"", 0);

		TextView bt_bt_apply = (TextView) findViewById(R.id.bt_apply);
		this.frontImage = (ImageView) findViewById(R.id.iv_front);
		this.delFrontButton = (ImageView) findViewById(R.id.bt_del_front);
		this.backImage = (ImageView) findViewById(R.id.iv_id_card_back);
		this.holdingImage = (ImageView) findViewById(R.id.iv_holding_id_card);
		this.letterImage = (ImageView) findViewById(R.id.iv_letter_of_commitment);
		this.delBackButton = (ImageView) findViewById(R.id.bt_del_id_card_back);
		this.delHoldingButton = (ImageView) findViewById(R.id.bt_del_holding_id_card);
		this.delLetterButton = (ImageView) findViewById(R.id.bt_del_letter_of_commitment);
		this.cameraFrontButton = (ImageView) findViewById(R.id.bt_camera_front);
		this.cameraBackButton = (ImageView) findViewById(R.id.bt_camera_back);
		this.cameraHoldingButton = (ImageView) findViewById(R.id.bt_camera_holding_id_card);
		this.cameraLetterButton = (ImageView) findViewById(R.id.bt_camera_letter_of_commitment);

		this.nameEdit = (EditText) findViewById(R.id.et_name);
		this.idNumEdit = (EditText) findViewById(R.id.et_id_num);
		this.birthEdit = (EditText) findViewById(R.id.et_birth);
		this.sexEdit = (EditText) findViewById(R.id.et_sex);
		this.addressEdit = (EditText) findViewById(R.id.et_address);
		this.alipayEdit = (EditText) findViewById(R.id.et_alipay);
		this.certificateNumEdit = (EditText) findViewById(R.id.et_certificate_num);
		this.wxText = (TextView) findViewById(R.id.et_wx);
		this.bindWxButton = (TextView) findViewById(R.id.bt_bind_wx);

		this.delCommentsButton = (ImageView) findViewById(R.id.bt_del_screenshot_of_comments);
		this.delCertButton = (ImageView) findViewById(R.id.bt_del_psychological_counselor_certificate);
		this.commentsImage = (ImageView) findViewById(R.id.iv_screenshot_of_comments);
		this.cameraCommentsButton = (ImageView) findViewById(R.id.bt_camera_screenshot_of_comments);
		this.cameraCertButton = (ImageView) findViewById(R.id.bt_camera_psychological_counselor_certificate);
		this.certImage = (ImageView) findViewById(R.id.iv_psychological_counselor_certificate);

		TextView mTvFront = (TextView) findViewById(R.id.mTvFront);
		String front = getString(R.string.listener_id_card_front);
		// Only these five labels, for required slots 0 to 4, get applyColorSpan with the red color
		// and the asterisk. The certificate label is left as laid out.
		mTvFront.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), front, "*"));
		TextView mTvIdCardBack = (TextView) findViewById(R.id.mTvIdCardBack);
		String idCardBack = getString(R.string.listener_id_card_back);
		mTvIdCardBack.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), idCardBack, "*"));
		TextView mTvIdCardHolding = (TextView) findViewById(R.id.mTvIdCardHolding);
		String idCardHolding = getString(R.string.listener_holding_id_card);
		mTvIdCardHolding.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), idCardHolding, "*"));
		TextView mTvCommitment = (TextView) findViewById(R.id.mTvCommitment);
		String commitment = getString(R.string.listener_letter_of_commitment);
		mTvCommitment.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), commitment, "*"));
		TextView mTvComments = (TextView) findViewById(R.id.mTvComments);
		String comments = getString(R.string.listener_screenshot_of_comments);
		mTvComments.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), comments, "*"));

		// Pick and delete buttons all share this activity as their listener; onClick tells them
		// apart by id.
		findViewById(R.id.bt_letter_of_commitment).setOnClickListener(this);
		findViewById(R.id.bt_view_examples).setOnClickListener(this);
		bt_bt_apply.setOnClickListener(this);
		findViewById(R.id.bt_front).setOnClickListener(this);
		this.delFrontButton.setOnClickListener(this);
		findViewById(R.id.bt_id_card_back).setOnClickListener(this);
		this.delBackButton.setOnClickListener(this);
		findViewById(R.id.bt_holding_id_card).setOnClickListener(this);
		this.delHoldingButton.setOnClickListener(this);
		this.frontImage.setOnClickListener(this);
		this.backImage.setOnClickListener(this);
		this.holdingImage.setOnClickListener(this);
		this.delLetterButton.setOnClickListener(this);

		this.delCommentsButton.setOnClickListener(this);
		this.delCertButton.setOnClickListener(this);
		bindWxButton.setOnClickListener(this);

		// The images start unclickable, and each setter makes its image clickable once a picture
		// is loaded.
		frontImage.setClickable(false);
		backImage.setClickable(false);
		holdingImage.setClickable(false);

		findViewById(R.id.bt_screenshot_of_comments)
				.setOnClickListener(this);
		findViewById(R.id.bt_psychological_counselor_certificate)
				.setOnClickListener(this);
		commentsImage.setOnClickListener(this);
		commentsImage.setClickable(false);
		certImage.setOnClickListener(this);
		certImage.setClickable(false);

		// 已登录时拉取当前用户资料
		AuthImageUploadViewModel model = viewModel;
		// A logged-out user gets no fetch, so no user info is requested and the form stays empty.
		if (!LoginSession.getInstance().isLoggedIn()) {
			return;
		}
		GeiliApi.getInstance();
		// The request runs on an IO thread and delivers on the main thread, so setValue is legal
		// in both callbacks.
		Flowable<UserInfo> observable = GeiliApi.getUserInfo(LoginSession.getInstance().getUserId()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		// The subscription goes into the model's disposables. A response whose getData() is null
		// is posted itself in place of its inner data.
		model.disposables.add(observable.subscribe(
				result -> model.userInfoLiveData.setValue(result.getData() != null ? result.getData() : result),
				error -> model.errorMessageLiveData.setValue(ErrorMessages.getMessage(getApplication(), error))));
	}

	/**
	 * Prefills the form from userInfo, then shows the notice dialog unless the user is a listener.
	 * A null userInfo skips the prefill but still shows the notice.
	 */
	public static void applyUserInfo(ListenerApplyActivity activity, UserInfo userInfo) {
		activity.userInfo = userInfo;
		if (activity.userInfo != null) {
			UserInfo.AuthInfo authinfo = activity.userInfo.getAuthinfo();
			String head = "";
			String idFront = "";
			String idBack = "";
			String handIdCard = "";
			String zfEvaluation = "";
			String zxCert = "";
			// Authinfo takes priority for the first four images. Its values are kept as found here
			// and get the host prefix further down.
			if (authinfo != null) {
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getAuthImg1()))
					idFront = activity.userInfo.getAuthinfo().getAuthImg1();
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getAuthImg2()))
					idBack = activity.userInfo.getAuthinfo().getAuthImg2();
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getAuthImg3()))
					handIdCard = activity.userInfo.getAuthinfo().getAuthImg3();
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getCnImg()))
					head = activity.userInfo.getAuthinfo().getCnImg();
				// The comments screenshot and the certificate come only from authinfo and are
				// shown at once. A value not starting with http gets the image host prefix; a full
				// URL is used as is.
				String pjSsImg = activity.userInfo.getAuthinfo().getAppstoreImg();
				if (!TextUtils.isEmpty(pjSsImg)) {
					if (!pjSsImg.startsWith("http"))
						pjSsImg = "https://images.example/" + pjSsImg;
					zfEvaluation = pjSsImg;
					activity.setCommentsImage(zfEvaluation);
				}
				String zxSsImg = activity.userInfo.getAuthinfo().getZsImg();
				if (!TextUtils.isEmpty(zxSsImg)) {
					if (!zxSsImg.startsWith("http"))
						zxSsImg = "https://images.example/" + zxSsImg;
					zxCert = zxSsImg;
					activity.setCertImage(zxCert);
				}
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getExpertName()))
					activity.nameEdit.setText(activity.userInfo.getAuthinfo().getExpertName());
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getCardId()))
					activity.idNumEdit.setText(activity.userInfo.getAuthinfo().getCardId());
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getAddress()))
					activity.addressEdit.setText(activity.userInfo.getAuthinfo().getAddress());
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getCertificateNum()))
					activity.certificateNumEdit.setText(activity.userInfo.getAuthinfo().getCertificateNum());
				if (!TextUtils.isEmpty(activity.userInfo.getAuthinfo().getZfbNumber()))
					activity.alipayEdit.setText(activity.userInfo.getAuthinfo().getZfbNumber());
			}

			// The authimgs list fills only those of the first four images that authinfo left
			// empty, by position: index 0 front, 1 back, 2 holding, 3 letter. The size checks stop
			// a short list from being read past its end; with two entries, only front and back can
			// come from here.
			if (activity.userInfo.getAuthimgs() != null &&
					!activity.userInfo.getAuthimgs().isEmpty()) {
				if (TextUtils.isEmpty(idFront) &&
						!TextUtils.isEmpty(activity.userInfo.getAuthimgs().get(0).getImageUrl()))
					idFront = activity.userInfo.getAuthimgs().get(0).getImageUrl();
				if (TextUtils.isEmpty(idBack) && activity.userInfo.getAuthimgs().size() > 1 &&
						!TextUtils.isEmpty(activity.userInfo.getAuthimgs().get(1).getImageUrl()))
					idBack = activity.userInfo.getAuthimgs().get(1).getImageUrl();
				if (TextUtils.isEmpty(handIdCard) && activity.userInfo.getAuthimgs().size() > 2 &&
						!TextUtils.isEmpty(activity.userInfo.getAuthimgs().get(2).getImageUrl()))
					handIdCard = activity.userInfo.getAuthimgs().get(2).getImageUrl();
				if (TextUtils.isEmpty(head) && activity.userInfo.getAuthimgs().size() > 3 &&
						!TextUtils.isEmpty(activity.userInfo.getAuthimgs().get(3).getImageUrl()))
					head = activity.userInfo.getAuthimgs().get(3).getImageUrl();
			}
			// Relative paths get the host prefix before display. Each setter is called only with a
			// non-empty value, so the prefill never clears a slot.
			if (!TextUtils.isEmpty(idFront)) {
				if (!idFront.startsWith("http"))
					idFront = "https://images.example/" + idFront;
				activity.setFrontIdImage(idFront);
			}
			if (!TextUtils.isEmpty(idBack)) {
				if (!idBack.startsWith("http"))
					idBack = "https://images.example/" + idBack;
				activity.setBackIdImage(idBack);
			}
			if (!TextUtils.isEmpty(handIdCard)) {
				if (!handIdCard.startsWith("http"))
					handIdCard = "https://images.example/" + handIdCard;
				activity.setHoldingIdImage(handIdCard);
			}
			if (!TextUtils.isEmpty(head)) {
				if (!head.startsWith("http"))
					head = "https://images.example/" + head;
				activity.setLetterImage(head);
			}
			if (!TextUtils.isEmpty(activity.userInfo.getBirthday())) {
				activity.birthEdit.setText(activity.userInfo.getBirthday());
			}

			// Sex 0 and 1 map to their labels; any other value leaves the field as it was.
			if (activity.userInfo.getSex() == 0) {
				activity.sexEdit.setText(activity.getString(R.string.my_friend_sex_0));
			} else if (activity.userInfo.getSex() == 1) {
				activity.sexEdit.setText(activity.getString(R.string.my_friend_sex_1));
			}

			// Sets the same bound state that the wxBindLiveData observer sets after a bind.
			if (activity.userInfo.isBandWeixin()) {
				activity.wxText.setText("已绑定");
				activity.bindWxButton.setVisibility(View.GONE);
			}
		}
		// 非倾听者时显示申请须知对话框
		if (activity.userInfo == null || !activity.userInfo.isIsListener()) {
			// Skips the notice once the activity is going away or has no context.
			if (activity.mContext == null || activity.isFinishing() || activity.isDestroyed())
				return;
			// The view, its boxes and the sure button are built once and reused until
			// dismissDialogs drops the dialog.
			if (activity.applyDialog == null) {
				View view = View.inflate(activity.mContext, R.layout.listener_apply_dialog,
						null);
				activity.checkBox1 = view.findViewById(R.id.mCb1);
				activity.checkBox2 = view.findViewById(R.id.mCb2);
				activity.checkBox3 = view.findViewById(R.id.mCb3);
				activity.checkBox4 = view.findViewById(R.id.mCb4);
				activity.checkBox5 = view.findViewById(R.id.mCb5);
				activity.agreementCheckBox = view.findViewById(R.id.mCbAgreement);
				activity.sureButton = view.findViewById(R.id.btn_sure);
				activity.checkBox1.setOnCheckedChangeListener(activity);
				activity.checkBox2.setOnCheckedChangeListener(activity);
				activity.checkBox3.setOnCheckedChangeListener(activity);
				activity.checkBox4.setOnCheckedChangeListener(activity);
				activity.checkBox5.setOnCheckedChangeListener(activity);
				activity.agreementCheckBox.setOnCheckedChangeListener(activity);
				// Agreed: the notice closes and the form stays.
				activity.sureButton.setOnClickListener(v -> activity.applyDialog.dismiss());

				view.findViewById(R.id.bt_service_agreement)
						.setOnClickListener(new ClickHandler6(activity, 1));
				// Each row toggles its box, and each toggle fires onCheckedChanged and so
				// refreshSubmitState. Row 2 and the agreement row use separate listener classes.
				view.findViewById(R.id.mBt1).setOnClickListener(v -> activity.checkBox1.setChecked(!activity.checkBox1.isChecked()));
				view.findViewById(R.id.mBt2).setOnClickListener(new ActivityToggleListener(activity));
				view.findViewById(R.id.mBt3).setOnClickListener(v -> activity.checkBox3.setChecked(!activity.checkBox3.isChecked()));
				view.findViewById(R.id.mBt4).setOnClickListener(v -> activity.checkBox4.setChecked(!activity.checkBox4.isChecked()));
				view.findViewById(R.id.mBt5).setOnClickListener(v -> activity.checkBox5.setChecked(!activity.checkBox5.isChecked()));
				view.findViewById(R.id.mBtAgreement).setOnClickListener(new ClickDispatcher(activity, 1));
				ComposeDialog dialog = new ComposeDialog(activity);
				dialog.customView = view;
				dialog.widthRatio = 1.0F;
				// Backing out of the notice leaves the application.
				dialog.cancelListener = new ComposeDialog.DialogClickListener() {
					@Override
					public void onBtCancelClick(View v) {
						activity.finish();
					}

					@Override
					public void onBtOkClick(View v) {
					}
				};
				// The dialog fills the full width and cannot be dismissed by back or an outside
				// touch, so the user must go through the sure button or its listeners.
				dialog.gravity = Gravity.BOTTOM;
				dialog.canceledOnTouchOutside = false;
				dialog.cancelable = false;
				activity.applyDialog = dialog;
			}
			// Restarts the countdown from its current value. Removing first keeps only one task
			// pending.
			if (activity.mHandler != null) {
				activity.mHandler.removeCallbacks(activity.countdownTask);
				activity.mHandler.post(activity.countdownTask);
			}
			// Disabled before the first tick runs, so the button cannot be pressed early.
			activity.sureButton.setEnabled(false);
			activity.applyDialog.show();
		}
	}

	/**
	 * Handles three request codes: 12321 is the signed agreement, which leads to submission; 115
	 * and 116 are photo picks, which fill the slot that picType names.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 12321) {
			// 协议签署完成后提交申请
			if (resultCode == RESULT_OK) {
				// The tips line up with slots 0 to 4 by index, so the first empty required slot
				// names itself. For example, a missing back image with the front present shows tip
				// 2 and stops.
				int[] tips = new int[]{
						R.string.listener_edit_tip_1, // 正面
						R.string.listener_edit_tip_2, // 反面
						R.string.listener_edit_tip_3, // 手持
						R.string.listener_edit_tip_4, // 承诺函图片
						R.string.listener_edit_tip_5  // 评价截图图片
				};
				for (int i = 0; i <= 4; i++) {
					if (TextUtils.isEmpty(photoMap.get(i))) {
						showMsg(tips[i]);
						return;
					}
				}

				// Uploads go in slot order, with the optional certificate appended last only when
				// present, so the list holds five or six entries.
				ArrayList<String> photoArray = new ArrayList<>();
				photoArray.add(photoMap.get(0));
				photoArray.add(photoMap.get(1));
				photoArray.add(photoMap.get(2));
				photoArray.add(photoMap.get(3));
				photoArray.add(photoMap.get(4));
				if (photoMap.get(5) != null
						&& !TextUtils.isEmpty(photoMap.get(5)))
					photoArray.add(photoMap.get(5));     // 持证图片

				// With a null model the form is not sent.
				if (viewModel != null) {
					UserInfo info = userInfo;
					String name = this.nameEdit.getText().toString();
					String idNum = this.idNumEdit.getText().toString();
					String birth = this.birthEdit.getText().toString();
					String sex = this.sexEdit.getText().toString();
					String address = this.addressEdit.getText().toString();
					String certificateNum = this.certificateNumEdit.getText().toString();
					String alipay = this.alipayEdit.getText().toString();
					ArrayList<String> photoUrls = viewModel.imagePaths;
					// A submit that arrives while an upload is running is ignored, and the running
					// upload keeps its values.
					if (viewModel.uploading) {
						return;
					}
					viewModel.response = info;
					viewModel.userName = name;
					viewModel.cardId = idNum;
					viewModel.birthday = birth;
					viewModel.sexText = sex;
					viewModel.address = address;
					viewModel.certificateNumber = certificateNum;
					viewModel.alipayNumber = alipay;
					// imagePaths is the model's own list, cleared and refilled in place.
					photoUrls.clear();
					photoUrls.addAll(photoArray);
					if (!photoUrls.isEmpty()) {
						// Marks the model busy, posts the uploading tip to show loading, and
						// starts the chain at index 0 with the first path. The list always holds
						// at least five entries at this point.
						viewModel.uploading = true;
						viewModel.loadingLiveData.postValue(viewModel.context.getString(R.string.uploading_page_tip));
						viewModel.uploadIndex = 0;
						viewModel.uploadNextImage(photoUrls.get(0));
						return;
					}
				}
			}
			// Every path through the agreement result returns here or earlier, so dismissDialogs
			// below never runs for it.
			return;
		}
		if (resultCode == RESULT_OK) {
			// Request 115 reads the path held by photoDialog and passes it to
			// MediaFileUtils.scanFile before using it.
			if (requestCode == 115) {
				if (photoDialog != null
						&& !TextUtils.isEmpty(photoDialog.photoPath)) {
					MediaFileUtils.scanFile(this, photoDialog.photoPath);
					// Front and back also upload at once, with loading shown and a callback object
					// receiving the upload result. The other slots only store the local path until
					// submit.
					if (picType == 1) {
						String filePath = photoDialog.photoPath;
						if (!TextUtils.isEmpty(filePath)) {
							setFrontIdImage(filePath);
							showLoading(getString(R.string.uploading_page_tip));
							GeiliApi.getInstance().uploadImage(filePath, new ListenerApplyCallback(this));
						}
					} else if (picType == 2) {
						String filePath = photoDialog.photoPath;
						if (!TextUtils.isEmpty(filePath)) {
							setBackIdImage(filePath);
							showLoading(getString(R.string.uploading_page_tip));
							GeiliApi.getInstance().uploadImage(filePath, new ApplyStatusListener(this));
						}
					} else if (picType == 5) {
						setHoldingIdImage(photoDialog.photoPath);
					} else if (picType == 7) {
						setLetterImage(photoDialog.photoPath);
					} else if (picType == 9) {
						setCertImage(photoDialog.photoPath);
					} else if (picType == 8) {
						setCommentsImage(photoDialog.photoPath);
					}
				}
			} else if (requestCode == 116 && data != null && data.getData() != null) {
				Uri uri = data.getData();
				String filePath = "";

				if (picType == 1) {
					filePath = UrlConfig.createCachePath();
					if (MediaFileUtils.copyFileToStorage(
							MediaFileUtils.getPathFromUri(mContext, uri), filePath)) {
						String strPath = UrlConfig.resolvePath(filePath);
						if (!TextUtils.isEmpty(strPath)) {
							setFrontIdImage(strPath);
							showLoading(getString(R.string.uploading_page_tip));
							GeiliApi.getInstance().uploadImage(strPath, new ListenerApplyCallback(this));
						}
					} else {
						ToastUtils.show(R.string.invalid_file_toast);
					}
				} else if (picType == 2) {
					filePath = UrlConfig.createCachePath();
					if (MediaFileUtils.copyFileToStorage(
							MediaFileUtils.getPathFromUri(mContext, uri), filePath)) {
						String strPath = UrlConfig.resolvePath(filePath);
						if (!TextUtils.isEmpty(strPath)) {
							setBackIdImage(strPath);
							showLoading(getString(R.string.uploading_page_tip));
							GeiliApi.getInstance().uploadImage(strPath, new ApplyStatusListener(this));
						}
					} else {
						ToastUtils.show(R.string.invalid_file_toast);
					}
				} else if (picType == 5) {
					filePath = UrlConfig.createCachePath();
					if (MediaFileUtils.copyFileToStorage(
							MediaFileUtils.getPathFromUri(mContext, uri), filePath))
						setHoldingIdImage(UrlConfig.resolvePath(filePath));
					else
						ToastUtils.show(R.string.invalid_file_toast);
				} else if (picType == 7) {
					filePath = UrlConfig.createCachePath();
					if (MediaFileUtils.copyFileToStorage(
							MediaFileUtils.getPathFromUri(mContext, uri), filePath)) {
						setLetterImage(UrlConfig.resolvePath(filePath));
					} else {
						ToastUtils.show(R.string.invalid_file_toast);
					}
				} else if (picType == 9) {
					filePath = UrlConfig.createCachePath();
					if (MediaFileUtils.copyFileToStorage(
							MediaFileUtils.getPathFromUri(mContext, uri), filePath))
						setCertImage(UrlConfig.resolvePath(filePath));
					else
						ToastUtils.show(R.string.invalid_file_toast);
				} else if (picType == 8) {
					filePath = UrlConfig.createCachePath();
					if (MediaFileUtils.copyFileToStorage(
							MediaFileUtils.getPathFromUri(mContext, uri), filePath))
						setCommentsImage(UrlConfig.resolvePath(filePath));
					else
						ToastUtils.show(R.string.invalid_file_toast);
				}
			}
		}
		// Runs after every non-agreement result, including cancelled ones, and closes both the
		// picker and the notice dialog.
		dismissDialogs();
	}

	/**
	 * A change to any of the six boxes rechecks the sure button.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		refreshSubmitState();
	}

	/**
	 * Dispatches by view id. Branches that return skip super.onClick; the bind branch, the example
	 * branch and any unmatched id fall through to it.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_service_agreement) {// 服务协议
			DeepLinkData shareData = new DeepLinkData();
			shareData.applinkurl = getString(R.string.url_listen_apply_service_agreement);
			shareData.pagetitle = getString(R.string.listen_apply_service_agreement);
			WebActivity.launchShare(shareData);
			return;
		} else if (v.getId() == R.id.bt_apply) {
			// Checks run in order and stop at the first failure: required images 0 to 4, then the
			// WeChat row, then the name and ID number.
			if (this.photoMap.get(0) == null ||
					TextUtils.isEmpty(this.photoMap.get(0))) {
				showMsg(R.string.listener_edit_tip_1);
				return;
			}
			if (this.photoMap.get(1) == null ||
					TextUtils.isEmpty(this.photoMap.get(1))) {
				showMsg(R.string.listener_edit_tip_2);
				return;
			}
			if (this.photoMap.get(2) == null ||
					TextUtils.isEmpty(this.photoMap.get(2))) {
				showMsg(R.string.listener_edit_tip_3);
				return;
			}
			if (this.photoMap.get(3) == null ||
					TextUtils.isEmpty(this.photoMap.get(3))) {
				showMsg(R.string.listener_edit_tip_4);
				return;
			}
			if (this.photoMap.get(4) == null ||
					TextUtils.isEmpty(this.photoMap.get(4))) {
				showMsg(R.string.listener_edit_tip_5);
				return;
			}
			// The apply is blocked while the WeChat row still shows the unbound text. The row
			// changes only through the prefill or the bind observer.
			if (getString(R.string.apply_listener_wx_code_un).equals(
					this.wxText.getText().toString())) {
				showMsg(R.string.listener_edit_tip_8);
				return;
			}

			if (TextUtils.isEmpty(this.nameEdit.getText().toString().trim()) ||
					TextUtils.isEmpty(this.idNumEdit.getText().toString().trim())) {
				showMsg(R.string.agreement_need_name_cardid);
				return;
			}

			// Sends the trimmed name and ID to the agreement page. Its OK result comes back as
			// request 12321, where the images are checked again before submitting.
			String name = this.nameEdit.getText().toString().trim();
			String id = this.idNumEdit.getText().toString().trim();

			Intent intent = new Intent(this, AgreementSignActivity.class);
			intent.putExtra("extra_name", name);
			intent.putExtra("extra_card_id", id);

			startActivityForResult(intent, 12321);
			return;
		} else if (v.getId() == R.id.bt_front) {
			// Each pick button records its slot code before opening the picker. Each delete button
			// clears its slot by passing an empty path to the setter.
			this.picType = 1;
			selectPhoto();
			return;
		} else if (v.getId() == R.id.bt_del_front) {
			setFrontIdImage("");
			return;
		} else if (v.getId() == R.id.bt_id_card_back) {
			this.picType = 2;
			selectPhoto();
			return;
		} else if (v.getId() == R.id.bt_del_id_card_back) {
			setBackIdImage("");
			return;
		} else if (v.getId() == R.id.bt_holding_id_card) {
			this.picType = 5;
			selectPhoto();
			return;
		} else if (v.getId() == R.id.bt_del_holding_id_card) {
			setHoldingIdImage("");
			return;
		} else if (v.getId() == R.id.bt_letter_of_commitment) {
			this.picType = 7;
			selectPhoto();
			return;
		} else if (v.getId() == R.id.bt_del_letter_of_commitment) {
			setLetterImage("");
			return;
		} else if (v.getId() == R.id.bt_screenshot_of_comments) {
			this.picType = 8;
			selectPhoto();
			return;
		} else if (v.getId() == R.id.bt_del_screenshot_of_comments) {
			setCommentsImage("");
			return;
		} else if (v.getId() == R.id.bt_psychological_counselor_certificate) {
			this.picType = 9;
			selectPhoto();
			return;
		} else if (v.getId() == R.id.bt_del_psychological_counselor_certificate) {
			setCertImage("");
			return;
		} else if (v.getId() == R.id.bt_bind_wx) {
			AppRouter.getInstance();
			// Stops with a tip when WeChat is not installed.
			if (!AppRouter.isWeChatInstalled()) {
				showMsg(R.string.weixin_tip_not_installed);
				return;
			}
			Platform platform = ShareSDK.getPlatform(Wechat.NAME);
			if (platform != null) {
				ShareSDK.setActivity(mContext);
				// Removes any stored account first, then asks for the user; the results go to
				// WxBindListener.
				platform.removeAccount(true);
				platform.setPlatformActionListener(new WxBindListener());
				platform.showUser(null);
			}
		} else if (v.getId() == R.id.bt_view_examples) {
			// Previews a single bundled example image, starting at index 0.
			HomeItem item = new HomeItem();
			item.setImgRes(R.mipmap.ic_example);
			ArrayList<HomeItem> list = new ArrayList<>();
			list.add(item);
			PreviewActivity.launchPreview(0, list, false);
		}
		super.onClick(v);
	}

	/**
	 * Receives ShareSDK's callbacks for the WeChat user request that onClick starts.
	 */
	public final class WxBindListener implements PlatformActionListener {
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			// The user id from the platform's store is the openid sent to bindWeixin. The nickname
			// is read from the response map only to pass on to wxBindLiveData.
			String openid = platform.getDb().getUserId();
			String nickName = "";
			for (Map.Entry<String,Object> entry: res.entrySet()) {
				Object key = entry.getKey();
				Object value = entry.getValue();
				if("nickname".equals(key)) {
					nickName = (String)value;
				}
			}
			// An empty openid ends the bind with no message.
			if (!TextUtils.isEmpty(openid)) {
				AuthImageUploadViewModel model = viewModel;
				if (model != null) {
					GeiliApi.getInstance();
					Flowable observable = GeiliApi.bindWeixin(openid).subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread());
					String boundName = nickName;
					// On success the nickname is posted, and the observer shows the bound label.
					// On error the failure becomes text in errorMessageLiveData.
					model.disposables.add(observable.subscribe(result -> model.wxBindLiveData.setValue(boundName),
							error -> model.errorMessageLiveData.setValue(ErrorMessages.getMessage(getApplication(), (Throwable) error))));
				}
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			showMsg(R.string.bind_cancel);
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			String message = t.getMessage();
			ThreadPoolExecutor executor = ExecutorHolder.executor;
			TextUtils.isEmpty(message);
		}
	}

	/**
	 * Closes any open dialog so no window outlives the activity, then disposes the field
	 * subscription if it is still live.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissDialogs();
		if (this.disposable != null && !this.disposable.isDisposed()) {
			this.disposable.dispose();
			this.disposable = null;
		}
	}
}
