/*
 * Routes one value to one of three activity screens, chosen by the integer type fixed at
 * construction. The class works both as an RxJava Consumer and as a lifecycle Observer, because
 * onChanged forwards to accept. Type 0 shows a loading message on an AddExternalPlatActivity. Type
 * 1 writes an edited profile field on an EditInfoActivity, saves it and closes the screen. Any
 * other type shows an upload message on a ListenerUserInfoEditActivity. The stored activity must
 * be of the class its type expects, or the cast in accept fails.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.mine.ui.activity.EditInfoActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ActivityActionHandler2 implements Consumer, androidx.lifecycle.Observer<Object> {

    /** As an observer of a view model's event, the same handling. */
    @Override
    public final void onChanged(Object value) {
        accept(value);
    }
    /**
     * Selects the branch in accept; every value other than 0 and 1 takes the default branch.
     */
    public final int type;
    public final BaseActivity activity;

    public ActivityActionHandler2(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0: {
                String str = (String) obj;
                // A null message is ignored, so no loading view appears.
                if (str != null) {
                    ((AddExternalPlatActivity) baseActivity).showLoading(str);
                    break;
                }
                break;
            }
            case 1: {
                EditInfoActivity activity = (EditInfoActivity) baseActivity;
                // Expects an array of at least two strings, and the value written is the second
                // element.
                Object[] values = (Object[]) obj;
                String key = (String) values[0];
                String value = (String) values[1];
                // The field to set comes from the activity's pageType, so pageType "qq" with
                // values {"k", "12345"} ends in setQq("12345").
                if ("nickname".equals(activity.pageType)) {
                    activity.userInfo.setNickname(value);
                } else if ("answertel".equals(activity.pageType)) {
                    activity.userInfo.setAnswerTel(value);
                } else if ("weixin".equals(activity.pageType)) {
                    activity.userInfo.setWeiXin(value);
                } else if ("qq".equals(activity.pageType)) {
                    activity.userInfo.setQq(value);
                } else if ("summary".equals(activity.pageType)) {
                    activity.userInfo.setSummary(value);
                    // For summary and details, the listener's copy is also updated, but only when
                    // userInfo has a listener attached.
                    if (activity.userInfo.getListener() != null) {
                        activity.userInfo.getListener().setSummary(value);
                    }
                } else if ("rate".equals(activity.pageType)) {
                    activity.userInfo.setRate(value);
                } else if ("company".equals(activity.pageType)) {
                    activity.userInfo.setCompany(value);
                } else if ("title".equals(activity.pageType)) {
                    activity.userInfo.setTitle(value);
                } else if ("specialty".equals(activity.pageType)) {
                    activity.userInfo.setSpecialty(value);
                } else if ("cardnum".equals(activity.pageType)) {
                    activity.userInfo.setCardNum(value);
                } else if ("details".equals(activity.pageType)) {
                    activity.userInfo.setDetails(value);
                    if (activity.userInfo.getListener() != null) {
                        activity.userInfo.getListener().setDetails(value);
                    }
                }
                // Reached for every pageType, so an unmatched pageType sets no field but still
                // shows success, saves and finishes.
                activity.showMsg(R.string.user_info_edit_success);
                // Saves the whole userInfo object through UserConfigStore before the screen
                // finishes.
                UserConfigStore.getInstance().save(activity.userInfo);
                activity.finish();
                break;
            }
            default:
                // The tip text is read from the activity's resources, which needs the
                // ListenerUserInfoEditActivity cast to succeed.
                baseActivity.showLoading(((ListenerUserInfoEditActivity) baseActivity).getString(R.string.uploading_page_tip));
                break;
        }
    }
}
