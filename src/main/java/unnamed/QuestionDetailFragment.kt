/*
 * Shows one question as a chat page: a header with the asker, status, counters, reward and images
 * sits above a TIM chat message list, and the user's own text, voice and image answers are sent
 * from here. baseInit builds the views, attaches the header to the ChatLayout adapter, registers
 * the group listener and installs the host activity's listeners. bindQuestionInfo then renders the
 * header and either loads the question's answers as history or updates rows already shown.
 * sendMessage turns an outgoing MessageInfo into an AnswerEntity and registers it as pending under
 * a UUID msgId, which is then passed to actionListener. pendingEntities and three maps track each
 * pending entry until removePendingEntity drops it. toMessageInfo needs questionInfo to have been
 * set by bindQuestionInfo first.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltavan.android.full.user.R
import com.google.gson.Gson
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.util.DataFormatUtil
import com.peltavan.android.full.user.publics.util.FileUtil
import com.peltavan.android.full.user.publics.util.LogUtils
import com.peltavan.android.full.user.publics.util.PathUtil
import com.peltavan.android.full.user.publics.util.ToastUtil
import com.peltavan.android.full.user.question.entity.AnswerEntity
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity
import com.peltavan.android.full.user.question.ui.view.ChooseRemindersDialog
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.filterIsInstance
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Random
import java.util.UUID

/**
 * 问题对话页面
 */
