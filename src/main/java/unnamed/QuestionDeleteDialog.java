/*
 * Bottom action-sheet dialog offering two delete choices, an optional evaluate action, a
 * delete-all choice and cancel. The three show flags decide which rows appear, and
 * updateVisibility applies them once onCreate has bound the views, rounding the corners of the
 * first and last visible buttons. Each click forwards to the listener that is set, if any, and
 * then dismisses. The evaluate click instead requests the question's expert list and posts the
 * result to the owning activity's view model.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MyQuestionListActivity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.ArrayList;
import java.util.TreeMap;

public final class QuestionDeleteDialog extends Dialog implements View.OnClickListener {
    /**
     * Defaults show both single-delete rows and hide evaluate. Changes take effect only when
     * updateVisibility runs.
     */
    public boolean showDeleteTwo = true;
    public boolean showDeleteOne = true;
    public boolean showEvaluate = false;
    public TextView deleteOneButton;
    public TextView deleteTwoButton;
    public TextView evaluateButton;
    public TextView deleteThreeButton;
    public View lineOne;
    public View lineTwo;
    public View evaluateLine;
    public OnDeleteAllListener deleteAllListener;
    public OnItemSelectedListener deleteListener;
    /**
     * Holds the activity, question and row position used by the evaluate click; when it is null,
     * that click only dismisses.
     */
    public EvaluateRequest evaluateInfo;

    public interface OnDeleteAllListener {
        void onDeleteAll();
    }

    public interface OnItemSelectedListener {
        /**
         * The first delete button sends (0, 0) and the second sends (-1, 3).
         */
        void onItemSelected(int status, int type);
    }

    public QuestionDeleteDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Does nothing before onCreate has bound the views, because deleteOneButton is still null
     * then.
     */
    public final void updateVisibility() {
        TextView textView = this.deleteOneButton;
        if (textView != null) {
            textView.setVisibility(this.showDeleteOne ? View.VISIBLE : View.GONE);
            this.deleteTwoButton.setVisibility(this.showDeleteTwo ? View.VISIBLE : View.GONE);
            this.evaluateButton.setVisibility(this.showEvaluate ? View.VISIBLE : View.GONE);
            this.lineOne.setVisibility(this.showDeleteOne ? View.VISIBLE : View.GONE);
            this.lineTwo.setVisibility(this.showDeleteTwo ? View.VISIBLE : View.GONE);
            this.evaluateLine.setVisibility(this.showEvaluate ? View.VISIBLE : View.GONE);
            // Lists the visible buttons in top-to-bottom order. The delete-all button is always
            // added last, so the list is never empty.
            ArrayList arrayList = new ArrayList();
            if (this.showDeleteOne) {
                arrayList.add(this.deleteOneButton);
            }
            if (this.showDeleteTwo) {
                arrayList.add(this.deleteTwoButton);
            }
            if (this.showEvaluate) {
                arrayList.add(this.evaluateButton);
            }
            arrayList.add(this.deleteThreeButton);
            for (int i = 0; i < arrayList.size(); i++) {
                TextView textView2 = (TextView) arrayList.get(i);
                // A single button is fully rounded, the first is rounded on top and the last on
                // the bottom, and any middle button gets the plain selector. For example, with
                // only evaluate shown, evaluate is top-rounded and delete-all is bottom-rounded.
                if (arrayList.size() == 1) {
                    textView2.setBackgroundResource(R.drawable.bt_white_r_10);
                } else if (i == 0) {
                    textView2.setBackgroundResource(R.drawable.bt_white_top_r_10);
                } else if (i == arrayList.size() - 1) {
                    textView2.setBackgroundResource(R.drawable.bt_white_bottom_r_10);
                } else {
                    textView2.setBackgroundResource(R.drawable.rc_item_list_selector);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Every handled branch dismisses even when its listener is null. Clicks from views with
        // other ids are ignored.
        switch (view.getId()) {
            case R.id.btn_cancel_question_delete:
                dismiss();
                return;
            case R.id.btn_delete_1:
                OnItemSelectedListener onItemSelectedListener = this.deleteListener;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(0, 0);
                }
                dismiss();
                return;
            case R.id.btn_delete_2:
                OnItemSelectedListener onItemSelectedListener2 = this.deleteListener;
                if (onItemSelectedListener2 != null) {
                    onItemSelectedListener2.onItemSelected(-1, 3);
                }
                dismiss();
                return;
            case R.id.btn_delete_3:
                OnDeleteAllListener listener = this.deleteAllListener;
                if (listener != null) {
                    listener.onDeleteAll();
                }
                dismiss();
                return;
            case R.id.btn_evaluate:
                EvaluateRequest info = this.evaluateInfo;
                if (info != null) {
                    MyQuestionListActivity activity = info.activity;
                    BaseQuestionEntity question = info.question;
                    int position = info.position;
                    MissionViewModel vm = activity.viewModel;
                    // Without a view model no request is made, but the dialog still dismisses
                    // below.
                    if (vm != null) {
                        GeiliApi.getInstance();
                        String questionId = question.getQuestionId();
                        // The request parameters are created from the current time, and the
                        // question id is added as "qid".
                        TreeMap params = RequestParams.create(System.currentTimeMillis());
                        params.put("qid", questionId);
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread.
                        Flowable of = GeiliApi.wrapFlowable(GeiliApi.apiService.getQuestionExpertList("https://api.counsel.example/cgibinv5/getquestionexpertlist", params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        // The answerers go to the screen with the question and its row; a failure
                        // shows its message.
                        Disposable resultObserver = of.subscribe(
                                response -> vm.stateLiveData.postValue(new MissionViewModel.ListState(question, ((ExpertListResponse) response).getData(), position)),
                                error -> vm.messageLiveData.postValue(ErrorMessages.getMessage(activity, (Throwable) error)));
                        // The subscription is held by the view model and not by the dialog, so it
                        // outlives the dismiss that follows.
                        vm.disposables.add(resultObserver);
                    }
                }
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView adds
        // content.
        requestWindowFeature(1);
        setContentView(R.layout.question_delete_dialog);
        this.lineOne = findViewById(R.id.v_line_1);
        this.lineTwo = findViewById(R.id.v_line_2);
        this.evaluateLine = findViewById(R.id.v_line_evaluate);
        this.deleteOneButton = (TextView) findViewById(R.id.btn_delete_1);
        this.deleteTwoButton = (TextView) findViewById(R.id.btn_delete_2);
        this.evaluateButton = (TextView) findViewById(R.id.btn_evaluate);
        this.deleteThreeButton = (TextView) findViewById(R.id.btn_delete_3);
        this.deleteOneButton.setOnClickListener(this);
        this.deleteTwoButton.setOnClickListener(this);
        this.evaluateButton.setOnClickListener(this);
        this.deleteThreeButton.setOnClickListener(this);
        findViewById(R.id.btn_cancel_question_delete).setOnClickListener(this);
        // Runs after the views are bound, so the flags set before showing are applied.
        updateVisibility();
        Window window = getWindow();
        // Gives the sheet full width, content height and bottom gravity, with no decor padding and
        // a transparent background.
        if (window != null) {
            WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // Tapping outside the sheet or pressing back dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
