/*
 * Shows a pager of questions, each page a QuestionDetailFragment holding a chat-style answer
 * thread. The question list comes from the companion's pendingQuestions and pendingIndex, which
 * start() sets, or else from the intent's parcelable list. initBundleData and onNewIntent read
 * that list, setupComposeContent builds the pager, and refreshQuestion marks the current question
 * read, stores it, fetches it once per qid and wires the chat listeners into the current fragment.
 * Server calls are RxJava flowables run on the io scheduler and observed on the main thread, with
 * each disposable added to the view model's disposables; their results come back through the
 * LiveData fields observed in initPresenter. Actions for a fragment whose view is not ready can be
 * queued by runOrDefer and replayed after onNewIntent.
 */
package com.peltavan.android.full.user.question.ui.activity

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.component.PopupList
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import unnamed.ActivityCallbackAdapter
import unnamed.ActionBarType
import unnamed.ActionbarRight2ClickListener
import unnamed.ActionbarRightClickListener
import unnamed.ActivityNavigator
import unnamed.ActivityStack
import com.peltavan.android.full.user.question.entity.AnswerEntity
import unnamed.AnswerFailedConsumer
import unnamed.AnswerFailureHandler
import unnamed.AnswerResultHandler
import unnamed.AnswerSentConsumer
import unnamed.GeiliApi
import com.peltavan.android.full.user.publics.asy.JoinChatRoomAsyTask
import com.peltavan.android.full.user.publics.asy.QuitChatRoomAsyTask
import com.peltavan.android.full.user.question.db.QuestionJoinDataBaseManagerAbstract
import com.peltavan.android.full.user.question.db.QuestionReadDataBaseManagerAbstract
import unnamed.QuestionAnswerViewModel
import unnamed.RequestParams
import unnamed.QuestionStatusUpdateConsumer
import unnamed.UrlConfig
import io.reactivex.internal.functions.Functions
import unnamed.AppRouter
import unnamed.BitmapUtils
import unnamed.ComposeDialog
import unnamed.ErrorHandlerConsumer
import unnamed.ExpertInfoConsumer
import unnamed.ExpertInfoHandler
import unnamed.FlavorUtil
import unnamed.HoldResultHandler
import unnamed.HoldSuccessConsumer
import com.peltavan.android.full.user.publics.util.LogUtils
import unnamed.LoginSession
import unnamed.HashUtil
import unnamed.MediaFileUtils
import unnamed.PopActionHandler
import unnamed.PopupDismisser
import unnamed.PopupMenuClickHandler
import unnamed.PresenterBase
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.currentComposer
import unnamed.QuestionConsumer
import unnamed.QuestionDeleteDialog
import unnamed.QuestionDetailCallback
import unnamed.QuestionDialogCallback
import unnamed.QuestionDetailFragment
import unnamed.QuestionErrorConsumer
import unnamed.QuestionResultHandler
import unnamed.StatusBarUtil
import unnamed.DeepLinkData
import unnamed.ShareDialog
import unnamed.ShareResultHandler
import unnamed.StatusResultHandler
import unnamed.StringHelper
import unnamed.MapSupport
import unnamed.ToastMessageHandler
import unnamed.UploadCallback
import unnamed.UploadResultHandler
import unnamed.UserInfoManager
import unnamed.ZanResultConsumer
import unnamed.ZanResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 帖子详情页
 */
