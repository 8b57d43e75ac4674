/*
 * Observer with two behaviours, chosen by the type code fixed at construction. Type 0 receives a
 * Long id for ExpertCallRecordListActivity. It stamps that id on every selected call record,
 * queues each record for storage, resets the select-all state and reloads the list. Any other type
 * receives an Object array for WbDetailActivity holding the reply text, the reply target and an
 * optional comment id. From these it builds a Reply, inserts it at the front of the post's
 * comments, raises the comment count and pushes the count and list to the view model.
 */
package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityResultHandler2 implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityResultHandler2(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String string;
        int parseInt;
        AppCompatActivity appCompatActivity = this.activity;
        switch (this.type) {
            case 0:
                ExpertCallRecordListActivity expertCallRecordListActivity = (ExpertCallRecordListActivity) appCompatActivity;
                long longValue = ((Long) obj).longValue();
                ArrayList selectedRecords = expertCallRecordListActivity.getSelectedRecords();
                ExpertCallRecordManager callRecordManager = ExpertCallRecordManager.getInstance();
                Iterator<CallRecord2> it = selectedRecords.iterator();
                while (it.hasNext()) {
                    CallRecord2 next = it.next();
                    // Every selected record gets the same id, and the id is set before that
                    // record's own insert task is queued.
                    next.setSupervisionReportId(longValue);
                    RecordStoreBase.execute(() -> ExpertCallRecordManager.insertRecordSync(next));
                }
                // Select-all is cleared and its icon updated; false is then passed to
                // selectAllRecords and the state refreshed, so the selection is dropped after
                // filing.
                expertCallRecordListActivity.selectAllChecked = false;
                expertCallRecordListActivity.updateSelectAllIcon();
                expertCallRecordListActivity.selectAllRecords(expertCallRecordListActivity.selectAllChecked);
                expertCallRecordListActivity.refreshSelectAllState();
                CallRecordViewModel viewModel = expertCallRecordListActivity.viewModel;
                // The list reloads only when a view model exists; the toast below shows the id
                // either way.
                if (viewModel != null) {
                    viewModel.loadRecords();
                }
                // Shows the id as text, e.g. 42L becomes "42".
                ToastUtils.show(longValue + "");
                return;
            default:
                WbDetailActivity wbDetailActivity = (WbDetailActivity) appCompatActivity;
                Object[] objArr2 = (Object[]) obj;
                Reply item = new Reply();
                // Index 0 must be a String and index 1 a Reply or null; an array shorter than two
                // entries throws here.
                item.setContent((String) objArr2[0]);
                item.setUserId(LoginSession.getInstance().getUserId());
                // The display name is set only when a stored user session is found.
                UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                if (userInfo != null) {
                    item.setDisplayName(userInfo.getNickname());
                }
                Reply replyTarget = (Reply) objArr2[1];
                // A null target leaves the reply name and reply id unset, making this a top-level
                // comment.
                if (replyTarget != null) {
                    item.setReplyName(replyTarget.getNickname());
                    item.setReplyId(replyTarget.getId());
                }
                // The third entry is optional and must be a String if present; e.g. "17" gives 17,
                // while empty, non-numeric or missing input gives 0.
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
                List<Reply> comments = wbDetailActivity.wbInfo.getAllComments();
                // A post with no comment list gets a new one stored back on it, so the insert
                // below always has a list.
                if (comments == null) {
                    comments = new ArrayList<>();
                    wbDetailActivity.wbInfo.setAllComments(comments);
                }
                // Only a positive id links the reply to an existing comment; zero or a negative
                // value skips linking and is stored as the parent id unchanged.
                if (parseInt > 0) {
                    // A reply to a nested comment is attached to that comment's parent.
                    for (Item comment : comments) {
                        if (!TextUtils.equals(comment.getId(), String.valueOf(parseInt))) {
                            continue;
                        }
                        // Example: replying to comment 17 whose parent is 5 makes 5 the parent; if
                        // 17 has no positive parent, 17 stays the parent.
                        if (comment.getParentId() > 0) {
                            parseInt = comment.getParentId();
                        }
                        break;
                    }
                    // Marks the resolved parent as having replies; if no comment carries that id,
                    // nothing is marked but the id is still stored.
                    for (Item comment : comments) {
                        if (TextUtils.equals(comment.getId(), String.valueOf(parseInt))) {
                            comment.setHasReply(true);
                            break;
                        }
                    }
                }
                item.setParentId(parseInt);
                // New replies go to index 0, so the newest reply appears first.
                comments.add(0, item);
                WeiboPost post = wbDetailActivity.wbInfo;
                post.setCommentCount(post.getCommentCount() + 1L);
                // The screen shows the new count and list through its view model.
                wbDetailActivity.viewModel.commentCountLive.setValue(post.getCommentCount());
                wbDetailActivity.viewModel.commentListLive.setValue(post.getCommentList());
                return;
        }
    }
}
