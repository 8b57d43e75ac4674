/*
 * Builds a full-width bottom dialog that lists recent one-to-one chats in a horizontal row.
 * ShareConversationCallback fills that row through showConversations, and a tap on a chat runs
 * shareTo. The video and viewModel fields are set from outside and read only at tap time, so they
 * must be assigned before the user picks a chat. shareTo packs the video into a TextLinkModel
 * serialised with Gson and opens ConversationActivity with it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.shotvideo.ui.adapter.ExpertShotVideoShareAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.liteav.model.TextLinkModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

/**
 * Bottom sheet that shares the current short video with one of the user's recent chats: the
 * video goes into that chat as a link card, and the share is counted on the server.
 */
public class ShareVideoDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public VideoListViewModel viewModel;
    public VideoCourse video;
    public RecyclerView friendList;
    public TextView titleText;
    public ExpertShotVideoShareAdapter adapter;

    /**
     * The context must be an Activity, since onCreate casts it for the adapter.
     */
    public ShareVideoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shot_video_share_dialog);
        friendList = findViewById(R.id.rv_friend);
        titleText = findViewById(R.id.tv_title);
        findViewById(R.id.bt_close).setOnClickListener(this);
        adapter = new ExpertShotVideoShareAdapter((Activity) context, null);
        friendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        friendList.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> shareTo(adapter.getItem(position)));
        Window window = getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the screen edge to edge
        // at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /** The one-to-one chats, less the system accounts, as share targets; none hides the row. */
    public void showConversations(List<V2TIMConversation> conversations) {
        List<V2TIMConversation> chats = new java.util.ArrayList<>();
        if (conversations != null) {
            for (V2TIMConversation conversation : conversations) {
                // A conversation is kept only when it exists, has a user id that is neither "1000"
                // nor "100", and is not a group chat. For example, a group conversation is dropped
                // even when it carries a user id.
                if (conversation != null && !TextUtils.isEmpty(conversation.getUserID())
                        && !"1000".equals(conversation.getUserID()) && !"100".equals(conversation.getUserID())
                        && conversation.getType() != V2TIMConversation.V2TIM_GROUP) {
                    chats.add(conversation);
                }
            }
        }
        // Before onCreate the views don't exist yet, so an early callback is filtered and then
        // dropped without touching the UI.
        if (friendList == null) {
            return;
        }
        // With no chats the row hides and the title switches to share_no_friend; otherwise the row
        // shows under share_to_friend.
        friendList.setVisibility(chats.isEmpty() ? View.GONE : View.VISIBLE);
        titleText.setText(chats.isEmpty() ? R.string.share_no_friend : R.string.share_to_friend);
        adapter.update(chats);
    }

    public void shareTo(V2TIMConversation conversation) {
        // Dismissing first closes the sheet on both the error and the success path.
        dismiss();
        // A missing chat, video or video id stops here with share_msg_err.
        if (conversation == null || video == null || TextUtils.isEmpty(video.getId())) {
            Toast.makeText(context, R.string.share_msg_err, Toast.LENGTH_SHORT).show();
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversation.getType());
        chatInfo.setId(conversation.getUserID());
        chatInfo.setChatName(conversation.getShowName());
        TextLinkModel card = new TextLinkModel();
        card.setBussinessID(TextLinkModel.SIGNALING_EXTRA_KEY_BUSINESS_ID_1);
        card.setVersion("1");
        card.setTitle(video.getExpertname());
        card.setText(video.getTitle());
        // The link is url_video_detail followed by "vid=" and the id, so an id of "42" appends
        // "vid=42".
        card.setLink(context.getString(R.string.url_video_detail).concat("vid=").concat(video.getId()));
        card.setImg(video.getImageUrl());
        // The chat screen receives the card as JSON in the ChatInfo content.
        chatInfo.setContent(new Gson().toJson(card));
        ConversationActivity.onStartActivity(chatInfo);
        // If viewModel is unset, the chat still opens but no share is recorded.
        if (viewModel != null) {
            viewModel.shareVideo(video.getId());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_close) {
            dismiss();
        }
    }
}
