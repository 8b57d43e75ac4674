/*
 * An Android Dialog whose whole window is a ComposeView: onCreate sets up the view, the window
 * width and gravity, and the cancel flags, and Compose then draws the body. On each composition
 * the body picks one of three layouts: the caller's custom view, an item list, or a card that
 * DialogWidgets builds around the title, message and buttons. Texts, enabled flags and visibility
 * live in MutableState fields, so a setter called after show redraws the parts that read them.
 * Plain fields take effect only when onCreate or a composition next runs. Each composable method
 * skips when its inputs are unchanged and registers a restart class that calls it again.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Objects;

public final class ComposeDialog extends Dialog {
    /**
     * Passed to setCancelable in onCreate, as is canceledOnTouchOutside below, so both must be set
     * before the dialog is first shown.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    /**
     * Of this listener, only onBtOkClick is called within this class, from handleOkClick.
     */
    public DialogClickListener cancelListener;
    public OkClickListener okListener;
    /**
     * The item list is chosen only while this is above zero and ready is false; zero or less falls
     * back to the card.
     */
    public int itemCount;
    /**
     * When non-null, it takes precedence over the item list and the card.
     */
    public View customView;
    /**
     * Every state uses structural equality, so setting a value that equals the current one does
     * not recompose; a real change recomposes only the groups that read it.
     */
    public final MutableState titleText = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState messageText = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState contentState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState okText = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState cancelText = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState lastAction = SnapshotStateKt.mutableStateOf(-1, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Line limit for the plain-text title; a value of 0 or less means no limit.
     */
    public final MutableState maxLines = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * 17 is Gravity.CENTER; the message TextView uses this value as is, and the title maps its
     * horizontal bits to an alignment.
     */
    public final MutableState textGravity = SnapshotStateKt.mutableStateOf(17, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Both start false; CustomViewUpdate wires the custom view's buttons only while the flags stay
     * false.
     */
    public final MutableState okEnabled;
    public final MutableState cancelEnabled;
    /**
     * When false, the root content composes nothing, but the dialog itself stays open.
     */
    public final MutableState visible;
    /**
     * Window gravity applied in onCreate; 17 is Gravity.CENTER.
     */
    public int gravity;
    /**
     * Fraction of the screen width that onCreate gives the window.
     */
    public float widthRatio;
    /**
     * Starts true, which keeps dialogContent away from the item list even when itemCount is
     * positive.
     */
    public boolean ready;

    public ComposeDialog(Activity activity) {
        super(activity);
        Boolean no = Boolean.FALSE;
        okEnabled = SnapshotStateKt.mutableStateOf(no, SnapshotStateKt.structuralEqualityPolicy());
        cancelEnabled = SnapshotStateKt.mutableStateOf(no, SnapshotStateKt.structuralEqualityPolicy());
        visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        gravity = 17;
        widthRatio = 0.8F;
        ready = true;
    }

    /**
     * Composes the item list as an Android view; the view factory is remembered and replaced only
     * when this dialog instance changes.
     */
    public final void itemsContent(int changed, Composer composer) {
        Composer current = composer.startRestartGroup(-845988715);
        // The dialog's slot holds 4 when it changed and 2 when it is the same; the caller's flags
        // are ORed in. (dirty & 3) == 2 means unchanged and not forced, the only case a skipping
        // composer may skip. For example, changed 0 with the same dialog gives 2 and may skip,
        // while a restart's changed 1 gives 3, so the body runs.
        int dirty = (current.changed(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !current.getSkipping()) {
            Modifier modifier = Modifier.Companion;
            boolean changedThis = current.changed(this);
            Object factory = current.rememberedValue();
            if (changedThis || factory == Composer.Companion.getEmpty()) {
                factory = new ItemsViewFactory(this, 2);
                current.updateRememberedValue(factory);
            }
            AndroidView_androidKt.AndroidView((Function1) factory, modifier, null, current, 48, 4);
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            // Lets Compose re-run just this method when a state it read changes; the restart
            // passes changed | 1, which forces the body to run.
            scope.updateScope(new ItemsContentRestart(this, changed));
        }
    }

    /**
     * Hosts customView through AndroidView: the factory detaches it from any old parent, and the
     * update block wires its buttons.
     */
    public final void customViewContent(int changed, Composer composer) {
        Composer current = composer.startRestartGroup(617078714);
        int dirty = (current.changed(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !current.getSkipping()) {
            Modifier modifier = Modifier.Companion;
            boolean changedThis = current.changed(this);
            Object factory = current.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedThis || factory == empty) {
                factory = new CustomViewFactory(this, 0);
                current.updateRememberedValue(factory);
            }
            Function1 viewFactory = (Function1) factory;
            // The update block is remembered separately, also keyed only on this dialog; reruns
            // caused by state changes come from AndroidView watching the states the block reads.
            boolean changedThisAgain = current.changed(this);
            Object update = current.rememberedValue();
            if (changedThisAgain || update == empty) {
                update = new CustomViewUpdate(this, 0);
                current.updateRememberedValue(update);
            }
            AndroidView_androidKt.AndroidView(viewFactory, modifier, (Function1) update, current, 48, 0);
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CustomViewContentRestart(this, changed));
        }
    }

    public final void cardContent(int changed, Composer composer) {
        Composer current = composer.startRestartGroup(1017003947);
        int dirty = (current.changed(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !current.getSkipping()) {
            // The card may take at most 80% of the screen height.
            float maxHeight = current.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenHeightDp * 0.8F;
            // The height cap is 80% of screenHeightDp; for example, an 800 dp screen caps the card
            // at 640. A white surface with corner radius 10 wraps a composable lambda that hands
            // the dialog and the cap to DialogWidgets.cardBody.
            DialogWidgets.surface(Modifier.Companion, DialogWidgets.roundedCorners(10.0F), DialogWidgets.white(), (Function2) ComposableLambdaKt.composableLambda(current, -805528144, true, new CardBody(this, maxHeight)), current, 0);
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CardContentRestart(changed, 1, this));
        }
    }

    /**
     * Draws one card button as a TextView with height 40; the change bits follow the order text,
     * buttonStyle, modifier, onClick, not the parameter order.
     */
    public final void actionButton(int buttonStyle, int changed, Composer composer, kotlin.jvm.functions.Function1<View, Unit> onClick, Modifier modifier, String text) {
        Composer current = composer.startRestartGroup(1411850004);
        // Each input owns a 3-bit slot: text uses bits 1–3 (4 changed, 2 same), buttonStyle bits
        // 4–6 (32/16), modifier bits 7–9 (256/128) and onClick bits 10–12 (2048/1024).
        int dirty = (current.changed(text) ? 4 : 2) | changed | (current.changed(buttonStyle) ? 32 : 16) | (current.changed(modifier) ? 256 : 128) | (current.changed(onClick) ? 2048 : 1024);
        int unchanged = 0;
        // 0x493 keeps the force bit and each slot's same bit; 1170 means all four are the same and
        // nothing is forced. A new text puts 4 in its slot, so dirty & 0x493 drops to 1168 and the
        // body runs.
        if ((dirty & 0x493) != 1170 || !current.getSkipping()) {
            Modifier sizedModifier = DialogWidgets.height(modifier, 40.0F);
            // A new ButtonViewFactory is remembered only when the buttonStyle slot reads 32
            // (changed), because the style is fixed when the TextView is created.
            int styleChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object factory = current.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (styleChanged != 0 || factory == empty) {
                factory = new ButtonViewFactory(buttonStyle);
                current.updateRememberedValue(factory);
            }
            Function1 viewFactory = (Function1) factory;
            // The update block is rebuilt when text (slot value 4) or onClick (2048) changes, so
            // the TextView gets the new label and listener; a modifier change needs neither.
            int inputsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : unchanged);
            Object update = current.rememberedValue();
            if (inputsChanged != 0 || update == empty) {
                update = new ButtonViewUpdate(text, onClick);
                current.updateRememberedValue(update);
            }
            AndroidView_androidKt.AndroidView(viewFactory, sizedModifier, (Function1) update, current, 0, 0);
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionButtonRestart(this, text, buttonStyle, modifier, onClick, changed));
        }
    }

    public final void dialogContent(int changed, Composer composer) {
        Composer current = composer.startRestartGroup(-179083842);
        int dirty = (current.changed(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !current.getSkipping()) {
            // A custom view wins, then the item list, else the default card.
            if (customView != null) {
                // A separate replaceable-group key for each branch keeps the branches' remembered
                // factories apart when the chosen layout switches.
                current.startReplaceableGroup(-300876882);
                // Only the dialog's change bits (dirty & 0xe) are passed on; the force bit 1 is
                // dropped.
                customViewContent(dirty & 0xe, current);
                current.endReplaceableGroup();
            } else if (!ready && itemCount > 0) {
                current.startReplaceableGroup(-300874640);
                itemsContent(dirty & 0xe, current);
                current.endReplaceableGroup();
            } else {
                current.startReplaceableGroup(-300873397);
                cardContent(dirty & 0xe, current);
                current.endReplaceableGroup();
            }
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DialogContentRestart(this, changed));
        }
    }

    /**
     * Composes the text part of the card from the message and title states, preferring a message
     * to a title.
     */
    public final void messageContent(int changed, Composer composer) {
        Composer current = composer.startRestartGroup(-287167417);
        int dirty = (current.changed(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !current.getSkipping()) {
            // Reading both states here subscribes this group, so setMessageText and setTitleText
            // recompose it.
            SpannableStringBuilder message = (SpannableStringBuilder) messageText.getValue();
            String title = (String) titleText.getValue();
            if (message != null) {
                current.startReplaceableGroup(570505217);
                Modifier paddedModifier = DialogWidgets.padding(Modifier.Companion, 18.0F);
                // The factory takes no inputs, so it is remembered once; only the update block is
                // rebuilt when the message or the dialog changes.
                Object factory = current.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (factory == empty) {
                    factory = new MessageViewFactory(0);
                    current.updateRememberedValue(factory);
                }
                Function1 viewFactory = (Function1) factory;
                boolean inputsChanged = current.changed(message) | current.changed(this);
                Object update = current.rememberedValue();
                if (inputsChanged || update == empty) {
                    update = new MessageViewUpdate(0, message, this);
                    current.updateRememberedValue(update);
                }
                AndroidView_androidKt.AndroidView(viewFactory, paddedModifier, (Function1) update, current, 54, 0);
                current.endReplaceableGroup();
            } else if (title != null && title.length() != 0) {
                current.startReplaceableGroup(571531782);
                // Maps the horizontal gravity to a text alignment.
                int horizontalGravity = ((Number) textGravity.getValue()).intValue() & 7;
                // After the mask only the low three bits remain: Gravity.LEFT and Gravity.START
                // (both 3 after & 7) give 5, and Gravity.RIGHT and Gravity.END (both 5) give 6.
                // Anything else gives 3, including the default Gravity.CENTER, because 17 & 7 = 1.
                int textAlign = 5;
                if (horizontalGravity != 3) {
                    if (horizontalGravity != 5) {
                        if (horizontalGravity != 8388611) {
                            if (horizontalGravity != 8388613) {
                                textAlign = 3;
                            } else {
                                textAlign = 6;
                            }
                        }
                    } else {
                        textAlign = 6;
                    }
                }
                Modifier paddedModifier = DialogWidgets.padding(Modifier.Companion, 18.0F);
                long color = ColorResources_androidKt.colorResource(R.color.text_black, current, 0);
                float fontSize = 14;
                float lineHeight = 22;
                MutableState lines = this.maxLines;
                // For example, maxLines 3 limits the title to three lines, while the default 0
                // becomes Integer.MAX_VALUE.
                int maxLineCount = ((Number) lines.getValue()).intValue() > 0 ? ((Number) lines.getValue()).intValue() : Integer.MAX_VALUE;
                DialogWidgets.text(title, paddedModifier, color, fontSize, textAlign, lineHeight, maxLineCount, current, 0);
                current.endReplaceableGroup();
            } else {
                // An empty group keeps the group structure the same when there is nothing to show.
                current.startReplaceableGroup(572269179);
                current.endReplaceableGroup();
            }
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MessageContentRestart(this, changed));
        }
    }

    /**
     * Cancels first, so the dialog is already going away when the listeners run. Then
     * cancelListener's onBtOkClick and okListener's onBtOkClick are called in that order, each
     * only if it is set.
     */
    public final void handleOkClick(View view) {
        ComposeDialog composeDialog = this;
        cancel();
        if (composeDialog.cancelListener != null) {
            composeDialog.cancelListener.onBtOkClick(view);
        }
        if (composeDialog.okListener != null) {
            composeDialog.okListener.onBtOkClick(view);
        }
    }

    /**
     * These setters write snapshot states, so they may be called after show, and the composables
     * that read the value update.
     */
    public final void setCancelText(String text) {
        this.cancelText.setValue(text);
    }

    public final void setOkText(String text) {
        this.okText.setValue(text);
    }

    public final void setTitleText(String text) {
        this.titleText.setValue(text);
    }

    public final void setMessageText(SpannableStringBuilder text) {
        this.messageText.setValue(text);
    }

    /**
     * The message must be cleared because messageContent shows any non-null message in place of
     * the title.
     */
    public final void setTitleAndClearMessage(String title) {
        setTitleText(title);
        setMessageText(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeView composeView = new ComposeView(Objects.requireNonNull(getContext()));
        Context context = composeView.getContext();
        // A plain Dialog window supplies no lifecycle or saved-state owner to its views, so the
        // activity fills both roles through these view tags, which Compose looks up. If no
        // activity is found, the tags stay unset.
        ComponentActivity act = findActivity(context);
        if (act != null) {
            composeView.setTag(R.id.view_tree_lifecycle_owner, act);
            composeView.setTag(R.id.view_tree_saved_state_registry_owner, act);
        }
        DialogRootContent rootContent = new DialogRootContent(this);
        // The root lambda is built once; on each composition it reads visible.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1267858388, true, rootContent));
        setContentView(composeView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is truncated to an int; for example, a screen width of 1080 with ratio 0.8
            // gives 864.
            attributes.width = (int) (ScreenUtil.getScreenWidth(window.getContext()) * this.widthRatio);
            attributes.gravity = this.gravity;
            window.setAttributes(attributes);
            // A transparent window background leaves only the composed content visible.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        // Applied from the fields as they stand when onCreate runs.
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // All keys go to Dialog's own handling.
        return super.onKeyDown(keyCode, event);
    }

    /** The activity behind the dialog's context (a theme wrapper around it), or null. */
    static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            // Steps inward one wrapper at a time; a context that is not a ContextWrapper, null
            // included, ends the walk with null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content of the compose view: the dialog's body while it is visible. */
    static final class DialogRootContent implements Function2<Composer, Integer, Unit> {
        private final ComposeDialog dialog;

        DialogRootContent(ComposeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            // 11 keeps the force bit and this lambda's change bits; 2 means nothing changed, so a
            // skipping composer reuses the last output.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else if (Boolean.TRUE.equals(dialog.visible.getValue())) {
                dialog.dialogContent(0, composer);
            }
            return Unit.INSTANCE;
        }
    }

    /** The card's column: the content title, the message or title, then the buttons. */
    static final class CardBody implements Function2<Composer, Integer, Unit> {
        private final ComposeDialog dialog;
        private final float maxHeight;

        CardBody(ComposeDialog dialog, float maxHeight) {
            this.dialog = dialog;
            this.maxHeight = maxHeight;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            DialogWidgets.cardBody(dialog, maxHeight, composer, 0);
            return Unit.INSTANCE;
        }
    }

    /** The item list's view: a vertical list the dialog fills. */
    static final class ItemsViewFactory implements kotlin.jvm.functions.Function1<Context, View> {
        ItemsViewFactory(ComposeDialog dialog, int variant) {
        }

        @Override
        public View invoke(Context context) {
            // Each call builds a new, empty vertical LinearLayout.
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            return list;
        }
    }

    /** Hands the caller's custom view to the compose tree, out of any earlier parent. */
    static final class CustomViewFactory implements kotlin.jvm.functions.Function1<Context, View> {
        private final ComposeDialog dialog;

        CustomViewFactory(ComposeDialog dialog, int variant) {
            this.dialog = dialog;
        }

        @Override
        public View invoke(Context context) {
            View view = dialog.customView;
            // A view can have only one parent, and adding a view that still has a parent throws,
            // so the view is first removed from its old group. customView is non-null here because
            // dialogContent takes this branch only in that case.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    /**
     * The custom view's own buttons (ViewActionAdapter's kind 0): btn_sure is the dialog's ok and
     * btn_cancel its cancel. Click listeners are set only when cancel is disabled; the cancel
     * button also needs ok to be disabled. Missing buttons are skipped.
     */
    static final class CustomViewUpdate implements kotlin.jvm.functions.Function1<View, Unit> {
        private final ComposeDialog dialog;

        CustomViewUpdate(ComposeDialog dialog, int variant) {
            this.dialog = dialog;
        }

        @Override
        public Unit invoke(View view) {
            // Because the block reads these states inside AndroidView's update, a change to either
            // state reruns it, and the listeners are set again on each run.
            if (!((Boolean) dialog.cancelEnabled.getValue())) {
                View sure = view.findViewById(R.id.btn_sure);
                if (sure != null) {
                    // handleOkClick cancels the dialog before it notifies the listeners.
                    sure.setOnClickListener(dialog::handleOkClick);
                }
                if (!((Boolean) dialog.okEnabled.getValue())) {
                    View cancel = view.findViewById(R.id.btn_cancel);
                    if (cancel != null) {
                        cancel.setOnClickListener(new CancelClickListener(dialog));
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    /** The message's text view; links in the message are clickable. */
    static final class MessageViewFactory implements kotlin.jvm.functions.Function1<Context, View> {
        MessageViewFactory(int variant) {
        }

        @Override
        public View invoke(Context context) {
            TextView view = new TextView(context);
            view.setTextColor(context.getResources().getColor(R.color.text_black));
            // Font size 14 in sp, the unit that setTextSize(float) uses.
            view.setTextSize(14);
            // A multiplier of 1.2 spaces lines at 1.2 times the font's line height.
            view.setLineSpacing(0, 1.2F);
            // LinkMovementMethod makes ClickableSpans in the message respond to taps; the
            // transparent highlight hides the tint around a tapped link.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(Color.TRANSPARENT);
            return view;
        }
    }

    /**
     * Puts the remembered message and the current textGravity into the TextView; gravity is read
     * each time the block runs, so a new value reaches the view on the next update.
     */
    static final class MessageViewUpdate implements kotlin.jvm.functions.Function1<View, Unit> {
        private final SpannableStringBuilder message;
        private final ComposeDialog dialog;

        MessageViewUpdate(int variant, SpannableStringBuilder message, ComposeDialog dialog) {
            this.message = message;
            this.dialog = dialog;
        }

        @Override
        public Unit invoke(View view) {
            TextView textView = (TextView) view;
            textView.setText(message);
            textView.setGravity(((Number) dialog.textGravity.getValue()).intValue());
            return Unit.INSTANCE;
        }
    }

    /** A button of the card: style 0 is cancel (grey), 1 is ok (the app's colour). */
    static final class ButtonViewFactory implements kotlin.jvm.functions.Function1<Context, View> {
        private final int buttonStyle;

        ButtonViewFactory(int buttonStyle) {
            this.buttonStyle = buttonStyle;
        }

        @Override
        public View invoke(Context context) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            // Font size 15 sp, centred both ways; the colour below is fixed at creation.
            button.setTextSize(15);
            // Any style other than 0 gets the blue ok colour.
            button.setTextColor(buttonStyle == 0 ? Color.parseColor("#999999") : Color.parseColor("#2F80ED"));
            return button;
        }
    }

    /**
     * Sets the button's label and wraps the Kotlin click function as a new OnClickListener each
     * time actionButton rebuilds this block.
     */
    static final class ButtonViewUpdate implements kotlin.jvm.functions.Function1<View, Unit> {
        private final String text;
        private final kotlin.jvm.functions.Function1<View, Unit> onClick;

        ButtonViewUpdate(String text, kotlin.jvm.functions.Function1<View, Unit> onClick) {
            this.text = text;
            this.onClick = onClick;
        }

        @Override
        public Unit invoke(View view) {
            ((TextView) view).setText(text);
            // The listener drops the function's Unit result.
            view.setOnClickListener(onClick::invoke);
            return Unit.INSTANCE;
        }
    }

    /**
     * Compose calls this when itemsContent must recompose; changed | 1 sets the force bit, so the
     * body runs instead of skipping.
     */
    static final class ItemsContentRestart implements Function2<Composer, Integer, Unit> {
        private final ComposeDialog dialog;
        private final int changed;

        ItemsContentRestart(ComposeDialog dialog, int changed) {
            this.dialog = dialog;
            this.changed = changed;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            dialog.itemsContent(changed | 1, composer);
            return Unit.INSTANCE;
        }
    }

    /**
     * Re-enters customViewContent with the force bit set.
     */
    static final class CustomViewContentRestart implements Function2<Composer, Integer, Unit> {
        private final ComposeDialog dialog;
        private final int changed;

        CustomViewContentRestart(ComposeDialog dialog, int changed) {
            this.dialog = dialog;
            this.changed = changed;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            dialog.customViewContent(changed | 1, composer);
            return Unit.INSTANCE;
        }
    }

    /**
     * Re-enters cardContent with the force bit set; the int passed between changed and the dialog
     * is not stored.
     */
    static final class CardContentRestart implements Function2<Composer, Integer, Unit> {
        private final int changed;
        private final ComposeDialog dialog;

        CardContentRestart(int changed, int variant, ComposeDialog dialog) {
            this.changed = changed;
            this.dialog = dialog;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            dialog.cardContent(changed | 1, composer);
            return Unit.INSTANCE;
        }
    }

    /**
     * Re-enters dialogContent with the force bit set, which chooses the layout again from the
     * current fields.
     */
    static final class DialogContentRestart implements Function2<Composer, Integer, Unit> {
        private final ComposeDialog dialog;
        private final int changed;

        DialogContentRestart(ComposeDialog dialog, int changed) {
            this.dialog = dialog;
            this.changed = changed;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            dialog.dialogContent(changed | 1, composer);
            return Unit.INSTANCE;
        }
    }

    /**
     * Re-enters messageContent with the force bit set.
     */
    static final class MessageContentRestart implements Function2<Composer, Integer, Unit> {
        private final ComposeDialog dialog;
        private final int changed;

        MessageContentRestart(ComposeDialog dialog, int changed) {
            this.dialog = dialog;
            this.changed = changed;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            dialog.messageContent(changed | 1, composer);
            return Unit.INSTANCE;
        }
    }

    /**
     * Keeps all of the button's inputs, so a recomposition redraws it with the same arguments it
     * was last drawn with.
     */
    static final class ActionButtonRestart implements Function2<Composer, Integer, Unit> {
        private final ComposeDialog dialog;
        private final String text;
        private final int buttonStyle;
        private final Modifier modifier;
        private final kotlin.jvm.functions.Function1<View, Unit> onClick;
        private final int changed;

        ActionButtonRestart(ComposeDialog dialog, String text, int buttonStyle, Modifier modifier,
                kotlin.jvm.functions.Function1<View, Unit> onClick, int changed) {
            this.dialog = dialog;
            this.text = text;
            this.buttonStyle = buttonStyle;
            this.modifier = modifier;
            this.onClick = onClick;
            this.changed = changed;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            dialog.actionButton(buttonStyle, changed | 1, composer, onClick, modifier, text);
            return Unit.INSTANCE;
        }
    }

    /**
     * Within this class, only onBtOkClick is invoked, from handleOkClick and before
     * OkClickListener.
     */
    public interface DialogClickListener {
        void onBtCancelClick(View view);

        void onBtOkClick(View view);
    }

    /**
     * Called last by handleOkClick, after the dialog is cancelled and after cancelListener.
     */
    public interface OkClickListener {
        void onBtOkClick(View view);
    }
}