class QuestionDetailFragment : BaseFragment<PresenterBase<Any>>(),
    RefreshListener {

    /**
     * Receives send, BB, avatar and join-group requests. Every call site in this class checks it
     * for null first, so with no listener set those actions do nothing.
     */
    @JvmField
    var actionListener: QuestionActionListener? = null
    /**
     * Backs the horizontal participant strip. groupListener adds and removes V2TIMGroupMemberInfo
     * items in it, and bindQuestionInfo sets selectedItem on it.
     */
    @JvmField
    var answerAdapter: QuestionOrRewardAdapter? = null

    // 新消息气泡提示UI组件
    @JvmField
    var newMsgTipView: TextView? = null
    /**
     * Raised by one in addMessageToView for each message that arrives while the list is not near
     * the bottom; the new-message tip shows this number.
     */
    @JvmField
    var unreadCount = 0; // 未读消息计数

    // 滚动消息气泡区域
    @JvmField
    var bubbleLayout: LinearLayout? = null;
    /**
     * Within this class it is read only by the log line in addMessageToView.
     */
    @JvmField
    var joinedChatRoom = false // 是否已加入群聊
    /**
     * editStart, previousCount, insertedCount and isInsertion must be filled in before
     * handleAfterTextChanged runs. That method reads them and derives editEnd from them.
     */
    @JvmField
    var editStart = 0
    @JvmField
    var previousCount = 0
    @JvmField
    var insertedCount = 0
    @JvmField
    var isInsertion = false
    @JvmField
    var editEnd = 0
    /**
     * Stays true only while handleAfterTextChanged deletes a mention itself, so the nested
     * text-change callback caused by that edit returns early.
     */
    @JvmField
    var isReplacing = false // 是否正在替换文本
    /**
     * The @-mention picker dialog. It is created on the first typed "@", reused after that, and
     * dismissed in onDestroy if it is showing.
     */
    @JvmField
    var loadingDialog: ChooseRemindersDialog? = null
    /**
     * bindQuestionInfo reads this flag and clears it on every call, so it affects only the one
     * bind that follows it being set.
     */
    @JvmField
    var skipNextHistory = false // 为 true 时下一次只更新已有消息，不重新加载历史消息
    // 记录上一次绑定历史消息的 question id，用于区分"同一提问的重复回调"与"不同提问"
    @JvmField
    var lastQuestionId: String? = null
    /**
     * Set only by bindQuestionInfo. Once it holds a question, bindQuestionInfo ignores entities
     * with any other question id, and toMessageInfo dereferences it with !!.
     */
    @JvmField
    var questionInfo: BaseQuestionEntity? = null
    /**
     * Shows the asker's avatar. Clicks on it go to onClick, which reports the asker's user id.
     */
    @JvmField
    var portraitView: ImageView? = null
    /**
     * portraitView1 to portraitView3 show at most the first three question images. Only the second
     * and third have their visibility switched.
     */
    @JvmField
    var portraitView1: ImageView? = null
    @JvmField
    var portraitView2: ImageView? = null
    @JvmField
    var portraitView3: ImageView? = null
    @JvmField
    var nameView: TextView? = null
    @JvmField
    var timeView: TextView? = null
    @JvmField
    var msgView: TextView? = null
    @JvmField
    var commentCountView: TextView? = null
    @JvmField
    var readCountView: TextView? = null
    @JvmField
    var tipView: TextView? = null
    @JvmField
    var rewardTextView: TextView? = null
    @JvmField
    var bbCountView: TextView? = null
    @JvmField
    var statusTextView: TextView? = null
    @JvmField
    var bbIconView: TextView? = null // 是否已经加入BB的Icon
    @JvmField
    var statusIconView: TextView? = null
    @JvmField
    var rewardIconView: TextView? = null
    @JvmField
    var countView: TextView? = null // 提问/回答统计文案
    @JvmField
    var bottomLayout: LinearLayout? = null // 整个底部区域

    @JvmField
    var userRecyclerView: RecyclerView? = null // 头部显示当前问题已参与用户
    @JvmField
    var browsingLayout: LinearLayout? = null // 浏览中提示布局
    /**
     * A pull-down on it calls onRefreshData. bindQuestionInfo ends the refresh animation and turns
     * refresh back on.
     */
    @JvmField
    var refreshLayout: RefreshLayout? = null
    // 输入框对象
    @JvmField
    var inputEditText: EditText? = null
    /**
     * Assigned in baseInit. Most methods here return early while it is null.
     */
    @JvmField
    var chatLayout: com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout? = null
    /**
     * Read from the "msg_content" argument in initData. Its id is the group id, and it is compared
     * with question ids and with group events.
     */
    @JvmField
    var chatInfo: ChatInfo? = null
    /**
     * Resolved when the fragment is constructed, through App.instance!!, so the application
     * instance must already exist at that point.
     */
    @JvmField
    val hintTexts: Array<String> = arrayOf(
        App.instance!!.resources.getString(R.string.question_detail_et_hint_1),
        App.instance!!.resources.getString(R.string.question_detail_et_hint_2),
        App.instance!!.resources.getString(R.string.question_detail_et_hint_3),
        App.instance!!.resources.getString(R.string.question_detail_et_hint_4),
        App.instance!!.resources.getString(R.string.question_detail_et_hint_5)
    )
    /**
     * A random start index in the range 0 to hintTexts.size - 1. With five hints it is one of 0 to
     * 4.
     */
    @JvmField
    var hintIndex = Random().nextInt(hintTexts.size)

    /**
     * One AnswerEntity per other user who has answered, kept in the order first seen. The
     * @-mention dialog lists these entities.
     */
    @JvmField
    val answerEntities = ArrayList<AnswerEntity>()
    /**
     * The user ids already present in answerEntities. It keeps that list free of duplicate users.
     */
    @JvmField
    val answerIdSet = hashSetOf<String>()

    /**
     * Outgoing answers not yet confirmed. registerPendingMessage adds to this list and the three
     * maps below together, and removePendingEntity clears all four together. Keying the first map
     * by reference means later changes to an entity's fields do not break its lookup.
     */
    @JvmField
    val pendingEntities = ArrayList<AnswerEntity>()
    // AnswerEntity identity → msgId
    @JvmField
    val msgIdByEntity = IdentityHashMap<AnswerEntity, String>()
    // msgId → senderId: for removePendingEntity filtering and findPendingEntity verification
    @JvmField
    val msgSenderById = HashMap<String, String>()
    // msgId → entity: for findPendingEntity and removePendingEntity primary lookup
    @JvmField
    val entityById = HashMap<String, AnswerEntity>()

    /**
     * Holds @-mention ranges under keys. handleAfterTextChanged shifts them through onTextInserted
     * and onTextDeleted.
     */
    @JvmField
    val mentionTracker = MentionTracker().apply { mentions = HashMap() }
    /**
     * A main-looper handler used to post mentionTask. onDestroy removes every callback posted to
     * it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var firstLoad = true
    /**
     * Posted 200 ms after handleAfterTextChanged removes a whole mention.
     */
    @JvmField
    val mentionTask = KeyboardRefocusTask(this)

    /**
     * Callbacks into the host. The msgId given to onSendText and onSendMedia is the UUID from
     * registerPendingMessage, so a later removePendingEntity call can match it.
     */
    interface QuestionActionListener {
        fun onSendText(questionId: String?, msgId: String?, content: String?, replyTo: String?, anonymous: Boolean)
        fun onSendMedia(questionId: String?, msgId: String?, fileUrl: String?)
        fun onMessageResend(info: MessageInfo?)
        fun onBbClick(questionId: String?)
        fun onAvatarClick(userId: String?)
        fun onJoinGroup(groupId: String?)
    }

    /**
     * Returns the group id of chatInfo, or null when there is none. registerPendingMessage stores
     * this value as the entity's question id.
     */
    fun getChatId(): String? {
        val info = chatInfo ?: return null
        return info.getId()
    }

    /**
     * Copies the host's handlers onto the chat input and message list, applies chatInfo again and
     * switches off loading more history. baseInit calls it with the listeners of
     * QuestionDetailListActivity, and the time it takes is logged.
     */
    fun initChatLayoutListeners(
        messageHandler: InputLayout.MessageHandler?,
        onNameLongClickListener: MessageContentHolder.OnNameLongClickListener?,
        onTextWatcherListener: TIMMentionEditText.OnTextWatcherListener?,
        onPopActionClickListener: MessageLayout.OnPopActionClickListener?,
        onMsgBtClickListener: MessageContentHolder.OnMsgBtClickListener?,
        onItemClickListener: MessageLayout.OnItemClickListener?
    ) {
        val start = System.nanoTime()
        // Before baseInit has set chatLayout this returns and installs nothing.
        val layout = chatLayout ?: return
        layout.setChatInfo(chatInfo)
        layout.inputLayout.setMessageHandler(messageHandler)
        layout.messageLayout.setOnNameLongClickListener(onNameLongClickListener)
        layout.inputLayout.setOnTextWatcherListener(onTextWatcherListener)
        layout.messageLayout.setPopActionClickListener(onPopActionClickListener)
        layout.messageLayout.setOnMsgBtClickListener(onMsgBtClickListener)
        layout.messageLayout.setOnItemClickListener(onItemClickListener)
        layout.messageLayout.setLoadMoreMessageHandler(null)
        Log.e("QuestionMessage", "initChatLayoutListener cost=" + (System.nanoTime() - start) / 1000000f + "ms")
    }

    // 用于追踪群成员进出
    @JvmField
    val groupListener: V2TIMGroupListener = object : V2TIMGroupListener() {
        // groupListener is registered in baseInit and removed in onDestroy. Both handlers act only
        // on events whose group id equals the chatInfo id. A member entering is appended to the
        // strip with no duplicate check here, and the browsing hint is shown.
        override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
            super.onMemberEnter(groupID, memberList)
            LogUtils.d("onMemberEnter:$groupID")
            if (chatInfo?.getId() == groupID) {
                LogUtils.d("onMemberEnter:是本群组$groupID")
                for (info in memberList) {
                    if (answerAdapter != null) answerAdapter!!.add(info)
                }
                if (browsingLayout != null && browsingLayout!!.visibility == View.GONE) browsingLayout?.visibility =
                    View.VISIBLE
            }
        }

        override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo?) {
            super.onMemberLeave(groupID, member)
            LogUtils.d("onMemberLeave:")
            // A null member is ignored before any group check.
            if (member == null) return
            if (chatInfo?.getId() == groupID) {
                LogUtils.d("onMemberLeave:是本群组$groupID")
                val adapter = answerAdapter
                if (adapter != null) {
                    val data = adapter.dataList
                    if (data != null) {
                        for (i in data.indices) {
                            // The cast requires every item in the adapter list to be a
                            // V2TIMGroupMemberInfo. Only the first item with the same userID is
                            // removed.
                            if ((data[i] as V2TIMGroupMemberInfo).userID == member.userID) {
                                adapter.remove(i)
                                break
                            }
                        }
                        // 更新浏览提示显示
                        if (data.size <= 0 && browsingLayout != null && browsingLayout!!.visibility == View.VISIBLE)
                            browsingLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 构建 AnswerEntity
     */
    fun buildAnswerEntity(msg: String, mediaUrl: String): AnswerEntity {
        // Builds an outgoing answer for the logged-in user. Name and face URL start as "" so they
        // are never null, and they stay "" when no session loads. The msg is set last, from the
        // argument.
        val answer = AnswerEntity()
        val question = questionInfo
        answer.setQuestionId(question?.getQuestionId())

        val session = HmsLogUtils.loadUserSession(UserConfigStore.getInstance())
        answer.setUserId(LoginSession.getInstance().getUserId())
        // 防止 nickname 或 avatar 为 null
        answer.setUserName("")
        answer.setFaceUrl("")

        answer.setExtra(mediaUrl)
        // The nickname is used only when it is non-empty. For the avatar, if the current user is
        // the asker, the question's face URL is used; otherwise the session's face image is used.
        if (session != null) {
            // 确定发送者的 nickname
            if (!TextUtils.isEmpty(session.getNickname()))
                answer.setUserName(session.getNickname())
            // 确定发送者的 avatar，自己是提问人时用提问时的头像
            if (question != null && question.getUserId() == session.getUserId()) {
                if (!TextUtils.isEmpty(question.getFaceUrl()))
                    answer.setFaceUrl(question.getFaceUrl())
            } else {
                if (!TextUtils.isEmpty(session.getFaceJPG()))
                    answer.setFaceUrl(session.getFaceJPG())
            }
        }
        answer.msg = msg
        return answer
    }

    /**
     * Turns an answer into a MessageInfo that is always marked as self and group. It also writes
     * showName and the asker's id as the local key into the entity, and stores the entity as Gson
     * JSON in extra. The kind of message depends on msg: for example ".../a.amr" under the voice
     * dir or a web URL becomes type 48, a ".jpg" under the local root or a web URL becomes type
     * 32, and "a.jpg" elsewhere, ".png" or plain text becomes type 0.
     */
    fun toMessageInfo(answerEntity: AnswerEntity, status: Int): MessageInfo {
        val questionInfo = questionInfo!!
        answerEntity.setShowName(questionInfo.getShowName())
        val msgInfo = MessageInfo()
        answerEntity.setLocalKey(questionInfo.getUserId())
        msgInfo.setAnswerEntity(answerEntity)
        msgInfo.setId(answerEntity.getAnswerId())
        // A numeric answerTime is used as it is, with no scaling. For example "1700" gives msgTime
        // 1700, unlike insertTime, which bindQuestionInfo multiplies by 1000. Any other value
        // falls back to the TIM server time.
        var serverTime = V2TIMManager.getInstance().serverTime
        if (StringHelper.isNumeric(answerEntity.getAnswerTime())) serverTime = answerEntity.getAnswerTime()!!.toLong()
        msgInfo.setMsgTime(serverTime)
        msgInfo.isSelf = true
        msgInfo.isGroup = true
        msgInfo.fromUser = answerEntity.getUserId()
        msgInfo.status = status

        val msgId: String? = answerEntity.msg
        var v2TIMMessage: V2TIMMessage?
        // 判断语音消息
        if (!TextUtils.isEmpty(msgId) && msgId!!.endsWith(".amr")) {
            val voiceDir = PathUtil.getVoiceDirPath()
            if (msgId.startsWith(voiceDir) || msgId.startsWith("https://") || msgId.startsWith("http://")) {
                // 语音消息
                v2TIMMessage = V2TIMManager.getMessageManager().createSoundMessage(msgId, 1)
                // The sound message is created with a duration of 1. Voice returns early and never
                // reaches the image branch.
                msgInfo.setMsgType(48)
                msgInfo.setDataPath(msgId)
                // If the sound message cannot be created, a text message carrying the path takes
                // its place.
                if (v2TIMMessage == null) v2TIMMessage =
                    V2TIMManager.getMessageManager().createTextMessage(msgId)
                msgInfo.setTimMessage(v2TIMMessage)
                msgInfo.setExtra(jsonHelper.toJson(answerEntity))
                return msgInfo
            }
        }
        if (!TextUtils.isEmpty(msgId) && (msgId!!.endsWith(".jpg") || msgId.endsWith(".JPG"))) {
            val baseUrl = PathUtil.getLocalRootPath()
            if (msgId.startsWith(baseUrl) || msgId.startsWith("https://") || msgId.startsWith("http://")) {
                // 图片消息
                val url =
                    if (msgId.startsWith("https://") || msgId.startsWith("http://")) msgId else "file://" + msgId
                v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(msgId)
                msgInfo.setMsgType(32)
                msgInfo.setDataPath(url)
                msgInfo.setDataUri(Uri.parse(url))

                // The image is shown at a fixed 100 by 150 dp only when a context is present;
                // otherwise no size is set.
                val context = mContext
                if (null != context) {
                    msgInfo.setImgWidth(
                        DensityUtil.dp2px(
                            context,
                            100f
                        )
                    )
                    msgInfo.setImgHeight(
                        DensityUtil.dp2px(
                            context,
                            150f
                        )
                    )
                }
            } else {
                // A ".jpg" path that is neither under the local root nor a web URL is sent as
                // plain text.
                v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(msgId)
                msgInfo.setMsgType(0)
            }
        } else {
            v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(msgId)
            msgInfo.setMsgType(0)
        }
        // A last fallback that ensures a TIM message is always attached; a null msg becomes an
        // empty text.
        if (v2TIMMessage == null) v2TIMMessage =
            V2TIMManager.getMessageManager().createTextMessage(msgId ?: "")
        msgInfo.setTimMessage(v2TIMMessage)
        msgInfo.setExtra(jsonHelper.toJson(answerEntity))
        return msgInfo
    }


    /**
     * Inflates the layout without attaching it; the base fragment receives the returned view.
     */
    override fun getChildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.question_conversation_fragment, container, false)
        return view
    }

    override fun baseInit(view: View) {
        val start = System.nanoTime()
        // 重置双击提示的会话状态
        MessageContentHolder.resetDoubleTapHintSession()
        // Without a context, this returns before any view is found, so every view field stays null
        // and later updates skip themselves.
        val context = mContext ?: return

        // The layout must contain a ChatLayout with this id; otherwise the !! cast throws.
        val layout = view.findViewById<View>(R.id.chat_layout)!! as ChatLayout
        chatLayout = layout
        layout.setBackgroundColor(Color.WHITE)
        refreshLayout = view.findViewById<View>(R.id.refreshLayout_msg) as RefreshLayout?
        val header = LayoutInflater.from(context)
            .inflate(R.layout.question_detail_header_layout, null)
        portraitView = header.findViewById(R.id.iv_portrait)
        portraitView1 = header.findViewById(R.id.iv_portrait_1)
        portraitView2 = header.findViewById(R.id.iv_portrait_2)
        portraitView3 = header.findViewById(R.id.iv_portrait_3)
        nameView = header.findViewById(R.id.tv_name)
        timeView = header.findViewById(R.id.tv_time)
        msgView = header.findViewById(R.id.tv_msg)
        commentCountView = header.findViewById(R.id.tv_comment)
        readCountView = header.findViewById(R.id.tv_read)
        tipView = header.findViewById(R.id.tv_tip)
        bbIconView = header.findViewById(R.id.iv_bt_bb)
        val commentIconView = header.findViewById<TextView>(R.id.iv_comment)
        val readIconView = header.findViewById<TextView>(R.id.iv_read)
        val bbLayout = header.findViewById<LinearLayout>(R.id.bt_bb)
        statusIconView = header.findViewById(R.id.iv_status)
        bottomLayout = header.findViewById(R.id.ll_bottom)
        rewardIconView = header.findViewById(R.id.iv_reward)
        rewardTextView = header.findViewById(R.id.tv_reward)
        val bbFlagView = header.findViewById<TextView>(R.id.iv_bb)
        bbCountView = header.findViewById(R.id.tv_bb)
        statusTextView = header.findViewById(R.id.tv_status)
        countView = header.findViewById(R.id.tv_count)
        portraitView?.setOnClickListener(this)
        // The icon font is loaded once and kept in the companion object, then shared by every
        // instance.
        if (null == iconTypeface) iconTypeface = IconFontLoader.loadTypeface(
            App.instance!!, R.string.icon_font_path,
            context.assets
        )
        bbIconView?.typeface = iconTypeface
        commentIconView.typeface = iconTypeface
        readIconView.typeface = iconTypeface
        statusIconView?.typeface = iconTypeface
        bbFlagView.typeface = iconTypeface
        bbLayout.setOnClickListener(this)
        val lp =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        header.layoutParams = lp
        // 初始化 ChatLayout，关闭自动拉取历史消息
        layout.initDefault()
        layout.setChatInfo(chatInfo)
        // Automatic fetching is turned off, so messages come only from bindQuestionInfo,
        // addMessageToView and updateSendStatus.
        layout.chatManager.setIsAutoGetData(false)
        // 问题详情页特有配置：
        layout.setQuestionType(true)
        val adapter = layout.messageLayout.adapter
        // Adding the header as an adapter header view makes the question details scroll together
        // with the messages.
        adapter?.addHeaderView(header)
        // 不加载更多历史消息
        layout.messageLayout.setLoadMoreMessageHandler(null)
        // 禁用发送文件功能
        layout.inputLayout.disableSendFileAction(true)
        // Speaking starts blocked while the VIP countdown has seconds left. After that, the
        // ForbidSpeakStateChangedEvent flow, collected for the view lifecycle, keeps the state in
        // sync.
        layout.inputLayout.setForbidSpeakState(
            VipCountdown.remainingSeconds() > 0,
            VipCountdown.countdownSource,
            false
        )
        FlowLaunchersKt.launchInLifecycle(
            viewLifecycleOwner,
            FlowLaunchersKt.eventFlow.filterIsInstance<ForbidSpeakStateChangedEvent>(),
            ChatLayoutObserver(this, layout)
        )

        // 启用语音输入
        layout.inputLayout.disableAudioInput(false)
        // 禁用语音通话
        layout.inputLayout.disableAudioTxInput(true)
        // 禁用视频录制
        layout.inputLayout.disableVideoRecordAction(true)
        // 设置下拉刷新
        if (refreshLayout != null) setRefreshHeader(refreshLayout!!)
        // A pull-down leads to onRefreshData; loading more is switched off on the next line.
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        refreshLayout?.setEnableLoadMore(false)
        inputEditText = layout.inputLayout.getInputText()

        // 初始化新消息气泡提示
        browsingLayout =
            layout.findViewById(R.id.mLlBrowsing)
        userRecyclerView =
            layout.findViewById(R.id.mRvUser)
        // The tip, the bubble area and the scroll listener work together with addMessageToView's
        // unread handling.
        newMsgTipView = layout.findViewById(R.id.tv_new_msg_tip)
        bubbleLayout = layout.findViewById(R.id.ll_floating_bubbles)
        newMsgTipView?.setOnClickListener(ViewClickListener(this))
        layout.messageLayout.addOnScrollListener(ScrollListener(this, layout))
        inputEditText?.setOnClickListener(InputClickListener(this))
        inputEditText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // Resets the hint index when it is larger than the number of hints, before the hint text
        // is looked up.
        if (hintIndex > hintTexts.size) hintIndex = 0
        inputEditText?.hint = hintTexts[hintIndex]
        setResumeRefresh(false)

        // 从 Activity 获取 handler 并设置到 chatLayout
        val activity = getActivity()
        // Only a QuestionDetailListActivity host triggers a question refresh and supplies the
        // input and message listeners. Under any other host, none of these are installed here.
        if (activity is QuestionDetailListActivity) {
            // 获取问题最新消息
            activity.refreshQuestion()
            // 设置 handler 到 InputLayout
            initChatLayoutListeners(
                activity.messageHandler,
                activity.nameLongClickListener,
                activity.textWatcher,
                activity.popActionListener,
                activity.msgButtonListener,
                activity.itemClickListener
            )
        }

        // Registered on each baseInit and removed in onDestroy.
        V2TIMManager.getInstance().addGroupListener(groupListener)

        // 初始化聊天消息头部，展示参与用户列表
        val hostActivity = getActivity()
        if (hostActivity != null) {
            // The strip starts with an empty list in a horizontal layout and is filled by
            // member-enter events.
            val linearLayoutManager: LinearLayoutManager = CustomLinearLayoutManager(hostActivity)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            userRecyclerView?.layoutManager = linearLayoutManager
            val userAdapter = QuestionOrRewardAdapter(
                hostActivity, ArrayList<Any?>(), 0
            )
            this.answerAdapter = userAdapter
            userAdapter.setOnItemClickListener(
                MultiActionHandler(userAdapter, this)
            )
            userRecyclerView?.adapter = userAdapter
        }
        val elapsed = System.nanoTime() - start
        Log.e("QuestionMessage", "initView cost=" + (elapsed / 1_000_000f) + "ms")
    }

    /**
     * 按消息类型（文本、图片、语音）发送消息
     *
     * @param info 拼装好的消息实体
     */
    fun sendMessage(info: MessageInfo) {
        // Sends nothing unless the fragment is attached, a question is bound and a user id exists;
        // a missing user id shows a toast. The file for voice or image is copied first, and only a
        // successful copy registers the pending entity and notifies the listener. Other msgType
        // values do nothing.
        if (activity == null) return
        val questionInfo = questionInfo
        if (questionInfo == null) return
        if (TextUtils.isEmpty(LoginSession.getInstance().getUserId())) {
            ToastUtil.showShortRes(R.string.invalid_user_toast)
            return
        }
        // The entity starts with empty msg and extra; each branch fills them with its own content.
        val answer = buildAnswerEntity("", "")

        val timMessage = info.timMessage
        var msgId: String? = null
        when (info.msgType) {
            48 -> {
                LogUtils.d("VoiceMessage")
                msgId = timMessage?.soundElem?.path
                LogUtils.d(msgId)

                // The copy is named from the user id and the current milliseconds. For example
                // user "u1" at 1000 ms gives "u1_1000.amr".
                val voiceFileName =
                    ((if (!TextUtils.isEmpty(LoginSession.getInstance().getUserId())) LoginSession.getInstance()
                        .getUserId() + "_" else "AMR_")
                            + System.currentTimeMillis() + ".amr")

                if (msgId != null) {
                    val isWrite = FileUtil.copyToExternalDirectory(msgId, voiceFileName)
                    if (isWrite) {
                        answer.setExtra(
                            PathUtil.getVoiceFilePath(voiceFileName)
                        )
                        answer.msg = PathUtil.getVoiceFilePath(voiceFileName)
                        val msgIdStr = registerPendingMessage(answer)
                        // The listener gets the path of the copied file, not the original
                        // recording.
                        if (actionListener != null) actionListener!!.onSendMedia(
                            questionInfo.getQuestionId(),
                            msgIdStr,
                            PathUtil.getVoiceFilePath(voiceFileName)
                        )
                        return
                    }
                }
                // Reached when the sound path is null or the copy fails.
                ToastUtil.showShortRes(R.string.question_detail_toast_2)
            }
            32 -> {
                LogUtils.d("MediaMessageContent")
                msgId = timMessage?.imageElem?.path
                LogUtils.d("getLocalPath：$msgId")
                val recordName = PathUtil.newImageFileName()
                // A null path counts as a failed copy, so the invalid-file toast is shown.
                val isWrite = msgId != null && FileUtil.copyToDataDirectory(msgId, recordName)
                if (isWrite) {
                    answer.setExtra(
                        PathUtil.getImageFilePath(recordName)
                    )
                    answer.msg = PathUtil.getImageFilePath(recordName)
                    val msgIdStr = registerPendingMessage(answer)
                    if (actionListener != null) actionListener!!.onSendMedia(
                        questionInfo.getQuestionId(),
                        msgIdStr,
                        PathUtil.getImageFilePath(recordName)
                    )
                } else {
                    ToastUtil.showShortRes(R.string.invalid_file_toast)
                }
            }
            0 -> {
                msgId = timMessage?.textElem?.text
                if (msgId == null) msgId = ""
                // Empty text is dropped with no toast. Text is always sent with an empty replyTo
                // and anonymous set to false.
                if (msgId.isNotEmpty()) {
                    answer.msg = msgId
                    val msgIdStr = registerPendingMessage(answer)
                    if (actionListener != null) actionListener!!.onSendText(
                        questionInfo.getQuestionId(),
                        msgIdStr,
                        msgId,
                        "",
                        false
                    )
                }
            }
        }
    }


    /**
     * 为新消息生成/复用稳定 msgId，注册到内部追踪集合，并立即显示"发送中"气泡。
     * 同一 AnswerEntity 重复调用返回同一 msgId。
     */
    fun registerPendingMessage(entity: AnswerEntity): String {
        // 已注册则直接返回原 msgId
        msgIdByEntity[entity]?.let { return it }
        // A new random UUID is created only on the first registration of this entity object.
        val msgIdStr = UUID.randomUUID().toString()
        // The entity's question id is replaced with the chat group id, which may be null.
        entity.setQuestionId(getChatId())
        msgIdByEntity[entity] = msgIdStr
        // A missing sender is stored as an empty string. findPendingEntity then fails unless the
        // lookup also passes an empty sender, because entity.getUserId() would be null.
        msgSenderById[msgIdStr] = entity.getUserId() ?: ""
        entityById[msgIdStr] = entity
        pendingEntities.add(entity)
        // Status 1 adds a "sending" row at once. If the fragment is detached or no question is
        // bound, the entity is still tracked but no row is shown.
        updateSendStatus(entity, 1)
        return msgIdStr
    }

    /**
     * 根据 senderId + msgId 查找本地追踪的 pending entity。
     * 三重校验：msgId 映射存在 + 存储的 sender 匹配 + entity 自身 sender 匹配。
     */
    fun findPendingEntity(senderId: String, msgId: String): AnswerEntity? {
        val entity = entityById[msgId] ?: return null
        // Both checks must pass: the sender stored at registration and the entity's current user
        // id must each equal senderId. Because a null user id is stored as "", such an entity
        // matches only if its user id is later set to "" and "" is passed.
        if (msgSenderById[msgId] != senderId) return null
        if (entity.getUserId() != senderId) return null
        return entity
    }

    /**
     * 移除 pending 追踪，返回被移除的 entity。
     * 同样三重校验，不匹配返回 null。
     */
    fun removePendingEntity(senderId: String, msgId: String): AnswerEntity? {
        val entity = findPendingEntity(senderId, msgId) ?: return null
        // Tracking is removed from all four structures; the row in the message list is not changed
        // here.
        entityById.remove(msgId)
        msgSenderById.remove(msgId)
        msgIdByEntity.remove(entity)
        pendingEntities.remove(entity)
        return entity
    }

    /**
     * Adds an answer to the list with the given status, then either scrolls down or counts it as
     * unread. Others' messages that arrive while the user is scrolled up also get a floating
     * bubble.
     */
    fun addMessageToView(answer: AnswerEntity, status: Int) {
        if (activity == null || questionInfo == null) return
        val layout = chatLayout ?: return

        // This is measured before the row is added, because adding it can move the list away from
        // the bottom.
        val wasNearBottom = layout.messageLayout.isNearBottom()

        val info = toMessageInfo(answer, status)
        recordAnswerUser(info)

        layout.chatManager.addMessageInfo(info)
        LogUtils.d("addMsg nearBottom=$wasNearBottom mJoinedChatRoom=$joinedChatRoom uid=${answer.getUserId()}")

        if (wasNearBottom) {
            chatLayout?.scrollToEnd(false)
        } else {
            unreadCount++
            newMsgTipView?.let {
                if (unreadCount > 0) {
                    it.text = getString(R.string.new_msg_tip_format, unreadCount)
                    newMsgTipView?.visibility = View.VISIBLE
                }
            }
            bubbleLayout?.let { bl ->
                val context = activity ?: return@let
                val currentUserId = LoginSession.getInstance().getUserId()
                // The user's own messages never get a bubble. When no one is logged in, every
                // message gets one.
                if (TextUtils.isEmpty(currentUserId) || currentUserId != answer.getUserId()) {
                    val maxBubbles = 3
                    // Removes views from the front until fewer than three remain, so at most three
                    // are shown after the add. For BubbleView children the loop ends only if
                    // clear() takes the child out of the layout.
                    while (bl.childCount >= maxBubbles) {
                        val oldest = bl.getChildAt(0)
                        if (oldest is BubbleView) oldest.clear() else bl.removeViewAt(0)
                    }
                    val bubble = BubbleView(context)
                    bubble.setOnBubbleClickListener(BubbleClickListener(this, 5))
                    val avatar = answer.getFaceUrl()
                    if (!TextUtils.isEmpty(avatar)) ImageLoadUtils.loadUserAvatar(bubble.avatarView, avatar)
                    // The nickname is shown only when isShowName() is true and a name is present;
                    // in every other case the placeholder label is used.
                    bubble.nameView.text = if (answer.isShowName() && !TextUtils.isEmpty(answer.getUserName())) answer.getUserName() else "匿名用户"
                    val body = answer.msg
                    // The preview is chosen from the message text. For example a 33-character text
                    // shows its first 20 characters plus "…". ".mp3", ".jpeg" and ".png" are also
                    // labelled here, although toMessageInfo does not treat them as media.
                    bubble.contentView.text = when {
                        TextUtils.isEmpty(body) -> "[消息]"
                        body!!.endsWith(".amr") || body.endsWith(".mp3") -> "[语音]"
                        body.endsWith(".jpg") || body.endsWith(".jpeg") || body.endsWith(".png") -> "[图片]"
                        else -> if (body.length > 20) body.substring(0, 20) + "…" else body
                    }
                    bubble.setOnClickListener(ViewClickListener(bubble, answer))
                    // The bubble slides up from 48 dp below while fading in over 250 ms, and is
                    // set to dismiss itself after 4000 ms.
                    bubble.translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, bubble.resources.displayMetrics)
                    bubble.alpha = 0f
                    bubble.animate().translationY(0f).alpha(1f).setDuration(250).start()
                    bubble.dismissHandler.postDelayed(bubble.dismissTask, 4000L)
                    bl.addView(bubble)
                    bl.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 更新消息的发送状态：1 新增，274 删除，其余更新对应列表项。
     */
    fun updateSendStatus(answer: AnswerEntity, status: Int) {
        // Unlike addMessageToView, this always scrolls to the end once chatLayout exists, wherever
        // the user has scrolled.
        if (activity == null || questionInfo == null) return
        LogUtils.d("addSendMsg")
        LogUtils.d("sentStatus:$status")
        val info = toMessageInfo(answer, status)
        recordAnswerUser(info)
        val layout = chatLayout
        if (layout != null) {
            when (status) {
                1 -> {
                    layout.chatManager.addMessageInfo(info)
                }
                274 -> {
                    layout.chatManager.deleteMessageInfo(info)
                }
                else -> {
                    layout.chatManager.updateMessageInfo(info)
                }
            }
            chatLayout?.scrollToEnd(false)
        }
    }


    fun requestRefresh() {
        // Pull-to-refresh asks the host to join the group; nothing happens without chatInfo or a
        // listener.
        val info = chatInfo ?: return
        if (actionListener != null) {
            LogUtils.d("setUserVisibleHint" + info.getId())
            actionListener!!.onJoinGroup(info.getId())
        }
    }

    /**
     * Handles the BB button and the asker's avatar; clicks on other views are ignored.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.bt_bb) {
            onBbButtonClick()
        } else if (id == R.id.iv_portrait) {
            val question = questionInfo
            if (question != null && actionListener != null) {
                actionListener!!.onAvatarClick(question.getUserId())
            }
        }
    }

    override fun initData() {
        super.initData()

        val args = arguments

        // Without arguments, or without this key, chatInfo stays null.
        chatInfo = args?.getParcelable<ChatInfo>("msg_content")
    }

    /**
     * 更新问题详情头部区域及消息列表。
     */
    fun bindQuestionInfo(question: BaseQuestionEntity?) {
        // Ends any refresh first, then ignores a null question, a fragment whose views are not
        // built, a question whose id differs from a non-empty group id, and any question other
        // than the one already bound. After that it may join the group, then loads or updates the
        // messages, then fills the header.
        val start = System.nanoTime()
        val refresh = refreshLayout
        // The cast requires refreshLayout to be a SmartRefreshLayout.
        if (refresh != null) {
            refresh.setEnableRefresh(true)
            (refresh as SmartRefreshLayout).finishRefresh(true)
        }
        if (msgView == null || question == null) return
        val currentGroupId = chatInfo?.getId()

        // An empty group id lets a question with any id through.
        if (!TextUtils.isEmpty(currentGroupId) && currentGroupId != question.getQuestionId()) return

        val prevQuestion = questionInfo
        if (prevQuestion != null && prevQuestion.getQuestionId() != question.getQuestionId()) return

        // 同一提问且评论数相同时，不重新绑定历史消息
        val hasChanged = question.getQuestionId() == lastQuestionId && prevQuestion != null && prevQuestion.getAnswerCount() == question.getAnswerCount()
        questionInfo = question
        answerAdapter?.let {
            it.selectedItem = question
            it.notifyDataSetChanged()
        }
        LogUtils.d("joinChatRoom1")
        val joinedQuestion = questionInfo
        if (joinedQuestion != null) {
            // The group is joined only when the host's current question is this chat's group and
            // the question is less than 24 hours old.
            val act = activity as? QuestionDetailListActivity
            if (act != null) {
                val currentQuestion = act.currentQuestion
                val info = chatInfo
                if (info != null &&
                    currentQuestion != null &&
                    currentQuestion.getQuestionId() == info.getId()) {
                    LogUtils.d("joinChatRoom2")
                    // insertTime is read as seconds; for example "1000" becomes 1000000 ms. A
                    // non-numeric insertTime makes the age zero, so the group is joined.
                    var createdTime = System.currentTimeMillis()
                    if (StringHelper.isNumeric(joinedQuestion.getInsertTime()))
                        createdTime = joinedQuestion.getInsertTime()!!.toLong() * 1000L
                    // 如果现在和问题创建时间小于1天，就加入这个群
                    if (System.currentTimeMillis() - createdTime < 24 * 60 * 60 * 1000L) {
                        LogUtils.d("joinChatRoom3")
                        V2TIMManager.getInstance()
                            .joinGroup(joinedQuestion.getQuestionId(), "", JoinGroupCallback(this, joinedQuestion))
                    }
                }
            }
        }
        // If skipNextHistory was set, only existing rows are updated. Otherwise hasChanged is true
        // when the id equals lastQuestionId, a question was already bound and its answer count is
        // unchanged. With 5 and 5 answers, rows are only updated; with 5 and then 6, the full list
        // goes to addMessageList.
        val wasHistoryAdded = skipNextHistory
        skipNextHistory = false
        if (wasHistoryAdded) {
            // 只更新已有消息，跳过 setHistoryMessage
            updateAnswerMessages(question)
        } else if (!hasChanged) {
            lastQuestionId = question.getQuestionId()

            val start = System.nanoTime()
            val layout = chatLayout
            if (null != layout) {
                // Null answers give a count of 0, and an empty list is still passed to
                // addMessageList.
                val count = if (question.getAnswers() != null) question.getAnswers()!!.size else 0
                LogUtils.d("getHistoryMessage $count")
                val data = ArrayList<MessageInfo>(count)
                if (count > 0) {
                    for (answerEntity in question.getAnswers()!!) {
                        if (answerEntity != null && questionInfo != null) {
                            // History rows use status 2, and each sender is recorded as a mention
                            // candidate.
                            val messageInfo = toMessageInfo(answerEntity, 2)
                            recordAnswerUser(messageInfo)
                            data.add(messageInfo)
                        }
                    }
                }
                layout.addMessageList(data)

                val elapsed = System.nanoTime() - start
                Log.e(
                    "QuestionMessage",
                    "setHistoryMessage count=" + count + " cost=" + (elapsed / 1_000_000f) + "ms")
            }
        } else {
            // 只更新已有消息，不重绑历史消息
            updateAnswerMessages(question)
            Log.e(
                "QuestionMessage",
                "updateView skipped duplicate setHistoryMessage for qid=" + question.getQuestionId()
            )
        }

        // 问题标题
        if (!TextUtils.isEmpty(question.msg)) msgView?.text = question.msg
        else msgView?.setText(R.string.tx_default)

        // 问题昵称/头像
        ImageLoadUtils.loadUserAvatar(
            portraitView, if (question.isShowName()) question.getFaceUrl() else ""
        )

        // Anonymous questions show the anonymous label; a question with a visible name but an
        // empty name does too.
        if (question.isShowName() && !TextUtils.isEmpty(question.getUserName())) nameView?.text = question.getUserName()
        else nameView?.setText(R.string.add_question_anonymous_user)

        // 提问时间
        val time = question.getInsertTime()
        // A numeric insertTime is taken as seconds; any other value shows the default text.
        if (!TextUtils.isEmpty(time) && StringHelper.isNumeric(time)) timeView?.text = TimeFormatter.formatDateTime(
            time!!.toLong() * 1000)
        else timeView?.setText(R.string.tx_default)

        // 问题状态（登录、通话中、未登录）
        val status = question.getLoginStatus()
        // Status 1 and status 2 make the icon visible and set its colour and
        // text. After a status 0 or an unknown status the icon stays GONE.
        if (status == 1) {
            statusIconView?.visibility = View.VISIBLE
            statusIconView?.setTextColor(App.instance!!.resources.getColor(R.color.green))
            statusIconView?.setText(R.string.icon_font_status)
            statusTextView?.setText(R.string.user_state_login)
        }
        else if (status == 2) {
            statusIconView?.visibility = View.VISIBLE
            statusIconView?.setTextColor(App.instance!!.resources.getColor(R.color.blue))
            statusIconView?.setText(R.string.icon_font_status_calling)
            statusTextView?.setText(R.string.user_state_call_ing)
        }
        else if (status == 0) {
            statusIconView?.visibility = View.GONE
            statusTextView?.text =
                if (!TextUtils.isEmpty(question.getLoginTime())) question.getLoginTime() else App.instance!!.resources.getString(R.string.user_state_logout)
        } else {
            statusIconView?.visibility = View.GONE
            statusTextView?.text =
                if (!TextUtils.isEmpty(question.getLoginTime())) question.getLoginTime() else App.instance!!.resources.getString(R.string.user_state_logout)
        }

        // 回答次数
        commentCountView?.text = StringHelper.formatCount(question.getAnswerCount().toLong())
        // 浏览次数
        readCountView?.text = StringHelper.formatCount(question.getReadCount().toLong())
        // BB 次数
        bbCountView?.text = StringHelper.formatCount(question.getBbCount().toLong())
        // 如果有金额数据，才显示
        val reward = question.getMoneyValue()
        // A reward of 0 or less makes the views INVISIBLE, so they keep their space. The shown
        // amount comes from getMoney, not from getMoneyValue.
        if (reward <= 0f) {
            rewardIconView?.visibility = View.INVISIBLE
            rewardTextView?.visibility = View.INVISIBLE
        } else {
            rewardIconView?.visibility = View.VISIBLE
            rewardTextView?.visibility = View.VISIBLE
            rewardTextView?.text =
                mContext?.getString(R.string.company_element_cn, question.getMoney())
        }

        // 根据图片数据判断底部图片区域可见性
        val images = question.getImages()
        // For example, with two images the first two are loaded, view 2 is shown and view 3 is
        // GONE. The tip text depends on whether there is a reward.
        if (images != null && !images.isEmpty()) {
            bottomLayout?.visibility = View.VISIBLE
            tipView?.setText(
                if (question.getMoneyValue() > 0f) R.string.question_detail_tip_1
                else R.string.question_detail_tip_2
            )
            ImageLoadUtils.loadUserAvatar(portraitView1, toAbsoluteUrl(images[0]))
            if (images.size >= 2) {
                portraitView2?.visibility = View.VISIBLE
                ImageLoadUtils.loadUserAvatar(portraitView2, toAbsoluteUrl(images[1]))
            } else portraitView2?.visibility = View.GONE
            if (images.size >= 3) {
                portraitView3?.visibility = View.VISIBLE
                ImageLoadUtils.loadUserAvatar(portraitView3, toAbsoluteUrl(images[2]))
            } else portraitView3?.visibility = View.GONE

        } else bottomLayout?.visibility = View.GONE

        // 是否已经加入了BB
        bbIconView?.setText(
            if (question.isHold()) R.string.icons_font_bt_bb_selected
            else R.string.icons_font_bt_bb
        )
        // Copies the BB icon text to the host's action bar, but only when the context is a
        // QuestionDetailListActivity.
        val ctx = context
        if (ctx is QuestionDetailListActivity) ctx.setActionbarRightText(
            bbIconView?.text?.toString()
        )

        // 提问数、解答数、采纳率
        val score = DataFormatUtil.formatDecimal(question.getAcceptRate().toString(), 1) + "%"
        // One string holds the question count, the answer count and the acceptance rate, which is
        // formatted to one decimal place with a "%" added.
        val countText = getString(
            R.string.my_question_count,
            question.getQuestionCount(), question.getUserAnswerCount(), score
        )
        // Each value is highlighted as a keyword. Equal counts, such as 3 and 3, share a single
        // map key.
        val map = HashMap<String, Int>()
        map.put(
            question.getQuestionCount().toString(),
            resources.getColor(R.color.text_black, App.instance!!.getTheme())
        )
        map.put(
            question.getUserAnswerCount().toString(),
            resources.getColor(R.color.text_black, App.instance!!.getTheme())
        )
        map.put(score, resources.getColor(R.color.text_black, App.instance!!.getTheme()))
        SpanHighlighter.highlightKeywords(countView, countText, map)
        Log.e("QuestionMessage", "updateView cost=" + (System.nanoTime() - start) / 1_000_000f + "ms")
    }



    /**
     * Refreshes every answer that has a non-empty id, as status 2, in place. It adds no rows and
     * does nothing when there are no answers.
     */
    fun updateAnswerMessages(question: BaseQuestionEntity) {
        val layout = chatLayout ?: return
        question.getAnswers()?.forEach {
            if (it != null && !TextUtils.isEmpty(it.getAnswerId())) {
                layout.chatManager.updateMessageInfo(toMessageInfo(it, 2))
            }
        }
    }


    fun recordAnswerUser(info: MessageInfo) {
        // Adds the first answer from each other user. For example, answers from "a", "b" and "a"
        // add entries for "a" and "b" only; the current user and empty ids are skipped.
        val answer = info.getAnswerEntity<AnswerEntity>() ?: return
        val userId = answer.getUserId()
        if (TextUtils.isEmpty(userId)) return
        if (userId == LoginSession.getInstance().getUserId()) return
        if (!answerIdSet.contains(userId)) {
            answerIdSet.add(userId)
            answerEntities.add(answer)
        }
    }

    /**
     * Holds the shared icon typeface and one Gson used for the extra JSON in toMessageInfo.
     */
    companion object {
        @JvmField
        var iconTypeface: Typeface? = null

        @JvmField
        val jsonHelper = Gson()

        /**
         * Adds a fixed remote prefix only to relative paths. For example "img/a.jpg" gets the
         * prefix. Empty values, "null", http, https, file and paths under the local root are
         * returned unchanged.
         */
        @JvmStatic
        fun toAbsoluteUrl(path: String?): String? {
            var path = path
            if (!TextUtils.isEmpty(path) &&
                !path!!.startsWith("http://") &&
                !path.startsWith("https://") &&
                !path.startsWith("file://") &&
                "null" != path) {
                val baseUrl = PathUtil.getLocalRootPath()
                if (!path.startsWith(baseUrl)) {
                    path = "https://files.example/" + path
                }
            }
            return path
        }
    }

    override fun initPresenter() {
    }

    /**
     * A pull-down refresh asks the host to rejoin the group.
     */
    override fun onRefreshData(refreshLayout: RefreshLayout) {
        requestRefresh()
    }

    override fun onLoadMoreData(refreshLayout: RefreshLayout) {
        // 不加载更多
    }

    /**
     * Cancels posted tasks, clears bubbles, closes the mention dialog, detaches the chat
     * listeners, leaves the chat and unregisters the group listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        clearBubbles()
        if (null != loadingDialog && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
        val layout = chatLayout
        if (null != layout) {
            layout.inputLayout.setMessageHandler(null)
            layout.messageLayout.setPopActionClickListener(null)
            layout.messageLayout.setOnItemClickListener(null)
            layout.exitChat()
        }
        V2TIMManager.getInstance().removeGroupListener(groupListener)
    }

    override fun onPause() {
        // While the activity stays open, pausing only stops audio recording and playback. When it
        // is finishing or missing, the full teardown in onDestroy runs here.
        if (activity != null && !activity!!.isFinishing) {
            AudioPlayer.getInstance().stopRecord()
            AudioPlayer.getInstance().stopPlay()
        } else onDestroy()
        super.onPause()
    }

    /**
     * Users who are not logged in are sent to login and no BB request is made.
     */
    fun onBbButtonClick() {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin()
            return
        }
        val info = chatInfo ?: return
        actionListener?.onBbClick(info.getId())
    }

    /**
     * 输入框文本变化后处理 @ 提及：
     * - isInsertion 为 true 时，若变化位置紧邻某个 @ 提及末尾，整段移除该提及，并更新提及位置；
     * - 否则若输入的是 "@"，弹出可提及用户列表，并记录该提及。
     */
    fun handleAfterTextChanged(editable: Editable) {
        // Tracks @-mentions after each change to the input text, using the edit state saved before
        // the change.
        LogUtils.d("afterTextChanged:$editable")
        val start = editStart
        val insertion = isInsertion
        // When isInsertion is true, count is insertedCount and editEnd equals start. Otherwise
        // count is previousCount and editEnd is start + count.
        val count = if (insertion) insertedCount else previousCount
        editEnd = if (insertion) start else count + start

        // 如果是替换文本，忽略此次处理（避免递归）
        if (isReplacing) return

        val tracker = mentionTracker
        if (insertion) {
            val end = start + count
            if (count == 1) {
                val mentions = tracker.mentions
                val iterator = mentions.keys.iterator()
                // Walks every mention key and skips keys with no matching range. The loop breaks
                // with nothing found once the keys run out.
                while (true) {
                    var found: MentionItem.Item? = null
                    if (iterator.hasNext()) {
                        // Each key is expected to have an entry; the !! throws otherwise.
                        val entry = mentions[iterator.next()]!!
                        val target = end - 1
                        for (range in entry.items) {
                            // A range that is not done and ends at end - 1 matches. For example,
                            // start 5 and count 1 give end 6 and target 5.
                            if (!range.done && range.end == target) {
                                found = range
                                break
                            }
                        }
                        if (found == null) continue
                    }
                    if (found != null) {
                        val mentionStart = found.start
                        // For example, a mention starting at 0 with end 6 gives length 6. The text
                        // from 0 to 5 is replaced, and the tracker is moved by 6 from position 6.
                        val length = end - mentionStart
                        // The replace call fires the text watcher again; this flag makes that
                        // nested call return early.
                        isReplacing = true
                        val editText = inputEditText
                        if (editText != null) {
                            // The refocus task is posted before the replace and runs 200 ms later.
                            mainHandler.postDelayed(mentionTask, 200L)
                            editText.editableText.replace(mentionStart, mentionStart + length - 1, "")
                        }
                        isReplacing = false
                        tracker.onTextDeleted(end, length)
                        return
                    }
                    break
                }
            }
            tracker.onTextDeleted(end, count)
            return
        }

        // The change must be non-empty and lie inside the text. For example, typing "@" at start 3
        // with a count of 1 reads the character at index 3.
        if (count > 0 && editable.length >= count + start) {
            val changedText = editable.subSequence(start, count + start)
            // 输入的是@符号时弹出可提及用户列表
            if (changedText.toString() == "@") {
                // The dialog is created or shown only while the activity is neither finishing nor
                // destroyed.
                val context = mContext
                if (context != null && !context.isFinishing && !context.isDestroyed) {
                    if (loadingDialog == null) {
                        val dialog = ChooseRemindersDialog(context)
                        dialog.setOnItemClickListener(MentionSelectListener(this))
                        loadingDialog = dialog
                    }
                    val list = answerEntities
                    // Nothing is shown until at least one other user has answered, although the
                    // tracker still records the insertion.
                    if (!list.isEmpty()) {
                        loadingDialog?.show()
                        val dialog = loadingDialog
                        dialog?.updateData(list)
                    }
                }
            }
            // 更新Mention记录
            tracker.onTextInserted(start, changedText.toString())
        }
    }

    /**
     * Clears the bubbles and hides the area. Children that are not bubbles are left in place.
     */
    fun clearBubbles() {
        val layout = bubbleLayout ?: return
        // 逆序遍历清理气泡
        for (i in layout.childCount - 1 downTo 0) {
            // Going from the last index down keeps the remaining indices valid if clear() removes
            // the child.
            val child = layout.getChildAt(i)
            if (child is BubbleView) {
                child.clear()
            }
        }
        layout.visibility = View.GONE
    }
}
