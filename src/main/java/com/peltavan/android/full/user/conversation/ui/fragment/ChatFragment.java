/*
 * Chat screen fragment that wraps the IM UIKit ChatLayout for one conversation described by a
 * ChatInfo from the fragment arguments. initView wires the layout's input and message parts to
 * this fragment as handler and listeners, hides input for the system notice chat, loads @ mention
 * info for group chats and, half a second later, sends any preset content as link text. Outgoing
 * messages from the input bar or a send click pass isSendBlocked and then processOutgoingMessage
 * before ChatLayout.sendMessage. friendEntity and typingListener can be set before the layout
 * exists; onDestroy detaches the listeners and leaves the chat.
 */
package com.peltavan.android.full.user.conversation.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserBlackDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import unnamed.AppRouter;
import unnamed.ExpertInfo;
import unnamed.StringHelper;

public class ChatFragment extends BaseFragment implements MessageLayout.OnItemClickListener, MessageLayout.OnPopActionClickListener, InputLayout.MessageHandler {

    private ChatLayout chatLayout;
    /**
     * Current conversation: read from the arguments in initData, replaced by updateChatInfo, and
     * given the group @ list once getConversation returns.
     */
    private ChatInfo chatInfo;
    /**
     * The friend on the other side; while null, the friend-based send checks and text filtering
     * are skipped.
     */
    private BaseExpertFriendEntity friendEntity;
    private ChatProvider.TypingListener typingListener;

    private final static String TAG = ChatFragment.class.getName();


    /**
     * 刷新霍@信息布局
     */

    private void updateAtInfoLayout() {
        // Without a chat the @ banner is simply hidden.
        if (chatInfo == null) {
            chatLayout.getAtInfoLayout().setVisibility(View.GONE);
        } else {
            // The label follows getAtInfoType: 0 hides the banner, 1 shows the mentioned-me text,
            // 2 the mention-all text, 3 both.
            int type = getAtInfoType(chatInfo.getAtInfoList());
            switch (type) {
                case 0:
                    chatLayout.getAtInfoLayout().setVisibility(View.GONE);
                    break;
                case 1:
                    chatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                    chatLayout.getAtInfoLayout().setText("[有人@我]");
                    break;
                case 2:
                    chatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                    chatLayout.getAtInfoLayout().setText("[@所有人]");
                    break;
                case 3:
                    chatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                    chatLayout.getAtInfoLayout().setText("[有人@我][@所有人]");
                    break;
            }
        }
    }

