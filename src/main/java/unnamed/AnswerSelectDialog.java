/*
 * Shows a bottom sheet that lists the experts for one question, lets the user pick up to three of
 * them, and reports the result to an AnswerListener. onCreate builds the adapter, its selection
 * list and the RecyclerView. setItems needs answerList, so it must only be called after onCreate
 * with a non-empty list. Tapping a row goes to onItemClick, which toggles that expert in the
 * adapter's selectedList. The yes button joins the chosen expert ids into one string for
 * onConfirm, and the no button calls onDecline.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles both the two button clicks and the adapter's row clicks, so all selection state stays in
 * one place.
 */
public final class AnswerSelectDialog extends Dialog implements View.OnClickListener, BaseCommonAdapter.OnItemClickListener {
    public AnswerAdapter adapter;
    public final Context context;
    public BaseQuestionEntity question;
    /**
     * Holds the rows now on screen, as a raw list; setItems clears and refills this same list and
     * hands it to the adapter.
     */
    public final ArrayList items = new ArrayList();

    public RecyclerView answerList;
    /**
     * Stays null until a caller sets it; while it is null, neither button has any effect.
     */
    public AnswerListener listener;

    /**
     * onConfirm receives the chosen ids joined by commas, or an empty string when nothing was
     * chosen.
     */
    public interface AnswerListener {
        void onConfirm(BaseQuestionEntity question, String answerNum);

        void onDecline(BaseQuestionEntity question);
    }

    /**
     * A null or empty list clears the rows but leaves the list height unchanged.
     */
    public final void setItems(BaseQuestionEntity question, List<ExpertInfo> list) {
        this.question = question;
        ArrayList arrayList = this.items;
        arrayList.clear();
        // The sheet is reused: a new question starts with none of the last question's experts shown
        // or chosen.
        if (this.adapter != null) {
            this.adapter.selectedList.clear();
            this.adapter.update(arrayList);
        }
        if (list != null && list.size() > 0) {
            // With more than four experts, the height is fixed at four rows of 62dp so the rest
            // scroll; four or fewer wrap to their content.
            if (list.size() > 4) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this.context, 62.0f) * 4);
                this.answerList.setLayoutParams(layoutParams);
            } else {
                this.answerList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            arrayList.addAll(list);
            AnswerAdapter baseListAdapter = this.adapter;
            if (baseListAdapter != null) {
                baseListAdapter.update(arrayList);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Starts empty, so confirming with no selection passes "" to onConfirm.
        String str = "";
        if (view.getId() == R.id.bt_no) {
            AnswerListener answerListener = this.listener;
            if (answerListener != null) {
                answerListener.onDecline(this.question);
            }
        } else if (view.getId() == R.id.bt_yes && this.listener != null) {
            AnswerAdapter answerAdapter = this.adapter;
            if (answerAdapter != null && answerAdapter.selectedList.size() > 0) {
                // Ids are joined in the order they were picked, with no spaces; picking "7" then
                // "12" gives "7,12".
                for (int i = 0; i < this.adapter.selectedList.size(); i++) {
                    if (TextUtils.isEmpty(str)) {
                        str = ((ExpertInfo) this.adapter.selectedList.get(i)).getExpertId();
                    } else {
                        StringBuilder builder = new StringBuilder(str).append(",");
                        builder.append(((ExpertInfo) this.adapter.selectedList.get(i)).getExpertId());
                        str = builder.toString();
                    }
                }
            }
            this.listener.onConfirm(this.question, str);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.question_close_dialog);
        this.answerList = (RecyclerView) findViewById(R.id.rv_answer_person);
        // The context is cast to Activity here and again below, so the dialog must be built with
        // an Activity context.
        this.adapter = new AnswerAdapter((Activity) this.context, null);
        AnswerAdapter answerAdapter = this.adapter;
        // selectedList is created only here, which is why setItems checks for a null adapter
        // before it clears the selection.
        answerAdapter.selectedList = new ArrayList();
        answerAdapter.iconFont = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, ((Activity) this.context).getAssets());
        this.adapter.setOnItemClickListener(this);
        this.answerList.setLayoutManager(new CustomLinearLayoutManager(this.context));
        this.answerList.setAdapter(this.adapter);
        findViewById(R.id.bt_no).setOnClickListener(this);
        findViewById(R.id.bt_yes).setOnClickListener(this);
        Window window = getWindow();
        // The window is cleared of padding and given a transparent background, pinned to the
        // bottom and stretched to full width, so the layout draws as an edge-to-edge sheet.
        WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Cancelling by an outside tap or by back runs neither button handler, so the listener is
        // not told.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public final void onItemClick(View view, int position) {
        // position indexes the adapter's own data list; a null entry is ignored.
        ExpertInfo expertInfo = this.adapter.getDataList().get(position);
        if (expertInfo != null) {
            // A selected expert is removed, matched by id. An unselected one is added only while
            // fewer than three are chosen, so a fourth tap does nothing.
            if (this.adapter.isSelected(expertInfo)) {
                AnswerAdapter answerAdapter = this.adapter;
                ArrayList arrayList = answerAdapter.selectedList;
                for (int index = 0; index < arrayList.size(); index++) {
                    // The ids are compared by value, as isSelected does, so an equal but distinct id
                    // string is removed too.
                    if (TextUtils.equals(((ExpertInfo) arrayList.get(index)).getExpertId(), expertInfo.getExpertId())) {
                        arrayList.remove(index);
                        break;
                    }
                }
                // Redraws every row so each row's selected look matches selectedList.
                answerAdapter.notifyDataSetChanged();
            } else if (this.adapter.selectedList.size() < 3) {
                AnswerAdapter answerAdapter = this.adapter;
                answerAdapter.selectedList.add(expertInfo);
                answerAdapter.notifyDataSetChanged();
            }
        }
    }

    public AnswerSelectDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }
}
