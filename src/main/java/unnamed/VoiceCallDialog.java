/*
 * A bottom-sheet dialog for starting a voice or video call with one counterpart, drawn with
 * Compose inside a ComposeView. Callers fill it through prepareCall or applyCallParams, which
 * write MutableState fields that the draw* composables read, so the sheet redraws when they
 * change. A call button runs a permission action: missing permissions go to a tip dialog whose OK
 * button requests them, otherwise startCall posts the call request on an IO thread. The answer
 * reaches callbackListener on the main thread, which opens the outgoing-call activity, stores
 * session values and dismisses. dismiss resets isCalling, closes the tip dialog and detaches the
 * request helper.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.app.ActivityCompat;
import kotlin.Unit;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.ComposablesKt;

import com.peltavan.android.full.user.R;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.ui.TRTCVideoCallActivity;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.TreeMap;

public final class VoiceCallDialog extends Dialog {
    public final Context context;
    /**
     * Permission tip dialog, built lazily by showTipDialog and dropped by dismiss so the next use
     * builds a new one.
     */
    public ComposeDialog dialog;
    /**
     * Permissions still missing, filled by the two permission actions and read by the tip dialog's
     * OK button at tap time.
     */
    public final ArrayList recordPermissions;
    /**
     * Request code for that OK button: 195 when the voice action filled the list, 196 when the
     * video action did.
     */
    public int permissionRequestCode;
    /**
     * Sent as orderid; starts as "0" and only changes when applyCallParams gets a non-empty
     * session id.
     */
    public String orderId;
    /**
     * Counterpart id, sent as destid; startCall returns at once while it is null or empty.
     */
    public String destId;
    public final MutableState remoteAvatar;
    public final MutableState remoteNickname;
    public final MutableState reminderEnabled;
    public final MutableState tabIndex;
    public final MutableState certified;
    /**
     * -1 selects the billingNumber texts everywhere; any other value is itself shown as the
     * highlighted number in the billing hint.
     */
    public final MutableState billingType;
    public final MutableState billingNumber;
    public final MutableState billingRemark;
    /**
     * Starts true; prepareCall sets it false, which hides the video button and its spacer.
     */
    public final MutableState showVideoCall;
    public final MutableState freeCall;
    public final MutableState isHighQualityAudio;
    /**
     * Created lazily by startCall with callbackListener; it holds the request's subscription until
     * dismiss detaches it and clears the field.
     */
    public AiRecordStatusRequester callTask;
    /**
     * Guards against a second request: set by startCall, cleared by the listener's answer or by
     * dismiss.
     */
    public boolean isCalling;
    /**
     * 1 from the voice action, 2 from the video action; handed to the outgoing-call activity when
     * the request succeeds.
     */
    public int callFileType;

    /**
     * Receives the outcome of the request sent by startCall; only onAgroaCallSuccess and showMsg
     * do anything here, the other callbacks are empty.
     */
    public final AiCallListener callbackListener = new AiCallListener() {
        @Override
        public final void onAgroaCallSuccess(AgoraCallInfo response, String message) {
            // Cleared first, on success and failure alike, so a later tap can start another call.
            VoiceCallDialog.this.isCalling = false;
            if (response != null) {
                // Opens the outgoing-call screen with the ids, the counterpart's current nickname
                // and avatar, and the file type chosen by the tapped button.
                TRTCVideoCallActivity.onStartCallOutActivity(VoiceCallDialog.this.destId, VoiceCallDialog.this.orderId, (String) VoiceCallDialog.this.remoteNickname.getValue(), (String) VoiceCallDialog.this.remoteAvatar.getValue(), VoiceCallDialog.this.callFileType);
                // The max time and the session id are only stored when isDigitsOnly accepts them,
                // so a malformed value leaves the stored ones untouched. Example: maxTime "300" is
                // saved as the int 300 under AgoraMaxSessionTime.
                if (StringHelper.isDigitsOnly(response.getMaxTime())) {
                    CallSessionStore store = CallSessionStore.getInstance();
                    String maxTime = response.getMaxTime();
                    int maxSeconds = Integer.parseInt(maxTime);
                    store.storage.edit().putInt("AgoraMaxSessionTime", maxSeconds).apply();
                }
                if (StringHelper.isDigitsOnly(response.getSessionId())) {
                    CallSessionStore.getInstance().setCallId(response.getSessionId());
                }
                // A zero or negative audio quality leaves the call engine's current setting
                // unchanged.
                if (response.getAudioQuality() > 0) {
                    TRTCAVCallImpl.sharedInstance().setAudioQuality(response.getAudioQuality());
                }
                VoiceCallDialog.this.dismiss();
            } else {
                // A null response comes from a refusal or from an error mapped by ErrorMessages;
                // the message is shown and the sheet still closes.
                ToastUtils.show(message);
                VoiceCallDialog.this.dismiss();
            }
        }

        @Override
        public final void showMsg(String msg) {
            // Only non-null, non-empty messages are toasted; empty ones are dropped silently.
            if (msg != null) {
                int len = msg.length() > 0 ? 1 : 0;
                if (len != 0) {
                    ToastUtils.show(msg);
                }
            }
        }

        @Override
        public final void setMaxTime() {
        }

        @Override
        public final void showLoading() {
        }

        @Override
        public final void dismissLoading() {
        }

        @Override
        public final void controlAiTranscriptionTaskSuccess(boolean z) {
        }

        @Override
        public final void getAiCaseRecordStatus(AiRecordStatusContract.Status status, boolean z) {
        }
    };

    public VoiceCallDialog(Context context) {
        // ActionSheetDialogStyle is the window style; onCreate then places the window at the
        // bottom.
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.orderId = "0";
        // Each display value starts with a default: no avatar, empty texts, reminder on, not
        // certified, billing type -1, video button and freeCall on, high-quality audio off.
        // structuralEqualityPolicy means writing an equal value does not trigger a redraw.
        this.remoteAvatar = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.remoteNickname = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.reminderEnabled = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.tabIndex = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        this.certified = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.billingType = SnapshotStateKt.mutableStateOf(-1, SnapshotStateKt.structuralEqualityPolicy());
        this.billingNumber = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.billingRemark = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.showVideoCall = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.freeCall = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.isHighQualityAudio = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        // The permission list and the file type 1 (voice) are ready before any button is tapped.
        this.recordPermissions = new ArrayList();
        this.callFileType = 1;
    }

    public final int getBillingType() {
        // Reading the state inside a composable subscribes that composable, so a new billing type
        // redraws each caller.
        return ((Number) this.billingType.getValue()).intValue();
    }

    public final void setTabIndex(int tab) {
        this.tabIndex.setValue(tab);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; requestWindowFeature has to come before
        // setContentView below.
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        // Syncs the checkbox with the engine: true only when its audio quality is 3.
        boolean quality = TRTCAVCallImpl.sharedInstance().getAudioQuality() == 3;
        this.isHighQualityAudio.setValue(quality);
        Context dialogContext = this.context;
        ComposeView contentView = new ComposeView(dialogContext, null, 0);
        ComponentActivity owner = ComposeDialog.findActivity(dialogContext);
        // ComposeView looks up a lifecycle owner and a saved-state registry owner on its view
        // tree, and a dialog window has neither, so the hosting activity is tagged onto the view.
        // When no activity is found the tags are skipped.
        if (owner != null) {
            contentView.setTag(R.id.view_tree_lifecycle_owner, owner);
            contentView.setTag(R.id.view_tree_saved_state_registry_owner, owner);
        }
        Function2<Composer, Integer, Unit> contentSlot = (c, i) -> {
            drawContent(0, c);
            return Unit.INSTANCE;
        };
        // The integer is the composable lambda's key. The content is the sheet (drawContent).
        contentView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1596587398, true, contentSlot));
        setContentView(contentView);
        // Turns the window into a full-width, content-high sheet at the bottom edge, with a
        // transparent background and no decor padding.
        Window it = getWindow();
        if (it != null) {
            WindowHelper.setDecorViewPadding(it, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
            it.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = it.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            it.setAttributes(attributes);
            it.getDecorView().setPadding(0, 0, 0, 0);
        }
        // Tapping outside or pressing back closes the sheet through dismiss, which also resets
        // call state.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public final void showTipDialog(String message) {
        // Built once and reused until dismiss clears it. The OK button reads recordPermissions and
        // permissionRequestCode at tap time, so it requests the set filled by the latest
        // permission action. Cancel does nothing here.
        if (this.dialog == null) {
            // The tip dialog and the permission request use the activity on top of ActivityStack,
            // not this dialog's context; requestPermissions delivers its result to that activity.
            Activity activity = ActivityStack.instance.getActivity();
            ComposeDialog composeDialog = DialogFactory.create(activity, activity);
            composeDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public final void onBtCancelClick(View view) {
                }

                @Override
                public final void onBtOkClick(View view) {
                    ActivityCompat.requestPermissions(ActivityStack.instance.getActivity(), (String[]) VoiceCallDialog.this.recordPermissions.toArray(new String[0]), VoiceCallDialog.this.permissionRequestCode);
                }
            };
            this.dialog = composeDialog;
        }
        Dialog it = this.dialog;
        if (it != null) {
            it.show();
        }
        ComposeDialog composeDialog2 = this.dialog;
        if (composeDialog2 != null) {
            // The text passed in, a tip string chosen by the permission action, is set as the
            // title.
            composeDialog2.setTitleAndClearMessage(message);
        }
    }

    /**
     * Sends the call request. Example: destId "42", orderId "0" and fileType 2 add orderid=0,
     * destid=42, filetype=2 and type=1 to the timestamped map from plainMap.
     */
    public final void startCall(int fileType) {
        String it = this.destId;
        if (it == null) {
            return;
        }
        // A second tap while a request is in flight is ignored.
        if (it.length() == 0 || this.isCalling) {
            return;
        }
        // Set before the request goes out, so the busy flag is in place on this same main-thread
        // pass.
        this.isCalling = true;
        this.callFileType = fileType;
        // The requester is kept across calls until dismiss; its disposables collect each request's
        // subscription.
        AiRecordStatusRequester requester = this.callTask;
        if (requester == null) {
            requester = new AiRecordStatusRequester(this.context.getApplicationContext(), this.callbackListener);
            this.callTask = requester;
        }
        String orderId = this.orderId;
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        GeiliApi.getInstance();
        TreeMap param = MapSupport.plainMap(System.currentTimeMillis());
        param.put("orderid", orderId);
        param.put("destid", it);
        param.put("filetype", fileType);
        param.put("type", 1);
        // The answer goes to callbackListener; a refusal or a failure comes with its message and
        // no answer.
        Disposable observer = GeiliApi.wrapFlowable(GeiliApi.apiService.agroaCall("https://api.voicecall.example/cgibinv5/agroacall", param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> this.callbackListener.onAgroaCallSuccess((AgoraCallInfo) response, ((AgoraCallInfo) response).msg),
                        error -> this.callbackListener.onAgroaCallSuccess(null, ErrorMessages.getMessage(this.context, (Throwable) error)));
        // Storing the subscription in the requester ties it to the requester, which dismiss
        // detaches and drops.
        requester.disposables.add(observer);
    }

    /**
     * Sets up a voice-only sheet: it hides the video button and passes no session id, reminder
     * off, billing type -1 and false as the last flag, so freeCall becomes false.
     */
    public final void prepareCall(String targetUserId, String remoteNickname, String remoteAvatar, String billingNumber, String billingRemark, boolean isCertified) {
        this.showVideoCall.setValue(Boolean.FALSE);
        applyCallParams(targetUserId, "", remoteNickname, remoteAvatar, billingNumber, billingRemark, false, isCertified, -1, false);
    }

    /**
     * Writes every display value in one call; null texts become "" because the composables call
     * length() on them. Example: billingType -1 with the last flag true sets freeCall true;
     * billingType 5 sets it false whatever the flag.
     */
    public final void applyCallParams(String targetUserId, String callSessionId, String remoteNickname, String remoteAvatar, String billingNumber, String billingRemark, boolean reminderEnabled, boolean isCertified, int billingType, boolean allowVideoCall) {
        this.destId = targetUserId;
        this.remoteAvatar.setValue(remoteAvatar);
        // A null or empty session id keeps the previous orderId, which is "0" on a new dialog.
        if (callSessionId != null && callSessionId.length() != 0) {
            this.orderId = callSessionId;
        }
        String safeRemoteName = remoteNickname == null ? "" : remoteNickname;
        this.remoteNickname.setValue(safeRemoteName);
        this.reminderEnabled.setValue(reminderEnabled);
        this.certified.setValue(isCertified);
        this.billingType.setValue(billingType);
        String safeBillingNumber = billingNumber == null ? "" : billingNumber;
        this.billingNumber.setValue(safeBillingNumber);
        String safeBillingRemark = billingRemark == null ? "" : billingRemark;
        this.billingRemark.setValue(safeBillingRemark);
        boolean canUseFreeCall = allowVideoCall && billingType == -1;
        this.freeCall.setValue(canUseFreeCall);
        // Read again here, not only in onCreate, so every new set of parameters also refreshes the
        // checkbox value.
        boolean isHighQualityAudio = TRTCAVCallImpl.sharedInstance().getAudioQuality() == 3;
        this.isHighQualityAudio.setValue(isHighQualityAudio);
    }

    // Billing hint text with the price or billing number highlighted in a larger font
    public final void drawBillingHint(int changed, Composer parent) {
        // The restart group with this key lets Compose rerun only this function. The dirty test
        // works as described at drawContent.
        Composer composer = parent.startRestartGroup(570901280);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            int type = getBillingType();
            State billingNumberState = this.billingNumber;
            int highlightStart = -1;
            String highlight;
            // With a billing type the type number itself is highlighted; with -1 the billing
            // number is.
            if (type != -1) {
                highlight = String.valueOf(getBillingType());
            } else {
                highlight = (String) billingNumberState.getValue();
            }
            String hint;
            // Each branch opens its own replaceable group, because the stringResource calls differ
            // between the two cases.
            if (getBillingType() != -1) {
                composer.startReplaceableGroup(-350244042);
                hint = StringResources_androidKt.stringResource(R.string.billing_method_4, new Object[]{getBillingType()}, composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-350162822);
                hint = StringResources_androidKt.stringResource(R.string.billing_method_2, new Object[]{(String) billingNumberState.getValue()}, composer, 0);
                composer.endReplaceableGroup();
            }
            AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
            // An empty highlight leaves highlightStart at -1, so the hint is shown without any
            // styling.
            if (highlight.length() > 0) {
                highlightStart = hint.indexOf(highlight);
            }
            // Only the first occurrence is enlarged. Example: if the formatted hint were "Price
            // 30/min" and highlight "30", highlightStart is 6, so the output is "Price ", then
            // "30" at size 24, then "/min" from index 8.
            if (highlightStart < 0) {
                builder.append(hint);
            } else {
                builder.append(hint.substring(0, highlightStart));
                int styleIndex = builder.pushStyle(ComposeWidgets.fontSize(24.0F));
                // Popping in finally closes the style even if append throws, which keeps the
                // builder's style stack balanced.
                try {
                    builder.append(highlight);
                } finally {
                    builder.pop(styleIndex);
                }
                builder.append(hint.substring(highlight.length() + highlightStart));
            }
            // The whole hint is drawn in the red color at size 12; only the highlighted part
            // carries size 24.
            ComposeWidgets.styledLabel(builder.toAnnotatedString(), ColorResources_androidKt.colorResource(R.color.red, composer, 0), 12.0F, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // When Compose reruns this scope it calls again with changed | 1. That bit makes dirty & 3
        // differ from 2, so the rerun never skips the body.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                drawBillingHint(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Root of the composition set in onCreate: a full-width, square-cornered white surface whose
     * content is ComposeWidgets.callSheet(this).
     */
    public final void drawContent(int changed, Composer parent) {
        Composer composer = parent.startRestartGroup(-1625398478);
        // Bits 0–1 describe the receiver: changedInstance gives 4 when this dialog differs from
        // the last pass and 2 when it is the same. The body is skipped only when dirty & 3 is 2
        // and the composer is skipping. Example: changed 0 with the same instance gives dirty 2,
        // so it skips; with changed 1 dirty & 3 is 3, so it runs.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            Function2<Composer, Integer, Unit> sheet = (c, i) -> {
                ComposeWidgets.callSheet(this, c, 0);
                return Unit.INSTANCE;
            };
            // The content lambda is registered under its own key, so it keeps its identity across
            // recompositions.
            DialogWidgets.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), RectangleShapeKt.getRectangleShape(), DialogWidgets.white(),
                    (Function2) ComposableLambdaKt.composableLambda(composer, -348837385, true, sheet), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                drawContent(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out the counterpart panel: a row with a 79-wide avatar, then a weighted column with
     * name, billing label and an optional reminder/certified row, then an end-aligned column with
     * the billing hint and an optional remark. Every node is opened with startReusableNode and
     * closed with endNode in strict nesting; a missing or extra endNode corrupts the tree.
     */
    public final void drawBillingPanel(int changed, Composer parent) {
        Composer composer = parent.startRestartGroup(1976808881);
        Applier applier = composer.getApplier();
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            Modifier panelModifier = ComposeWidgets.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 18.0F, 18.0F, 10.0F, 22.5F);
            Alignment.Vertical top = Alignment.Companion.getTop();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy panelPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0);
            Modifier panelMaterialized = ComposedModifierKt.materialize(composer, panelModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // invalidApplier() throws, so the throw null after it is never reached; building
            // layout nodes needs an applier.
            if (applier == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // On first composition a layout node is created, later passes reuse the existing one.
            // Then the measure policy, the composition locals and the modifier are set on it, in
            // the same sequence for every node below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodes.set(composer, setMeasurePolicy, panelPolicy);
            ComposeNodes.setLocals(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodes.set(composer, setModifier, panelMaterialized);
            Modifier.Companion base = Modifier.Companion;
            Modifier avatarModifier = ComposeWidgets.size(base, 79.0F);
            // Empty in the slot means first composition. Each rememberedValue call reads the next
            // slot, so these calls must come in the same order on every pass.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // The view factory never changes, so it is stored once; only the update block
                // depends on this dialog.
                remembered = (Function1<Context, View>) ImageView::new;
                composer.updateRememberedValue(remembered);
            }
            Function1 avatarFactory = (Function1) remembered;
            boolean invalid = composer.changedInstance(this);
            Object rememberedUpdate = composer.rememberedValue();
            // The update block is rebuilt when the dialog instance changes, so it never reads a
            // previous dialog's state.
            if (invalid || rememberedUpdate == empty) {
                // The counterpart's avatar.
                rememberedUpdate = (Function1<ImageView, Unit>) view -> {
                    String avatar = (String) this.remoteAvatar.getValue();
                    if (TextUtils.isEmpty(avatar)) {
                        view.setImageResource(R.mipmap.default_user_icon);
                    } else {
                        ImageLoadUtils.loadUserAvatar(view, avatar);
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rememberedUpdate);
            }
            // AndroidView reruns the update block when state it reads changes, so a new
            // remoteAvatar reloads the image.
            AndroidView_androidKt.AndroidView(avatarFactory, avatarModifier, (Function1) rememberedUpdate, composer, 54, 0);
            SpacerKt.Spacer(ComposeWidgets.width(base, 8.5F), composer, 0);
            // Weight 1 with fill lets the column take the width left after the avatar and the
            // spacer.
            Modifier columnModifier = ComposeWidgets.padding(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 0.0F, 10.5F, 0.0F, 0.0F);
            Alignment.Horizontal columnStart = Alignment.Companion.getStart();
            Arrangement.Vertical columnTop = Arrangement.INSTANCE.getTop();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnTop, columnStart, composer, 0);
            Modifier columnMaterialized = ComposedModifierKt.materialize(composer, columnModifier);
            if (applier == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodes.set(composer, setMeasurePolicy, columnPolicy);
            ComposeNodes.setLocals(composer);
            ComposeNodes.set(composer, setModifier, columnMaterialized);
            MeasurePolicy nameRowPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getBottom(), composer, 48);
            Modifier nameRowMaterialized = ComposedModifierKt.materialize(composer, base);
            if (applier == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodes.set(composer, setMeasurePolicy, nameRowPolicy);
            ComposeNodes.setLocals(composer);
            ComposeNodes.set(composer, setModifier, nameRowMaterialized);
            composer.startReplaceableGroup(-1851043390);
            String value = (String) this.remoteNickname.getValue();
            // An empty nickname falls back to the tx_default text, inside its own replaceable
            // group.
            String remoteName = value.length() == 0 ? StringResources_androidKt.stringResource(R.string.tx_default, composer, 0) : value;
            composer.endReplaceableGroup();
            ComposeWidgets.label(remoteName, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), ColorResources_androidKt.colorResource(R.color.text_black, composer, 0), 18.0F, false, composer, 0);
            // Closes the name row. Each endNode() here matches one startReusableNode.
            composer.endNode();
            SpacerKt.Spacer(DialogWidgets.height(base, 5.0F), composer, 0);
            String billingHint;
            // billing_method_3 is used when a billing type is set and billing_method for -1. Each
            // branch opens a different group key, and the shared endReplaceableGroup below closes
            // whichever one was opened.
            if (getBillingType() != -1) {
                composer.startReplaceableGroup(183946848);
                billingHint = StringResources_androidKt.stringResource(R.string.billing_method_3, composer, 0);
            } else {
                composer.startReplaceableGroup(183948350);
                billingHint = StringResources_androidKt.stringResource(R.string.billing_method, composer, 0);
            }
            composer.endReplaceableGroup();
            ComposeWidgets.label(billingHint, Modifier.Companion, ColorResources_androidKt.colorResource(R.color.text_gray_light, composer, 0), 12.0F, false, composer, 0);
            SpacerKt.Spacer(DialogWidgets.height(base, 7.5F), composer, 0);
            // The reminder/certified row is left out only when a billing type is set and the
            // reminder is off; with type -1 it is always shown. The empty group keeps the group
            // structure matching in both branches.
            if (getBillingType() != -1 && !(Boolean) this.reminderEnabled.getValue()) {
                composer.startReplaceableGroup(1408720939);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1407734953);
                MeasurePolicy certifiedRowPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getCenterVertically(), composer, 48);
                Modifier certifiedMaterialized = ComposedModifierKt.materialize(composer, base);
                if (applier == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodes.set(composer, setMeasurePolicy, certifiedRowPolicy);
                ComposeNodes.setLocals(composer);
                ComposeNodes.set(composer, setModifier, certifiedMaterialized);
                Modifier certifiedTextModifier = DialogWidgets.height(base, 20.0F);
                Object certifiedTextRef = composer.rememberedValue();
                if (certifiedTextRef == empty) {
                    certifiedTextRef = (Function1<Context, View>) TextView::new;
                    composer.updateRememberedValue(certifiedTextRef);
                }
                Function1 certifiedFactory = (Function1) certifiedTextRef;
                boolean invalidCertified = composer.changedInstance(this);
                Object certifiedUpdate = composer.rememberedValue();
                if (invalidCertified || certifiedUpdate == empty) {
                    // The reminder tag: whether the counterpart is told before the call.
                    certifiedUpdate = (Function1<TextView, Unit>) view -> {
                        // Both the text and the size are reapplied whenever reminderEnabled
                        // changes.
                        view.setText((Boolean) this.reminderEnabled.getValue() ? R.string.call_reminder : R.string.call_reminder_2, TextView.BufferType.NORMAL);
                        view.setTextSize(12.0F);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(certifiedUpdate);
                }
                AndroidView_androidKt.AndroidView(certifiedFactory, certifiedTextModifier, (Function1) certifiedUpdate, composer, 54, 0);
                // The certified badge follows the reminder text only when certified is true; the
                // else branch opens an empty group to match.
                if ((Boolean) this.certified.getValue()) {
                    composer.startReplaceableGroup(-1956417778);
                    SpacerKt.Spacer(ComposeWidgets.width(base, 4.0F), composer, 0);
                    ImageKt.Image(PainterResources_androidKt.painterResource(R.mipmap.ic_certified_hold, composer, 0), null, DialogWidgets.height(base, 20.0F), null, ContentScale.Companion.getFit(), 0.0F, null, composer, 0, 104);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(-1955991094);
                    composer.endReplaceableGroup();
                }
                composer.endNode();
                composer.endReplaceableGroup();
            }
            // Closes the weighted column; the reminder row's endNode came just before, inside its
            // group.
            composer.endNode();
            // An end-aligned column with a top padding of 10.5 holds the billing hint and the
            // remark.
            Modifier hintColumnModifier = ComposeWidgets.padding(base, 0.0F, 10.5F, 0.0F, 0.0F);
            MeasurePolicy hintColumnPolicy = ColumnKt.columnMeasurePolicy(columnTop, Alignment.Companion.getEnd(), composer, 48);
            Modifier hintMaterialized = ComposedModifierKt.materialize(composer, hintColumnModifier);
            if (applier == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodes.set(composer, setMeasurePolicy, hintColumnPolicy);
            ComposeNodes.setLocals(composer);
            ComposeNodes.set(composer, setModifier, hintMaterialized);
            // dirty & 0xe keeps bits 1–3, the receiver's state, and drops the force bit 0 before
            // passing it to the child.
            drawBillingHint(dirty & 0xe, composer);
            State state = this.billingRemark;
            // The remark line and its spacer only appear when billingRemark is non-empty.
            if (((String) state.getValue()).length() > 0) {
                composer.startReplaceableGroup(-1323026099);
                SpacerKt.Spacer(DialogWidgets.height(base, 5.0F), composer, 0);
                ComposeWidgets.label(StringResources_androidKt.stringResource(R.string.billing_method_5, new Object[]{(String) state.getValue()}, composer, 0), Modifier.Companion,
                        ColorKt.Color(4288256409L), 12.0F, true, composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1322667646);
                composer.endReplaceableGroup();
            }
            composer.endNode();
            // Closes the outer row opened at the top of the panel.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart callback gets this dialog and the original changed value, not dirty.
            scope.updateScope(new DialogActionHandler(this, changed, 0));
        }
    }

    /**
     * Draws a centered row with a notification icon and the call_reminder or call_reminder_2 text.
     * Reading reminderEnabled here subscribes the row, so switching it redraws the text.
     */
    public final void drawReminderNotice(int changed, Composer parent) {
        Composer composer = parent.startRestartGroup(-1435773738);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            Modifier rowModifier = ComposeWidgets.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 15.0F, 0.0F, 15.0F, 0.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            Modifier materialized = ComposedModifierKt.materialize(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodes.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            ComposeNodes.setLocals(composer);
            ComposeNodes.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            ImageKt.Image(PainterResources_androidKt.painterResource(R.mipmap.rc_notification_network_available, composer, 0), null, null, null, null, 0.0F, null, composer, 0, 124);
            SpacerKt.Spacer(ComposeWidgets.width(Modifier.Companion, 2.0F), composer, 0);
            ComposeWidgets.label(StringResources_androidKt.stringResource(((Boolean) this.reminderEnabled.getValue()).booleanValue() ? R.string.call_reminder : R.string.call_reminder_2, composer, 0),
                    Modifier.Companion, ColorResources_androidKt.colorResource(R.color.text_gray_light, composer, 0), 14.0F, false, composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                drawReminderNotice(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A full-width clickable row with a fixed label and a CheckBox that mirrors
     * isHighQualityAudio.
     */
    public final void drawAudioQualityOption(int changed, Composer parent) {
        Composer composer = parent.startRestartGroup(1286615483);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            Modifier rowModifier = ComposeWidgets.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 17.0F, 3.0F, 11.0F, 3.0F);
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || remembered == empty) {
                // A tap toggles high-quality audio for video calls.
                remembered = new AudioQualityToggle(this);
                composer.updateRememberedValue(remembered);
            }
            // The click handler covers the whole row, so the label and the box share one tap
            // target.
            Modifier clickableModifier = ComposeWidgets.clickable(rowModifier, (Function0) remembered);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            Modifier materialized = ComposedModifierKt.materialize(composer, clickableModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodes.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            ComposeNodes.setLocals(composer);
            ComposeNodes.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            ComposeWidgets.label("视频通话时声音音质选择高音质",
                    RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), ColorKt.Color(4281545523L), 15.0F, false, composer, 0);
            Object toggleRef = composer.rememberedValue();
            if (toggleRef == empty) {
                toggleRef = (Function1<Context, View>) context -> {
                    CheckBox box = new CheckBox(context);
                    // The box itself is not clickable, so its checked state only changes through
                    // the update block below.
                    box.setClickable(false);
                    return box;
                };
                composer.updateRememberedValue(toggleRef);
            }
            Function1 toggleFactory = (Function1) toggleRef;
            boolean invalidToggle = composer.changedInstance(this);
            Object toggleUpdate = composer.rememberedValue();
            if (invalidToggle || toggleUpdate == empty) {
                toggleUpdate = (Function1<CheckBox, Unit>) box -> {
                    // The update block reads isHighQualityAudio, so any change to that state
                    // checks or unchecks the box.
                    box.setChecked((Boolean) this.isHighQualityAudio.getValue());
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(toggleUpdate);
            }
            AndroidView_androidKt.AndroidView(toggleFactory, null, (Function1) toggleUpdate, composer, 6, 2);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                drawAudioQualityOption(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A row with the voice button and, when showVideoCall is true, a 16-wide gap and the video
     * button. Both buttons have weight 1, so they share the width equally, and the voice button
     * fills the row alone when video is hidden.
     */
    public final void drawCallButtons(int changed, Composer parent) {
        Composer composer = parent.startRestartGroup(-1907825506);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            Modifier rowModifier = ComposeWidgets.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 15.0F, 10.0F, 15.0F, 11.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            Modifier materialized = ComposedModifierKt.materialize(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodes.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            ComposeNodes.setLocals(composer);
            ComposeNodes.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            String voiceCallLabel = StringResources_androidKt.stringResource(R.string.bt_voice_call_tx, composer, 0);
            Modifier voiceButtonModifier = DialogWidgets.height(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 44.0F);
            boolean invalid = composer.changedInstance(this);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || remembered == empty) {
                // A bound function reference with this dialog as receiver; the name and signature
                // strings are only metadata. Invoking it runs the RECORD_AUDIO check and then
                // either the tip dialog or startCall(1).
                RecordAudioPermissionAction functionReference = new RecordAudioPermissionAction(0, this, VoiceCallDialog.class, "onVoiceCall", "onVoiceCall()V", 0);
                composer.updateRememberedValue(functionReference);
                remembered = functionReference;
            }
            Function0 onVoiceCall = (Function0) remembered;
            // Moves the receiver bits 1–3 up to bits 10–12. drawCallOptionButton only tests bits
            // 0–8, so it compares label, modifier and onClick itself with composer.changed.
            // Example: dirty 2 becomes 1024, that is 0x400.
            int buttonChanged = dirty << 9 & 0x1c00;
            drawCallOptionButton(voiceCallLabel, voiceButtonModifier, onVoiceCall, composer, buttonChanged);
            if ((Boolean) this.showVideoCall.getValue()) {
                composer.startReplaceableGroup(-1364288817);
                SpacerKt.Spacer(ComposeWidgets.width(Modifier.Companion, 16.0F), composer, 0);
                String videoCallLabel = StringResources_androidKt.stringResource(R.string.bt_video_call_tx, composer, 0);
                Modifier videoButtonModifier = DialogWidgets.height(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 44.0F);
                boolean invalidVideo = composer.changedInstance(this);
                Object rememberedVideo = composer.rememberedValue();
                if (invalidVideo || rememberedVideo == empty) {
                    // Same pattern for video; invoking it checks audio, camera and, without scoped
                    // storage, the two storage permissions, then either shows the tip dialog or
                    // calls startCall(2).
                    CallPermissionAction functionReference2 = new CallPermissionAction(0, this, VoiceCallDialog.class, "onVideoCall", "onVideoCall()V", 0);
                    composer.updateRememberedValue(functionReference2);
                    rememberedVideo = functionReference2;
                }
                drawCallOptionButton(videoCallLabel, videoButtonModifier, (Function0) rememberedVideo, composer, buttonChanged);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1363995712);
                composer.endReplaceableGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ReprocessingCallback(this, changed));
        }
    }

    /**
     * A TextView styled as a button, with white centered text on a rounded background, used for
     * both call buttons; a tap invokes onClick.
     */
    public final void drawCallOptionButton(String label, Modifier modifier, Function0 onClick, Composer parent, int changed) {
        Composer composer = parent.startRestartGroup(160971910);
        int dirty;
        // Each parameter owns two bits of changed: label 0x6, modifier 0x30, onClick 0x180. When
        // the caller left a pair at 0, the composer compares the value itself and sets the upper
        // bit when it changed or the lower bit when it is the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        // The body is skipped only when dirty & 0x93 equals 0x92, meaning all three parameters are
        // the same and there is no force bit. Example: a new label puts 4 in the label pair, so
        // dirty & 3 is 0 and the body runs.
        if ((dirty & 0x93) != 146 || !composer.getSkipping()) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = (Function1<Context, View>) context -> {
                    TextView button = new TextView(context);
                    button.setGravity(android.view.Gravity.CENTER);
                    button.setTextColor(0xFFFFFFFF);
                    button.setBackgroundResource(R.drawable.bt_main_submit_r_100);
                    return button;
                };
                composer.updateRememberedValue(remembered);
            }
            Function1 buttonFactory = (Function1) remembered;
            // The update block is rebuilt when the label or onClick changed. A new modifier does
            // not need a rebuild, because the modifier goes straight to AndroidView.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object rememberedUpdate = composer.rememberedValue();
            if (invalid != 0 || rememberedUpdate == empty) {
                rememberedUpdate = (Function1<TextView, Unit>) button -> {
                    button.setText(label);
                    // Every run of the update block replaces the listener, so a tap always invokes
                    // the newest onClick.
                    button.setOnClickListener(v -> onClick.invoke());
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rememberedUpdate);
            }
            // dirty & 0x70 hands the modifier's change bits on to AndroidView in the slot of its
            // second parameter.
            AndroidView_androidKt.AndroidView(buttonFactory, modifier, (Function1) rememberedUpdate, composer, dirty & 0x70 | 6, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> {
                // The restart reuses the captured arguments and adds the force bit, so the rerun
                // draws the body.
                drawCallOptionButton(label, modifier, onClick, c, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public final void dismiss() {
        // Resets call state and releases helpers so the dialog can be shown again: a later
        // showTipDialog builds a new tip dialog, and a later startCall builds a new requester.
        super.dismiss();
        this.isCalling = false;
        Dialog tipDialog = this.dialog;
        // The tip dialog is only cancelled when it is showing; the field is cleared in either
        // case.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        this.dialog = null;
        PresenterBase presenterBase = this.callTask;
        if (presenterBase != null) {
            presenterBase.detach();
        }
        this.callTask = null;
    }
}
