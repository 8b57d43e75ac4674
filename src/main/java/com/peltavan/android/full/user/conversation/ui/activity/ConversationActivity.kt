package com.peltavan.android.full.user.conversation.ui.activity

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract
import com.peltavan.android.full.user.conversation.ui.fragment.ChatFragment
import com.peltavan.android.full.user.main.db.DataUserPreferences
import com.peltavan.android.full.user.publics.network.DataCenter
import com.peltavan.android.netlib.util.rx.RxUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import unnamed.ActionBarChatInfoGetter
import unnamed.ActionBarFragmentGetter
import unnamed.ActionBarHelper
import unnamed.ActionBarVisitorIdGetter
import unnamed.ActionErrorCallback
import unnamed.ActionResultCallback
import unnamed.ActivityNavigator
import unnamed.ActivityStack
import unnamed.ExecutorHolder
import unnamed.ChatHelper
import unnamed.ConversationViewModel
import unnamed.DialogHelper
import unnamed.GalleryPickCallback
import unnamed.HistoryResultCallback
import unnamed.ImHelper
import unnamed.InputHelper
import unnamed.InputHideCallback
import unnamed.InputLayoutHelper
import unnamed.InputShowCallback
import unnamed.PendingTask
import unnamed.PhotoPickCallback
import unnamed.PopupChatInfoGetter
import unnamed.PopupFragmentGetter
import unnamed.PopupHelper
import unnamed.PopupVisitorIdGetter
import unnamed.PresenterBase
import unnamed.StatusBarUtil
import unnamed.RoomInfoCallback
import unnamed.ToolbarActionCallback
import unnamed.ToolbarController
import unnamed.ToolbarFinishCallback
import unnamed.ToolbarFragmentGetter
import unnamed.ToolbarMenuCallback
import unnamed.UiEventBus
import unnamed.UiEventCallback
import unnamed.UiEventFlow
import unnamed.UiStateCallback
import unnamed.UiStateFlow
import unnamed.UnreadManager
import unnamed.UnreadResultCallback
import unnamed.VideoPickCallback

class ConversationActivity : BaseActivity<PresenterBase<*>>() {
    var chatHelper: ChatHelper? = null
    var pendingTask: PendingTask? = null

    var dialogHelper: DialogHelper? = null

    var conversationViewModel: ConversationViewModel? = null
    var chatInfo: ChatInfo? = null
    var chatName: String? = null
    var chatId: String? = null
    var supVisitorId: Long = DEFAULT_VALUE.toLong()
    var chatFragment: ChatFragment? = null

    var actionBarHelper: ActionBarHelper? = null
    var popupHelper: PopupHelper? = null
    var inputHelper: InputHelper? = null
    var toolbarController: ToolbarController? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. A result with no data URI is dropped silently.
        if (resultCode == RESULT_OK) {
            // 只有在确定有数据时才 use uri
            val uri = data?.data ?: return

            // 如果数据不为空，但未登录，直接跳回登录页
            if (!DataUserPreferences.getInstance().isLogin()) {
                // Finishing any existing login screen before starting a new one leaves a single
                // login instance on the stack.
                if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                    ActivityStack.finishActivity(LoginFirstActivity::class.java)
                }
                ActivityNavigator.start(LoginFirstActivity::class.java)
                return
            }

