/*
 * Shows a single-choice list of article attributes in a dialog 80% as wide as the display, and
 * lets hardware keys confirm or pick a row. Instances are made only through Builder. setAttributes
 * or setAttributesWithSelection must come first, because they create the adapter that
 * setOnItemClickListener, create and setSelectedIndex all use. create inflates the layout,
 * attaches the RecyclerView to that adapter and returns the dialog. onKeyDown sends Enter, D-pad
 * center and Menu either to the confirm listener or to the adapter's item-click listener for the
 * focused row.
 */
package com.peltavan.android.full.user.article.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.ArticleAttributeEntity;
import com.peltavan.android.full.user.article.ui.adapter.ArticleAttributeDialogAdapter;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogArticleAttributeChoice extends Dialog {

    private Context context;
    private List<ArticleAttributeEntity> attributeList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Button confirmButton;
    private ArticleAttributeDialogAdapter adapter;
    private DialogInterface.OnClickListener confirmListener;

    /**
     * Returns null instead of throwing for a negative or out-of-range position, so a position of
     * -1 yields null.
     */
    public ArticleAttributeEntity getAttribute(int position) {
        if (attributeList != null && position >= 0 && position < attributeList.size()) {
            return attributeList.get(position);
        }
        return null;
    }

    public void setSelectedIndex(int position) {
        // This needs the adapter that the Builder's attribute setters create.
        adapter.setSelectedPosition(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置宽度为屏宽的80%
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a display 1080 pixels wide gives (int)(1080 * 0.8) = 864 pixels; the cast drops
        // any fraction.
        lp.width = (int) (ViewUtils.getDisplayWidth() * 0.8);
        window.setAttributes(lp);
        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog background.
        window.setBackgroundDrawableResource(R.color.transparent);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_MENU) {
            // A focused confirm button takes priority over the list and fires BUTTON_POSITIVE on
            // the confirm listener.
            if (confirmButton != null && confirmButton.isFocused()) {
                if (confirmListener != null) {
                    confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
            } else if (recyclerView != null && adapter != null && adapter.getOnItemClickListener() != null) {
                int position = ViewUtils.getFocusedPosition(recyclerView);
                // A negative position means no row has focus; the key is then still consumed, but
                // no click is sent.
                if (position >= 0) {
                    // Looks up the row view by adapter position, so scrolling does not matter.
                    adapter.getOnItemClickListener().onItemClick(recyclerView.getLayoutManager().findViewByPosition(position), position);
                }
            }
            // All three keys return true even when nothing was dispatched, so they never reach
            // default handling; other keys go to super.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private DialogArticleAttributeChoice(Context context) {
        super(context);
        this.context = context;
    }

    public static class Builder {
        private DialogArticleAttributeChoice dialog;

        public Builder(Context context) {
            dialog = new DialogArticleAttributeChoice(context);
        }

        public DialogArticleAttributeChoice create() {
            View layout = ((LayoutInflater) dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_choice_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.recyclerView = (RecyclerView) layout.findViewById(R.id.lv_single_choice_items);
            dialog.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.context));
            dialog.recyclerView.setHasFixedSize(true);
            // dialog.adapter is still null here unless an attribute setter ran before create.
            dialog.recyclerView.setAdapter(dialog.adapter);
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setAttributes(List<ArticleAttributeEntity> attributes) {
            return setAttributesWithSelection(attributes, -1);
        }

        public Builder setAttributesWithSelection(List<ArticleAttributeEntity> attributes, int selectedId) {
            // Copies into the dialog's own list instead of keeping the caller's list, so later
            // edits by the caller do not reach the adapter; a null attributes list makes addAll
            // throw.
            dialog.attributeList.clear();
            dialog.attributeList.addAll(attributes);
            dialog.adapter = new ArticleAttributeDialogAdapter(dialog.context, dialog.attributeList);
            // selectedId is handed to the adapter as a list position; setAttributes passes -1
            // here.
            dialog.adapter.setSelectedPosition(selectedId);
            return this;
        }

        public Builder setOnItemClickListener(BaseCommonAdapter.OnItemClickListener clickListener, boolean choiceMode) {
            // Does nothing when no attribute setter has run yet, so in the builder chain it must
            // come after setAttributes or setAttributesWithSelection.
            if (dialog.adapter != null) {
                dialog.adapter.setOnItemClickListener(clickListener);
                dialog.adapter.setChoiceMode(choiceMode);
            }
            return this;
        }
    }

}
