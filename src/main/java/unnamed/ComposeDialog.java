package unnamed;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Objects;

/**
 * Dialog whose body is drawn by a compose view, with its texts and flags held in observable state
 * so the content redraws when they change.
 */
public final class ComposeDialog extends Dialog {
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public DialogClickListener cancelListener;
    public OkClickListener okListener;
    public int itemCount;
    public View customView;
    /**
     * Observable text holders; setting one of these redraws the content that reads it, so write
     * through them rather than caching values.
     */
    public final mq5 titleText = jt1.h(null);
    public final mq5 messageText = jt1.h(null);
    public final mq5 contentState = jt1.h(null);
    public final mq5 okText = jt1.h(null);
    public final mq5 cancelText = jt1.h(null);
    public final mq5 lastAction = jt1.h(-1);
    public final mq5 maxLines = jt1.h(0);
    /**
     * 17 is Gravity.CENTER, so text starts centered until set otherwise.
     */
    public final mq5 textGravity = jt1.h(17);
    public final mq5 okEnabled;
    public final mq5 cancelEnabled;
    public final mq5 visible;
    public int gravity;
    public float widthRatio;
    public boolean ready;

    public ComposeDialog(Activity activity) {
        super(activity);
        Boolean no = Boolean.FALSE;
        okEnabled = jt1.h(no);
        cancelEnabled = jt1.h(no);
        visible = jt1.h(Boolean.TRUE);
        gravity = 17;
        // The window width is 80% of the screen width, applied once in onCreate.
        widthRatio = 0.8F;
        // While ready is true the item list is never shown, even with a positive itemCount.
        ready = true;
    }

    public final void itemsContent(int changed, lc1 composer) {
        ne3 current = composer.i(-845988715);
        // Low bits of dirty: 4 means this instance changed, 2 means unchanged; the caller's
        // changed bits are merged in.
        int dirty = (current.v(this) ? 4 : 2) | changed;
        // When nothing changed and skipping is allowed, the whole body is skipped and the previous
        // output kept.
        if (current.p(dirty & 1, (dirty & 3) != 2)) {
            f23 modifier = j97.a_4;
            boolean changedThis = current.v(this);
            Object factory = current.u();
            // The factory is remembered across recompositions and rebuilt only when this dialog
            // changes or nothing is cached yet.
            if (changedThis || factory == lc1.a.a) {
                factory = new ItemsViewFactory(this, 2);
                current.q(factory);
            }
            to.a((Function1) factory, modifier, null, current, 48, 4);
        } else {
            current.A();
        }
        // The restart hook lets this content be recomposed on its own, with the same changed bits.
        ah6 scope = current.U();
        if (scope != null) {
            scope.d = new ItemsContentRestart(this, changed);
        }
    }

    public final void customViewContent(int changed, lc1 composer) {
        ne3 current = composer.i(617078714);
        int dirty = (current.v(this) ? 4 : 2) | changed;
        if (current.p(dirty & 1, (dirty & 3) != 2)) {
            f23 modifier = j97.a_4;
            boolean changedThis = current.v(this);
            Object factory = current.u();
            lc1.a.a empty = lc1.a.a;
            if (changedThis || factory == empty) {
                factory = new CustomViewFactory(this, 0);
                current.q(factory);
            }
            Function1 viewFactory = (Function1) factory;
            boolean changedThisAgain = current.v(this);
            Object update = current.u();
            // The update block is cached separately from the factory, so each slot is read in
            // order and must keep that order.
            if (changedThisAgain || update == empty) {
                update = new CustomViewUpdate(this, 0);
                current.q(update);
            }
            to.a(viewFactory, modifier, (Function1) update, current, 48, 0);
        } else {
            current.A();
        }
        ah6 scope = current.U();
        if (scope != null) {
            scope.d = new CustomViewContentRestart(this, changed);
        }
    }

    public final void cardContent(int changed, lc1 composer) {
        ne3 current = composer.i(1017003947);
        int dirty = (current.v(this) ? 4 : 2) | changed;
        if (current.p(dirty & 1, (dirty & 3) != 2)) {
            // The card may take at most 80% of the screen height.
            float maxHeight = ((Configuration) current.F(kh.a_4)).screenHeightDp * 0.8F;
            hk7.a(j97.a_4, aq6.a(10.0F), n61.c, 0L, y91.b(-805528144, new CardBody(this, maxHeight), current), current, 12583302, 120);
        } else {
            current.A();
        }
        ah6 scope = current.U();
        if (scope != null) {
            scope.d = new CardContentRestart(changed, 1, this);
        }
    }

