/*
 * One observer class serves four screens and picks its action by the type code given at
 * construction, casting both the observed value and the stored activity to match that code. Type 0
 * takes a list of image URL strings for ListenerUserInfoEditActivity. Type 1 takes an Integer
 * adapter position for MyWbListActivity. Type 2 takes a question id String for
 * QuestionCreateTwoActivity, and every other code takes a message String for WbAllListActivity.
 * The activity passed in must be of the class its type expects, or the cast in onChanged throws
 * ClassCastException.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.question.db.QuestionMyDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateOneActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateTwoActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityCallback2 implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final BaseActivity activity;

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                ListenerUserInfoEditActivity listenerUserInfoEditActivity = (ListenerUserInfoEditActivity) baseActivity;
                List list = (List) obj;
                ArrayList arrayList = listenerUserInfoEditActivity.imageUrls;
                // A null list is ignored entirely: nothing is changed and no message is shown.
                if (list != null) {
                    // The activity's imageUrls list is cleared and refilled in place rather than
                    // reassigned.
                    arrayList.clear();
                    arrayList.addAll(list);
                    listenerUserInfoEditActivity.previousImageUrls = null;
                    listenerUserInfoEditActivity.syncQualificationAdapter();
                    // The images are also copied into userInfo and persisted only when userInfo is
                    // loaded; the success message shows either way.
                    if (listenerUserInfoEditActivity.userInfo != null) {
                        ArrayList<HomeItem> imageItems = new ArrayList<>();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            // Each entry is cast to String, so a list holding any other type fails
                            // here with ClassCastException.
                            imageItems.add(new HomeItem((String) it.next()));
                        }
                        listenerUserInfoEditActivity.userInfo.setImgs(imageItems);
                        UserConfigStore.getInstance().save(listenerUserInfoEditActivity.userInfo);
                    }
                    listenerUserInfoEditActivity.showMsg(R.string.user_info_edit_success);
                    return;
                }
                return;
            case 1:
                BaseWithListViewActivity myWbListActivity = (MyWbListActivity) baseActivity;
                Integer num = (Integer) obj;
                // Unboxing assumes a non-null Integer; a null value throws NullPointerException
                // here.
                int position = num.intValue();
                // The author of the post at this position is now followed.
                if (position >= 0 && position < myWbListActivity.simpleAdapter.getItemCount()) {
                    ((CommunityPost) myWbListActivity.simpleAdapter.getData().get(position)).setIsGuanzhu(1);
                    BaseQuickAdapter adapter = myWbListActivity.simpleAdapter;
                    // A header layout occupies adapter row 0, so data position 3 is row 4 when a
                    // header exists and row 3 otherwise.
                    adapter.notifyItemChanged(position + (adapter.hasHeaderLayout() ? 1 : 0));
                    return;
                }
                return;
            case 2:
                QuestionCreateTwoActivity questionCreateTwoActivity = (QuestionCreateTwoActivity) baseActivity;
                String questionId = (String) obj;
                // The loading indicator is shown, then the draft is saved with true before the
                // screen is left.
                questionCreateTwoActivity.showLoading();
                questionCreateTwoActivity.saveDraft(true);
                // A QuestionCreateOneActivity still found in the activity stack is finished, so
                // the earlier creation step closes as well.
                if (ActivityStack.findActivity(QuestionCreateOneActivity.class) != null) {
                    ((QuestionCreateOneActivity) ActivityStack.findActivity(QuestionCreateOneActivity.class)).finish();
                }
                try {
                    // Blocks the calling thread for 1000 ms while the loading indicator stays up;
                    // an interrupt only prints its stack trace and the steps go on.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                questionCreateTwoActivity.dismissLoading();
                ArrayList questions = new ArrayList();
                questions.add(new BaseQuestionEntity(questionId));
                // Passes 0 and a one-element list that holds only the new question id.
                QuestionDetailListActivity.Companion.start(0, questions);
                QuestionMyDataBaseManagerAbstract questionMyStore = QuestionMyDataBaseManagerAbstract.getInstance();
                // The record pairs the id with the current time in whole seconds, e.g. 12345678 ms
                // becomes "12345".
                BaseQuestionEntity record = new BaseQuestionEntity(questionId, String.valueOf(System.currentTimeMillis() / 1000));
                // The insert is handed to RecordStoreBase.execute, and the activity is finished as
                // soon as that call returns.
                RecordStoreBase.execute(() -> questionMyStore.add(record));
                questionCreateTwoActivity.finish();
                return;
            default:
                WbAllListActivity wbAllListActivity = (WbAllListActivity) baseActivity;
                // Any type other than 0, 1 or 2 lands here and expects a String error message.
                wbAllListActivity.showLoadError((String) obj);
                return;
        }
    }

    /**
     * The activity is not checked against the type here, so a mismatch surfaces only as a
     * ClassCastException on the first onChanged.
     */
    public ActivityCallback2(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
