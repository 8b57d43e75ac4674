/*
 * Shows the chat records of one call below a header naming the consultant, the id and the time.
 * Four string extras are read into fields. The call id is handed to the ViewModel's name field,
 * and initListViews hands it over only if the ViewModel already exists, so it relies on
 * initPresenter having run first. getFirstData loads the records for that call id with a blocking
 * repository call and posts a list or null. The observer set in initPresenter then passes that
 * value to updateListViewData.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.data.UserChatRecordRepository;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.CallRecordAdapter;
import unnamed.CallRecordViewModel;
import unnamed.ExecutorHolder;
import unnamed.LiveEvent;

public class UserCallRecordDetailActivity extends BaseWithListViewActivity {

    public CallRecordViewModel viewModel;

    public TextView consultantNameText;
    public TextView consultantIdText;
    public TextView consultTimeText;

    /**
     * Raw extras, any of which may be null when the launching intent omits them.
     */
    public String callId;
    public String title;
    public String otherId;
    public String dateTime;

    @Override
    public final void initListViews() {
        Intent intent = getIntent();
        if (intent != null) {
            callId = intent.getStringExtra("extra_call_id");
            title = intent.getStringExtra("extra_title");
            otherId = intent.getStringExtra("extra_other_id");
            dateTime = intent.getStringExtra("extra_date_time");
        }

        // This local title shadows the field; the field, which holds the expert name, is read
        // through this.title below.
        String title = getString(R.string.mine_case_record_detail);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);

        setHeaderLayout(R.layout.user_call_record_detail_header_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Places the header directly below the title divider view.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.v_title_line_2);
        rl_header.setLayoutParams(layoutParams);

        consultantNameText = rl_header.findViewById(R.id.mTvConsultantName);
        consultantIdText = rl_header.findViewById(R.id.mTvConsultantId);
        consultTimeText = rl_header.findViewById(R.id.mTvConsultTime);

        if (consultantNameText != null) {
            // Missing values use different fallbacks: "--" inside the name string, "-" for the id
            // and an empty time.
            if (!TextUtils.isEmpty(this.title)) {
                consultantNameText.setText(getString(R.string.mine_case_record_expert_name, this.title));
            } else {
                consultantNameText.setText(getString(R.string.mine_case_record_expert_name, "--"));
            }
        }

        if (consultantIdText != null) {
            if (!TextUtils.isEmpty(otherId)) {
                consultantIdText.setText(otherId);
            } else {
                consultantIdText.setText("-");
            }
        }

        if (consultTimeText != null) {
            if (!TextUtils.isEmpty(dateTime)) {
                consultTimeText.setText(dateTime);
            } else {
                consultTimeText.setText("");
            }
        }

        // The adapter starts with no data; rows arrive through updateListViewData.
        simpleAdapter = new CallRecordAdapter(R.layout.user_call_record_detail_item, null);
        bindSimpleAdapter();

        if (refreshLayout != null) {
            refreshLayout.getLayout().setBackgroundResource(R.color.bar_color);
        }

        // Pull-to-refresh is stopped and paging is turned off, so one full load is all this list
        // shows.
        endRefreshing();
        setLoadMoreEnabled(false);
        setResumeRefresh(false);

        // 传递 callId 给 ViewModel
        if (viewModel != null) {
            // Without this hand-off the ViewModel's name stays empty, and getFirstData would post
            // null.
            viewModel.name = callId;
        }
    }

    @Override
    public final void getFirstData() {
        // 按 callId 加载聊天记录并发布到 ViewModel 的 LiveData
        CallRecordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // items is the ViewModel's own list. It is replaced only when a load returns data; on
            // empty results or errors it keeps its old contents while null is posted.
            ArrayList records = viewModel.items;
            LiveEvent recordsLiveData = viewModel.itemsLiveData;
            if (TextUtils.isEmpty(viewModel.name)) {
                recordsLiveData.postValue(null);
                return;
            }
            try {
                UserChatRecordRepository.getDefault();
                String requestCallId = viewModel.name;
                List result;
                if (!TextUtils.isEmpty(requestCallId)) {
                    try {
                        // A blocking call on the calling thread; its own failure is logged and
                        // then treated as no data.
                        result = UserChatRecordRepository.getDefault().getByCallIdBlocking(requestCallId);
                    } catch (Exception e) {
                        ExecutorHolder.logError("getRecordsByCallId error: " + e.getMessage(), e);
                        result = null;
                    }
                } else {
                    result = null;
                }
                if (result != null && !result.isEmpty()) {
                    records.clear();
                    records.addAll(result);
                    // Posts a copy, so the observer never receives the same list object that a
                    // later load clears.
                    recordsLiveData.postValue(new ArrayList<>(records));
                    // 调试日志，未输出
                    String message = "getChatRecordList: load all, size=" + result.size() + ", callId=" + viewModel.name;
                    ThreadPoolExecutor executor = ExecutorHolder.executor;
                    TextUtils.isEmpty(message);
                } else {
                    recordsLiveData.postValue(null);
                    // 调试日志，未输出
                    String message = "getChatRecordList: no data, callId=" + viewModel.name;
                    ThreadPoolExecutor executor = ExecutorHolder.executor;
                    TextUtils.isEmpty(message);
                }
            } catch (Exception e) {
                // Any other failure in the load is logged and posts null, so the list is still
                // updated.
                ExecutorHolder.logError("getChatRecordList error: " + e.getMessage(), e);
                recordsLiveData.postValue(null);
            }
        }
    }

    @Override
    public final void onListItemClicked(int position) {}

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // ViewModelProvider scoped to this activity returns the same ViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(CallRecordViewModel.class);
        // The observer follows this activity's lifecycle, and a posted null reaches
        // updateListViewData as a null list.
        viewModel.itemsLiveData.observe(this, list -> super.updateListViewData((List) list));
    }
}