    /**
     * 获取霍@信息类型
     *
     * @param atInfoList 霍@消息列表
     * @return 类型
     */

    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        // Null or empty lists give 0, which updateAtInfoLayout turns into a hidden banner.
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }

        boolean atMe = false;
        boolean atAll = false;

        // Flags are combined over the whole list and an entry of type 3 sets both; other types are
        // ignored. Example: entries of types 1 and 2 set both flags and the result is 3, the same
        // as one type-3 entry.
        for (V2TIMGroupAtInfo atInfo : atInfoList) {
            if (atInfo.getAtType() == 1) {
                atMe = true;
            } else if (atInfo.getAtType() == 2) {
                atAll = true;
            } else if (atInfo.getAtType() == 3) {
                atMe = true;
                atAll = true;
            }
        }

        if (atAll && atMe) {
            return 3;
        } else if (atAll) {
            return 2;
        } else if (atMe) {
            return 1;
        } else {
            return 0;
        }
    }

    public void sendLink(String linkContent) {
        // Calls made before initView has found the layout are dropped, not queued.
        if (chatLayout == null) {
            return;
        }
        chatLayout.getInputLayout().sendLinkText(linkContent);
    }

    public void sendPhoto(Uri uri) {
        if (chatLayout == null) {
            return;
        }
        chatLayout.getInputLayout().sendPhoto(uri);
    }

    public void setFriendEntity(BaseExpertFriendEntity friendEntity) {
        // Stored first so initView can apply it when the layout does not exist yet.
        this.friendEntity = friendEntity;
        if (chatLayout == null) {
            return;
        }
        chatLayout.getMessageLayout().setFriendEntity(friendEntity);
        chatLayout.getInputLayout().setCurrentFriendEntity(friendEntity);
    }

    public void setTypingListener(ChatProvider.TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public ChatLayout getChatLayout() {
        return chatLayout;
    }

    /**
     * The screen was opened again for another chat: the layout switches to it and loads its
     * messages.
     */
    public void updateChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // Before initView only the field changes; initView then hands it to the layout.
        if (chatLayout != null) {
            chatLayout.setChatInfo(chatInfo);
        }
    }

    @Override
    protected void baseInit(View mRoot) {
        initView(mRoot);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.chat_fragment, container, false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getFirstData() {
        super.getFirstData();
        // Message loading waits for the layout; without it the call is skipped.
        if (chatLayout != null) {
            chatLayout.loadChatMessages(null);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            // The ChatInfo arrives as a parcelable under msg_content; with no arguments the field
            // keeps its earlier value.
            chatInfo = mArgs.getParcelable("msg_content");
        }
    }

    public void initView(View view) {
        chatLayout = view.findViewById(R.id.chat_layout);
        // The listener and friend entity are applied here; values set later only reach the layout
        // through setFriendEntity.
        chatLayout.setTypingListener(typingListener);
        chatLayout.initDefault();
        // File sending and video recording are switched off in the input bar.
        chatLayout.getInputLayout().disableSendFileAction(true);
        chatLayout.getInputLayout().disableVideoRecordAction(true);
        // Making this fragment the handler routes input-bar sends through sendMessage below and
        // its block checks.
        chatLayout.getInputLayout().setMessageHandler(this);
        chatLayout.getInputLayout().setCurrentFriendEntity(friendEntity);
        chatLayout.getMessageLayout().setPopActionClickListener(this);
        chatLayout.getMessageLayout().setOnItemClickListener(this);
        chatLayout.getMessageLayout().setFriendEntity(friendEntity);
        // Without a ChatInfo the layout is wired but no chat is opened, no @ info is loaded and no
        // preset content is sent.
        if (chatInfo == null) {
            return;
        }
        chatLayout.setChatInfo(chatInfo);
        // Conversation id 100 gets its input bar hidden; isSendBlocked refuses that id as well.
        if ("100".equals(chatInfo.getId())) {
            chatLayout.getInputLayout().setVisibility(View.GONE);
        }
        // Only group conversations fetch @ mentions.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {

            //加载群信息
            V2TIMManager.getConversationManager().getConversation(chatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    if (v2TIMConversation == null) {
                        LogUtils.debug(TAG, "getConversation failed");
                        return;
                    }
                    if (chatInfo == null) {
                        return;
                    }
                    chatInfo.setAtInfoList(v2TIMConversation.getGroupAtInfoList());
                    // Captured once here and reused by every later banner tap as the anchor for
                    // fetching @ messages.
                    V2TIMMessage lastMessage = v2TIMConversation.getLastMessage();
                    updateAtInfoLayout();
                    // Each successful tap uses the last remaining entry, scrolls to it, removes it
                    // and refreshes the banner, so taps walk the list from its end; with three
                    // entries the third successful tap empties it and the banner hides.
                    chatLayout.getAtInfoLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chatInfo == null) {
                                return;
                            }
                            List<V2TIMGroupAtInfo> atInfoList = chatInfo.getAtInfoList();
                            if (atInfoList == null || atInfoList.isEmpty()) {
                                chatLayout.getAtInfoLayout().setVisibility(View.GONE);
                                return;
                            }
                            //直接使用@列表中最后一条记录，开始拉取@消息
                            chatLayout.getChatManager().getAtInfoChatMessages(atInfoList.get(atInfoList.size() - 1).getSeq(), lastMessage, new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    // The entry's seq, cast to int, is used as the list position
                                    // for both scroll calls, the second aligning that row to the
                                    // top with offset 0.
                                    chatLayout.getMessageLayout().scrollToPosition((int) atInfoList.get(atInfoList.size() - 1).getSeq());
                                    ((LinearLayoutManager) chatLayout.getMessageLayout().getLayoutManager()).scrollToPositionWithOffset((int) atInfoList.get(atInfoList.size() - 1).getSeq(), 0);
                                    atInfoList.remove(atInfoList.size() - 1);
                                    chatInfo.setAtInfoList(atInfoList);
                                    updateAtInfoLayout();
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    // On failure the entry stays in the list, so the next tap asks
                                    // for it again.
                                    LogUtils.debug(TAG, "getAtInfoChatMessages failed");
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.error(TAG, "getConversation error:" + code + ", desc:" + desc);
                }
            });
        }
        // After 500 ms any non-empty preset content in the chat info is sent once through
        // sendLink.
        chatLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(chatInfo.getContent())) {
                    sendLink(chatInfo.getContent());
                }
            }
        }, 500);
        setResumeRefresh(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1 with result code 3 is handled; the namecard extra goes into the first
        // argument of updateInputText and the id extra into the second.
        if (requestCode == 1) {
            if (resultCode == 3) {
                String showName = intent.getStringExtra("user_id_select");
                String realName = intent.getStringExtra("user_namecard_select");
                chatLayout.getInputLayout().updateInputText(realName, showName);
            }
        }
    }

    @Override
    public void onCopyClick(int pos, MessageInfo messageInfo) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Only messages of type 0 are copied, taking the text element's text or, when it is
            // missing, the extra as a String; other types leave the clipboard unchanged.
            if (messageInfo != null && messageInfo.getMsgType() == 0) {
                V2TIMTextElem textElem = messageInfo.getTimMessage().getTextElem();
                ClipData clipData = ClipData.newPlainText("message", textElem == null ? (String) messageInfo.getExtra() : textElem.getText());
                clipboard.setPrimaryClip(clipData);
            }
        }
    }

    @Override
    public void onDeleteMessageClick(int pos, MessageInfo messageInfo) {
        chatLayout.getChatManager().deleteMessage(pos, messageInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatLayout != null) {
            // Listeners are cleared before exitChat so the layout no longer calls back into this
            // destroyed fragment.
            chatLayout.getInputLayout().setMessageHandler(null);
            chatLayout.getMessageLayout().setPopActionClickListener(null);
            chatLayout.getMessageLayout().setOnItemClickListener(null);
            chatLayout.exitChat();
        }
    }

    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        // The menu is given the position one lower than the clicked row, so row 5 opens the menu
        // for index 4.
        chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any voice message being played.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onRevokeMessageClick(int position, MessageInfo messageInfo) {
        chatLayout.getChatManager().revokeMessage(position, messageInfo);
    }

    @Override
    public void onSendMessageClick(MessageInfo messageInfo, boolean retry) {
        // Same gate as sendMessage; a blocked message is neither filtered nor sent, and retry
        // reaches the layout unchanged.
        if (isSendBlocked()) {
            return;
        }
        processOutgoingMessage(messageInfo);
        chatLayout.sendMessage(messageInfo, retry);
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        if (null == messageInfo) {
            return;
        }
        // A click on the friend's avatar opens their detail page with their type, a click on the
        // current user's avatar opens profile editing, and any other sender is ignored.
        if (friendEntity != null
                && !TextUtils.isEmpty(friendEntity.getExpertId())
                && friendEntity.getExpertId().equals(messageInfo.getFromUser())) {
            ExpertInfo friend = new ExpertInfo(friendEntity.getExpertId());
            friend.setType(friendEntity.getType());
            AppRouter.openUserDetail(friend);
        } else if (DataUserPreferences.getInstance().getCurrentUserId().equals(messageInfo.getFromUser())) {
            UserInfoEditActivity.onStartActivity();
        }
    }

    @Override
    public void sendMessage(MessageInfo msg) {
        if (isSendBlocked()) {
            return;
        }
        processOutgoingMessage(msg);
        chatLayout.sendMessage(msg, false);
    }

    public void sendFile(Uri uri) {
        if (chatLayout == null) {
            return;
        }
        chatLayout.getInputLayout().sendFile(uri);
    }

    public MessageInfo processOutgoingMessage(MessageInfo messageInfo) {
        // Only text messages (type 0) to a friend of type 1 are changed, and the same object is
        // returned.
        if (friendEntity != null && messageInfo.getMsgType() == 0) {
            if (1 == friendEntity.getType()) {
                V2TIMTextElem textElem = messageInfo.getTimMessage().getTextElem();
                String text = StringHelper.filterText(textElem == null ? (String) messageInfo.getExtra() : textElem.getText());
                // Without a text element the filtered text replaces the extra; otherwise a new
                // text message built from it replaces the TIM message.
                if (textElem == null) {
                    messageInfo.setExtra(text);
                } else {
                    messageInfo.setTimMessage(V2TIMManager.getMessageManager().createTextMessage(text));
                }
            }
        }
        return messageInfo;
    }

    public boolean isSendBlocked() {
        // Checks run in order and the first match decides; id 1000 passes before any other check,
        // even when the friend is blacklisted.
        if(chatInfo != null && !TextUtils.isEmpty(chatInfo.getId()) && "1000".equals(chatInfo.getId())) {
            return false;
        }

        if(chatInfo != null && !TextUtils.isEmpty(chatInfo.getId()) && "100".equals(chatInfo.getId())) {
            ToastUtil.showShortRes(R.string.conversation_system_notice_toast);
            return true;
        }

        // Blocked when the friend entity is marked black or the chat id is in the local black
        // table, each with its own toast.
        if (friendEntity != null
                && friendEntity.isBlack()) {
            ToastUtil.showShortRes(R.string.conversation_black_toast);
            return true;
        }
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getId())
                && UserBlackDataBaseManagerAbstract.getInstance().existsByUserId(chatInfo.getId())) {
            ToastUtil.showShortRes(R.string.conversation_black_toast_2);
            return true;
        }
        // For a locally found current user and a friend whose type is not 2, blackListCount minus
        // zanCount picks a warning, yet both branches return false, so the message is still sent.
        // Example: 12 and 1 give 11, so with moneyValue 150 send_msg_error_toast_2 shows; with 250
        // the first test fails and 250 < 20 fails too, so nothing shows.
        UserEntity user = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
        if (user != null && friendEntity != null && 2 != friendEntity.getType()) {
            if (user.getBlackListCount() - user.getZanCount() >= 10 && user.getMoneyValue() < 200) {
                ToastUtil.showShortRes(R.string.send_msg_error_toast_2);
                return false;
            } else if (user.getBlackListCount() - user.getZanCount() >= 5 && user.getMoneyValue() < 20) {
                ToastUtil.showShortRes(R.string.send_msg_error_toast_1);
                return false;
            }
        }
        return false;
    }

}
