/*
 * Shows an agreement page in a WebView, lets the user sign once the page has been read to its end,
 * uploads the signature image and returns RESULT_OK with the agreement's version. initView binds
 * the views and requests the agreement info off the main thread; onAgreementInfo fills in the
 * signer and loads the page, and page-finish and scroll callbacks run checkReadToEnd to unlock the
 * to-sign button. The sign layout opens a pad activity for result, onActivityResult previews the
 * cached PNG it reads, and confirm uploads that same file before finishWithResult closes the
 * screen. The fields agreementInfo, hasSignature and signSubmitting carry the state that these
 * steps check.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import java.io.File;
import java.util.TreeMap;

import unnamed.AgreementListResult;
import unnamed.ActionBarType;
import unnamed.GeiliApi;
import unnamed.LoginSession;
import unnamed.RequestParams;

public class AgreementSignActivity extends BaseActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Holds the agreement-info subscription so that onDestroy can dispose it and a late response
     * never reaches destroyed views.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only the resign flag is put in the extras, so the signer name and card id fall back to the
     * server response in onAgreementInfo.
     */
    public static void startResign(Activity activity) {
        Intent intent = new Intent(activity, AgreementSignActivity.class);
        intent.putExtra("extra_resign_mode", true);
        activity.startActivity(intent);
    }

    public View readLayout;
    public View signLayout;
    public View signPadContainer;
    public WebView webView;
    public TextView readTipText;
    public TextView toSignButton;
    public TextView signNameText;
    public TextView signCardIdText;
    public TextView signAgreementText;
    public TextView padHintText;
    public TextView padPlaceholderText;
    public TextView clearButton;
    public TextView confirmButton;
    public ImageView signPreviewImage;

    /**
     * Taken from the intent extras when given, otherwise filled from the loaded agreement.
     */
    public String signerName;
    public String cardId;
    public AgreementListResult.Agreement agreementInfo;
    /**
     * Blocks repeat confirm taps while an upload runs; only an upload failure resets it.
     */
    public boolean signSubmitting = false;
    public boolean resignMode = false;
    /**
     * Becomes true only when a pad bitmap decodes, and false again on clear.
     */
    public boolean hasSignature = false;

    /**
     * A null name or card id is formatted as an empty string.
     */
    public final void updateSignerInfo() {
        signNameText.setText(getString(
                R.string.agreement_label_signer, signerName == null ? "" : signerName));
        signCardIdText.setText(getString(
                R.string.agreement_label_card_id, cardId != null ? cardId : ""));
    }

    /**
     * The only caller is upload success, which confirm reaches only with agreementInfo set, so the
     * version extra is present on that path.
     */
    public final void finishWithResult() {
        if (resignMode) {
            int ignoredFlag = DEFAULT_FLAG;
            LoginSession session = LoginSession.getInstance();
            if (session.isAgreementNeedResign()) {
                session.setAgreementNeedResign(false);
            }
        }
        Intent data = new Intent();
        if (agreementInfo != null) {
            data.putExtra("extra_version", agreementInfo.getVersion());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The button is greyed to 0.4 alpha while disabled, and the tip text tells whether reading is
     * done.
     */
    public final void setConfirmEnabled(boolean enabled) {
        toSignButton.setEnabled(enabled);
        toSignButton.setAlpha(enabled ? 1f : 0.4f);
        readTipText.setText(enabled
                ? R.string.agreement_read_tip_done
                : R.string.agreement_read_tip
        );
    }

    /**
     * Placeholder, confirm button and hint all follow hasSignature, so call this after each change
     * to it.
     */
    public final void refreshSignPad() {
        padPlaceholderText.setVisibility(hasSignature ? View.GONE : View.VISIBLE);
        confirmButton.setEnabled(hasSignature);
        confirmButton.setAlpha(hasSignature ? 1f : 0.4f);
        padHintText.setText(hasSignature
                ? R.string.agreement_pad_hint
                : R.string.agreement_pad_hint_empty
        );
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_agreement_sign);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,
                getString(R.string.agreement_sign_title), "",
                0);

        // These extras may be absent, as with startResign; nulls are filled in later.
        signerName = getIntent().getStringExtra("extra_name");
        cardId = getIntent().getStringExtra("extra_card_id");
        resignMode = getIntent().getBooleanExtra("extra_resign_mode", false);

        readLayout = findViewById(R.id.layout_read);
        signLayout = findViewById(R.id.layout_sign);
        webView = (WebView) findViewById(R.id.web_view);
        readTipText = (TextView) findViewById(R.id.tv_read_tip);
        toSignButton = (TextView) findViewById(R.id.bt_to_sign);
        signNameText = (TextView) findViewById(R.id.tv_sign_name);
        signCardIdText = (TextView) findViewById(R.id.tv_sign_card_id);
        signAgreementText = (TextView) findViewById(R.id.tv_sign_agreement);
        padHintText = (TextView) findViewById(R.id.tv_pad_hint);
        padPlaceholderText = (TextView) findViewById(R.id.tv_pad_placeholder);
        signPadContainer = findViewById(R.id.fl_sign_pad);
        signPreviewImage = (ImageView) findViewById(R.id.iv_sign_preview);
        clearButton = (TextView) findViewById(R.id.bt_clear);
        confirmButton = (TextView) findViewById(R.id.bt_confirm);

        // The activity is the listener for all four views, and onClick tells them apart by id.
        toSignButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        signPadContainer.setOnClickListener(this);

        // Starts with signing locked until the page is read and with an empty pad.
        updateSignerInfo();
        setConfirmEnabled(false);
        refreshSignPad();

        // The delayed check after loading covers pages shorter than the view, where no scroll
        // event would ever fire.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AgreementSignActivity activity = AgreementSignActivity.this;
                // give the page time to lay out before checking it
                activity.webView.postDelayed(activity::checkReadToEnd, 600L);
            }
        });
        // Each scroll re-checks the position; once enabled, the button is never disabled again.
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> checkReadToEnd());

        // onAgreementInfo or the error callback dismisses this loading dialog.
        showLoading("");
        CompositeDisposable disposables = this.disposables;
        TreeMap params = RequestParams.create();
        // The request runs on the io scheduler and is observed on the main thread, so both
        // callbacks may touch views.
        Flowable observable = GeiliApi.wrapFlowable(
                GeiliApi.apiService.getAgreementInfo(
                        "https://api.app.example/cgibinv5/getagreementinfo",
                        params
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(response -> onAgreementInfo((AgreementListResult) response), error -> {
            dismissLoading();
            showMsg(((Throwable) error).getMessage());
        });
        disposables.add(subscriber);
    }

    /** The agreement has loaded: the page shows it, and its signer fills what the extras left empty. */
    public final void onAgreementInfo(AgreementListResult response) {
        dismissLoading();
        // On failure agreementInfo stays null, which keeps confirm blocked; a null response shows
        // an empty message.
        if (response == null || !response.isSuccess() || response.getData() == null) {
            showMsg(response == null ? "" : response.msg);
            return;
        }
        agreementInfo = response.getData();
        // Values from the extras take priority over the server's.
        if (signerName == null) {
            signerName = agreementInfo.getName();
        }
        if (cardId == null) {
            cardId = agreementInfo.getCardId();
        }
        updateSignerInfo();
        signAgreementText.setText(agreementInfo.getTitle());
        webView.loadUrl(ServerSetting.rewrite(agreementInfo.getUrl()));
    }

    /** Signing opens once the page has been read (scrolled) to its end, or fits on screen. */
    public final void checkReadToEnd() {
        // getContentHeight is in density-independent units, so it is scaled to pixels to match
        // scrollY and getHeight; with content 1000 and density 3, a 2000 px view unlocks at
        // scrollY 998 or more, with 2 px of tolerance for rounding.
        float contentHeight = webView.getContentHeight() * getResources().getDisplayMetrics().density;
        if (webView.getScrollY() + webView.getHeight() >= contentHeight - 2) {
            setConfirmEnabled(true);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12322: result of the full screen signature pad
        if (requestCode == 12322
                && resultCode == RESULT_OK) {
            // Reads the same cache file that confirm uploads; if it does not decode, hasSignature
            // keeps its old value, but the pad is still refreshed.
            File file = new File(getCacheDir(), "agreement_sign_temp.png");
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (null != bitmap) {
                signPreviewImage.setImageBitmap(bitmap);
                hasSignature = true;
            }
            refreshSignPad();
        }
    }

    @Override
    public final void onBackPressed() {
        // From the sign layout, back returns to the reading layout instead of leaving the screen.
        if (signLayout.getVisibility() == View.VISIBLE) {
            signLayout.setVisibility(View.GONE);
            readLayout.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_to_sign) {
            readLayout.setVisibility(View.GONE);
            signLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (v.getId() == R.id.fl_sign_pad) {
            startActivityForResult(new Intent(this, SignatureFullScreenActivity.class),
                    12322);
            return;
        }
        if (v.getId() == R.id.bt_clear) {
            hasSignature = false;
            signPreviewImage.setImageDrawable(null);
            refreshSignPad();
            return;
        }
        if (v.getId() == R.id.bt_confirm) {
            // Ignores taps while an upload runs, before the agreement has loaded, or without a
            // signature.
            if (signSubmitting || agreementInfo == null || !hasSignature) {
                return;
            }
            File signFile = new File(getCacheDir(), "agreement_sign_temp.png");
            String localPath = signFile.getAbsolutePath();
            // A missing file shows the export error without marking a submission as running.
            if (!new File(localPath).exists()) {
                showMsg(getString(R.string.agreement_export_fail));
                return;
            }
            signSubmitting = true;
            showLoading(getString(R.string.agreement_submitting));
            // Key from user id and current millis, e.g. user 42 at 1234 gives
            // "agreement/sign_42_1234.png", so each submission gets its own object.
            String ossKey = "agreement/sign_" + LoginSession.getInstance().getUserId()
                    + "_" + System.currentTimeMillis() + ".png";
            // The upload clients are initialised right before each upload.
            GeiliApi.getInstance().initOssClients();
            GeiliApi.getInstance().uploadFile(
                    new GeiliApi.UploadListener() {
                        @Override
                        public void onUploadSuccess(String objectName, String filePath) {
                            // runOnUiThread lets these callbacks touch views on whichever thread
                            // the uploader calls them.
                            runOnUiThread(() -> {
                                dismissLoading();
                                // signSubmitting stays true here, since the activity is finishing
                                // anyway.
                                finishWithResult();
                            });
                        }

                        @Override
                        public void onUploadFailure(String objectName) {
                            runOnUiThread(() -> {
                                // Resetting the flag lets the user tap confirm again to retry.
                                signSubmitting = false;
                                dismissLoading();
                                showMsg(getString(R.string.agreement_export_fail));
                            });
                        }

                        // Progress is not shown; the submitting dialog stays as it is until
                        // success or failure.
                        @Override
                        public void onProgress(long current, long total) {
                        }
                    },
                    localPath, ossKey);
        }
    }

    @Override
    public final void onDestroy() {
        // Disposes a request still in flight, then releases the WebView before the base class
        // tears down.
        disposables.clear();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

}
