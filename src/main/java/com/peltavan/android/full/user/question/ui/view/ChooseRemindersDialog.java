/*
 * Shows a bottom-anchored, full-width dialog that lists answer options in a RecyclerView and
 * reports the tapped one to a registered listener. onCreate inflates the layout and wires up the
 * list and the back view, so updateData, which resizes the list and feeds the adapter, works only
 * once the dialog has been created. Tapping a row hands its AnswerEntity to the listener, and the
 * back view dismisses the dialog.
 */
package com.peltavan.android.full.user.question.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import unnamed.DensityUtil;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.adapter.ChooseRemindersAdapter;

import java.util.List;

public class ChooseRemindersDialog extends Dialog implements BaseCommonAdapter.OnItemClickListener, View.OnClickListener {
    private Activity activity;
    private RecyclerView recyclerView;
    private ChooseRemindersAdapter adapter;
    private OnItemClickListener listener;

    public ChooseRemindersDialog(Activity activity) {
        super(activity, R.style.LoadingDialog);
        this.activity = activity;
    }

    /**
     * Changes the alpha of the host activity's window, not the dialog's, and turns on
     * FLAG_DIM_BEHIND for it; onCreate passes 1f, so the activity stays fully opaque.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_reminder);
        // The adapter starts with no data, and rows arrive only through updateData.
        adapter = new ChooseRemindersAdapter(activity, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        findViewById(R.id.v_back).setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void updateData(List<AnswerEntity> list) {
        if (list == null) {
            return;
        }
        // Caps the list at five rows of 32dp each: with 8 items the height is dp2px(32) times 5
        // and the rest scroll, while 5 or fewer items let the list wrap its content.
        int height = list.size() > 5 ? DensityUtil.dp2px(activity, 32f) * 5 : ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        recyclerView.setLayoutParams(params);

        if (adapter != null) {
            adapter.update(list);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.v_back) {
            dismiss();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_reminders_pop);
        initViews();
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setWindowAlpha(1f);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current list. A null entry is ignored, and the dialog
        // stays open after a choice, so closing it is left to the listener or the back view.
        AnswerEntity answerEntity = adapter.getDataList().get(position);
        if (answerEntity == null) {
            return;
        }
        if (listener != null) {
            listener.onAnswerSelected(answerEntity);
        }
    }

    public interface OnItemClickListener {
        void onAnswerSelected(AnswerEntity answerEntity);
    }
}
