/*
 * Packs five unrelated one-argument callbacks into one Function1: kind picks the branch and
 * operand holds the object that branch acts on. Branches 0 to 4 cast operand to a fixed type and
 * mostly return Unit. Any other kind runs the slider branch, which returns the delta it actually
 * applied. A kind paired with an operand of the wrong type fails with ClassCastException only when
 * invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;

public final class ActionHandler4 implements Function1 {
    public final int kind;
    public final Object operand;

    public ActionHandler4(Object obj, int i) {
        this.kind = i;
        this.operand = obj;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object operand = this.operand;
        switch (i) {
            case 0:
                ChangeMobileActivity activity = (ChangeMobileActivity) operand;
                String phone = (String) obj;
                int defaultState = ChangeMobileActivity.DEFAULT_STATE;
                // Throws NullPointerException on a null phone before it is stored.
                phone.getClass();
                activity.mobile = phone;
                activity.updateSaveEnabled();
                return Unit.INSTANCE;
            case 1:
                ExpertArticleListFragment articleFragment = (ExpertArticleListFragment) operand;
                String result = (String) obj;
                String string = articleFragment.getString(com.peltavan.android.full.user.R.string.expert_shot_video_delete_success);
                // The toast is skipped when the resource text is null or empty, but the list
                // removal below still runs.
                if (string != null && string.length() != 0) {
                    ToastUtils.showToast(string);
                }
                int index = articleFragment.indexOfSelected();
                // A negative index means nothing is selected, so the list is left unchanged.
                if (index >= 0) {
                    articleFragment.articleList.remove(index);
                }
                return Unit.INSTANCE;
            case 2:
                return NormalUserDetailActivity.applyFollowState((NormalUserDetailActivity) operand, (Boolean) obj);
            case 3:
                Companion companion = (Companion) operand;
                BaseFriendEntity entity = (BaseFriendEntity) obj;
                entity.getClass();
                companion.getClass();
                return Companion.uidOf(entity);
            case 4:
                QuestionListFragment questionFragment = (QuestionListFragment) operand;
                Boolean bool = (Boolean) obj;
                QuestionListViewModel2 questionListViewModel2 = questionFragment.viewModel;
                // The list reloads only when the view model exists, while the dialog is dismissed
                // either way.
                if (questionListViewModel2 != null) {
                    questionListViewModel2.loadMyQuestions();
                }
                questionFragment.dismissDialog();
                return Unit.INSTANCE;
            default:
                RangeSlider slider = (RangeSlider) operand;
                float delta = ((Float) obj).floatValue();
                // Clamps the move so start stays within 0..end. Example: start 3, end 5, delta 4
                // gives 7 > 5, so delta becomes 2 and start lands on 5. Delta -5 gives -2 < 0, so
                // delta becomes -3 and start lands on 0.
                float value = slider.start.getValue() + delta;
                SliderValue sliderValue = slider.end;
                if (value > sliderValue.getValue()) {
                    delta = sliderValue.getValue() - slider.start.getValue();
                } else if (value < 0.0f) {
                    delta = -slider.start.getValue();
                }
                slider.start.setValue(slider.start.getValue() + delta);
                // Returns the clamped delta, not the requested one.
                return Float.valueOf(delta);
        }
    }
}