            // 只有登录状态下，才执行下面的逻辑
            val fragment = chatFragment ?: return
            // 1011 sends a file, 1012 a photo and 1013 a video. Any other request code is ignored.
            when (requestCode) {
                1011 -> fragment.chatLayout?.inputLayout?.sendFile(uri)
                1012 -> {
                    fragment.sendPhoto(uri)
                    ExecutorHolder.logDebug("PhotoPath:${uri.path}")
                }

                1013 -> fragment.chatLayout?.inputLayout?.sendVideo(uri)
            }
        }
    }

    override fun initBundleData() {
        super.initBundleData()
        // Without the extra, chatInfo, chatName and chatId stay null. With the extra present but
        // unreadable, the screen shows a toast and closes.
        if (intent.hasExtra("msg_content")) {
            val chatInfo = intent.getParcelableExtra<ChatInfo>("msg_content")
            this.chatInfo = chatInfo
            if (chatInfo != null) {
                this.chatName = chatInfo.chatName
                this.chatId = chatInfo.id
                // A missing visitor id reads as 0, which equals DEFAULT_VALUE.
                supVisitorId = intent.getLongExtra("extra_sup_visitor_id", 0L)
            } else {
                showMsg(R.string.invalid_data_toast)
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        pendingTask = PendingTask(this)
    }

    override fun initPresenter() {
        super.initPresenter()
        val viewModel = ViewModelProvider(this)[ConversationViewModel::class.java]
        conversationViewModel = viewModel
        // These observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        viewModel.roomInfo.observe(this, Observer(RoomInfoCallback(this, 1)))
        viewModel.historyResult.observe(this, Observer(HistoryResultCallback(this, 0)))
        viewModel.unreadResult.observe(this, Observer(UnreadResultCallback(this, 1)))
        viewModel.actionResult.observe(this, Observer(ActionResultCallback(this, 1)))
        viewModel.actionError.observe(this, Observer(ActionErrorCallback(this)))
    }

    override fun initView() {
        StatusBarUtil.setup(this, isFullScreen)
        setContentView(R.layout.conversation_activity)
        val contentView = findViewById<View>(android.R.id.content)
        // This relies on initPresenter having run first. Otherwise the view model is still null
        // and this line throws.
        val viewModel = conversationViewModel!!

        // 初始化各个辅助模块
        actionBarHelper = ActionBarHelper(
            this,
            contentView,
            viewModel,
            this,
            ActionBarFragmentGetter(this),
            ActionBarChatInfoGetter(this),
            ActionBarVisitorIdGetter(this)
        )

        popupHelper = PopupHelper(
            this,
            viewModel,
            this,
            PopupChatInfoGetter(this),
            PopupFragmentGetter(this),
            PopupVisitorIdGetter(this)
        )
        dialogHelper = DialogHelper(this)

        inputHelper = InputHelper(
            this,
            contentView,
            InputShowCallback(this),
            InputHideCallback(this)
        )

        toolbarController = ToolbarController(
            this,
            contentView,
            viewModel,
            this,
            mActionbar,
            ToolbarFragmentGetter(this),
            ToolbarFinishCallback(this),
            PhotoPickCallback(this),
            VideoPickCallback(this),
            GalleryPickCallback(this),
            InputLayoutHelper(),
            ToolbarMenuCallback(this),
            ToolbarActionCallback(this, 1)
        )

        // This matches getStatusColor, so the action bar and status bar share one colour.
        mActionbar.setBackgroundColor(Color.parseColor("#EDEDED"))

        val events = UiEventBus.events
        UiEventBus.collectState(this, UiStateFlow(events), UiStateCallback(this, 0))
        UiEventBus.collectEvents(this, UiEventFlow(events), UiEventCallback(this))
        refreshChatUi()
    }

    override fun getStatusColor(): Int {
        return Color.parseColor("#EDEDED")
    }

    fun refreshChatUi() {
        // These fixed chat ids always get a localized title, which replaces any name carried in
        // chatInfo.
        val nameFromType: String? = when (chatId) {
            "1000" -> getString(R.string.conversation_customer_service)
            "100" -> getString(R.string.conversation_system_notice)
            "1002" -> getString(R.string.conversation_ai_supervisor)
            else -> null
        }
        if (nameFromType != null) {
            chatName = nameFromType
        }

        // This runs before the title fallback below, so it sees chatName as set by the id mapping.
        actionBarHelper?.applyChatIdStrategy(chatId, supVisitorId)

        // With no usable name, the raw chat id becomes the title.
        if (TextUtils.isEmpty(chatName)) {
            chatName = chatId
        }
        toolbarController?.updateTitle(chatName ?: "")

        // The fragment is created only once. Later calls, such as those from onNewIntent, reuse
        // it, so it has to be updated separately. State loss is allowed because this can run after
        // the activity state has been saved.
        if (chatFragment == null) {
            val bundle = Bundle()
            bundle.putParcelable("msg_content", chatInfo)
            val fragment = ChatFragment()
            fragment.setArguments(bundle)
            chatFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_msg, fragment, null)
                .commitAllowingStateLoss()
        }
        // The partner's card: kept under the chat id by whoever fetched it (the messages tab's presenter), else fetched
        FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(chatId)?.let { chatFragment?.setFriendEntity(it) }
            ?: DataCenter.getInstance().getExpertTalkInfo(chatId).compose(RxUtils.applySchedulers(false, null))
                .subscribe({ chatFragment?.setFriendEntity(it.expertFriend) }, { })

        // A null chat id is passed on as an empty string.
        val safeChatId = chatId ?: ""
        conversationViewModel?.checkJoinStatus(safeChatId)
    }

    /** Shows the chat's current name in the toolbar (UpdateTitleRunnable). */
    fun updateTitle() {
        toolbarController?.updateTitle(chatName ?: "")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("msg_content")) {
            chatInfo = intent.getParcelableExtra<ChatInfo>("msg_content")
            if (chatInfo != null) {
                chatName = chatInfo!!.chatName
                chatId = chatInfo!!.id
                supVisitorId = intent.getLongExtra("extra_sup_visitor_id", 0L)
                // The existing fragment is not recreated by refreshChatUi, so it gets the new chat
                // info here first.
                chatFragment?.updateChatInfo(chatInfo!!)
                refreshChatUi()
            } else {
                showMsg(R.string.invalid_data_toast)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ExecutorHolder.logDebug("onResume")
        // Unread counts are cleared only for a known chat id, each time the screen comes back to
        // the foreground.
        if (!TextUtils.isEmpty(chatId)) {
            UnreadManager.getInstance().clearUnread(chatId)
        }

        toolbarController?.refreshAppearanceOnResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        ExecutorHolder.logDebug("onDestroy")

        // The task's activity reference is cleared and its callback removed, so a queued run
        // cannot reach this destroyed activity. Every other pending message on the handler is then
        // dropped too.
        val handler = mHandler
        if (handler != null) {
            val task = pendingTask
            if (task != null) {
                task.activityRef.clear()
                handler.removeCallbacks(task)
                pendingTask = null
            }
            handler.removeCallbacksAndMessages(null)
        }

        // Any showing dialog is cancelled and its reference dropped, so nothing keeps the
        // destroyed activity alive.
        val helper = dialogHelper
        if (helper != null) {
            val dialog = helper.dialog
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel()
            }
            helper.dialog = null
        }

        val popup = popupHelper
        if (popup != null) {
            val dialog = popup.dialog
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel()
            }
            popup.dialog = null
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onStartActivity(chatInfo: ChatInfo?) {
            val intent = Intent(App.context, ConversationActivity::class.java)
            intent.putExtra("msg_content", chatInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.context.startActivity(intent)
        }

        @JvmStatic
        fun start(activity: FragmentActivity, info: ChatInfo) {
            ConversationLauncher.start(activity, info)
        }

        @JvmStatic
        fun sendLaunchNotification(chatInfo: ChatInfo?, supVisitorId: Long) {
            // The application context is used here, so FLAG_ACTIVITY_NEW_TASK is required to start
            // an activity.
            val intent = Intent(App.context, ConversationActivity::class.java)
            intent.putExtra("msg_content", chatInfo)
            intent.putExtra("extra_sup_visitor_id", supVisitorId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_IMMUTABLE is required from API 31 (S) on. FLAG_UPDATE_CURRENT replaces the
            // extras of an existing pending intent that has the same request code.
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 2 is shared with sendNotification. Both resolve to the same pending
                // intent, and the latest extras win.
                PendingIntent.getActivity(App.context, 2, intent, flags)
            } else {
                PendingIntent.getActivity(App.context, 2, intent, flags)
            }
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                ExecutorHolder.logDebug(e.message)
            }
        }
    }

    object ConversationLauncher {
        @JvmStatic
        fun start(activity: FragmentActivity, info: ChatInfo) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra("msg_content", info)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun sendNotification(info: ChatInfo?) {
            val intent = Intent(App.context, ConversationActivity::class.java)
            intent.putExtra("msg_content", info)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The flag choice follows the same API 31 rule as sendLaunchNotification. This version
            // carries no visitor id extra.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    App.context,
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(App.context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                ExecutorHolder.logDebug(e.message)
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun onReceivedMsg(
        senderId: String?,
        messageAdmin: String?,
        time: String?,
        adminId: Int,
        sendSystemNotice: Boolean
    ) {
        super.onReceivedMsg(senderId, messageAdmin, time, adminId, sendSystemNotice)

        // 收到其他会话的消息且应用在前台时，弹出通知
        val helper = chatHelper
        // A notice pops up only for a message from a different chat than the open one, and only
        // when this app's package is the foreground one.
        if (helper != null && !TextUtils.isEmpty(helper.currentChatId()) && helper.currentChatId() != senderId) {
            val nowClassName = applicationInfo.packageName
            if (nowClassName == ImHelper.getInstance().getForegroundPackage()) {
                showNoticePop(senderId, messageAdmin, time, sendSystemNotice)
            }
        }
    }
}
