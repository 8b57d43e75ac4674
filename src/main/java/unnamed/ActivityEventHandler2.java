/*
 * Runs one of five screen-specific reactions to an incoming event, chosen by kind. The held
 * activity and the event are cast to the types that branch expects. The branches save crop image
 * paths, show a search load error, update a video comment dialog, mark the user as QQ-bound, or
 * remove a reply and adjust its count before rebinding the detail view.
 */
package unnamed;


import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAuthActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.List;

public final class ActivityEventHandler2 implements Consumer {
    // 0 video detail, 1 expert auth, 2 question search, 3 user info edit, other Weibo detail

    public final int kind;
    /**
     * Its runtime class must match kind, or the cast in handle throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public ActivityEventHandler2(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handle(Object event) {
        switch (kind) {
            case 1:
                OwnExpertAuthActivity self = (OwnExpertAuthActivity) activity;
                Boolean success = (Boolean) event;

                // Nothing is persisted when cropHelper is null. The four paths are copied in
                // before saving so the stored object carries all of them.
                if (self.cropHelper != null) {
                    self.cropHelper.setWorkJPG(self.headImagePath);
                    self.cropHelper.setWorkJPG1(self.nationalEmblemPath);
                    self.cropHelper.setWorkJPG2(self.holdingIdCardPath);
                    self.cropHelper.setWorkJPG3(self.consultantCertificatePath);
                    UserConfigStore.getInstance().save(self.cropHelper);
                }
                break;

            case 2:
                final SearchQuestionListActivity searchQuestionListActivity = (SearchQuestionListActivity) activity;
                final String msg = (String) event;
                searchQuestionListActivity.showLoadError(msg);
                break;

            case 0:
                ExpertShotVideoDetailActivity.updateCommentDialog((ExpertShotVideoDetailActivity) activity, (Object[]) event);
                break;

            case 3:
                UserInfoEditActivity self2 = (UserInfoEditActivity) activity;
                Void nothing = (Void) event;
                // With no user info held, it is loaded from the stored session. If that also
                // yields null, nothing is changed, saved or refreshed.
                if (self2.userInfo == null) {
                    self2.userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                    if (self2.userInfo != null) {
                        self2.userInfo.setBandQq(1);
                        UserConfigStore.getInstance().save(self2.userInfo);
                        self2.refreshUserInfo();
                    }
                } else {
                    self2.userInfo.setBandQq(1);
                    UserConfigStore.getInstance().save(self2.userInfo);
                    self2.refreshUserInfo();
                }
                break;

            default:
                WbDetailActivity self3 = (WbDetailActivity) activity;
                Object[] args = (Object[]) event;
                int defaultFlag = WbDetailActivity.DEFAULT_FLAG;
                // The event must be an array holding the reply id at index 0 and an Integer reply
                // count at index 1.
                String id = (String) args[0];
                int replyCount = (Integer) args[1];
                if (self3.wbInfo != null && self3.wbInfo.getReplayList() != null) {
                    List<Item> comments = self3.wbInfo.getReplayList();
                    for (int i = 0; i < comments.size(); i++) {
                        // Only the first reply whose id matches is removed. TextUtils.equals also
                        // treats two null ids as equal.
                        if (TextUtils.equals(id, comments.get(i).getId())) {
                            comments.remove(i);
                            break;
                        }
                    }
                    // A negative replyCount means decrement by one without going below zero; a
                    // count of 3 becomes 2, and 0 stays 0. Any other value replaces the count
                    // outright.
                    if (replyCount < 0) {
                        if (self3.wbInfo.getReplyCount() > 0) {
                            self3.wbInfo.setReplyCount(self3.wbInfo.getReplyCount() - 1);
                        }
                    } else {
                        self3.wbInfo.setReplyCount(replyCount);
                    }
                    // The view is rebound only when wbInfo and its reply list both exist.
                    self3.bindData();
                }
                break;
        }
    }
}
