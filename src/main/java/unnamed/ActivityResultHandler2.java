package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAuthActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityResultHandler2 implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityResultHandler2(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String string;
        int parseInt;
        int i = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                ExpertCallRecordListActivity expertCallRecordListActivity = (ExpertCallRecordListActivity) appCompatActivity;
                long longValue = ((Long) obj).longValue();
                ArrayList selectedRecords = expertCallRecordListActivity.getSelectedRecords();
                CallRecordManager callRecordManager = CallRecordManager.getInstance();
                Iterator<CallRecord2> it = selectedRecords.iterator();
                while (it.hasNext()) {
                    CallRecord2 next = it.next();
                    next.setTimestamp(longValue);
                    TaskRunner.execute(new SaveCallRecordTask(callRecordManager, next));
                }
                expertCallRecordListActivity.selectAllChecked = false;
                expertCallRecordListActivity.updateSelectAllIcon();
                expertCallRecordListActivity.selectAllRecords(expertCallRecordListActivity.selectAllChecked);
                expertCallRecordListActivity.refreshSelectAllState();
                CallRecordViewModel viewModel = expertCallRecordListActivity.viewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                ToastUtils.show(longValue + "");
                return;
            case 1:
                ExpertShotVideoDetailActivity expertShotVideoDetailActivity = (ExpertShotVideoDetailActivity) appCompatActivity;
                Object[] objArr = (Object[]) obj;
                VideoCourse videoCourse = (VideoCourse) objArr[0];
                int intValue = ((Integer) objArr[1]).intValue();
                if (videoCourse == null || TextUtils.isEmpty(videoCourse.getVideoUrl())) {
                    expertShotVideoDetailActivity.videoPager.setCurrentItem(expertShotVideoDetailActivity.currentPosition, false);
                    expertShotVideoDetailActivity.showMsg(R.string.common_none_more_video_data);
                    return;
                } else {
                    expertShotVideoDetailActivity.currentPosition = intValue;
                    expertShotVideoDetailActivity.bindVideo(videoCourse);
                    return;
                }
            case 2:
                OwnExpertAuthActivity ownExpertAuthActivity = (OwnExpertAuthActivity) appCompatActivity;
                Boolean bool = (Boolean) obj;
                ownExpertAuthActivity.showLoading(ownExpertAuthActivity.getString(R.string.uploading_page_tip));
                return;
            case 3:
                SearchQuestionListActivity.applyFirstPage((SearchQuestionListActivity) appCompatActivity, (List) obj);
                return;
            case 4:
                UserInfoEditActivity userInfoEditActivity = (UserInfoEditActivity) appCompatActivity;
                Void result = (Void) obj;
                if (userInfoEditActivity.userInfo != null || (userInfoEditActivity.userInfo = HmsLogUtils.getCurrentUser(UserConfigStore.getInstance())) != null) {
                    userInfoEditActivity.userInfo.setInfoStatus(1);
                    UserConfigStore.getInstance().save(userInfoEditActivity.userInfo);
                    userInfoEditActivity.refreshUserInfo();
                    return;
                }
                return;
            default:
                WbDetailActivity wbDetailActivity = (WbDetailActivity) appCompatActivity;
                Object[] objArr2 = (Object[]) obj;
                Item item = new Item();
                item.setContent((String) objArr2[0]);
                item.setUserId(LoginSession.getInstance().getUserId());
                UserInfo userInfo = HmsLogUtils.getCurrentUser(UserConfigStore.getInstance());
                if (userInfo != null) {
                    item.setDisplayName(userInfo.getDisplayName());
                }
                ChatMessageData.ReplyTarget replyTarget = (ChatMessageData.ReplyTarget) objArr2[1];
                if (replyTarget != null) {
                    item.setReplyName(replyTarget.getName());
                    item.setReplyId(replyTarget.getId());
                }
                if (objArr2.length > 2) {
                    string = (String) objArr2[2];
                } else {
                    string = null;
                }
                try {
                    if (TextUtils.isEmpty(string)) {
                        parseInt = 0;
                    } else {
                        parseInt = Integer.parseInt(string);
                    }
                } catch (Exception unused) {
                    parseInt = 0;
                }
                item.setRemark("");
                List<Item> comments = wbDetailActivity.post.getComments();
                if (comments == null) {
                    comments = new ArrayList<>();
                }
                if (parseInt > 0) {
                    // A reply to a nested comment is attached to that comment's parent.
                    for (Item comment : comments) {
                        if (!TextUtils.equals(comment.getId(), String.valueOf(parseInt))) {
                            continue;
                        }
                        if (comment.getParentId() > 0) {
                            parseInt = comment.getParentId();
                        }
                        break;
                    }
                    for (Item comment : comments) {
                        if (TextUtils.equals(comment.getId(), String.valueOf(parseInt))) {
                            comment.setHasReply(true);
                            break;
                        }
                    }
                }
                item.setParentId(parseInt);
                comments.add(0, item);
                CommunityPost post = wbDetailActivity.post;
                post.setCommentCount(post.getCommentCount() + 1L);
                wbDetailActivity.refreshComments();
                return;
        }
    }
}
