/*
 * Shows a full-screen, bottom-anchored share dialog whose UI is Jetpack Compose in a ComposeView,
 * with some classic Android views embedded through AndroidView. Callers hand in content with
 * setShareData, which stores the DeepLinkData, writes shareType and recomputes the mode flags.
 * SharePanel reads those flags to choose between an image preview and an empty spacer above the
 * white sheet. The channel buttons in ChannelRow call shareTo, which checks that the target app is
 * installed and builds ShareSDK parameters for an image share (type 1) or a web page share.
 * onCreate also asks the IM conversation manager for a conversation list, answered through
 * ConversationListCallback. The MutableState fields are Compose snapshot state, so writes from
 * setShareData or click lambdas recompose the panels that read them.
 */
package unnamed;

import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.StringRes;
import androidx.compose.runtime.ComposablesKt;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * All Compose state is created in the constructor rather than in onCreate. So setShareData can run
 * before show() builds the view, and the panel composes with the values already written.
 */
public final class ShareDialog extends Dialog {
    /**
     * Equals the initial value of shareType. For type 0, updateModes leaves all three mode flags
     * false, and shareTo takes its web page branch.
     */
    public static final int TYPE_DEFAULT;
    public String extra;
    public final Context context;
    /**
     * Null until setShareData runs. shareTo, copyLink and the create-picture click each check for
     * null. shareTo also writes default text and logo URLs back into this object.
     */
    public DeepLinkData shareContent;
    public Callback callback;
    /**
     * Boxed Integer state. Type 1 means an image share in shareTo and updateModes, type 3 sets
     * isTextMode, and any other value takes the web page branch in shareTo.
     */
    public final MutableState shareType;
    public final MutableState isImageMode;
    public final MutableState isUrlMode;
    public final MutableState isTextMode;
    public final MutableState isLoading;
    /**
     * Local path of the picture to share. It starts null. setShareData fills it for type 1, and
     * the create-picture button fills it with the page's imgurl. The preview and saveImage read
     * it, so both do nothing useful while it is null or empty.
     */
    public final MutableState applinkUrl;
    /** ConversationListCallback's answer: whether the user has chats to share into, and their list. */
    public final MutableState emptyState;
    public BaseCommonAdapter adapter;

