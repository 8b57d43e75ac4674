/*
 * Shows the user's private and group conversations as a paged, multi-select list and passes the
 * chosen ones to the Rong forward manager. onCreate wires the views and loads the first page. Each
 * pull-up load asks for the next page using the sent time of the last conversation received so
 * far, and appends that page to the rows the adapter already holds. Taps toggle a conversation in
 * selectedConversations, which the adapter also reads, so check marks survive row recycling, and
 * the OK button is enabled only while that list is non-empty. Row titles and portraits come from
 * the conversation, then the Rong conversation template, then the local friend store.
 */
package com.peltavan.android.full.user.conversation.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import io.rong.imkit.RongBaseNoActionbarActivity;
import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.utils.ForwardManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.RongSwipeRefreshLayout;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtil;

/**
 * 选择转发会话的 Activity
 */
public class MySelectConversationActivity extends RongBaseNoActionbarActivity implements View.OnClickListener, RongSwipeRefreshLayout.OnLoadListener {
    private static final String TAG = "MySelectConversationActivity";
    private TextView okButton;
    private RongSwipeRefreshLayout refreshLayout;
    private ListAdapter listAdapter;
    /**
     * Conversations the user has ticked, in tap order. The click listener edits this list, the
     * adapter reads it to draw each checkbox, and the whole list is passed to the forward call.
     */
    private ArrayList<Conversation> selectedConversations = new ArrayList<>();
    /**
     * Only private and group conversations are queried, so other conversation types never appear
     * in the list.
     */
    private static final Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
    /**
     * Paging cursor holding the sent time of the last conversation in the most recent non-empty
     * page. It stays 0 until a page arrives, and the first load ignores it.
     */
    private long lastSentTime = 0L;
    /**
     * Number of conversations requested per page. It is also the upper bound used when judging the
     * size of a returned page.
     */
    private int pageSize = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title feature are set before setContentView, because Android
        // rejects requestWindowFeature once content has been set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rc_activity_forward_select);
        setStatusBar();
        this.okButton = (TextView) this.findViewById(R.id.rc_btn_ok);
        TextView cancelButton = (TextView) this.findViewById(R.id.rc_btn_cancel);
        this.refreshLayout = (RongSwipeRefreshLayout) this.findViewById(R.id.rc_refresh);
        ListView listView = (ListView) this.findViewById(R.id.rc_list);
        // OK starts disabled because nothing is selected yet. The item click listener turns it on
        // and off from then on.
        this.okButton.setEnabled(false);
        this.okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Only pull-up loading is offered and pull-down refresh is turned off. onLoad is the
        // callback for each load-more gesture.
        this.refreshLayout.setCanRefresh(false);
        this.refreshLayout.setCanLoading(true);
        this.refreshLayout.setOnLoadListener(this);
        this.listAdapter = new MySelectConversationActivity.ListAdapter(this);
        listView.setAdapter(this.listAdapter);
        listView.setOnItemClickListener(new MySelectConversationActivity.ForwardItemClickListener());
        // The first page loads with historyData false, so the request starts from time 0 and its
        // result replaces the adapter's list.
        if (this.getIntent() != null) {
            this.loadConversations(false);
        }
    }

    /**
     * Colors the status bar with the action bar color. It is protected, so a subclass may override
     * the styling.
     */
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarStyle(this, false, getResources().getColor(R.color.actionbar_color));
    }

    /**
     * Fetches one page and shows it. With historyData false the request uses time 0 and the page
     * replaces the list. With true it uses lastSentTime and the page is appended after the current
     * rows.
     */
    private void loadConversations(final boolean historyData) {
        this.getConversationPage(conversationTypes, new IHistoryDataResultCallback<List<Conversation>>() {
            public void onResult(List<Conversation> data) {
                showConversations(data);
            }

            public void showConversations(List<Conversation> data) {
                // A null or empty page leaves the adapter's rows untouched. A new list is built
                // rather than growing the adapter's list in place: for example, 100 shown rows
                // plus a 40-row page give a fresh 140-row list.
                if (data != null && data.size() > 0) {
                    List<Conversation> merged = new ArrayList<>();
                    if (historyData && listAdapter.conversations != null) {
                        merged.addAll(listAdapter.conversations);
                    }
                    merged.addAll(data);
                    listAdapter.setConversations(merged);
                    listAdapter.notifyDataSetChanged();
                }

                // Every branch ends the loading indicator. Only an empty page also turns off
                // further loading, so after a null, partial or full page the user can pull again.
                if (data == null) {
                    refreshLayout.setLoadMoreFinish(false);
                } else if (data.size() > 0 && data.size() <= pageSize) {
                    refreshLayout.setLoadMoreFinish(false);
                } else if (data.size() == 0) {
                    refreshLayout.setLoadMoreFinish(false);
                    refreshLayout.setCanLoading(false);
                } else {
                    refreshLayout.setLoadMoreFinish(false);
                }

            }

            // A failed request only stops the indicator. Loading stays enabled, so the user can
            // pull again to retry.
            public void onError() {
                refreshLayout.setLoadMoreFinish(false);
            }
        }, historyData);
    }

    /**
     * Requests one page of conversations of the given types. The order flag picks the start time:
     * false means 0, true means the cursor left by the last page. The cursor is advanced before
     * the callback runs, so the next load continues after the last item just delivered.
     */
    public void getConversationPage(final Conversation.ConversationType[] conversationType, final IHistoryDataResultCallback<List<Conversation>> callback, boolean order) {
        long time = 0L;
        if (order) {
            time = this.lastSentTime;
        }

        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            public void onSuccess(List<Conversation> conversationList) {
                this.onPageLoaded(conversationList);
            }

            private void onPageLoaded(List<Conversation> conversationListByPage) {
                // Results that arrive after the activity has started finishing are dropped, and
                // the cursor is not moved.
                if (!MySelectConversationActivity.this.isFinishing() && callback != null) {
                    if (conversationListByPage != null && !conversationListByPage.isEmpty()) {
                        // For example, if the page's last conversation has sent time 1700, the
                        // next onLoad requests from 1700.
                        MySelectConversationActivity.this.lastSentTime = conversationListByPage.get(conversationListByPage.size() - 1).getSentTime();
                    }

                    callback.onResult(conversationListByPage);
                }
            }

            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) {
                    callback.onError();
                }

            }
        }, time, this.pageSize, conversationType);
    }

    /**
     * Called by the refresh layout on each pull-up. It always loads the next page in append mode.
     */
    public void onLoad() {
        this.loadConversations(true);
    }

    /**
     * OK forwards the current selection. Cancel closes the screen without forwarding.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rc_btn_ok:
                this.forwardSelectedConversations();
                break;
            case R.id.rc_btn_cancel:
                this.finish();
        }

    }

    private void forwardSelectedConversations() {
        // Forwarding is skipped once the activity is finishing, so an OK tap that follows finish()
        // does nothing.
        if (!this.isFinishing()) {
            ForwardManager.forwardMessage(this, this.selectedConversations);
        }

    }

    /**
     * Toggles the tapped row's conversation in the selection and keeps the OK button in step with
     * it. The conversation is read from the checkbox tag set in getView, not from the adapter
     * position.
     */
    private class ForwardItemClickListener implements AdapterView.OnItemClickListener {
        private ForwardItemClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View targetView, int pos, long id) {
            View checkBox = targetView.findViewById(R.id.rc_checkbox);
            Conversation conversation = (Conversation) checkBox.getTag();
            // The conversation is removed first and re-added only when the box ends up selected.
            // This keeps at most one entry per tapped conversation, however many times the row is
            // tapped.
            MySelectConversationActivity.this.selectedConversations.remove(conversation);
            checkBox.setSelected(!checkBox.isSelected());
            if (checkBox.isSelected()) {
                MySelectConversationActivity.this.selectedConversations.add(conversation);
            }

            // For example, ticking two rows and unticking one leaves size 1, so OK stays enabled.
            // Unticking the last one disables it.
            if (MySelectConversationActivity.this.selectedConversations.size() > 0) {
                MySelectConversationActivity.this.okButton.setEnabled(true);
            } else {
                MySelectConversationActivity.this.okButton.setEnabled(false);
            }

        }
    }

    /**
     * Adapter over the conversations list, which loadConversations replaces wholesale through
     * setConversations. Until the first non-empty page arrives the list is null and the count is
     * 0.
     */
    private class ListAdapter extends BaseAdapter {
        private Activity activity;
        private List<Conversation> conversations;

        ListAdapter(Activity activity) {
            this.activity = activity;
        }

        void setConversations(List<Conversation> conversations) {
            this.conversations = conversations;
        }

        public int getCount() {
            return this.conversations == null ? 0 : this.conversations.size();
        }

        public Object getItem(int position) {
            return this.conversations == null ? null : this.conversations.get(position);
        }

        /**
         * Every row reports id 0. The click listener identifies rows by the conversation stored in
         * the checkbox tag instead.
         */
        public long getItemId(int position) {
            return 0L;
        }

        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            MySelectConversationActivity.ViewHolder holder;
            // Holder reuse: a row is inflated only when there is no recycled view, and its holder
            // is stored in the view's tag.
            if (convertView == null) {
                holder = MySelectConversationActivity.this.new ViewHolder();
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.rc_listitem_forward_select_member, null);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.rc_checkbox);
                holder.portraitView = (AsyncImageView) convertView.findViewById(R.id.rc_user_portrait);
                holder.nameView = (TextView) convertView.findViewById(R.id.rc_user_name);
                convertView.setTag(holder);
            } else {
                holder = (MySelectConversationActivity.ViewHolder) convertView.getTag();
            }

            // The conversation is stored on the checkbox so the item click listener can find it.
            // The checkbox is made non-clickable so that taps reach the list row.
            holder.checkBox.setTag(this.conversations.get(position));
            holder.checkBox.setClickable(false);
            holder.checkBox.setImageResource(R.drawable.rc_select_conversation_checkbox);
            holder.checkBox.setEnabled(true);
            Conversation conversation = this.conversations.get(position);
            // Selection state is reread from selectedConversations on every bind, so a recycled
            // row never keeps another conversation's check mark.
            holder.checkBox.setSelected(MySelectConversationActivity.this.selectedConversations.contains(conversation));
            String title = conversation.getConversationTitle();
            String portraitUrl = conversation.getPortraitUrl();
            IContainerItemProvider.ConversationProvider conversationProvider;
            Uri portraitUri;
            // A missing title or portrait falls back to the Rong conversation template for this
            // type, keyed by target ID. A null portrait URI becomes an empty string, so no avatar
            // is requested.
            if (TextUtils.isEmpty(title)) {
                conversationProvider = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName());
                title = conversationProvider.getTitle(conversation.getTargetId());
            }

            if (TextUtils.isEmpty(portraitUrl)) {
                conversationProvider = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName());
                portraitUri = conversationProvider.getPortraitUri(conversation.getTargetId());
                if (portraitUri != null) {
                    portraitUrl = portraitUri.toString();
                } else {
                    portraitUrl = "";
                }
            }

            // The default portrait and an empty name are set first, so a recycled row shows
            // nothing stale. Later steps overwrite them when data exists.
            holder.portraitView.setImageResource(R.drawable.rc_default_portrait);
            holder.nameView.setText("");
            if (!TextUtils.isEmpty(portraitUrl)) {
                portraitUri = Uri.parse(portraitUrl);
                holder.portraitView.setAvatar(portraitUri);
            }

            if (!TextUtils.isEmpty(title)) {
                holder.nameView.setText(title);
            }
            // Target IDs "1000" and "100" get fixed icons and names from app resources and skip
            // the friend lookup. Any other target may be overridden by its local friend record.
            if ("1000".equals(conversation.getTargetId())) {
                holder.portraitView.setImageResource(R.mipmap.ic_customer_service);
                holder.nameView.setText(R.string.conversation_customer_service);
                return convertView;
            } else if ("100".equals(conversation.getTargetId())) {
                holder.portraitView.setImageResource(R.mipmap.ic_system_notice);
                holder.nameView.setText(R.string.conversation_system_notice);
                return convertView;
            } else {
                //非系统消息的头像设置
                BaseExpertFriendEntity baseExpertFriendEntity = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(conversation.getTargetId());
                // A friend record, when found, overrides the avatar and name chosen above, each
                // only if non-empty. The avatar path is appended to a fixed image host prefix.
                if (baseExpertFriendEntity != null) {
                    String icon = baseExpertFriendEntity.getAvatar();
                    if (!TextUtils.isEmpty(icon)) {
                        ImageLoaderUtils.loadImage(holder.portraitView, "https://cdn.example/" + icon);
                    }

                    if (!TextUtils.isEmpty(baseExpertFriendEntity.getNickname())) {
                        holder.nameView.setText(baseExpertFriendEntity.getNickname());
                    }
                }
            }

            return convertView;
        }
    }

    /**
     * Row views cached per recycled item by getView.
     */
    private class ViewHolder {
        ImageView checkBox;
        AsyncImageView portraitView;
        TextView nameView;
    }
}
