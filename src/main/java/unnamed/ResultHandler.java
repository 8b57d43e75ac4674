package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Shared callback whose behaviour is selected by {@link #typeId}; {@link #target} is the object it acts on.
 */
public final class ResultHandler implements Consumer, ChatProvider.TypingListener, MenuAdapter.OnItemClickListener {
    /**
     * Decides which branch of accept runs. Values 0, 2, 3, 4, 6 and 7 have their own branches.
     * Every other value, including 1 and 5, falls to the default branch.
     */
    public final int typeId;
    /**
     * Each branch casts this to the type that branch expects. A mismatched typeId/target pair
     * fails with ClassCastException when the callback fires.
     */
    public final Object target;

    public ResultHandler(Object obj, int i) {
        this.typeId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.typeId) {
            case 0: {
                // Starts the system "create document" picker, so the user chooses where the backup
                // file is written.
                BackupActivity activity = (BackupActivity) this.target;
                File file = (File) obj;
                activity.dismissLoading();
                // The file is kept on the activity so it is still there when the picker returns.
                activity.pendingFile = file;
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/octet-stream");
                BackupFileHelper.getInstance();
                String backupType = activity.backupScope;
                String nameTag = BackupActivity.getFileNameTag();
                // The timestamp has 14 digits, to the second. Two backups taken within the same
                // second get the same suggested name.
                String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                StringBuilder builder = new StringBuilder();
                // Builds the suggested name as prefix_tag_timestamp.glbak. The prefix depends on
                // whether backupType is exactly "case".
                TextJoiner.append(builder,
                        "case".equals(backupType) ? "\u4e2a\u6848\u8bb0\u5f55\u5907\u4efd"
                        : "\u804a\u5929\u8bb0\u5f55\u5907\u4efd", "_", nameTag, "_");
                intent.putExtra("android.intent.extra.TITLE", builder.append(timestamp).append(".glbak").toString());
                // The chosen location comes back under request code 101.
                activity.startActivityForResult(intent, 101);
                return;
            }
            case 2: {
                MineViewModel viewModel = (MineViewModel) this.target;
                String message = viewModel.getErrorMessage((Throwable) obj);
                // Posted even when the message is empty, unlike the branch for typeId 4.
                viewModel.errorMessage.postValue(message);
                return;
            }
            case 3: {
                ScreenViewModel viewModel = (ScreenViewModel) this.target;
                CourseListResponse response = (CourseListResponse) obj;
                ArrayList courses = viewModel.courses;
                List<CourseItem> list = response.getList();
                if (list != null && !list.isEmpty()) {
                    // Pages accumulate in courses. An empty or null page adds nothing, but the
                    // list is still posted again.
                    courses.addAll(list);
                }
                // A copy is posted so observers never hold the list that later pages keep
                // appending to.
                viewModel.courseList.postValue(new ArrayList<>(courses));
                return;
            }
            case 4: {
                RechargeViewModel viewModel = (RechargeViewModel) this.target;
                String message = viewModel.getErrorMessage((Throwable) obj);
                if (!TextUtils.isEmpty(message)) {
                    viewModel.errorMessage.postValue(message);
                }
                return;
            }
            case 6: {
                QuestionDetailViewModel viewModel = (QuestionDetailViewModel) this.target;
                QuestionItem item = (QuestionItem) obj;
                List<QuestionItem> list = item.getReplies();
                if (list != null && !list.isEmpty()) {
                    viewModel.replies.addAll(list);
                    // Posts the same list instance that later pages append to, not a copy.
                    viewModel.repliesData.postValue(viewModel.replies);
                } else {
                    // An empty page undoes the page increment, so the next request asks for the
                    // same page number again.
                    viewModel.page--;
                    viewModel.noMoreData.postValue(viewModel.replies);
                }
                return;
            }
            case 7: {
                QuestionListViewModel2 viewModel = (QuestionListViewModel2) this.target;
                DataListResponse response = (DataListResponse) obj;
                HashSet itemIds = viewModel.itemIds;
                ArrayList items = viewModel.items;
                if (!response.isSuccess()) {
                    viewModel.errorMessage.postValue(response.msg);
                } else {
                    // A successful response counts as a fresh first page: items and ids are
                    // replaced, not appended.
                    viewModel.page = 1;
                    List<ListItem> list = response.getList();
                    if (list != null && !list.isEmpty()) {
                        items.clear();
                        items.addAll(list);
                        itemIds.clear();
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            ListItem listItem = (ListItem) items.get(i);
                            // Items with a null id stay in the list but are left out of itemIds.
                            if (listItem.getId() != null) {
                                itemIds.add(listItem.getId());
                            }
                        }
                        viewModel.listData.postValue(new ArrayList<>(items));
                    } else {
                        items.clear();
                        itemIds.clear();
                        if (!TextUtils.isEmpty(viewModel.keyword)) {
                            EventLiveData emptyState = viewModel.emptyState;
                            if (TextUtils.isEmpty(viewModel.keyword)) {
                                if (viewModel.listType == 2) {
                                    emptyState.postValue(new int[]{R.mipmap.ic_no_data, R.string.forum_in_empty_tip_1,
                                            R.string.empty});
                                } else {
                                    emptyState.postValue(new int[]{R.mipmap.ic_no_data, R.string.forum_empty_tip_1,
                                            R.string.forum_empty_tip_2});
                                }
                            } else {
                                emptyState.postValue(new int[]{R.mipmap.ic_search_empty, R.string.search_empty_tip_1,
                                        R.string.search_empty_tip_2});
                            }
                        }
                        // Observers always get a new empty list, never the cleared one.
                        viewModel.listData.postValue(new ArrayList<>());
                    }
                }
                return;
            }
            default: {
                // Every unmatched typeId needs a BaseAppViewModel target.
                BaseAppViewModel viewModel = (BaseAppViewModel) this.target;
                viewModel.loadFailed.postValue(Boolean.TRUE);
                return;
            }
        }
    }

    @Override
    public final void onItemClick(int i) {
        MineConsumerActivity.handleMenuClick((MineConsumerActivity) this.target, i);
    }

    @Override
    public final void onTyping(V2TIMMessage v2TIMMessage) {
        ChatFragment chatFragment = (ChatFragment) this.target;
        ChatInfo chatInfo = chatFragment.chatInfo;
        // Typing events are ignored until the chat info is set.
        if (chatInfo != null && v2TIMMessage != null) {
            String sender = v2TIMMessage.getSender();
            if (sender != null) {
                // Strip the conversation prefix so the id can be compared with the sender.
                String id = chatInfo.getId();
                if (id == null) {
                    // A null conversation id becomes "", which only an empty sender can equal.
                    id = "";
                } else if (StringReplacer.startsWith(id, "c2c_", false)) {
                    id = StringUtils.removePrefix(id, "c2c_");
                } else if (StringReplacer.startsWith(id, "group_", false)) {
                    id = StringUtils.removePrefix(id, "group_");
                }
                if (id.equals(sender)) {
                    // The UI update is posted to the fragment's main handler instead of running on
                    // the callback's thread.
                    chatFragment.mainHandler.post(new ActionTask2(chatFragment, 1));
                }
            }
        }
    }
}
