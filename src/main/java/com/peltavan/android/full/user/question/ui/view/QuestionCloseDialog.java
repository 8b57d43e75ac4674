/*
 * Presents a bottom sheet for closing a question, listing candidate experts from which the user
 * may pick up to three before confirming or cancelling. updateData binds the question and the
 * expert list and clears any earlier selection. Row taps toggle selection in the adapter, which
 * holds the chosen set. On confirm, the chosen experts' ids are joined into one comma-separated
 * string and passed with the question to the listener; on cancel only the question is passed.
 * Neither button dismisses the dialog itself.
 */
package com.peltavan.android.full.user.question.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import unnamed.DensityUtil;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.adapter.QuestionExpertAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关闭问题的对话框
 */
public class QuestionCloseDialog extends Dialog implements View.OnClickListener, BaseCommonAdapter.OnItemClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private QuestionExpertAdapter adapter;
    private BaseQuestionEntity question;
    /**
     * Backing list handed to the adapter, cleared and refilled on each updateData call.
     */
    private List<BaseExpertFriendEntity> selectedExperts = new ArrayList<>();
    private OnQuestionCloseDialogClickListener listener;

    public QuestionCloseDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_answer_person);
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here.
        adapter = new QuestionExpertAdapter((Activity) context, null);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.bt_no).setOnClickListener(this);
        findViewById(R.id.bt_yes).setOnClickListener(this);
    }

    public void setListener(OnQuestionCloseDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called after the dialog is shown, since recyclerView is only bound in onCreate. A
     * null question is ignored entirely. An empty or null list leaves no rows.
     */
    public void updateData(BaseQuestionEntity question, List<BaseExpertFriendEntity> list) {
        if (question == null) {
            return;
        }
        this.question = question;
        selectedExperts.clear();
        // The dialog is reused: a new question starts with none of the last question's experts
        // shown or chosen.
        if (adapter != null) {
            adapter.getSelected().clear();
            adapter.update(selectedExperts);
        }
        // A null or empty list returns here after the reset, so the dialog shows no rows but still
        // holds the new question.
        if (list == null || list.size() <= 0) {
            return;
        }
        // More than four experts fixes the list height at four 62dp rows and makes the rest
        // scroll, so six experts give dp2px(62) times 4; four or fewer let the list wrap.
        if (list.size() > 4) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 62f) * 4);
            recyclerView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(params);
        }
        selectedExperts.addAll(list);

        if (adapter != null) {
            adapter.update(selectedExperts);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_no:
                if (listener != null) {
                    // question is whatever updateData last stored, or null if it never received a
                    // non-null one.
                    listener.onCancel(question);
                }
                break;
            case R.id.bt_yes:
                if (listener != null) {
                    // Ids are joined in the order getSelected returns them, so selected ids 7, 9
                    // and 12 yield "7,9,12". With nothing selected, the listener still gets an
                    // empty string.
                    String expertIds = "";
                    if (adapter != null && adapter.getSelected().size() > 0) {
                        for (int i = 0; i < adapter.getSelected().size(); i++) {
                            if (TextUtils.isEmpty(expertIds)) {
                                expertIds = adapter.getSelected().get(i).getExpertId();
                            } else {
                                expertIds = expertIds + "," + adapter.getSelected().get(i).getExpertId();
                            }
                        }
                    }
                    listener.onConfirm(question, expertIds);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.question_close_dialog);
        // Runs after setContentView because its findViewById lookups need the inflated layout.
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
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position refers to the adapter's data, which updateData fills from selectedExperts;
        // a null entry is ignored.
        BaseExpertFriendEntity expert = adapter.getDataList().get(position);
        if (expert == null) {
            return;
        }
        // Each tap toggles the expert. Once the limit is reached, taps on unchosen experts are
        // silently ignored, while chosen ones can still be removed.
        if (adapter.isSelected(expert)) {
            adapter.removeSelected(expert);
        } else {
            // at most three experts can be selected
            if (adapter.getSelected().size() >= 3) {
                return;
            }
            adapter.addSelected(expert);
        }
    }

    /**
     * 对话框监听事件
     */
    public interface OnQuestionCloseDialogClickListener {
        void onConfirm(BaseQuestionEntity question, String experts);

        void onCancel(BaseQuestionEntity question);
    }
}