class QuestionDetailListActivity : BaseActivity<PresenterBase<*>?>(),
    QuestionDetailFragment.QuestionActionListener {

    /**
     * Index into questions of the page shown; initBundleData and loadPendingQuestions clamp it to
     * 0..size-1, and currentQuestion and currentFragment also check it against the list size.
     */
    var currentIndex = 0
    /**
     * Each of these four dialogs is cancelled if showing and then set to null by cleanupDialogs,
     * so the next use creates a new instance.
     */
    var shareDialog: ShareDialog? = null
    var optionsDialog: QuestionDeleteDialog? = null
    var progressDialog: ComposeDialog? = null
    var confirmDialog: ComposeDialog? = null


    var currentQid: String? = null
    var lastAid: String? = null
    /**
     * Qid of the last question that refreshQuestion fetched; onNewIntent resets it to null so the
     * same question is fetched again after a new intent.
     */
    var lastLoadedQid: String? = null
    /**
     * Bound once to the current fragment by refreshQuestion, which then clears it; it stays set
     * while no fragment view exists.
     */
    var pendingQuestion: BaseQuestionEntity? = null

    /**
     * Set in initPresenter; while it is null, the network methods below return without sending
     * anything.
     */
    var viewModel: QuestionAnswerViewModel? = null

    /**
     * Set by captureRootView or saveBitmapAndRun; it is the empty string when there is no root
     * view to capture.
     */
    var savedImagePath: String? = null

    var questions = ArrayList<BaseQuestionEntity>()

    /**
     * Groups the qid, aid and message of one entry so that it can be held under a single string
     * key.
     */
    data class PendingDelete(
        val qid: String,
        val aid: String,
        val message: MessageInfo
    )

    val pendingMessages = LinkedHashMap<String, PendingDelete>()

    // Fragment 回调触发的动作队列（fragment 未就绪时延迟执行）
    var requestCounter = 1
    /**
     * updateAnswerState maps each random request id to the requestCounter value at the time of the
     * call; onNewIntent raises the counter, so entries made before a new intent hold a smaller
     * number.
     */
    val requestIds = LinkedHashMap<String, Int>()
    /**
     * Keyed by the caller's key, so deferring again with the same key replaces the earlier action;
     * each lambda returns true once it has found its fragment and run.
     */
    val deferredActions = LinkedHashMap<String, () -> Boolean>()

    val itemClickListener = object : MessageLayout.OnItemClickListener {
        override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
            // A long press acts only on messages that carry an AnswerEntity.
            val answerEntity = messageInfo.getAnswerEntity<AnswerEntity>()
            if (answerEntity == null) return
            // An empty userId never counts as the user's own, even when the session's userId is
            // also empty.
            val isOwn =
                (!TextUtils.isEmpty(answerEntity.userId)
                        && answerEntity.userId == LoginSession.getInstance().userId)
            val deleted =
                answerEntity.status == 1
            // showPopupMenu adds a forward item for the user's own answers and a delete item for
            // status 1, so the menu is offered when either holds.
            if (isOwn || deleted) {
                showPopupMenu(this@QuestionDetailListActivity, position, messageInfo, view, isOwn, deleted)
            }
        }

        override fun onReplyMessageClick(view: View, position: Int, messageInfo: MessageInfo) {
        }

        override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo?) {
            // A missing message or a message with no answer entity is ignored; otherwise the tap
            // is handled like any avatar click.
            if (messageInfo != null) {
                val ae = messageInfo.getAnswerEntity<AnswerEntity>()
                if (ae != null) {
                    onAvatarClick(ae.userId)
                }
            }
        }
    }

    /**
     * Removing through the iterator allows entries to be dropped during the loop; an action whose
     * fragment is still missing returns false and stays queued for the next run. Example: of two
     * queued actions, the first finds its fragment and is removed, and the second does not and is
     * kept.
     */
    fun runDeferredActions() {
        val it = deferredActions.entries.iterator()
        while (it.hasNext()) {
            val done = it.next().value.invoke()
            if (done) it.remove()
        }
    }

    /**
     * Called from initView and again from onNewIntent, each time with the current questions and
     * currentIndex.
     */
    fun setupComposeContent() {
        val composeView = ComposeView(this)
        composeView.setContent {
            // The pager of the questions, opened at the current one; a page turned to becomes the
            // current question, which is then loaded.
            QuestionDetailPagerKt.QuestionDetailPager(questions, currentIndex, this@QuestionDetailListActivity, { _ -> }, { index ->
                if (index != currentIndex) {
                    currentIndex = index
                    refreshQuestion()
                }
            }, currentComposer, 0)
        }

        // Clearing the container first means a second call from onNewIntent replaces the old pager
        // instead of stacking a second one.
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)
    }

    /**
     * Posts the qid to the hold endpoint; HoldSuccessConsumer takes the result and
     * ErrorHandlerConsumer takes any error. Nothing is sent before initPresenter has set
     * viewModel.
     */
    override fun onBbClick(qid: String?) {
        viewModel?.let {
            val parts = RequestParams.of("qid", qid)
            val result = GeiliApi.wrapFlowable(
                GeiliApi.apiService.post("https://api.askapp.example/cgibinv5/addhold", parts)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = result.subscribe(HoldSuccessConsumer(it, 4), ErrorHandlerConsumer(it, 5))
            it.disposables.add(observer)
        }
    }

    override fun back() {
        super.back()
        // The quit task starts after super.back() on a new cached thread pool.
        QuitChatRoomAsyTask().executeOnExecutor(Executors.newCachedThreadPool())
    }


    /**
     * A list left by start() takes precedence over the intent extra. The index is clamped: with 5
     * questions an index of 7 becomes 4 and an index of -2 becomes 0. An empty list from either
     * source finishes the activity.
     */
    override fun initBundleData() {
        super.initBundleData()

        if (!loadPendingQuestions()) {
            getIntent()?.getParcelableArrayListExtra<BaseQuestionEntity>(QUESTION_LIST)?.let {
                questions = it
            }
            currentIndex = getIntent()?.getIntExtra("index", 0) ?: 0
            if (!questions.isEmpty()) {
                currentIndex = currentIndex.coerceIn(0, questions.size - 1)
            }
        }

        if (questions.isEmpty()) {
            finish()
        }
    }

    override fun initData() {
        super.initData()

        // Joins the chat room on a background pool when the data is first set up.
        JoinChatRoomAsyTask().executeOnExecutor(Executors.newCachedThreadPool())
    }

    override fun initPresenter() {
        super.initPresenter()

        // Each LiveData is observed with this activity as the lifecycle owner, so handlers run
        // only while it is active. answerFailed and fileMissing both go to AnswerFailureHandler,
        // and questionFailed and toastMessage both go to ToastMessageHandler.
        val vm = ViewModelProvider(this)[QuestionAnswerViewModel::class.java]
        viewModel = vm
        vm.zanResult.observe(this, Observer(ZanResultHandler(this, 2)))
        vm.holdResult.observe(this, Observer(HoldResultHandler(this, 1)))
        vm.answerResult.observe(this, Observer(AnswerResultHandler(this)))
        vm.answerFailed.observe(this, Observer(AnswerFailureHandler(this, 1)))
        vm.uploadResult.observe(this, Observer(UploadResultHandler(this, 3)))
        vm.questionResult.observe(this, Observer(QuestionResultHandler(this)))
        vm.questionFailed.observe(this, Observer(ToastMessageHandler(this, 2)))
        vm.expertInfo.observe(this, Observer(ExpertInfoHandler(this, 2)))
        vm.fileMissing.observe(this, Observer(AnswerFailureHandler(this, 1)))
        vm.statusResult.observe(this, Observer(StatusResultHandler(this)))
        vm.deleteResult.observe(this, Observer(ActivityCallbackAdapter(this, 1)))
        vm.shareResult.observe(this, Observer(ShareResultHandler(this, 3)))
        vm.toastMessage.observe(this, Observer(ToastMessageHandler(this, 2)))
    }

    /**
     * Sets up the status bar and an action bar with two right-hand icons and the left text hidden,
     * then builds the pager and loads the current question.
     */
    override fun initView() {
        StatusBarUtil.setup(this, isFullScreen())

        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_LEFT_TEXT_BACK_CENTER_TEXT_RIGHT_PIC_TWO,
            getString(R.string.question_detail_title), "",
            R.string.icons_font_bt_bb,
            R.string.icons_font_mine_share_to_earn_points
        )
        mActionbar.ivActionbarRight.setTextColor(getColor(R.color.red))
        mActionbar.ivActionbarRight.setOnClickListener(ActionbarRightClickListener(this, 2))
        mActionbar.ivActionbarRight2.setOnClickListener(ActionbarRight2ClickListener(this, 1))
        mActionbar.tvActionbarLeft.visibility = View.GONE

        setupComposeContent()

        refreshQuestion()
    }

    /**
     * Null when the list is empty or the index is past its end.
     */
    val currentQuestion: BaseQuestionEntity?
        get() = if (!questions.isEmpty() && currentIndex < questions.size) questions[currentIndex] else null

    /**
     * Finds the page's fragment by the tag "f" plus the index, so index 2 gives "f2". It returns
     * null when that fragment is missing or its view does not exist yet, and every caller returns
     * early in that case.
     */
    val currentFragment: QuestionDetailFragment?
        get() {
            if (questions.isEmpty() || currentIndex >= questions.size) return null
            val tag = "f$currentIndex"
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            val f = fragment as? QuestionDetailFragment
            return if (f == null || f.view == null) null else f
        }

    /**
     * Takes the static handoff from start() once and clears it. It returns true even for an empty
     * list so that callers can finish; with pendingIndex 9 and 3 questions, currentIndex becomes
     * 2.
     */
    fun loadPendingQuestions(): Boolean {
        val pending = pendingQuestions ?: return false
        questions = pending
        currentIndex = pendingIndex
        pendingQuestions = null
        pendingIndex = 0
        if (!pending.isEmpty()) {
            currentIndex = currentIndex.coerceIn(0, questions.size - 1)
        }
        return true
    }

    // ────────────────────────────────────────────────────────────────
    // 工具：按 qid 找 Fragment，有则同步执行
    // ────────────────────────────────────────────────────────────────
    private fun withFragment(
        qid: String,
        action: (QuestionDetailFragment) -> Unit
    ): Boolean {
        // Searches all attached fragments by chat id rather than by page index, so it can reach a
        // page other than the current one; the fragment must already have its view.
        val f = supportFragmentManager.fragments.firstNotNullOfOrNull {
            (it as? QuestionDetailFragment)?.takeIf { f ->
                f.getChatId() == qid && f.view != null
            }
        } ?: return false
        action(f); return true
    }

    // Fragment 未就绪时入队，待 onNewIntent 时延迟执行
    fun runOrDefer(
        qid: String,
        key: String,
        action: (QuestionDetailFragment) -> Unit
    ) {
        // When no matching fragment is ready, the same action is stored to be retried through
        // withFragment later.
        if (!withFragment(qid, action)) {
            deferredActions[key] = { withFragment(qid, action) }
        }
    }

    /**
     * A message with no AnswerEntity gets one built from its IM element: image and audio messages
     * pass their element path twice, and other types pass their text and "".
     * registerPendingMessage then supplies the aid used to send again.
     */
    override fun onMessageResend(info: MessageInfo?) {
        val fragment = currentFragment ?: return
        var answerEntity = info!!.getAnswerEntity<AnswerEntity>()
        if (answerEntity == null) {
            when (info.msgType) {
                MessageInfo.MSG_TYPE_IMAGE -> {
                    val path = info.timMessage?.imageElem?.path
                    val safePath = if (path == null) "" else path
                    val originalPath = info.timMessage?.imageElem?.path
                    answerEntity = fragment.buildAnswerEntity(safePath, originalPath ?: "")
                }

                MessageInfo.MSG_TYPE_AUDIO -> {
                    val path = info.timMessage?.soundElem?.path
                    val safePath = if (path == null) "" else path
                    val originalPath = info.timMessage?.soundElem?.path
                    answerEntity = fragment.buildAnswerEntity(safePath, originalPath ?: "")
                }

                else -> {
                    val content = info.timMessage?.textElem?.text
                    answerEntity = fragment.buildAnswerEntity(content ?: "", "")
                }
            }
        }

        // Without a chat id nothing is registered or sent.
        val chatId = fragment.getChatId()
        if (chatId == null) return
        val aid = fragment.registerPendingMessage(answerEntity)
        // Text is sent again only when it is not empty. An image or audio path that contains the
        // base URL goes to onSendMedia, and any other path is sent as text with the path as both
        // text and original text. Other message types are only registered.
        when (info.msgType) {
            MessageInfo.MSG_TYPE_TEXT -> {
                val content = info.timMessage?.textElem?.text
                val text = content ?: ""
                if (text.isNotEmpty()) {
                    fragment.actionListener?.onSendText(chatId, aid, text, "", true)
                }
            }

            MessageInfo.MSG_TYPE_IMAGE -> {
                val path = info.timMessage?.imageElem?.path
                val p = path ?: ""
                if (p.isNotEmpty()) {
                    if (p.contains(UrlConfig.getBaseUrl())) {
                        fragment.actionListener?.onSendMedia(chatId, aid, p)
                    } else {
                        fragment.actionListener?.onSendText(chatId, aid, p, p, true)
                    }
                }
            }

            MessageInfo.MSG_TYPE_AUDIO -> {
                val path = info.timMessage?.soundElem?.path
                val p = path ?: ""
                if (p.isNotEmpty()) {
                    if (p.contains(UrlConfig.getBaseUrl())) {
                        fragment.actionListener?.onSendMedia(chatId, aid, p)
                    } else {
                        fragment.actionListener?.onSendText(chatId, aid, p, p, true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The group task is started before super.onDestroy(), and the dialogs are torn down after
        // it.
        JoinChatRoomAsyTask().executeOnExecutor(Executors.newCachedThreadPool())
        super.onDestroy()

        cleanupDialogs()
    }

    /**
     * Cancels any dialog still showing and drops all four references, so later calls create new
     * dialogs.
     */
    fun cleanupDialogs() {
        if (shareDialog != null) {
            if (shareDialog!!.isShowing) {
                shareDialog!!.cancel()
            }
            shareDialog = null
        }
        if (optionsDialog != null) {
            if (optionsDialog!!.isShowing) {
                optionsDialog!!.cancel()
            }
            optionsDialog = null
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.cancel()
            }
            progressDialog = null
        }
        if (confirmDialog != null) {
            if (confirmDialog!!.isShowing) {
                confirmDialog!!.cancel()
            }
            confirmDialog = null
        }
    }

    /**
     * cleanupDialogs has just set shareDialog to null, so a new ShareDialog is always created
     * here; it is shown before its share data is set.
     */
    fun showShareDialog(content: DeepLinkData, type: Int) {
        cleanupDialogs()
        if (shareDialog == null) {
            val dialog = ShareDialog(mContext)
            dialog.callback = QuestionDialogCallback(this)
            shareDialog = dialog
        }
        shareDialog?.show()
        shareDialog?.setShareData(content, type)
    }

    /**
     * Needs a non-empty linkUrl, otherwise an error message is shown. The image is the first
     * answer's msg when that is an image URL, else the logo string. The text is the summary, else
     * a default.
     */
    fun shareQuestion(question: BaseQuestionEntity?) {
        if (question != null && !TextUtils.isEmpty(question.linkUrl)) {
            val content = DeepLinkData()
            content.applinkurl = question.linkUrl
            var imageUrl = App.instance.getString(R.string.url_logo)
            val answers = question.answers
            if (answers != null && !answers.isEmpty() && StringHelper.isImageUrl(answers[0].msg)) {
                imageUrl = answers[0].msg
            }
            content.imgurl = imageUrl
            var text = App.instance.getString(R.string.share_msg_default)
            if (!TextUtils.isEmpty(question.summary)) {
                text = question.summary
            }
            content.content = text
            // The title is chosen in order title, then msg, then a default: with msg "A" and an
            // empty title it is "A", and with both set it is the title.
            var title = App.instance.getString(R.string.share_bitmap_tx)
            if (!TextUtils.isEmpty(question.msg)) {
                title = question.msg
            }
            if (!TextUtils.isEmpty(question.title)) {
                title = question.title
            }
            content.pagetitle = title
            showShareDialog(content, 3)
            return
        }
        showMsg(R.string.share_msg_err)
    }

    /**
     * setIntent makes later getIntent calls see the new intent. If no list was left by start(),
     * the current pager stays as it is; otherwise the pager is rebuilt, the question loaded and
     * queued fragment actions replayed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        requestCounter++
        lastLoadedQid = null
        if (!loadPendingQuestions()) {
            return
        }
        if (questions.isEmpty()) {
            finish()
            return
        }
        setupComposeContent()
        refreshQuestion()
        runDeferredActions()
    }

    /**
     * While the current fragment has no question info, a refresh is requested instead of adding
     * the message.
     */
    override fun onReceivedMsg(timMessage: V2TIMMessage) {
        super.onReceivedMsg(timMessage)

        val fragment = currentFragment ?: return
        LogUtils.d("onReceivedMsg")

        if (fragment.questionInfo == null) {
            fragment.requestRefresh()
            return
        }

        val groupId = timMessage.groupID
        val chatInfo = fragment.chatInfo
        // Only custom messages for the current fragment's chat group are used; their payload is
        // read as UTF-8 JSON into an AnswerEntity.
        if (chatInfo != null && chatInfo.id == groupId
            && timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
        ) {
            try {
                val data = timMessage.customElem?.data ?: return
                val jsonString = String(data, Charsets.UTF_8)
                val answerEntity =
                    QuestionDetailFragment.jsonHelper.fromJson<AnswerEntity?>(
                        jsonString,
                        AnswerEntity::class.java
                    )
                if (answerEntity != null) {
                    fragment.addMessageToView(answerEntity, timMessage.status)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setActionbarRightText(text: String?) {
        mActionbar.ivActionbarRight.text = text
    }

    /**
     * Marks the question read when it has a qid, and stores it on the shared single-thread
     * executor so that these writes run one at a time off the main thread.
     */
    fun refreshQuestion() {
        if (questions.isEmpty()) return
        if (currentIndex >= questions.size) return
        val question = questions[currentIndex]
        val qid = question.questionId
        if (!TextUtils.isEmpty(qid)) {
            QuestionReadDataBaseManagerAbstract.getInstance().markRead(question)
        }
        LogUtils.d("updateView")
        executor.execute {
            QuestionJoinDataBaseManagerAbstract.getInstance().addEntity(question)
        }

        // 避免重复请求
        if (!TextUtils.equals(qid, lastLoadedQid)) {
            lastLoadedQid = qid
            fetchQuestion(qid)
        }

        val onMsgBtClickListener = msgButtonListener
        val onItemClickListener = itemClickListener
        // The chat listeners are set again on every call; with no fragment view yet, both this
        // wiring and the pendingQuestion binding are skipped.
        currentFragment?.apply {
            initChatLayoutListeners(
                messageHandler,
                nameLongClickListener,
                textWatcher,
                popActionListener,
                onMsgBtClickListener,
                onItemClickListener
            )
            pendingQuestion?.run {
                bindQuestionInfo(this)
                pendingQuestion = null
            }
        }
    }

    /**
     * Both buttons require a login and otherwise redirect to the login screen.
     */
    val msgButtonListener = object : MessageContentHolder.OnMsgBtClickListener {
        override fun onResendClick(view: View, info: MessageInfo) {
            if (!LoginSession.getInstance().isLoggedIn) {
                LoginFirstActivity.LoginRedirect.redirectToLogin()
                return
            }
            onMessageResend(info)
        }

        override fun onZanClick(view: View, ae: AnswerEntity, liked: Boolean) {
            if (!LoginSession.getInstance().isLoggedIn) {
                LoginFirstActivity.LoginRedirect.redirectToLogin()
                return
            }
            viewModel?.let {
                // The entity's liked flag as 1 or 0 and its like count are read before the request
                // and handed with the entity to ZanResultConsumer; op is 1 when liking and 0
                // otherwise.
                val s = if (ae.isLiked) 1 else 0
                val n = ae.likeCount
                GeiliApi.getInstance()
                val map = GeiliApi.buildSignedParams(System.currentTimeMillis())
                map["qid"] = ae.questionId
                map["aid"] = ae.answerId
                map["op"] = if (liked) 1 else 0
                val result = GeiliApi.wrapFlowable(
                    GeiliApi.apiService.post("https://api.askapp.example/cgibinv5/addzan", map)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // Success values are ignored; ZanResultConsumer is only the error handler.
                val observer = result.subscribe(Functions.emptyConsumer<Any>(), ZanResultConsumer(it, ae, s, n))
                it.disposables.add(observer)
            }
        }
    }

    /**
     * Shows the long-pressed user's name in the fragment's name view when the name is not empty.
     */
    val nameLongClickListener =
        MessageContentHolder.OnNameLongClickListener { view: View, ae: AnswerEntity ->
            val fragment = currentFragment
            if (fragment == null) return@OnNameLongClickListener

            val tvName = fragment.nameView
            if (tvName != null && !TextUtils.isEmpty(ae.userName)) {
                tvName.text = ae.userName
            }
        }

    /**
     * Without a login, any open LoginFirstActivity is finished before a new one is started, so
     * only one stays in the stack.
     */
    override fun onAvatarClick(clickUserId: String?) {
        LogUtils.d("onUserPortraitClick id=$clickUserId")

        if (!LoginSession.getInstance().isLoggedIn) {
            LogUtils.d("onUserPortraitClick 未登录，跳转登录页")
            if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                ActivityStack.finishActivity(LoginFirstActivity::class.java)
            }
            ActivityNavigator.start(LoginFirstActivity::class.java)
            return
        }

        val fragment = currentFragment
        if (fragment == null) {
            LogUtils.d("onUserPortraitClick fragment为null")
            return
        }

        val questionInfo = fragment.questionInfo
        if (TextUtils.isEmpty(clickUserId) || questionInfo == null) {
            LogUtils.d("onUserPortraitClick id为空或mQuestion为null, id=$clickUserId mQuestion=$questionInfo")
            return
        }

        val questionUserId = questionInfo.getUserId()
        val currentUserId = LoginSession.getInstance().userId
        val showname = questionInfo.showName
        val isShowName = questionInfo.isShowName
        val isExpert = FlavorUtil.isExpert()

        LogUtils.d(
            "onUserPortraitClick questionUserId=$questionUserId currentUserId=$currentUserId showname=$showname isShowName=$isShowName isExpert=$isExpert"
        )

        if (clickUserId == questionUserId && !isShowName) {
            LogUtils.d("onUserPortraitClick 隐名帖子提问者头像，拦截返回")
            // 隐名帖子的提问者不允许点击头像
            return
        }

        // Tapping your own avatar opens profile editing. For another user, cached expert info
        // opens the detail page at once; otherwise it is requested with getExpertTalkInfo and
        // handled by ExpertInfoConsumer.
        if (clickUserId == currentUserId) {
            LogUtils.d("onUserPortraitClick 点击自己头像，打开编辑资料")
            UserInfoEditActivity.onStartActivity()
        } else {
            // 点击他人头像，先查本地 DB，有则打开用户详情页
            val entity = UserInfoManager.getInstance().getExpertInfo(clickUserId)
            LogUtils.d("onUserPortraitClick 查本地DB entity=" + (if (entity != null) "type=" + entity.type else "null"))

            if (entity != null) {
                // 本地有缓存，直接打开用户详情页
                AppRouter.openUserDetail(entity)
            } else {
                LogUtils.d("onUserPortraitClick 本地无缓存，调用getExpertTalkInfo id=$clickUserId")
                val vm = viewModel
                if (vm != null) {
                    LogUtils.d("getExpertTalkInfo 请求 expertId=$clickUserId")
                    val result = GeiliApi.getExpertTalkInfo(clickUserId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val observer = result.subscribe(ExpertInfoConsumer(vm, 6), ErrorHandlerConsumer(vm, 5))
                    vm.disposables.add(observer)
                }
            }
        }
    }

    /**
     * scrollToEnd does nothing; sendMessage needs a current fragment and a login before it passes
     * the message on.
     */
    val messageHandler = object : InputLayout.MessageHandler {
        override fun scrollToEnd() {
        }

        override fun sendMessage(info: MessageInfo) {
            val fragment = currentFragment ?: return

            if (!LoginSession.getInstance().isLoggedIn) {
                LoginFirstActivity.LoginRedirect.redirectToLogin()
                return
            }

            fragment.sendMessage(info)
        }
    }

    /**
     * Each callback forwards the editor's state to the current fragment and is skipped while no
     * fragment view exists.
     */
    val textWatcher = object : TIMMentionEditText.OnTextWatcherListener {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            val fragment = currentFragment ?: return

            // 仅在删除时为 true (the fragment's deletion flag is isInsertion; isReplacing guards its own edits)
            fragment.isInsertion = count > after
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val fragment = currentFragment ?: return

            LogUtils.d("onTextChanged:$s")
            fragment.editStart = start
            // the fragment reads the characters removed as insertedCount and those added as previousCount
            fragment.insertedCount = before
            fragment.previousCount = count
        }

        override fun afterTextChanged(s: Editable) {
            val fragment = currentFragment ?: return

            fragment.handleAfterTextChanged(s)
        }
    }

    val popActionListener = object : MessageLayout.OnPopActionClickListener {
        override fun onCopyClick(position: Int, info: MessageInfo) {
            currentFragment
        }

        override fun onDeleteMessageClick(position: Int, info: MessageInfo) {
            currentFragment
        }

        override fun onRevokeMessageClick(position: Int, info: MessageInfo) {
            currentFragment
        }

        override fun onSendMessageClick(messageInfo: MessageInfo, retry: Boolean) {
            val fragment = currentFragment ?: return

            if (!LoginSession.getInstance().isLoggedIn) {
                LoginFirstActivity.LoginRedirect.redirectToLogin()
                return
            }

            // A retry goes through the fragment's actionListener resend path, and a first send
            // goes straight to the fragment.
            if (retry) {
                val listener: QuestionDetailFragment.QuestionActionListener? = fragment.actionListener
                listener?.onMessageResend(messageInfo)
            } else {
                fragment.sendMessage(messageInfo)
            }
        }

        override fun onReEditRevokedMessageClick(info: MessageInfo, oriContent: String) {
        }

        override fun onSpeechToTextClick(position: Int, info: MessageInfo) {
        }

        override fun onQuoteMessageClick(position: Int, messageInfo: MessageInfo) {
        }
    }

    /**
     * type -1 maps to status 3 and every other type maps to 0, so type 2 is sent as status 0. The
     * request id goes to QuestionStatusUpdateConsumer with the qid and type.
     */
    fun updateAnswerState(type: Int, qid: String?) {
        val requestId = UUID.randomUUID().toString()
        requestIds[requestId] = requestCounter

        val vm = viewModel ?: return

        if (TextUtils.isEmpty(qid)) return

        val status = if (type == -1) 3 else 0

        val call = GeiliApi.updateQuestionStatus(status, type, qid)

        val callWrapped = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = callWrapped.subscribe(
            QuestionStatusUpdateConsumer(vm, qid, requestId, type),
            ErrorHandlerConsumer(vm, 5)
        )
        vm.disposables.add(observer)
    }

    /**
     * A notice popup is shown only for a question other than the current one; nothing happens
     * while the current qid is empty.
     */
    override fun onReceivedMsg(
        qid: String?,
        aid: String?,
        longAnswer: String?,
        type: Int,
        showShare: Boolean
    ) {
        super.onReceivedMsg(qid, aid, longAnswer, type, showShare)

        if (questions.isEmpty() || currentIndex >= questions.size) return
        val cuid = questions[currentIndex].questionId
        if (TextUtils.isEmpty(cuid) || cuid == qid) {
            return
        }

        val packageName = applicationInfo.packageName
        val processName = AppRouter.getProcessName(this)
        // Compares the package name with the process name, so popups appear only in the main
        // process.
        if (packageName != processName) {
            // 非主进程不弹tips
            return
        }

        showNoticePop(qid, aid, longAnswer, showShare)
    }

    override fun onSendMedia(qid: String?, aid: String?, path: String?) {
        val vm = viewModel
        if (vm != null) {
            val file = File(path)
            // A missing file posts qid, aid and path to fileMissing, which AnswerFailureHandler
            // observes, and nothing is uploaded.
            if (!file.exists()) {
                vm.fileMissing.postValue(arrayOf<Any?>(qid, aid, path))
                return
            }
            LogUtils.d("fileName" + file.name)
            GeiliApi.uploadFile(UploadCallback(vm, qid, aid), path, file.name)
        }
    }

    /**
     * Sends the answer with signed, timestamped parameters. The original text and the timeout flag
     * go to AnswerSentConsumer, and the sent text goes to AnswerFailedConsumer.
     */
    override fun onSendText(
        qid: String?,
        aid: String?,
        text: String?,
        originalText: String?,
        timeoutEnabled: Boolean
    ) {
        val vm = viewModel
        if (vm != null) {
            GeiliApi.getInstance()
            val map = GeiliApi.buildSignedParams(System.currentTimeMillis())
            map["qid"] = qid
            map["msg"] = text
            val result = GeiliApi.wrapFlowable(
                GeiliApi.apiService.requestAnswer("https://api.askapp.example/cgibinv5/addanswer", map)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = result.subscribe(
                AnswerSentConsumer(vm, qid, aid, originalText, timeoutEnabled),
                AnswerFailedConsumer(vm, qid, aid, text, originalText)
            )
            vm.disposables.add(observer)
        }
    }

    // The fragment's pull to refresh: the question is fetched again.
    override fun onJoinGroup(groupId: String?) {
        // Calls fetchQuestion directly, without refreshQuestion's lastLoadedQid check, so a
        // refresh of the same question is always requested.
        fetchQuestion(groupId)
    }

    /**
     * Counts requests per qid in the view model: the first fetch of a qid has count 1 and the
     * second has count 2. Both consumers receive that count with the qid.
     */
    fun fetchQuestion(qid: String?) {
        val vm = viewModel
        if (vm != null && !TextUtils.isEmpty(qid)) {
            // 记录同一 qid 的请求次数
            var count = 1
            if (vm.questionRequestCounts.containsKey(qid)) {
                count = 1 + vm.questionRequestCounts[qid]!!
            }
            vm.questionRequestCounts[qid] = count
            GeiliApi.getInstance()
            val currentTimeMillis = System.currentTimeMillis()
            val map = MapSupport.baseParams(currentTimeMillis)
            map["userid"] = LoginSession.getInstance().userId
            map["qid"] = qid
            // Every call draws a new numeric code; md5check hashes the code, the qid, a fixed
            // string and the timestamp, in that order.
            val code = StringHelper.randomNumericString()
            map["code"] = code
            map["md5check"] = HashUtil.md5(code + qid + "YOUR_SIGN_SALT" + currentTimeMillis)
            val result = GeiliApi.wrapFlowable(
                GeiliApi.apiService.requestQuestion("https://api.askapp.example/cgibinv5/getquestion", map)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = result.subscribe(QuestionConsumer(vm, count, qid), QuestionErrorConsumer(vm, count, qid))
            vm.disposables.add(observer)
        }
    }

    /**
     * Only a successful result with data and a URI goes further; without a login the user is sent
     * to the login screen as in onAvatarClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        val uri = data.data ?: return

        if (!LoginSession.getInstance().isLoggedIn) {
            if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                ActivityStack.finishActivity(LoginFirstActivity::class.java)
            }
            ActivityNavigator.start(LoginFirstActivity::class.java)
            return
        }

        val fragment = currentFragment ?: return

        // Codes 1011, 1012 and 1013 send the URI as a file, photo or video through the current
        // fragment's input layout; other codes are ignored.
        when (requestCode) {
            1011 -> fragment.chatLayout?.inputLayout?.sendFile(uri)

            1012 -> fragment.chatLayout?.inputLayout?.sendPhoto(uri)

            1013 -> fragment.chatLayout?.inputLayout?.sendVideo(uri)
        }
    }

    companion object {
        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        // 静态常量
        const val QUESTION_LIST: String = "questionList"
        /**
         * Static handoff from start() to the activity; loadPendingQuestions reads it once and then
         * clears it.
         */
        var pendingQuestions: ArrayList<BaseQuestionEntity>? = null
        var pendingIndex: Int = 0

        /**
         * Requires a login; the list and index are stored in the companion before the intent is
         * sent.
         */
        fun start(index: Int, questions: ArrayList<BaseQuestionEntity>) {
            if (!LoginSession.getInstance().isLoggedIn) {
                LoginFirstActivity.LoginRedirect.redirectToLogin()
                return
            }
            pendingQuestions = questions
            pendingIndex = index
            val intent = Intent(App.instance, QuestionDetailListActivity::class.java)
            // NEW_TASK is needed because the application context starts the activity;
            // REORDER_TO_FRONT brings an existing instance forward, which then gets onNewIntent
            // and reads the pending list.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra("index", index)
            // On Android 12 and later a PendingIntent must state its mutability, so FLAG_IMMUTABLE
            // is added; request code 2 with UPDATE_CURRENT reuses the same PendingIntent.
            val activity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            try {
                activity.send()
            } catch (e: PendingIntent.CanceledException) {
                LogUtils.d(e.message)
            }
        }

        /**
         * Recycles both bitmaps that are not already recycled, records the path, saves the image
         * to the gallery when the path is not empty, and then always runs sq.
         */
        fun saveBitmapAndRun(
            bitmap: Bitmap?,
            workBitmap: Bitmap?,
            question: QuestionDetailListActivity,
            sq: Runnable,
            path: String?
        ) {
            bitmap?.let { if (!it.isRecycled) it.recycle() }
            workBitmap?.let { if (!it.isRecycled) it.recycle() }
            question.savedImagePath = path
            if (!TextUtils.isEmpty(path)) {
                MediaFileUtils.saveImageToGallery(question.mContext, File(question.savedImagePath!!))
            }
            sq.run()
        }

        /**
         * Without a login the user is sent to the login screen. A question that is neither the
         * user's own nor at status 1 is shared at once, without the options dialog.
         */
        fun showItemOptions(question: QuestionDetailListActivity) {
            if (!LoginSession.getInstance().isLoggedIn) {
                // 未登录，拦截
                if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                    ActivityStack.finishActivity(LoginFirstActivity::class.java)
                }
                ActivityNavigator.start(LoginFirstActivity::class.java)
                return
            }

            val fragment = question.currentFragment ?: return
            val info = fragment.questionInfo ?: return

            val isOwn: Boolean
            if (TextUtils.isEmpty(info.getUserId())) {
                isOwn = false
            } else {
                isOwn = info.getUserId() == LoginSession.getInstance().userId
            }
            val isAnswering = (info.getStatus() == 1)

            if (!isOwn && !isAnswering) {
                question.shareQuestion(info)
                return
            }

            // The options dialog is reused and gets new listeners for this question:
            // QuestionDetailCallback for delete-all and QuestionDialogCallback for delete.
            if (question.optionsDialog == null) {
                question.optionsDialog = QuestionDeleteDialog(question.mContext)
            }
            question.optionsDialog?.deleteAllListener = QuestionDetailCallback(
                question,
                info
            )
            question.optionsDialog?.deleteListener = QuestionDialogCallback(
                question,
                info
            )
            // The second delete option shows for status 1, and evaluate shows only for the user's
            // own question with isShowName set.
            question.optionsDialog?.let {
                it.showDeleteTwo = isAnswering
                it.updateVisibility()
            }
            question.optionsDialog?.let {
                it.showEvaluate = isOwn && info.isShowName
                it.updateVisibility()
            }
            question.optionsDialog?.show()
        }

        @JvmStatic
        fun captureRootView(question: QuestionDetailListActivity, sq: Runnable) {
            val rootView = question.ll_root_view
            if (rootView == null) {
                question.savedImagePath = ""
                sq.run()
                return
            }

            val bitmap = BitmapUtils.captureView(rootView)

            val workBitmap = BitmapUtils.copyBitmap(bitmap)
            MediaFileUtils.saveBitmapAsync(workBitmap, UrlConfig.buildPath(UrlConfig.getBaseDirectory())) {
                saveBitmapAndRun(bitmap, workBitmap, question, sq, it)
            }
        }

        /**
         * Offers forward for the user's own answers and delete for status 1; with neither, no
         * popup is shown.
         */
        fun showPopupMenu(
            questionDetailListActivity: QuestionDetailListActivity,
            position: Int,
            messageInfo: MessageInfo,
            view: View,
            isOwn: Boolean,
            deleted: Boolean
        ) {
            val menuActions = ArrayList<PopMenuAction>()
            if (isOwn) {
                val forwardAction = PopMenuAction()
                forwardAction.setActionName("\u8f6c\u53d1\u5230\u5fc3\u7406\u5fae\u535a")
                forwardAction.setActionClickListener(PopActionHandler(questionDetailListActivity, 3))
                menuActions.add(forwardAction)
            }

            if (deleted) {
                val deleteAction = PopMenuAction()
                deleteAction.setActionName("\u5220\u9664")
                deleteAction.setActionClickListener(PopActionHandler(questionDetailListActivity, 2))
                menuActions.add(deleteAction)
            }

            if (menuActions.isEmpty()) {
                return
            }

            val popupList =
                PopupList(questionDetailListActivity.mContext)
            // The labels are mapped from menuActions in the same order, and the click handler gets
            // that list with the position and message.
            val strings = menuActions.map { it.actionName }

            popupList.show(view, strings, PopupMenuClickHandler(menuActions, position, messageInfo))
            // The popup is dismissed by PopupDismisser after 10000 ms if it is still open.
            view.postDelayed(PopupDismisser(popupList), 10000L)
        }
    }
}