    static {
        TYPE_DEFAULT = 0;
    }

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
        // With the structural equality policy, writing a value equal to the current one does not
        // invalidate readers. Calling setShareData twice with type 1, for example, recomposes only
        // once.
        shareType = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        Boolean bool = Boolean.FALSE;
        isImageMode = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        isUrlMode = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        isTextMode = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        isLoading = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        applinkUrl = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        emptyState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView further down. The platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ComposeView composeView = new ComposeView(context, null, 0);
        // A dialog's window is not inside the activity's view tree. So the ComposeView gets the
        // activity as its lifecycle and saved-state owner through these tags. When findActivity
        // returns null, no tags are set.
        ComponentActivity activity = ComposeDialog.findActivity(context);
        if (activity != null) {
            composeView.setTag(R.id.view_tree_lifecycle_owner, activity);
            composeView.setTag(R.id.view_tree_saved_state_registry_owner, activity);
        }
        // The content is the share panel.
        Function2<Composer, Integer, Unit> content = (c, changed) -> {
            SharePanel(0, c);
            return Unit.INSTANCE;
        };
        // The lambda wrapper gives the content a fixed group identity, so recompositions reuse its
        // slot table instead of rebuilding it.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1178297702, true, content));
        setContentView(composeView);
        Window window = getWindow();
        if (window != null) {
            // Padding is cleared and the background is set to 0, which is fully transparent ARGB.
            // Only the Compose content, with its white sheet, is drawn.
            WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0).setBackgroundColor(0);
            // The window fills the screen at both width and height. In SharePanel, a weight-1
            // preview or spacer takes the free height, which pushes the sheet to the bottom.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            // The decor view's padding is zeroed again right after the new attributes are applied,
            // so the content reaches every edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // Back presses cancel the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Requests the first page (next sequence 0) of at most 500 conversations. The result comes
        // back later through ConversationListCallback, which holds this dialog.
        V2TIMManager.getConversationManager().getConversationList(0L, 500, new ConversationListCallback(this));
    }

    /**
     * A clickable column with a 60-size ImageView icon, a 3-high spacer and a 12-size black label.
     * In the changed and dirty masks, each argument has a three-bit slot: iconRes at bits 1–3,
     * label at 4–6, onClick at 7–9 and modifier at 10–12. A slot value of 4 means changed and 2
     * means unchanged.
     */
    public final void ShareIconButton(int iconRes, int changed, Composer composer, Function0 onClick, Modifier modifier, String label) {
        Composer startRestartGroup = composer.startRestartGroup(-249264605);
        int dirty;
        // A zero slot means the caller gave no information about the argument, so the group
        // compares it with the previous call itself. An equal iconRes stores 2 and a different one
        // stores 4.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(iconRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 and the "unchanged" bit of each slot. The result equals 1170
        // (0x492) only when all four arguments are unchanged and bit 0 is clear. Only then may the
        // body be skipped. A restart that passes changed with bit 0 set, or any argument with a 4
        // in its slot, forces the body to run.
        if ((dirty & 0x493) != 1170 || !startRestartGroup.getSkipping()) {
            // True only when onClick's slot reads 4. A new wrapper lambda is then remembered, so
            // the click modifier never keeps calling an outdated onClick.
            boolean clickChanged = (dirty & 0x380) == 256;
            Object onClickRemembered = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (clickChanged || onClickRemembered == empty) {
                onClickRemembered = (Function0<Unit>) () -> {
                    onClick.invoke();
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onClickRemembered);
            }
            Modifier clickableModifier = ComposeWidgets.clickable(modifier, (Function0) onClickRemembered);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, startRestartGroup, 48);
            Modifier materialized = ComposedModifierKt.materialize(startRestartGroup, clickableModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // invalidApplier throws, so composition stops here when there is no node applier to
            // attach the column to.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // On the first composition the layout node is created. Later passes reuse the existing
            // node. Either way, the measure policy, composition locals and modifier are then
            // written onto it, and endNode must close it after the children.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeNodes.setLocals(startRestartGroup);
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier iconModifier = ComposeWidgets.size(baseModifier, 60.0F);
            Object iconFactory = startRestartGroup.rememberedValue();
            // Remembered once with no key, because AndroidView only uses the factory to build the
            // view the first time.
            if (iconFactory == empty) {
                iconFactory = (Function1<Context, View>) ImageView::new;
                startRestartGroup.updateRememberedValue(iconFactory);
            }
            Function1 factory = (Function1) iconFactory;
            // True only when iconRes's slot reads 4. For example, if iconRes changes from
            // ic_share_img to ic_share_url, a new update lambda is remembered, and AndroidView
            // reruns it to call setImageResource with the new id.
            boolean iconChanged = (dirty & 0xe) == 4;
            Object iconUpdate = startRestartGroup.rememberedValue();
            if (iconChanged || iconUpdate == empty) {
                iconUpdate = (Function1<ImageView, Unit>) view -> {
                    view.setImageResource(iconRes);
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(iconUpdate);
            }
            AndroidView_androidKt.AndroidView(factory, iconModifier, (Function1) iconUpdate, startRestartGroup, 54, 0);
            SpacerKt.Spacer(DialogWidgets.height(baseModifier, 3.0F), startRestartGroup, 0);
            ComposeWidgets.label(label, Modifier.Companion, ColorResources_androidKt.colorResource(R.color.text_black, startRestartGroup, 0), 12.0F, false, startRestartGroup, 0);
            startRestartGroup.endNode();
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The returned scope is null when nothing in the group can be invalidated. Otherwise it is
        // handed this dialog and every original argument, so the button can be recomposed on its
        // own.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ParamUpdateInvoker(this, iconRes, label, onClick, modifier, changed));
        }
    }

    /**
     * A root column. At the top is either the image preview or an empty spacer, each with weight
     * 1, so the sheet sits at the bottom. Below that is a full-width surface holding the sheet.
     * The single slot in dirty records whether this dialog instance changed.
     */
    public final void SharePanel(int changed, Composer composer) {
        Composer startRestartGroup = composer.startRestartGroup(433062776);
        int dirty = (startRestartGroup.changedInstance(this) ? 4 : 2) | changed;
        // Bit 0 forces a run and bit 1 marks an unchanged receiver. The masked value is 2 only
        // when the dialog is the same and no forced restart was requested. Only in that case may
        // the body be skipped.
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            Modifier rootModifier = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startRestartGroup, 0);
            Modifier materialized = ComposedModifierKt.materialize(startRestartGroup, rootModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeNodes.setLocals(startRestartGroup);
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialized);
            // Reading isImageMode during composition subscribes this group to it. When updateModes
            // flips the flag, SharePanel recomposes and switches branches. Each branch's
            // replaceable group has its own key, so their remembered values never mix.
            if ((Boolean) isImageMode.getValue()) {
                // preview area filling the space above the panel
                startRestartGroup.startReplaceableGroup(912886859);
                // Takes the full width, weight 1 with fill of the leftover height, and a 16
                // padding.
                Modifier previewModifier = DialogWidgets.padding(ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 1.0F, true), 16.0F);
                Object previewFactory = startRestartGroup.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (previewFactory == empty) {
                    previewFactory = (Function1<Context, View>) ImageView::new;
                    startRestartGroup.updateRememberedValue(previewFactory);
                }
                Function1 factory = (Function1) previewFactory;
                // Keyed only on this dialog, not on the path. applinkUrl is read inside
                // AndroidView's update block, which AndroidView observes as snapshot state, so a
                // new path reruns the block without a new lambda.
                boolean thisChanged = startRestartGroup.changedInstance(this);
                Object previewUpdate = startRestartGroup.rememberedValue();
                if (thisChanged || previewUpdate == empty) {
                    // The picture to share (a local path) fills the preview.
                    previewUpdate = (Function1<ImageView, Unit>) view -> {
                        String path = (String) applinkUrl.getValue();
                        // An empty or null path leaves the ImageView as it was, so the preview
                        // stays blank until a path is set.
                        if (!TextUtils.isEmpty(path)) {
                            ImageLoadUtils.loadImage(view, path);
                        }
                        return Unit.INSTANCE;
                    };
                    startRestartGroup.updateRememberedValue(previewUpdate);
                }
                AndroidView_androidKt.AndroidView(factory, previewModifier, (Function1) previewUpdate, startRestartGroup, 6, 0);
                startRestartGroup.endReplaceableGroup();
            } else {
                startRestartGroup.startReplaceableGroup(913605594);
                // Fills all the free height so the sheet is pushed to the bottom when there is no
                // preview.
                SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, 0);
                startRestartGroup.endReplaceableGroup();
            }
            // The sheet: a white card with rounded top corners across the bottom.
            Function2<Composer, Integer, Unit> sheet = (c, i) -> {
                ComposeWidgets.shareSheet(this, c, 0);
                return Unit.INSTANCE;
            };
            // Full width, 16 corner radius on the top edge, and white, with the sheet's content
            // built by ComposeWidgets.shareSheet for this dialog.
            DialogWidgets.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), ComposeWidgets.topRounded(16.0F), DialogWidgets.white(),
                    (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, 1405031879, true, sheet), startRestartGroup, 0);
            startRestartGroup.endNode();
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Bit 0 is set on the restart call, so the body runs even when the dialog instance is
            // unchanged.
            endRestartGroup.updateScope((c, i) -> {
                SharePanel(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A row of four equal-weight cells: the save button and three spacers. The button is one
     * quarter of the width, matching the four channel cells in ChannelRow.
     */
    public final void SaveImageRow(int changed, Composer composer) {
        Composer startRestartGroup = composer.startRestartGroup(1273202454);
        int dirty = (startRestartGroup.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), startRestartGroup, 0);
            Modifier materialized = ComposedModifierKt.materialize(startRestartGroup, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeNodes.setLocals(startRestartGroup);
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialized);
            String label = StringResources_androidKt.stringResource(R.string.share_bt_save_pic, startRestartGroup, 0);
            boolean thisChanged = startRestartGroup.changedInstance(this);
            Object onSave = startRestartGroup.rememberedValue();
            if (thisChanged || onSave == Composer.Companion.getEmpty()) {
                // The picture to share goes to the gallery.
                onSave = (Function0<Unit>) () -> {
                    saveImage();
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onSave);
            }
            // saveImage reads applinkUrl when clicked, not when composed, so it always uses the
            // current path.
            ShareIconButton(R.mipmap.ic_share_download, dirty << 12 & 0xe000, startRestartGroup, (Function0) onSave, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), label);
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, 0);
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, 0);
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, 0);
            startRestartGroup.endNode();
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                SaveImageRow(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A full-width box with top padding 13. It holds a centred bold title of size 18 and, at the
     * centre-end, a 24-size close icon with 16 end padding.
     */
    public final void ShareTitleBar(int changed, Composer composer) {
        Composer startRestartGroup = composer.startRestartGroup(1443356412);
        int dirty = changed | (startRestartGroup.changedInstance(this) ? 4 : 2);
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            Modifier modifier = ComposeWidgets.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 13.0F, 0.0F, 0.0F);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, startRestartGroup, 0);
            Modifier materialized = ComposedModifierKt.materialize(startRestartGroup, modifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeNodes.setLocals(startRestartGroup);
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialized);
            String title = StringResources_androidKt.stringResource(R.string.shot_video_share_title, startRestartGroup, 0);
            Alignment titleAlignment = Alignment.Companion.getCenter();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            ComposeWidgets.label(title, boxScope.align(Modifier.Companion, titleAlignment), ColorResources_androidKt.colorResource(R.color.text_black, startRestartGroup, 0), 18.0F, true, startRestartGroup, 0);
            Painter closeIcon = PainterResources_androidKt.painterResource(R.mipmap.icon_close, startRestartGroup, 0);
            // Padding 6 is applied after clickable in the chain. The tap area stays the full 24
            // box while the icon is drawn inside it: 24 − 2 × 6 = 12 across.
            Modifier closeModifier = ComposeWidgets.size(ComposeWidgets.padding(boxScope.align(Modifier.Companion, Alignment.Companion.getCenterEnd()), 0.0F, 0.0F, 16.0F, 0.0F), 24.0F);
            boolean thisChanged = startRestartGroup.changedInstance(this);
            Object onClose = startRestartGroup.rememberedValue();
            if (thisChanged || onClose == Composer.Companion.getEmpty()) {
                // Built once per dialog instance and reused on later recompositions.
                onClose = new DismissAction(this);
                startRestartGroup.updateRememberedValue(onClose);
            }
            ImageKt.Image(closeIcon, null, DialogWidgets.padding(ComposeWidgets.clickable(closeModifier, (Function0) onClose), 6.0F), null, null, 0.0F, null, startRestartGroup, 56, 120);
            startRestartGroup.endNode();
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                ShareTitleBar(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A full-width cancel button 80 high with 16 padding on the left and right. It is a plain
     * TextView hosted through AndroidView, not a Compose node.
     */
    public final void ShareCancelButton(int changed, Composer composer) {
        Composer startRestartGroup = composer.startRestartGroup(-70008309);
        int dirty = (startRestartGroup.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            Modifier modifier = ComposeWidgets.padding(DialogWidgets.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 80.0F), 16.0F, 0.0F, 16.0F, 0.0F);
            boolean thisChanged = startRestartGroup.changedInstance(this);
            Object buttonFactory = startRestartGroup.rememberedValue();
            if (thisChanged || buttonFactory == Composer.Companion.getEmpty()) {
                // A cancel button that closes the sheet.
                buttonFactory = (Function1<Context, View>) ctx -> {
                    TextView button = new TextView(ctx);
                    button.setText(R.string.cancel);
                    button.setGravity(Gravity.CENTER);
                    button.setTextSize(16.0F);
                    // dismiss() closes the dialog for good. This differs from shareTo, which calls
                    // hide() and keeps the dialog and its state for a later show().
                    button.setOnClickListener(v -> dismiss());
                    return button;
                };
                startRestartGroup.updateRememberedValue(buttonFactory);
            }
            // The update block is null, so the text, gravity, size and listener set by the factory
            // never change after the view is created.
            AndroidView_androidKt.AndroidView((Function1) buttonFactory, modifier, null, startRestartGroup, 48, 4);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                ShareCancelButton(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A clickable column holding a glyph from the icon font, a 3-high spacer and a 12-size label.
     * The changed slots are, in order: icon, color, label, onClick and modifier. With five slots,
     * the skip test compares the result of mask 0x2493 against 9362 (0x2492).
     */
    public final void ShareChannelItem(String icon, long color, String label, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1974420857);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changed(label) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 16384 : 8192;
        }
        // The body is skipped only when all five slots are marked unchanged and bit 0 is clear. A
        // restart call from below sets bit 0 and so always runs it.
        if ((dirty & 0x2493) != 9362 || !startRestartGroup.getSkipping()) {
            boolean clickChanged = (dirty & 0x1c00) == 2048;
            Object onClickRemembered = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (clickChanged || onClickRemembered == empty) {
                onClickRemembered = (Function0<Unit>) () -> {
                    onClick.invoke();
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onClickRemembered);
            }
            Modifier clickableModifier = ComposeWidgets.clickable(modifier, (Function0) onClickRemembered);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, startRestartGroup, 48);
            Modifier materialized = ComposedModifierKt.materialize(startRestartGroup, clickableModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeNodes.setLocals(startRestartGroup);
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialized);
            Object iconFactory = startRestartGroup.rememberedValue();
            if (iconFactory == empty) {
                iconFactory = (Function1<Context, View>) TextView::new;
                startRestartGroup.updateRememberedValue(iconFactory);
            }
            Function1 factory = (Function1) iconFactory;
            // A new update lambda is remembered when either the icon text or the colour slot reads
            // 4. AndroidView then reapplies the glyph and its colour.
            boolean iconChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object iconUpdate = startRestartGroup.rememberedValue();
            if (iconChanged || iconUpdate == empty) {
                // The channel's glyph in the icon font, in its colour.
                iconUpdate = (Function1<TextView, Unit>) view -> {
                    view.setText(icon);
                    view.setTextSize(36.0F);
                    view.setTextColor(ComposeWidgets.argb(color));
                    // setTextSize with a plain float uses scaled pixels. The typeface comes from
                    // the app's assets through the path in R.string.icon_font_path, and it is
                    // loaded again each time this update block runs.
                    view.setTypeface(IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, App.instance.getAssets()));
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(iconUpdate);
            }
            AndroidView_androidKt.AndroidView(factory, null, (Function1) iconUpdate, startRestartGroup, 6, 2);
            SpacerKt.Spacer(DialogWidgets.height(Modifier.Companion, 3.0F), startRestartGroup, 0);
            ComposeWidgets.label(label, Modifier.Companion, ColorResources_androidKt.colorResource(R.color.text_black, startRestartGroup, 0), 12.0F, false, startRestartGroup, 0);
            startRestartGroup.endNode();
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                ShareChannelItem(icon, color, label, onClick, modifier, c, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Four equal-weight channel items: QQ, QZone, WeChat and WeChat Moments. QQ uses
     * QqNotInstalledAction. The other three call shareTo with a "not installed" message, a
     * ShareSDK platform name and the app package to check.
     */
    public final void ChannelRow(int changed, Composer composer) {
        Composer startRestartGroup = composer.startRestartGroup(-1813772112);
        int dirty = (startRestartGroup.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), startRestartGroup, 0);
            Modifier materialized = ComposedModifierKt.materialize(startRestartGroup, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeNodes.setLocals(startRestartGroup);
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialized);

            String qqIcon = StringResources_androidKt.stringResource(R.string.icons_font_qq, startRestartGroup, 0);
            long qqColor = ColorKt.Color(4285841143L);
            String qqLabel = StringResources_androidKt.stringResource(R.string.share_bt_qq, startRestartGroup, 0);
            boolean thisChanged = startRestartGroup.changedInstance(this);
            Object onQqClick = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (thisChanged || onQqClick == empty) {
                onQqClick = new QqNotInstalledAction(this);
                startRestartGroup.updateRememberedValue(onQqClick);
            }
            Function0 qqAction = (Function0) onQqClick;
            Modifier qqModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            // The 0x30 bits fill the colour slot. ShareChannelItem's (changed & 0x30) == 0 test
            // therefore fails and it never compares the colour argument. Its skip test then sees
            // the 16 bit set, just as for an unchanged value.
            int itemChanged = dirty << 15 & 0x70000 | 0x30;
            ShareChannelItem(qqIcon, qqColor, qqLabel, qqAction, qqModifier, startRestartGroup, itemChanged);

            String qzoneIcon = StringResources_androidKt.stringResource(R.string.icons_font_qq_zone, startRestartGroup, 0);
            long qzoneColor = ColorKt.Color(4294295103L);
            String qzoneLabel = StringResources_androidKt.stringResource(R.string.share_bt_qq_zone, startRestartGroup, 0);
            boolean thisChanged2 = startRestartGroup.changedInstance(this);
            Object onQzoneClick = startRestartGroup.rememberedValue();
            if (thisChanged2 || onQzoneClick == empty) {
                onQzoneClick = (Function0<Unit>) () -> {
                    // QZone is checked against the same app package and uses the same missing-app
                    // message as QQ.
                    shareTo(R.string.share_no_qq, QZone.NAME, "com.tencent.mobileqq");
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onQzoneClick);
            }
            ShareChannelItem(qzoneIcon, qzoneColor, qzoneLabel, (Function0) onQzoneClick, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, itemChanged);

            String wechatIcon = StringResources_androidKt.stringResource(R.string.icons_font_weixin, startRestartGroup, 0);
            long wechatColor = ColorKt.Color(4280462658L);
            String wechatLabel = StringResources_androidKt.stringResource(R.string.share_bt_wx, startRestartGroup, 0);
            boolean thisChanged3 = startRestartGroup.changedInstance(this);
            Object onWechatClick = startRestartGroup.rememberedValue();
            if (thisChanged3 || onWechatClick == empty) {
                onWechatClick = (Function0<Unit>) () -> {
                    shareTo(R.string.share_no_wechat, Wechat.NAME, "com.tencent.mm");
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onWechatClick);
            }
            ShareChannelItem(wechatIcon, wechatColor, wechatLabel, (Function0) onWechatClick, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, itemChanged);

            String momentsIcon = StringResources_androidKt.stringResource(R.string.icons_font_weixin_moments, startRestartGroup, 0);
            long momentsColor = ColorKt.Color(4278902640L);
            String momentsLabel = StringResources_androidKt.stringResource(R.string.share_bt_wx_circle, startRestartGroup, 0);
            boolean thisChanged4 = startRestartGroup.changedInstance(this);
            Object onMomentsClick = startRestartGroup.rememberedValue();
            if (thisChanged4 || onMomentsClick == empty) {
                onMomentsClick = (Function0<Unit>) () -> {
                    // Moments shares the WeChat package check and message. Only the ShareSDK
                    // platform name differs from the WeChat item.
                    shareTo(R.string.share_no_wechat, WechatMoments.NAME, "com.tencent.mm");
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onMomentsClick);
            }
            ShareChannelItem(momentsIcon, momentsColor, momentsLabel, (Function0) onMomentsClick, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, itemChanged);
            startRestartGroup.endNode();
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DialogActionHandler(this, changed, 1));
        }
    }

    /**
     * A row of four equal-weight cells: the create-picture button, the copy-link button and two
     * spacers, keeping the same quarter widths as the other rows.
     */
    public final void ImageUrlRow(int changed, Composer composer) {
        Composer startRestartGroup = composer.startRestartGroup(-1773882430);
        int dirty = (startRestartGroup.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), startRestartGroup, 0);
            Modifier materialized = ComposedModifierKt.materialize(startRestartGroup, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeNodes.setLocals(startRestartGroup);
            ComposeNodes.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), materialized);

            String stringResource = StringResources_androidKt.stringResource(R.string.share_bt_create_pic, startRestartGroup, 0);
            boolean thisChanged = startRestartGroup.changedInstance(this);
            Object onCreatePic = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (thisChanged || onCreatePic == empty) {
                // The picture of the shared page: the sheet switches to picture mode with the page's image.
                onCreatePic = (Function0<Unit>) () -> {
                    // When there is no content, or imgurl is null or empty, the click changes
                    // nothing.
                    if (shareContent != null && !TextUtils.isEmpty(shareContent.imgurl)) {
                        applinkUrl.setValue(shareContent.imgurl);
                    }
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onCreatePic);
            }
            Function0 createPicAction = (Function0) onCreatePic;
            Modifier createPicModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            int buttonChanged = dirty << 12 & 0xe000;
            ShareIconButton(R.mipmap.ic_share_img, buttonChanged, startRestartGroup, createPicAction, createPicModifier, stringResource);
            String stringResource2 = StringResources_androidKt.stringResource(R.string.share_bt_copy_url, startRestartGroup, 0);
            boolean thisChanged2 = startRestartGroup.changedInstance(this);
            Object onCopyUrl = startRestartGroup.rememberedValue();
            if (thisChanged2 || onCopyUrl == empty) {
                // The link goes to the clipboard.
                onCopyUrl = (Function0<Unit>) () -> {
                    copyLink();
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(onCopyUrl);
            }
            ShareIconButton(R.mipmap.ic_share_url, buttonChanged, startRestartGroup, (Function0) onCopyUrl, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), stringResource2);
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, 0);
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), startRestartGroup, 0);
            startRestartGroup.endNode();
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                ImageUrlRow(changed | 1, c);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Type 1 sets both isImageMode and isUrlMode true, and type 3 sets only isTextMode. Any other
     * type leaves all three false; for example, type 3 gives false, false, true. Writing an
     * unchanged flag triggers no recomposition.
     */
    public final void updateModes() {
        isImageMode.setValue(Boolean.valueOf(currentShareType() == 1));
        isUrlMode.setValue(Boolean.valueOf(currentShareType() == 1));
        isTextMode.setValue(Boolean.valueOf(currentShareType() == 3));
    }

    /**
     * The state is raw, so its value is read as a Number and unboxed. Called outside composition,
     * this read subscribes nothing.
     */
    public final int currentShareType() {
        return ((Number) shareType.getValue()).intValue();
    }

    /**
     * Runs the fast-click guard first, then the install check, then the share for the current
     * type, then hides. Either guard returns early and leaves the dialog showing. Once past both,
     * the dialog is hidden even when shareContent is null and nothing was shared.
     */
    public final void shareTo(@StringRes int messageRes, String platformName, String packageName) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // When the package is missing, the caller's message is shown as a toast and no platform is
        // contacted.
        boolean exist = AppRouter.getInstance().isAppInstalled(context, packageName);
        if (!exist) {
            ToastUtils.show(messageRes);
            return;
        }
        if (shareContent != null) {
            int type = currentShareType();
            if (type == 1) {

                // ShareSDK looks up the platform by name. A null result skips the share silently.
                Platform platform = ShareSDK.getPlatform(platformName);
                if (platform != null) {
                    // The listener is set before share() so the platform's result callbacks reach
                    // it.
                    platform.setPlatformActionListener(new QqShareListener(this));

                    DeepLinkData shareContent = this.shareContent;
                    if (shareContent != null) {
                        Platform.ShareParams params = new Platform.ShareParams();
                        // For type 1 the link field holds a local image path, the same value
                        // setShareData put into applinkUrl, so it is passed as the image path.
                        params.setImagePath(shareContent.applinkurl);

                        params.setShareType(Platform.SHARE_IMAGE);
                        // An empty imgurl is replaced with the logo URL on the shared object
                        // itself, so later calls see the filled-in value.
                        if (TextUtils.isEmpty(shareContent.imgurl)) {
                            shareContent.imgurl = App.instance.getResources().getString(R.string.url_logo);
                        }
                        params.setSiteUrl(App.instance.getResources().getString(R.string.url_logo));

                        platform.share(params);
                    }
                }
            } else {

                // Covers every type except 1, including 0 and 3, as a web page share with a
                // listener of its own.
                Platform platform = ShareSDK.getPlatform(platformName);
                if (platform != null) {
                    platform.setPlatformActionListener(new ShareResultListener(this));
                    DeepLinkData shareContent = this.shareContent;
                    if (shareContent != null) {
                        Platform.ShareParams params = new Platform.ShareParams();
                        // An empty content is replaced with the default share message on the
                        // DeepLinkData object itself, so later shares see the filled-in text.
                        if (TextUtils.isEmpty(shareContent.content)) {
                            shareContent.content = App.instance.getResources().getString(R.string.share_msg_default);
                        }
                        params.setText(shareContent.content);
                        // The page share sends text, title, link, title link, image URL and site
                        // URL. A missing image falls back to the logo URL, as in the image branch.
                        params.setShareType(Platform.SHARE_WEBPAGE);
                        params.setTitle(shareContent.pagetitle);
                        params.setUrl(shareContent.applinkurl);

                        if (TextUtils.isEmpty(shareContent.imgurl)) {
                            shareContent.imgurl = App.instance.getResources().getString(R.string.url_logo);
                        }
                        params.setTitleUrl(shareContent.applinkurl);
                        params.setImageUrl(shareContent.imgurl);
                        params.setSiteUrl(App.instance.getResources().getString(R.string.url_logo));
                        platform.share(params);
                    }
                }
            }
        }
        // hide() only makes the window invisible. Unlike dismiss(), it keeps the dialog and its
        // Compose state for a later show().
        if (isShowing()) {
            hide();
        }
    }

    /**
     * shareType is written before currentShareType() is read, so the check sees the new type. For
     * type 1, data must be non-null because its link is read directly. For other types a null data
     * is stored, and shareTo then shares nothing. updateModes runs last, so the flags follow the
     * new type.
     */
    public final void setShareData(DeepLinkData data, int type) {
        shareType.setValue(type);
        shareContent = data;

        if (currentShareType() == 1) {
            applinkUrl.setValue(data.applinkurl);
            // what is left of the debug log of the link
            String message = "applinkurl:" + data.applinkurl;
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
        updateModes(); // 确保在分享数据更新后重新计算模式
    }

    /**
     * Posts the toast onto the decor view's message queue, so it runs after the current message.
     * When there is no window or decor view, no toast appears.
     */
    public final void dismissLater(@StringRes int messageRes) {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.post(() -> ToastUtils.show(messageRes));
            }
        }
    }

    /** The picture being shared (a local path) goes to the gallery. */
    public final void saveImage() {
        String path = (String) applinkUrl.getValue();
        // An empty or null path short-circuits before the gallery is touched. The initial null
        // applinkUrl, for example, gives saved = false and the share_fail toast.
        boolean saved = !TextUtils.isEmpty(path) && MediaFileUtils.saveImageToGallery(context, new java.io.File(path));
        ToastUtils.show(saved ? R.string.save_success : R.string.share_fail);
    }

    /** The shared link goes to the clipboard. */
    public final void copyLink() {
        // Returns silently, with no toast, when there is no content or its link is null or empty.
        if (shareContent == null || TextUtils.isEmpty(shareContent.applinkurl)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", shareContent.applinkurl));
        ToastUtils.show(R.string.share_link_copied);
    }

    /**
     * A single method with no arguments. The dialog keeps one in its callback field.
     */
    public interface Callback {
        void onDone();
    }
}
