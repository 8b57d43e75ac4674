/*
 * Displays one question as a group chat: a header with the question and its asker, a chat list
 * whose messages are the question's answers, and an input box that tracks @ mentions. chatInfo is
 * read from the fragment arguments in initData and then used by initView, setChatListeners and the
 * IM calls. The host pushes data in through bindQuestion, which joins the IM group for recent
 * questions and loads the answers. Sends go through sendAnswer and addSend, and the host reports
 * results back through sendAnswerMessage. Incoming custom group messages are turned into answers.
 * The question, the answers cache and the mention tracker are shared across these paths.
 */
package com.peltavan.android.full.user.question.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import unnamed.MentionItem;
import unnamed.MentionTracker;
import com.makeramen.roundedimageview.RoundedImageView;
import unnamed.DensityUtil;
import com.peltavan.android.full.user.publics.util.DateUtils;
import com.peltavan.android.full.user.publics.util.FileUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;
import unnamed.StringHelper;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.peltavan.android.full.user.question.db.QuestionJoinDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.question.ui.view.ChooseRemindersDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh listener only for pull-to-refresh. Load-more is turned off in initView,
 * and onLoadMore does nothing.
 */
public class QuestionMessageFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    public static final String TAG = QuestionMessageFragment.class.getName();

    /**
     * Callbacks the host implements. The fragment never submits answers or reloads questions
     * itself; it calls these methods and waits for the host to call bindQuestion or
     * sendAnswerMessage back.
     */
    public interface QuestionMessageListener {
        /**
         * 点击提问者头像，查看个人信息
         */
        void onPortraitClick(String targetUid);

        /**
         * 请求刷新当前会话对应的问题
         */
        void onVisibilityChanged(String chatRoomId);

        /**
         * 点击BB
         */
        void onBbClick(String userId);

        /**
         * 提交回答
         */
        void onAnswerSubmitted(String questionId, String msg, String anonymousId, boolean showName);

        /**
         * 文件已复制到本地，等待发送
         */
        void onLocalFileSent(String filePath);

        /**
         * 重发消息
         */
        void onResendRequested(MessageInfo messageInfo);
    }

    /**
     * May stay null; every call site checks it before use, so with no listener those actions are
     * skipped silently.
     */
    private QuestionMessageListener messageListener;
    /**
     * 聊天上下文信息，包含会话Id等
     */
    private ChatInfo chatInfo;
    /**
     * 消息Top View
     */
    private RoundedImageView portrait, firstPortrait, secondPortrait, thirdPortrait;
    private TextView nameView, timeView, msgView, commentCountView, readCountView, tipView, rewardView;
    private TextView bbCountView, statusView, bbButton, statusIconView, rewardIconView;

    /**
     * Used only for pull-to-refresh. bindQuestion finishes an active refresh and turns refresh
     * back on.
     */
    private RefreshLayout refreshLayout;
    /**
     * 聊天布局
     */
    private ChatLayout chatLayout;
    private LinearLayout bottomLayout;
    private EditText inputEdit;

    /**
     * Created lazily on the first @ typed and reused afterwards, so its item listener is installed
     * only once.
     */
    private ChooseRemindersDialog remindersDialog;

    /**
     * Five hint strings. hintIndex comes from nextInt(4 + 1), which yields 0 through 4, so any of
     * the five can be chosen.
     */
    private String[] hints = {App.getInstance().getString(R.string.question_detail_et_hint_1),
            App.getInstance().getString(R.string.question_detail_et_hint_2),
            App.getInstance().getString(R.string.question_detail_et_hint_3),
            App.getInstance().getString(R.string.question_detail_et_hint_4),
            App.getInstance().getString(R.string.question_detail_et_hint_5)};
    /**
     * 输入框提示语句的下标
     */
    private int hintIndex = new java.util.Random().nextInt(4 + 1);

    /**
     * 输入框光标的位置
     */
    private int cursorPosition;
    /**
     * 缓存回复者的名字和Id，保证解析@人能正确识别
     */
    private List<AnswerEntity> answers = new ArrayList<>();

    /**
     * 插入或删除@文本时暂停处理文字变化
     */
    private boolean suppressWatcher = false;
    /**
     * Holds the positions of inserted @ segments. It has to be told about every insert and delete,
     * which handleTextChange, removeAitSegment and insertAitMention do, or its positions drift
     * from the text.
     */
    private MentionTracker aitModel = new MentionTracker();

    /**
     * Created without a looper argument, so it posts to the thread that built the fragment. Its
     * only use is delaying refocusRunnable.
     */
    private Handler handler = new Handler();
    /**
     * 为false时弹出键盘前将光标移到文字末尾
     */
    private boolean needsCursorEnd = true;

    // 重新显示软键盘。
    private Runnable refocusRunnable = new Runnable() {
        @Override
        public void run() {
            // insertText posts this runnable before it checks inputEdit, so the run checks it
            // again.
            if (inputEdit != null) {
                showKeyboard(inputEdit);
            }
        }
    };

    /**
     * Set only by bindQuestion. While it is null, sending, receiving, portrait clicks and message
     * building all return early.
     */
    private BaseQuestionEntity question;

    @Override
    protected void baseInit(View view) {
        // All view setup happens in initView, called once the base class has the fragment's root
        // view.
        initView(view);
    }

    /**
     * 初始化view
     */
    public void initView(View view) {
        chatLayout = view.findViewById(R.id.chat_layout);
        refreshLayout = view.findViewById(R.id.refreshLayout_msg);
        // 获取 Top View
        View topView = LayoutInflater.from(mContext).inflate(R.layout.question_detail_header_layout, null);
        portrait = topView.findViewById(R.id.iv_portrait);
        firstPortrait = topView.findViewById(R.id.iv_portrait_1);
        secondPortrait = topView.findViewById(R.id.iv_portrait_2);
        thirdPortrait = topView.findViewById(R.id.iv_portrait_3);

        nameView = topView.findViewById(R.id.tv_name);
        timeView = topView.findViewById(R.id.tv_time);
        msgView = topView.findViewById(R.id.tv_msg);
        commentCountView = topView.findViewById(R.id.tv_comment);
        readCountView = topView.findViewById(R.id.tv_read);
        tipView = topView.findViewById(R.id.tv_tip);

        bbButton = topView.findViewById(R.id.iv_bt_bb);
        TextView commentIconView = topView.findViewById(R.id.iv_comment);
        TextView readIconView = topView.findViewById(R.id.iv_read);
        LinearLayout bbLayout = topView.findViewById(R.id.bt_bb);
        statusIconView = topView.findViewById(R.id.iv_status);
        bottomLayout = topView.findViewById(R.id.ll_bottom);
        rewardIconView = topView.findViewById(R.id.iv_reward);
        rewardView = topView.findViewById(R.id.tv_reward);

        TextView bbIconView = topView.findViewById(R.id.iv_bb);
        bbCountView = topView.findViewById(R.id.tv_bb);
        statusView = topView.findViewById(R.id.tv_status);

        // Both click listeners point at this fragment; onClick tells them apart by view id.
        portrait.setOnClickListener(this);

        // The icon text views show glyphs from an asset font, so their text resources only render
        // correctly with this typeface.
        Typeface iconfont = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        bbButton.setTypeface(iconfont);
        commentIconView.setTypeface(iconfont);
        readIconView.setTypeface(iconfont);
        statusIconView.setTypeface(iconfont);
        bbIconView.setTypeface(iconfont);

        bbLayout.setOnClickListener(this);

        // The header is inflated with a null root, so it has no layout params of its own; these
        // make it full width and as tall as its content inside the adapter.
        topView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 初始化聊天布局的默认配置
        chatLayout.initDefault();
        // 设置聊天会话配置
        chatLayout.setChatInfo(chatInfo);
        // Automatic fetching from the IM service is off. The list only gets what
        // loadHistoryMessages, addSend and addAnswerMessage add.
        chatLayout.getChatManager().setIsAutoGetData(false);
        chatLayout.setQuestionType(true);
        // 添加 Top View
        if (null != chatLayout.getMessageLayout().getAdapter()) {
            chatLayout.getMessageLayout().getAdapter().addHeaderView(topView);
        }

        // No load-more handler, so scrolling to the top never pages older IM history; answers come
        // only from the question entity.
        chatLayout.getMessageLayout().setLoadMoreMessageHandler(null);

        // 禁用录像功能
        chatLayout.getInputLayout().disableVideoRecordAction(true);
        // 禁用文件输入功能
        chatLayout.getInputLayout().disableSendFileAction(true);

        setRefreshHeader(refreshLayout);
        // Registers this fragment as the refresh and load-more listener, so a pull-to-refresh
        // calls onRefresh, which asks the host to reload the question.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);

        // The chat input field. The text-change methods and the insertText/deleteText helpers all
        // edit this same field.
        inputEdit = chatLayout.getInputLayout().getInputText();

        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInputTextClick();
            }
        });

        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (hintIndex > hints.length) {
            hintIndex = 0;
        }
        // Sets one of the five hints, chosen by hintIndex.
        inputEdit.setHint(hints[hintIndex]);

        setResumeRefresh(false);

        // The cast requires the host to be QuestionDetailListActivity; any other host throws
        // ClassCastException here. The deferred actions run only after the views above exist.
        if (getActivity() != null) {
            ((QuestionDetailListActivity) getActivity()).runDeferredActions();
        }
    }

    /**
     * 点击发送按钮，delete为true时请求重发
     */
    public void onSendMessageClick(MessageInfo messageInfo, boolean delete) {
        // Login is checked first. delete true hands the original message to the host to resend;
        // otherwise it is sent as a new answer.
        if (!DataUserPreferences.getInstance().isLogin()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (delete) {
            if (messageListener != null) {
                messageListener.onResendRequested(messageInfo);
            }
        } else {
            sendAnswer(messageInfo);
        }
    }

    /**
     * Same login gate as onSendMessageClick, without the resend branch.
     */
    public void sendMessage(MessageInfo messageInfo) {
        if (!DataUserPreferences.getInstance().isLogin()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        sendAnswer(messageInfo);
    }

    public void setChatListeners(InputLayout.MessageHandler messageInputLayoutXHandler,
                                 MessageContentHolder.OnNameLongClickListener onNameLongClickListener,
                                 TIMMentionEditText.OnTextWatcherListener textWatcherListener,
                                 MessageLayout.OnPopActionClickListener onPopActionClickListener,
                                 MessageContentHolder.OnMsgBtClickListener onMsgBtClickListener,
                                 MessageLayout.OnItemClickListener onItemClickListener) {
        // Does nothing before initView has run. Otherwise it repeats the default chat setup with
        // chatInfo and then installs the host's handlers, clearing the load-more handler again at
        // the end.
        if (chatLayout == null) return;
        // 初始化聊天布局的默认配置
        chatLayout.initDefault();
        // 设置会话信息
        chatLayout.setChatInfo(chatInfo);
        // 进行消息监听
        chatLayout.getInputLayout().setMessageHandler(messageInputLayoutXHandler);

        chatLayout.getMessageLayout().setOnNameLongClickListener(onNameLongClickListener);

        // 输入框监听@消息
        chatLayout.getInputLayout().setOnTextWatcherListener(textWatcherListener);

        chatLayout.getMessageLayout().setPopActionClickListener(onPopActionClickListener);

        chatLayout.getMessageLayout().setOnMsgBtClickListener(onMsgBtClickListener);

        chatLayout.getMessageLayout().setOnItemClickListener(onItemClickListener);

        chatLayout.getMessageLayout().setLoadMoreMessageHandler(null);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no bundle, chatInfo stays null, yet onClick, joinChatRoom, onReceivedMessage and
        // sendCustomAnswer all call chatInfo.getId().
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            chatInfo = bundle.getParcelable("msg_content");
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_conversation_fragment, container, false);
    }

    @Override
    public void onClick(View v) {
        // Handles the two views registered in initView. The bb action needs login; the portrait
        // action needs a bound question.
        switch (v.getId()) {
        case R.id.bt_bb: {
            if (!DataUserPreferences.getInstance().isLogin()) {
                LoginFirstActivity.LoginRedirect.redirectToLogin();
                return;
            }
            if (messageListener != null) {
                // Passes the conversation id, not the question's user id.
                messageListener.onBbClick(chatInfo.getId());
            }
            break;
        }
        case R.id.iv_portrait: {
            // Taps before the first bindQuestion are ignored.
            if (question == null) return;
            if (messageListener != null) {
                messageListener.onPortraitClick(question.getUserId());
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handlers the host installed and leaves the chat, so the chat layout stops
        // calling back into the fragment.
        if (chatLayout != null) {
            chatLayout.getInputLayout().setMessageHandler(null);
            chatLayout.getMessageLayout().setPopActionClickListener(null);
            chatLayout.getMessageLayout().setOnItemClickListener(null);
            chatLayout.exitChat();
        }
    }

    @Override
    public void onPause() {
        // When the activity is gone or finishing, the chat layout is released right away by
        // calling onDestroy; otherwise only audio is stopped.
        if (!isActivityAlive()) {
            this.onDestroy();
        } else {
            stopAudio();
        }
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks the host to reload the question. The spinner stops when the host calls
        // bindQuestion.
        notifyVisible();
    }

    /**
     * 绑定数据，初始化界面
     */
    public void bindQuestion(final BaseQuestionEntity entity) {
        // msgView is null only when initView has not run. In that case the host activity is closed
        // instead of binding.
        if (msgView == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        if (refreshLayout != null) {
            // The refresh is ended and re-enabled before the null check, so a null entity still
            // stops the spinner.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(true);
            }
            refreshLayout.setEnableRefresh(true);
        }
        if (entity == null) return;
        // The first bound question sticks. For example, once question 7 is bound, a later entity
        // for question 9 is ignored, while a newer copy of question 7 replaces the fields.
        if (question != null && !question.getQuestionId().equals(entity.getQuestionId())) {
            return;
        }

        LogUtils.debug(TAG, "updateView");
        LogUtils.debug(TAG, "entity:" + entity.getQuestionId());
        question = entity;
        LogUtils.debug(TAG, "mQuestion:" + question.getQuestionId());

        // Runs on every accepted bind, so each reload tries to join the group and passes the full
        // answer list to the chat layout again.
        joinChatRoom();
        loadHistoryMessages(question);

        if (!TextUtils.isEmpty(question.getMsg())) {
            msgView.setText(question.getMsg());
        } else {
            msgView.setText(R.string.tx_default);
        }

        ImageLoaderUtils.displayImageWithFallback(portrait, question.getFaceUrl(), R.mipmap.default_user_icon);

        if (question.isShowName() && !TextUtils.isEmpty(question.getUserName())) {
            nameView.setText(question.getUserName());
        } else {
            nameView.setText("");
        }

        // insertTime is in seconds and is multiplied by 1000 for milliseconds; for example "600"
        // becomes 600000. Anything non-numeric shows the default text.
        if (!TextUtils.isEmpty(question.getInsertTime()) && StringHelper.isNumeric(question.getInsertTime())) {
            timeView.setText(DateUtils.formatDashDateMinute(Long.parseLong(question.getInsertTime()) * 1000));
        } else {
            timeView.setText(R.string.tx_default);
        }

        // Status 1 shows the online icon in green and status 2 the calling icon in blue. Status 0
        // and any other value hide the icon and show the last login time, or the logged-out label
        // when that is empty.
        switch (question.getLoginStatus()) {
        case 1: {
            statusIconView.setVisibility(View.VISIBLE);
            statusIconView.setTextColor(App.getInstance().getColor(R.color.green));
            statusIconView.setText(R.string.icon_font_status);
            statusView.setText(App.getInstance().getString(R.string.user_state_login));
            break;
        }
        case 0: {
            statusIconView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(question.getLoginTime())) {
                statusView.setText(question.getLoginTime());
            } else {
                statusView.setText(App.getInstance().getString(R.string.user_state_logout));
            }
            break;
        }
        case 2: {
            statusIconView.setVisibility(View.VISIBLE);
            statusIconView.setTextColor(App.getInstance().getColor(R.color.blue));
            statusIconView.setText(R.string.icon_font_status_calling);
            statusView.setText(App.getInstance().getString(R.string.user_state_call_ing));
            break;
        }
        default: {
            statusIconView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(question.getLoginTime())) {
                statusView.setText(question.getLoginTime());
            } else {
                statusView.setText(App.getInstance().getString(R.string.user_state_logout));
            }
            break;
        }
        }

        commentCountView.setText(StringHelper.formatCount(question.getAnswerCount()));
        readCountView.setText(StringHelper.formatCount(question.getReadCount()));
        bbCountView.setText(StringHelper.formatCount(question.getBbCount()));

        // INVISIBLE rather than GONE keeps the reward slot's space, so the header layout does not
        // shift when there is no reward.
        if (question.getMoneyValue() <= 0) {
            rewardIconView.setVisibility(View.INVISIBLE);
            rewardView.setVisibility(View.INVISIBLE);
        } else {
            rewardIconView.setVisibility(View.VISIBLE);
            rewardView.setVisibility(View.VISIBLE);
            rewardView.setText(mContext.getString(R.string.company_element_cn, question.getMoney()));
        }

        // Shows up to three expert portraits: the first always, the second and third only when the
        // list is long enough, otherwise GONE. The tip text depends on whether a reward is set.
        if (question.getExpertList() != null && question.getExpertList().size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (question.getMoneyValue() > 0) {
                tipView.setText(R.string.question_detail_tip_1);
            } else {
                tipView.setText(R.string.question_detail_tip_2);
            }
            String portraitUrl = question.getExpertList().get(0);
            // A bare file name is prefixed with the file host's base address. Values already
            // starting with http, https or file, the literal "null", or a path in the local image
            // directory are left as they are.
            if (!TextUtils.isEmpty(portraitUrl) && !portraitUrl.startsWith("http://") &&
                    !portraitUrl.startsWith("https://") && !portraitUrl.startsWith("file://") &&
                    !"null".equals(portraitUrl) && !portraitUrl.startsWith(PathUtil.getImageDirPath())) {
                portraitUrl = "https://files.example/".concat(portraitUrl);
            }
            ImageLoaderUtils.displayImage(firstPortrait, portraitUrl);
            if (question.getExpertList().size() >= 2) {
                portraitUrl = question.getExpertList().get(1);
                if (!TextUtils.isEmpty(portraitUrl) && !portraitUrl.startsWith("http://") &&
                        !portraitUrl.startsWith("https://") && !portraitUrl.startsWith("file://") &&
                        !"null".equals(portraitUrl) && !portraitUrl.startsWith(PathUtil.getImageDirPath())) {
                    portraitUrl = "https://files.example/".concat(portraitUrl);
                }
                secondPortrait.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(secondPortrait, portraitUrl);
            } else {
                secondPortrait.setVisibility(View.GONE);
            }

            if (question.getExpertList().size() >= 3) {
                portraitUrl = question.getExpertList().get(2);
                if (!TextUtils.isEmpty(portraitUrl) && !portraitUrl.startsWith("http://") &&
                        !portraitUrl.startsWith("https://") && !portraitUrl.startsWith("file://") &&
                        !"null".equals(portraitUrl) && !portraitUrl.startsWith(PathUtil.getImageDirPath())) {
                    portraitUrl = "https://files.example/".concat(portraitUrl);
                }
                thirdPortrait.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(thirdPortrait, portraitUrl);
            } else {
                thirdPortrait.setVisibility(View.GONE);
            }

        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The bb icon reflects the question's hold flag at bind time.
        if (question.isHold()) {
            bbButton.setText(R.string.icons_font_bt_bb_selected);
        } else {
            bbButton.setText(R.string.icons_font_bt_bb);
        }
    }

    /**
     * 更新为已收藏
     */
    public void markBbSelected() {
        // Changes only the icon; question.isHold() is not updated, so the next bindQuestion resets
        // it from whatever the host supplies.
        bbButton.setText(R.string.icons_font_bt_bb_selected);
    }

    /**
     * 按发送状态添加、删除或更新自己发送的消息
     */
    private void addSend(final AnswerEntity answerEntity, int sentStatus) {
        // Every status goes through buildMessageInfo and recordAnswer first, so even a deleted or
        // failed message is put in the answers cache.
        if (getActivity() == null) return;
        if (answerEntity == null) return;
        if (question == null) return;

        LogUtils.debug(TAG, "addSendMsg");
        LogUtils.debug(TAG, "sentStatus:" + sentStatus);
        MessageInfo messageInfo = buildMessageInfo(answerEntity, sentStatus);
        recordAnswer(messageInfo);

        // 1 appends a new row, 274 removes the matching row, and any other value, such as 2, 3 or
        // the send-fail status, updates a row that already exists.
        if (sentStatus == 1) {// 发送中，添加消息
            chatLayout.getChatManager().addMessageInfo(messageInfo);
        } else if (sentStatus == 274) {// 删除消息
            chatLayout.getChatManager().deleteMessageInfo(messageInfo);
        } else {// 更新消息状态
            chatLayout.getChatManager().updateMessageInfo(messageInfo);
        }

        scrollToEnd(false);
    }

    /**
     * 滚动到底部
     */
    private void scrollToEnd(boolean smooth) {
        if (null != chatLayout) {
            chatLayout.scrollToEnd(smooth);
        }
    }

    /**
     * 点击输入框
     */
    private void onInputTextClick() {
        if (!DataUserPreferences.getInstance().isLogin()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        scrollToEnd(false);
    }

    public void markThumb(final View thumbView, final AnswerEntity answerEntity) {
        // Increments the count shown in the view and disables further taps. The count text must
        // parse as an int, or parseInt throws NumberFormatException.
        ImageView imageView = thumbView.findViewById(R.id.iv_zan_left);
        TextView textView = thumbView.findViewById(R.id.tv_zan_counts_left);
        imageView.setImageResource(R.mipmap.ic_zan_ed);
        textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
        thumbView.setClickable(false);
    }

    /**
     * 进群
     */
    private void joinChatRoom() {
        LogUtils.debug(TAG, "joinChatRoom1");
        // Both the question and a live activity are needed, and the activity's current question
        // must match this conversation's id.
        if (question == null) return;
        if (getActivity() == null) return;
        BaseQuestionEntity baseQuestionEntity = ((QuestionDetailListActivity) getActivity()).getCurrentQuestion();
        if (baseQuestionEntity != null && baseQuestionEntity.getQuestionId().equals(chatInfo.getId())) {
            LogUtils.debug(TAG, "joinChatRoom2");
            long createTime = System.currentTimeMillis();
            // Joins only questions younger than 24*60*60*1000 = 86400000 ms. For example, one
            // posted 10 hours ago (36000000 ms) joins. A non-numeric insertTime leaves createTime
            // at now, so the difference is about 0 and it joins.
            if (StringHelper.isNumeric(question.getInsertTime())) {
                createTime = Long.parseLong(question.getInsertTime()) * 1000;
            }
            // 只加入一天内的问题的群聊
            if (System.currentTimeMillis() - createTime < 24 * 60 * 60 * 1000) {
                LogUtils.debug(TAG, "joinChatRoom3");
                // 加入群聊
                V2TIMManager.getInstance().joinGroup(question.getQuestionId(), "", new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the question is stored in the joined-groups table; a failure
                        // is only logged.
                        LogUtils.debug(TAG, "加入聊天室成功:" + question.getQuestionId());
                        // 缓存加入的群聊
                        QuestionJoinDataBaseManagerAbstract.getInstance().addEntity(question);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.debug(TAG, "加入聊天室失败:" + desc);
                    }
                });
            }
        }
    }

    /**
     * 加载聊天历史记录，即Question的答案
     */
    private void loadHistoryMessages(BaseQuestionEntity entity) {
        // Every answer is shown with status 2 and recorded in the answers cache. Null entries are
        // skipped, and an empty list is still passed to the chat layout.
        if (chatLayout == null) return;
        int answerCount = 0;
        if (entity.getAnswers() != null) {
            answerCount = entity.getAnswers().size();
        }
        LogUtils.info(TAG, "getHistoryMessage " + answerCount);
        List<MessageInfo> msgList = new ArrayList<>();
        if (answerCount > 0) {
            for (AnswerEntity answerEntity : entity.getAnswers()) {
                if (answerEntity == null || question == null) continue;
                MessageInfo info = buildMessageInfo(answerEntity, 2);
                recordAnswer(info);
                msgList.add(info);
            }
        }
        chatLayout.addMessageList(msgList);
    }

    /**
     * 构造消息的数据结构
     */
    private MessageInfo buildMessageInfo(AnswerEntity answerEntity, int sentStatus) {

        // Changes the caller's entity: it copies the question's show-name flag and sets the local
        // key to the asker's id. question must be non-null, which every caller checks first.
        answerEntity.setShowName(question.getShowName());
        // 新建一个消息实体，并填充上下文
        MessageInfo msgInfo = new MessageInfo();
        answerEntity.setLocalKey(question.getUserId());
        msgInfo.setAnswerEntity(answerEntity);
        msgInfo.setId(answerEntity.getAnswerId());
        long serverTime = V2TIMManager.getInstance().getServerTime();
        // A numeric answerTime is used as is; otherwise the IM server time is used.
        msgInfo.setMsgTime(StringHelper.isNumeric(answerEntity.getAnswerTime()) ? Long.parseLong(answerEntity.getAnswerTime()) : serverTime);
        msgInfo.setSelf(true);
        msgInfo.setGroup(true);
        msgInfo.setFromUser(answerEntity.getUserId());
        msgInfo.setStatus(sentStatus);
        // 设置消息类型，并获取消息内容
        V2TIMMessage timMessage;
        // The type is chosen from msg. An .amr path in the voice directory or at an http(s)
        // address becomes a sound message (48). A .jpg or .JPG in the image directory or at an
        // http(s) address becomes an image (32). Anything else, including empty text, becomes a
        // text message (0).
        String msg = answerEntity.getMsg();
        // 语音：本地录音目录或网络地址
        if (!TextUtils.isEmpty(msg) && msg.endsWith(".amr") &&
                (msg.startsWith(PathUtil.getVoiceDirPath()) || msg.startsWith("https://") || msg.startsWith("http://"))) {
            timMessage = V2TIMManager.getMessageManager().createSoundMessage("", 0);
            msgInfo.setMsgType(48);
            // 直接设置录音文件到datapath上
            msgInfo.setDataPath(msg);
        } else if (!TextUtils.isEmpty(msg) && (msg.endsWith(".jpg") || msg.endsWith(".JPG")) &&
                (msg.startsWith(PathUtil.getImageDirPath()) || msg.startsWith("https://") || msg.startsWith("http://"))) {
            if (!msg.startsWith("https://") && !msg.startsWith("http://")) {
                msg = "file://" + msg;
            }
            timMessage = V2TIMManager.getMessageManager().createImageMessage(msg);
            msgInfo.setMsgType(32);
            msgInfo.setDataPath(msg);
            msgInfo.setDataUri(Uri.parse(msg));
            // 设置图片显示尺寸
            msgInfo.setImgWidth(DensityUtil.dp2px(mContext, 100));
            msgInfo.setImgHeight(DensityUtil.dp2px(mContext, 150));
        } else {
            timMessage = V2TIMManager.getMessageManager().createTextMessage(msg);
            msgInfo.setMsgType(0);
        }
        msgInfo.setTimMessage(timMessage);
        // 设置附加消息
        Gson gson = new Gson();
        // The JSON includes the changes made above. recordAnswer parses this extra back into an
        // AnswerEntity.
        String json = gson.toJson(answerEntity);
        msgInfo.setExtra(json);
        return msgInfo;
    }

    /**
     * 根据MessageInfo重现AnswerEntity，保存在answers的缓存中
     */
    private void recordAnswer(MessageInfo messageInfo) {
        Gson gson = new Gson();
        // Parses a copy of the answer from the JSON extra. The copy is added unless the cache
        // already holds an entry from the same user who is not the current user. So other users
        // appear once each, while the current user's own answers are added every time.
        AnswerEntity answerEntity = gson.fromJson(messageInfo.getExtra().toString(), AnswerEntity.class);
        boolean isNew = false;
        for (AnswerEntity answerEntity1 : answers) {
            if (!answerEntity1.getUserId().equals(DataUserPreferences.getInstance().getCurrentUserId()) && answerEntity1.getUserId().equals(answerEntity.getUserId())) {
                isNew = true;
                break;
            }
        }
        if (!isNew) {
            answers.add(answerEntity);
        }
    }

    /**
     * 当前问题
     */
    public BaseQuestionEntity getQuestion() {
        return question;
    }

    /**
     * 发送文件
     */
    public void sendFile3(final Uri fileData) {
        // Hands the URI to the chat input layout to send; nothing happens before initView has run.
        if (chatLayout != null) {
            chatLayout.getInputLayout().sendFile(fileData);
        }
    }

    /**
     * 发送图片
     */
    public void sendPhoto3(final Uri imageData) {
        if (chatLayout != null) {
            chatLayout.getInputLayout().sendPhoto(imageData);
        }
    }

    /**
     * 接收到新消息
     */
    public void onReceivedMessage(V2TIMMessage message) {
        LogUtils.debug(TAG, "onReceivedMsg");
        // Before any question is bound, an incoming message only triggers a reload request instead
        // of being shown.
        if (question == null) {
            notifyVisible();
            return;
        }
        String groupID = message.getGroupID();
        // Only custom-element messages for this conversation's group are handled; everything else
        // is dropped.
        if (chatInfo.getId().equals(groupID)) {
            // 如果获取到的为群消息
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // 自定义消息
                try {
                    // The payload is decoded as UTF-8 JSON. Decoding or parsing failures are
                    // printed and the message is skipped.
                    String data = new String(message.getCustomElem().getData(), "UTF-8");
                    Gson gson = new Gson();
                    AnswerEntity answerEntity = gson.fromJson(data, AnswerEntity.class);
                    if (answerEntity != null) {
                        addAnswerMessage(answerEntity, message.getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 填入要回复的人的姓名
     */
    public void fillInput(View markView, final AnswerEntity answerEntity) {
        // Replaces the whole input text with the name; an empty name leaves the input unchanged.
        if (inputEdit != null && !TextUtils.isEmpty(answerEntity.getUserName())) {
            inputEdit.setText(answerEntity.getUserName());
        }
    }

    /**
     * 添加收到的回复
     */
    private void addAnswerMessage(AnswerEntity answerEntity, int sentStatus) {
        if (getActivity() == null) return;
        // Received answers are always appended (never updated) with the IM message status,
        // followed by a smooth scroll.
        if (answerEntity != null && question != null) {
            MessageInfo messageInfo = buildMessageInfo(answerEntity, sentStatus);
            recordAnswer(messageInfo);
            chatLayout.getChatManager().addMessageInfo(messageInfo);
            scrollToEnd(true);
        }
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomAnswer(final AnswerEntity answerEntity, String content, boolean showName) {
        if (getActivity() == null) return;
        if (question == null) return;
        // content is stored in the entity's extra, and the whole entity's JSON bytes become the
        // custom payload.
        answerEntity.setExtra(content);
        Gson gson = new Gson();
        String extra = gson.toJson(answerEntity);
        final V2TIMMessage timMessage = V2TIMManager.getMessageManager().createCustomMessage(extra.getBytes());
        // The message is shown locally with status 2 before the send starts. Send progress and
        // success do not change it afterwards; an error marks it as failed.
        addSend(answerEntity, 2);
        // Sent to the group whose id is chatInfo's id; only a send error changes the local row.
        V2TIMManager.getMessageManager().sendMessage(timMessage, null, chatInfo.getId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int code, String desc) {
                addSend(answerEntity, MessageInfo.MSG_STATUS_SEND_FAIL);
            }
        });
    }

    /**
     * 提交已上传的图片
     */
    public void sendOnlineImage(String path, String content) {
        if (question != null && messageListener != null) {
            // The uploaded path is prefixed with the file host's base address. content goes in the
            // third argument, and showName is always false.
            messageListener.onAnswerSubmitted(question.getQuestionId(), "https://files.example/".concat(path), content, false);
        }
    }

    /**
     * 发送本地文件
     */
    public void sendLocalFile(String fileName) {
        if (getActivity() == null) return;
        // A current user id is required. An .amr name maps to the voice directory and anything
        // else to the image directory. Status 3 takes addSend's update path.
        if (TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId())) {
            ToastUtil.showShortRes(R.string.invalid_user_toast);
            return;
        }
        AnswerEntity answerEntity = buildAnswerEntity("", "");

        if (fileName.endsWith(".amr")) {
            answerEntity.setMsg(PathUtil.getVoiceFilePath(fileName));
        } else {
            answerEntity.setMsg(PathUtil.getImageFilePath(fileName));
        }
        addSend(answerEntity, 3);
    }

    /**
     * 发送答案
     */
    private void sendAnswer(MessageInfo messageInfo) {
        if (getActivity() == null) return;
        if (question == null) return;
        if (TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId())) {
            ToastUtil.showShortRes(R.string.invalid_user_toast);
            return;
        }
        // The entity starts with empty text; each type branch below fills msg only when its step
        // succeeds.
        AnswerEntity answerEntity = buildAnswerEntity("", "");
        // 对发送内容的预处理
        if (messageInfo.getMsgType() == 32) {
            LogUtils.debug(TAG, "MediaMessageContent");
            V2TIMMessage timMessage = messageInfo.getTimMessage();
            LogUtils.debug(TAG, "getLocalPath：" + timMessage.getImageElem().getPath());
            String fileName = PathUtil.newImageFileName();
            // The image is copied into the app's data directory and the host gets the copy's path.
            // If the copy fails, msg stays empty and nothing is added.
            if (FileUtil.copyToDataDirectory(timMessage.getImageElem().getPath(), fileName)) {
                if (messageListener != null) {
                    messageListener.onLocalFileSent(PathUtil.getImageFilePath(fileName));
                }
                answerEntity.setExtra(PathUtil.getImageFilePath(fileName));
                answerEntity.setMsg(PathUtil.getImageFilePath(fileName));
            } else {
                ToastUtil.showShortRes(R.string.invalid_file_toast);
            }
        } else if (messageInfo.getMsgType() == 48) {
            LogUtils.debug(TAG, "VoiceMessage");
            V2TIMMessage timMessage = messageInfo.getTimMessage();
            LogUtils.debug(TAG, timMessage.getSoundElem().getPath());
            String fileName = PathUtil.newVoiceFileName();
            // Voice files go to the external directory instead. A failed copy shows a different
            // toast and again adds nothing.
            if (FileUtil.copyToExternalDirectory(timMessage.getSoundElem().getPath(), fileName)) {
                if (messageListener != null) {
                    messageListener.onLocalFileSent(PathUtil.getVoiceFilePath(fileName));
                }
                answerEntity.setExtra(PathUtil.getVoiceFilePath(fileName));
                answerEntity.setMsg(PathUtil.getVoiceFilePath(fileName));
            } else {
                ToastUtil.showShortRes(R.string.question_detail_toast_2);
            }
        } else if (messageInfo.getMsgType() == 0) {
            // The local row shows the filtered text, while the host receives the raw text as the
            // submitted answer.
            String msg = messageInfo.getTimMessage().getTextElem().getText();
            answerEntity.setMsg(StringHelper.filterText(msg));
            if (messageListener != null) {
                messageListener.onAnswerSubmitted(question.getQuestionId(), msg, "", false);
            }
        }
        // Only a non-empty message is appended, with status 1 for sending.
        if (!TextUtils.isEmpty(answerEntity.getMsg())) {
            addSend(answerEntity, 1);
        }
    }

    /**
     * 答案提交后更新消息状态，delete为true时删除该消息
     */
    public void sendAnswerMessage(String questionId, String content, String extra, boolean delete) {
        // The host reports a submission result here: delete true removes the row through status
        // 274, otherwise status 3 updates it.
        if (getActivity() == null) return;
        if (TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId())) {
            ToastUtil.showShortRes(R.string.invalid_user_toast);
            return;
        }
        if (delete) {
            addSend(buildAnswerEntity(content, extra), 274);
        } else {
            addSend(buildAnswerEntity(content, extra), 3);
        }
    }

    /**
     * 构造AnswerEntity
     */
    private AnswerEntity buildAnswerEntity(String msg, String extra) {
        // question must be bound. The name is the local user's nickname or "" when there is none.
        AnswerEntity answerEntity = new AnswerEntity();
        answerEntity.setQuestionId(question.getQuestionId());
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
        answerEntity.setUserId(DataUserPreferences.getInstance().getCurrentUserId());
        answerEntity.setUserName("");
        answerEntity.setFaceUrl("");
        if (userEntity != null) {
            if (!TextUtils.isEmpty(userEntity.getNickname())) {
                answerEntity.setUserName(userEntity.getNickname());
            }
            // When the current user asked the question, the question's face URL is used; otherwise
            // the user's own stored face.
            if (question.getUserId().equals(userEntity.getUserId())) {
                if (!TextUtils.isEmpty(question.getFaceUrl())) {
                    answerEntity.setFaceUrl(question.getFaceUrl());
                }
            } else {
                if (!TextUtils.isEmpty(userEntity.getFaceJpg())) {
                    answerEntity.setFaceUrl(userEntity.getFaceJpg());
                }
            }
        }
        answerEntity.setExtra(extra);
        answerEntity.setMsg(msg);
        return answerEntity;
    }

    /**
     * 设置消息监听
     */
    public void setMessageListener(QuestionMessageListener listener) {
        messageListener = listener;
    }

    /**
     * 通知刷新当前会话
     */
    private void notifyVisible() {
        // Does nothing without chatInfo or a listener; otherwise asks the host to reload this
        // conversation's question.
        if (chatInfo != null && messageListener != null) {
            LogUtils.debug(TAG, "setUserVisibleHint" + chatInfo.getId());
            messageListener.onVisibilityChanged(chatInfo.getId());
        }
    }

    /**
     * These three must run in TextWatcher order, because afterTextChanged reads the fields the
     * other two set. A backspace (count 1, after 0) counts as deleting.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        isDeleting = count > after;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtils.debug(TAG, "onTextChanged:" + s.toString());
        // Records where the change happened, how many characters were added (count) and how many
        // were removed (before).
        changeStart = start;
        changeCount = count;
        changeBefore = before;
    }

    /**
     * Filled by beforeTextChanged and onTextChanged, and read by afterTextChanged.
     */
    private int changeStart;
    private int changeCount;
    private int changeBefore;
    private boolean isDeleting;

    public void afterTextChanged(Editable s) {
        LogUtils.debug(TAG, "afterTextChanged:" + s.toString());
        // Passes the removed count for deletions and the added count for insertions.
        handleTextChange(s, changeStart, isDeleting ? changeBefore : changeCount, isDeleting);
    }

    /**
     * 处理输入变化：删除时移除@片段，输入@时弹出选择框
     */
    private void handleTextChange(Editable editable, int changeStart, int changeCount, boolean isDeleting) {
        // The cursor is tracked even while suppressed, so the mention dialog inserts at the right
        // spot.
        if (isDeleting) {
            cursorPosition = changeStart;
        } else {
            cursorPosition = changeStart + changeCount;
        }
        // Set while the fragment edits the text itself, so its own edits are not handled again as
        // user input.
        if (suppressWatcher) {
            return;
        }
        if (isDeleting) {
            // The end of the deleted range is passed in, so the tracker can find a segment ending
            // there. If none is found, the tracker just shifts its positions.
            if (removeAitSegment(changeStart + changeCount, changeCount)) {
                return;
            }
            aitModel.onTextDeleted(changeStart + changeCount, changeCount);
        } else {
            // Every insertion is reported to the tracker, but only a single "@" opens the dialog;
            // pasting "@x" does not.
            if (changeCount > 0 && editable.length() >= changeStart + changeCount) {
                CharSequence mentionText = editable.subSequence(changeStart, changeStart + changeCount);
                if (mentionText.toString().equals("@")) {
                    showRemindersDialog();
                }
                aitModel.onTextInserted(changeStart, mentionText.toString());
            }
        }
    }

    /**
     * 删除单个字符时，移除其所在的整个@片段
     */
    private boolean removeAitSegment(int changeStart, int changeCount) {
        // Only single-character deletions remove a whole segment.
        if (changeCount != 1) {
            return false;
        }
        MentionItem.Item seg = aitModel.findSegmentByEndPos(changeStart);
        if (seg != null) {
            int segStart = seg.start;
            int segEnd = changeStart;
            // For example, a segment starting at 4 and a backspace at index 9 gives changeStart 10
            // and charsToRemove 6. The character at 9 is already gone, so the five characters from
            // 4 to 8 remain to be removed.
            int charsToRemove = segEnd - segStart;
            suppressWatcher = true;
            deleteText(segStart, charsToRemove);
            suppressWatcher = false;
            aitModel.onTextDeleted(changeStart, charsToRemove);
            return true;
        }
        return false;
    }

    /**
     * 插入文字，并重新将键盘弹出
     */
    private void insertText(String text, int index) {
        // The refocus is posted before editing, so the keyboard comes back 200 ms after the
        // insert.
        handler.postDelayed(refocusRunnable, 200);
        EditText editText = inputEdit;
        if (editText != null) {
            editText.getEditableText().insert(index, text);
        }
    }

    private void deleteText(int start, int charsToRemove) {
        if (inputEdit != null) {
            handler.postDelayed(refocusRunnable, 200);
            // The end is start + charsToRemove - 1 because the character the user deleted has
            // already been removed. In the example above, replace(4, 9) clears the remaining five
            // characters.
            inputEdit.getEditableText().replace(start, start + charsToRemove - 1, "");
        }
    }

    /**
     * Activity是否还在
     */
    private boolean isActivityAlive() {
        // Reports false while the activity is finishing, not only after it is gone.
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * 将键盘弹出
     */
    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        // needsCursorEnd false moves the cursor to the end once, then resets the flag to true.
        if (!needsCursorEnd) {
            editText.setSelection(editText.getText().length());
            needsCursorEnd = true;
        }
        // The system input method manager is taken from the application context; the keyboard is
        // shown only when it is available.
        InputMethodManager imm = (InputMethodManager) App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void onCopyClick(int position, MessageInfo messageInfo) {

    }

    public void onDeleteMessageClick(int position, MessageInfo messageInfo) {

    }

    public void onRevokeMessageClick(int position, MessageInfo messageInfo) {

    }

    /**
     * 停止录音和播放
     */
    private void stopAudio() {
        // Stops both recording and playback on the shared audio player.
        AudioPlayer.getInstance().stopRecord();
        AudioPlayer.getInstance().stopPlay();
    }


    /**
     * 显示选择提醒的Dialog
     */
    private void showRemindersDialog() {
        // mContext must be a live activity, since the dialog needs one.
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) return;
        if (remindersDialog == null) {
            remindersDialog = new ChooseRemindersDialog(mContext);
            remindersDialog.setOnItemClickListener(new ChooseRemindersDialog.OnItemClickListener() {
                @Override
                public void onAnswerSelected(AnswerEntity answerEntity) {
                    insertAitMention(answerEntity.getUserId(), answerEntity.getUserName(), cursorPosition);
                    dismissRemindersDialog();
                }
            });
        }
        // With no cached answers, typing @ opens nothing. The data is loaded after show.
        if (answers.size() > 0) {
            remindersDialog.show();
            remindersDialog.updateData(answers);
        }
    }

    /**
     * 关闭选择提醒的Dialog
     */
    private void dismissRemindersDialog() {
        if (remindersDialog != null && remindersDialog.isShowing()) {
            remindersDialog.dismiss();
        }
    }

    private void insertAitMention(String userId, String userName, int position) {
        // A trailing space is added after the name. The watcher is suppressed during the insert,
        // and the tracker is then told about the insert by hand.
        String mentionText = userName + " ";
        suppressWatcher = true;
        insertText(mentionText, position);
        suppressWatcher = false;
        aitModel.onTextInserted(position, mentionText);
        // The pre-decrement stores the index just before the cursor as the segment start. For
        // example, typing "@" at index 4 sets cursorPosition to 5, so the segment starts at 4,
        // where the @ sits.
        aitModel.addAitMember(userId, mentionText, 2, --position);
    }
}