    public final void actionButton(int buttonStyle, int changed, lc1 composer, mc3 onClick, k35 modifier, String text) {
        ne3 current = composer.i(1411850004);
        // Each argument takes two bits: text 0x6, style 0x30, modifier 0x180, onClick 0xC00; the
        // higher value of a pair means changed.
        int dirty = (current.H(text) ? 4 : 2) | changed | (current.d(buttonStyle) ? 32 : 16) | (current.H(modifier) ? 256 : 128) | (current.v(onClick) ? 2048 : 1024);
        int unchanged = 0;
        // 0x493 masks the low bit of each pair; 1170 means all four are unchanged, so the body may
        // be skipped.
        if (current.p(dirty & 1, (dirty & 0x493) != 1170)) {
            k35 sizedModifier = j97.b(modifier, 40.0F);
            int styleChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object factory = current.u();
            lc1.a.a empty = lc1.a.a;
            if (styleChanged != 0 || factory == empty) {
                factory = new ButtonViewFactory(buttonStyle);
                current.q(factory);
            }
            Function1 viewFactory = (Function1) factory;
            // Only text and onClick feed the update block, so a style change rebuilds the view
            // through the factory alone.
            int inputsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : unchanged);
            Object update = current.u();
            if (inputsChanged != 0 || update == empty) {
                update = new ButtonViewUpdate(text, onClick);
                current.q(update);
            }
            to.a(viewFactory, sizedModifier, (Function1) update, current, 0, 0);
        } else {
            current.A();
        }
        ah6 scope = current.U();
        if (scope != null) {
            scope.d = new ActionButtonRestart(this, text, buttonStyle, modifier, onClick, changed);
        }
    }

    public final void dialogContent(int changed, lc1 composer) {
        ne3 current = composer.i(-179083842);
        int dirty = (current.v(this) ? 4 : 2) | changed;
        if (current.p(dirty & 1, (dirty & 3) != 2)) {
            // A custom view wins, then the item list, else the default card.
            if (customView != null) {
                // Each branch opens its own group key so switching branches replaces the subtree
                // instead of reusing slots.
                current.I(-300876882);
                customViewContent(dirty & 0xe, current);
                current.S(false);
            } else if (!ready && itemCount > 0) {
                current.I(-300874640);
                itemsContent(dirty & 0xe, current);
                current.S(false);
            } else {
                current.I(-300873397);
                cardContent(dirty & 0xe, current);
                current.S(false);
            }
        } else {
            current.A();
        }
        ah6 scope = current.U();
        if (scope != null) {
            scope.d = new DialogContentRestart(this, changed);
        }
    }

    public final void messageContent(int changed, lc1 composer) {
        ne3 current = composer.i(-287167417);
        int dirty = (current.v(this) ? 4 : 2) | changed;
        if (current.p(dirty & 1, (dirty & 3) != 2)) {
            SpannableStringBuilder message = (SpannableStringBuilder) messageText.getValue();
            String title = (String) titleText.getValue();
            // A message wins over the title; the title is shown only when there is no message and
            // it is non-empty.
            if (message != null) {
                current.I(570505217);
                k35 paddedModifier = i10.d(j97.a_4, 18.0F);
                Object factory = current.u();
                lc1.a.a empty = lc1.a.a;
                if (factory == empty) {
                    factory = new MessageViewFactory(0);
                    current.q(factory);
                }
                Function1 viewFactory = (Function1) factory;
                boolean inputsChanged = current.v(message) | current.v(this);
                Object update = current.u();
                if (inputsChanged || update == empty) {
                    update = new MessageViewUpdate(0, message, this);
                    current.q(update);
                }
                to.a(viewFactory, paddedModifier, (Function1) update, current, 54, 0);
                current.S(false);
            } else if (title != null && title.length() != 0) {
                current.I(571531782);
                // Maps the horizontal gravity to a text alignment.
                int horizontalGravity = ((Number) textGravity.getValue()).intValue() & 7;
                // Left maps to 5 and right to 6; anything else, including center, maps to 3.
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
                k35 paddedModifier = i10.d(j97.a_4, 18.0F);
                long color = s61.a(R.color.text_black, current);
                long fontSize = d61.b(14);
                long lineHeight = d61.b(22);
                va7 lines = this.maxLines;
                // A maxLines of zero or less means no line limit.
                int maxLineCount = ((Number) lines.getValue()).intValue() > 0 ? ((Number) lines.getValue()).intValue() : Integer.MAX_VALUE;
                vu7.b(title, paddedModifier, color, fontSize, null, 0L, null, new vp7(textAlign), lineHeight, 0, false, maxLineCount, 0, null, current, 24624, 48, 242664);
                current.S(false);
            } else {
                current.I(572269179);
                current.S(false);
            }
        } else {
            current.A();
        }
        ah6 scope = current.U();
        if (scope != null) {
            scope.d = new MessageContentRestart(this, changed);
        }
    }

    public final void handleOkClick(View view) {
        ComposeDialog composeDialog = this;
        // The dialog is dismissed before either listener runs, so listeners see it already
        // cancelled.
        cancel();
        // Both listeners get the ok call when both are set; the cancel listener goes first.
        if (composeDialog.cancelListener != null) {
            composeDialog.cancelListener.onBtOkClick(view);
        }
        if (composeDialog.okListener != null) {
            composeDialog.okListener.onBtOkClick(view);
        }
    }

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
     * Clears the message because a message would otherwise hide the title.
     */
    public final void setTitleAndClearMessage(String title) {
        setTitleText(title);
        setMessageText(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ec1 composeView = new ec1(Objects.requireNonNull(getContext()));
        Context context = composeView.getContext();
        // The compose view needs lifecycle and saved-state owners from its activity; without an
        // activity the tags stay unset.
        ComponentActivity act = c20.c(context);
        if (act != null) {
            composeView.setTag(R.id.view_tree_lifecycle_owner, act);
            composeView.setTag(R.id.view_tree_saved_state_registry_owner, act);
        }
        DialogRootContent rootContent = new DialogRootContent(this);
        composeView.setContent(new x91(rootContent, -1267858388, true));
        setContentView(composeView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width and gravity are read here, so changes after onCreate don't move or resize the
            // window.
            attributes.width = (int) (ScreenUtil.getScreenWidth(window.getContext()) * this.widthRatio);
            attributes.gravity = this.gravity;
            window.setAttributes(attributes);
            // The transparent background lets the rounded card show its own corners.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        // Cancel flags are applied only at creation; set the fields before show.
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public interface DialogClickListener {
        void onBtCancelClick(View view);

        void onBtOkClick(View view);
    }

    public interface OkClickListener {
        void onBtOkClick(View view);
    }
}
