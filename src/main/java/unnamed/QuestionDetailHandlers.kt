package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.question.entity.AnswerEntity
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity
import com.peltavan.android.full.user.question.entity.QuestionEntity
import com.peltavan.android.full.user.publics.network.DataCenter
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tencent.qcloud.tim.uikit.component.PopupList
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/*
 * The question detail's callbacks (QuestionDetailListActivity): its action bar, the answer popup,
 * the request consumers that post to QuestionAnswerViewModel and the observers of those results.
 * The Int some constructors take is the index of the merged lambda that each call site kept.
 */

/** 顶: the current question's 顶 button. */
class ActionbarRightClickListener(private val activity: QuestionDetailListActivity, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.currentFragment?.onBbButtonClick()
    }
}

/** The question's options (its owner) or sharing (anyone else). */
class ActionbarRight2ClickListener(private val activity: QuestionDetailListActivity, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        QuestionDetailListActivity.showItemOptions(activity)
    }
}

/** The answer popup's entries: 2 deletes one's answer, 3 forwards it to the psychology feed. */
class PopActionHandler(private val activity: QuestionDetailListActivity, private val kind: Int) : PopActionClickListener {
    override fun onActionClick(position: Int, data: Any?) {
        val info = data as? MessageInfo ?: return
        val answer = info.getAnswerEntity<AnswerEntity>() ?: return
        val vm = activity.viewModel ?: return
        val qid = answer.questionId ?: return
        val aid = answer.answerId ?: return
        val request = if (kind == 2) {
            activity.pendingMessages[aid] = QuestionDetailListActivity.PendingDelete(qid, aid, info)
            val map = GeiliApi.buildSignedParams(System.currentTimeMillis())
            map["qid"] = qid
            map["aid"] = aid
            GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.askapp.example/cgibinv5/deleteanswer", map))
        } else {
            val post = CommunityPost()
            post.msg = answer.msg
            post.setZfId(aid)
            post.setZfUserId(answer.userId)
            post.setZfMsg(activity.currentFragment?.questionInfo?.msg)
            GeiliApi.addWeibo(post)
        }
        val observer = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response: Any? ->
            val answerBack = response as ApiResponse2
            if (kind == 2) {
                vm.deleteResult.postValue(arrayOf(qid, aid, answerBack.msg, answerBack.code))
            } else {
                vm.shareResult.postValue(answerBack.msg)
            }
        }, { error ->
            activity.pendingMessages.remove(aid)
            vm.toastMessage.postValue(vm.getErrorText(error as Throwable))
        })
        vm.disposables.add(observer)
    }
}

/** A tap on an entry of the answer popup runs that entry's action on the pressed message. */
class PopupMenuClickHandler(
    private val actions: List<PopMenuAction>,
    private val messagePosition: Int,
    private val message: MessageInfo
) : PopupList.PopupListListener {
    override fun showPopupList(adapterView: View, contextView: View, contextPosition: Int) = true

    override fun onPopupListClick(contextView: View, contextPosition: Int, position: Int) {
        actions[position].actionClickListener?.onActionClick(messagePosition, message)
    }
}

/** The delete confirmation: OK deletes the question (status 3). */
class DeleteDialogListener2(private val activity: QuestionDetailListActivity) : ComposeDialog.DialogClickListener {
    override fun onBtCancelClick(view: View) {
        activity.progressDialog?.dismiss()
    }

    override fun onBtOkClick(view: View) {
        activity.progressDialog?.dismiss()
        activity.updateAnswerState(-1, activity.currentQid)
    }
}

/** After the page was saved as an image: tells whether it is in the gallery. */
class RootViewCapture(private val activity: QuestionDetailListActivity, kind: Int) : Runnable {
    override fun run() {
        activity.showMsg(if (TextUtils.isEmpty(activity.savedImagePath)) R.string.share_msg_err else R.string.save_success)
    }
}

object BitmapUtils {
    /** The view as drawn on screen. */
    @JvmStatic
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun copyBitmap(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
}

// ---- request consumers: each posts its result to the view model ----

class HoldSuccessConsumer(private val viewModel: QuestionAnswerViewModel, kind: Int) : Consumer<Any?> {
    override fun accept(response: Any?) {
        viewModel.holdResult.postValue((response as ApiResponse2).msg)
    }
}

/** A like the server refused: the answer is shown again as it was before the tap. */
class ZanResultConsumer(
    private val viewModel: QuestionAnswerViewModel,
    private val answer: AnswerEntity,
    private val liked: Int,
    private val count: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.toastMessage.postValue(viewModel.getErrorText(error))
        viewModel.zanResult.postValue(arrayOf(answer, liked, count))
    }
}

/** The answer the server stored for a sent message (addanswer answers it under "data"). */
class AnswerSentConsumer(
    private val viewModel: QuestionAnswerViewModel,
    private val qid: String?,
    private val msgId: String?,
    private val originalText: String?,
    private val timeoutEnabled: Boolean
) : Consumer<Any?> {
    override fun accept(response: Any?) {
        viewModel.answerResult.postValue(arrayOf(qid, msgId, (response as AnswerEntity).nestedAnswer))
    }
}

class AnswerFailedConsumer(
    private val viewModel: QuestionAnswerViewModel,
    private val qid: String?,
    private val msgId: String?,
    private val text: String?,
    private val originalText: String?
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.toastMessage.postValue(viewModel.getErrorText(error))
        viewModel.answerFailed.postValue(arrayOf(qid, msgId, text, originalText))
    }
}

/** A picture or a recording of an answer went up: its name on the server is sent as the answer. */
class UploadCallback(
    private val viewModel: QuestionAnswerViewModel,
    private val qid: String?,
    private val msgId: String?
) : DataCenter.OnAsyncUpLoadListener {
    override fun onUploadSuccess(noMdf5name: String?, filePath: String?) {
        viewModel.uploadResult.postValue(arrayOf(qid, msgId, noMdf5name, filePath))
    }

    override fun onUploadFailure(noMdf5name: String?) {
        viewModel.answerFailed.postValue(arrayOf(qid, msgId, noMdf5name, noMdf5name))
    }

    override fun onProgress2(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
    }
}

/** The question with its answers; a reply to an older request for the same question is dropped. */
class QuestionConsumer(
    private val viewModel: QuestionAnswerViewModel,
    private val count: Int,
    private val qid: String?
) : Consumer<Any?> {
    override fun accept(response: Any?) {
        if (viewModel.questionRequestCounts[qid] != count) return
        viewModel.questionResult.postValue((response as QuestionEntity).question)
    }
}

class QuestionErrorConsumer(
    private val viewModel: QuestionAnswerViewModel,
    private val count: Int,
    private val qid: String?
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (viewModel.questionRequestCounts[qid] != count) return
        viewModel.questionFailed.postValue(viewModel.getErrorText(error))
    }
}

/** A status change of the question (closed, deleted) that the server took. */
class StatusUpdateConsumer2(
    private val viewModel: QuestionAnswerViewModel,
    private val qid: String?,
    private val requestId: String,
    private val type: Int
) : Consumer<Any?> {
    override fun accept(response: Any?) {
        viewModel.statusResult.postValue(arrayOf(qid, requestId, type))
    }
}

// ---- observers of the view model's results ----

/** The question arrived: bound to its page, or kept until the page is there. */
class QuestionResultHandler(private val activity: QuestionDetailListActivity) : (BaseQuestionEntity?) -> Unit {
    override fun invoke(question: BaseQuestionEntity?) {
        if (question == null) return
        if (!LoginSession.getInstance().isLoggedIn) {
            LoginFirstActivity.LoginRedirect.redirectToLogin()
            return
        }
        val fragment = activity.currentFragment
        if (fragment == null) {
            activity.pendingQuestion = question
        } else {
            activity.pendingQuestion = null
            fragment.bindQuestionInfo(question)
            activity.runDeferredActions()
        }
    }
}

/** A message for the user: a refused request's text, an empty one shows nothing. */
class ToastMessageHandler(private val activity: QuestionDetailListActivity, kind: Int) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (!TextUtils.isEmpty(message)) activity.showMsg(message)
    }
}

class QuestionFailureHandler(private val activity: QuestionDetailListActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (!TextUtils.isEmpty(message)) activity.showMsg(message)
    }
}

/** 顶 taken: the question is fetched again to show it. */
class HoldResultHandler(private val activity: QuestionDetailListActivity, kind: Int) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.fetchQuestion(activity.currentQuestion?.questionId)
    }
}

/** A refused like: the question is fetched again to show the server's state. */
class ZanResultHandler(private val activity: QuestionDetailListActivity, kind: Int) : (Array<Any?>?) -> Unit {
    override fun invoke(result: Array<Any?>?) {
        val answer = result?.get(0) as? AnswerEntity ?: return
        activity.fetchQuestion(answer.questionId)
    }
}

/** A sent answer was stored: its message shows as sent. */
class AnswerResultHandler(private val activity: QuestionDetailListActivity) : (Array<Any?>?) -> Unit {
    override fun invoke(result: Array<Any?>?) {
        val qid = result?.get(0) as? String ?: return
        val msgId = result[1] as? String ?: return
        activity.runOrDefer(qid, "sent$msgId") { fragment ->
            val entity = fragment.removePendingEntity(LoginSession.getInstance().userId, msgId)
            if (entity != null) fragment.updateSendStatus(entity, MessageInfo.MSG_STATUS_SEND_SUCCESS)
        }
    }
}

/** An answer that was not sent (refused, upload failed, file gone): its message shows as failed. */
class AnswerFailureHandler(private val activity: QuestionDetailListActivity, kind: Int) : (Array<Any?>?) -> Unit {
    override fun invoke(result: Array<Any?>?) {
        val qid = result?.get(0) as? String ?: return
        val msgId = result[1] as? String ?: return
        activity.runOrDefer(qid, "failed$msgId") { fragment ->
            val entity = fragment.findPendingEntity(LoginSession.getInstance().userId, msgId)
            if (entity != null) fragment.updateSendStatus(entity, MessageInfo.MSG_STATUS_SEND_FAIL)
        }
    }
}

/** An uploaded file: the answer is sent with its name on the server. */
class UploadResultHandler(private val activity: QuestionDetailListActivity, kind: Int) : (Array<Any?>?) -> Unit {
    override fun invoke(result: Array<Any?>?) {
        if (result == null) return
        activity.onSendText(result[0] as String?, result[1] as String?, result[2] as String?, result[3] as String?, true)
    }
}

/** An answer the server deleted leaves the chat (status 274 removes a message). */
class DeleteResultHandler(private val activity: QuestionDetailListActivity, kind: Int) : (Array<Any?>?) -> Unit {
    override fun invoke(result: Array<Any?>?) {
        val qid = result?.get(0) as? String ?: return
        val aid = result[1] as? String ?: return
        val pending = activity.pendingMessages.remove(aid) ?: return
        val answer = pending.message.getAnswerEntity<AnswerEntity>() ?: return
        activity.runOrDefer(qid, "delete$aid") { fragment -> fragment.updateSendStatus(answer, 274) }
    }
}

class ShareResultHandler(private val activity: QuestionDetailListActivity, kind: Int) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.showMsg(R.string.share_success)
    }
}

/** A user's profile arrived: their page opens. */
class ExpertInfoHandler(private val activity: QuestionDetailListActivity, kind: Int) : (ExpertInfo?) -> Unit {
    override fun invoke(info: ExpertInfo?) {
        if (info != null) AppRouter.openUserDetail(info)
    }
}

/**
 * The question's status changed on the server: the lists reload, and the page closes when it was
 * the question shown, asked in the page's current round.
 */
class StatusResultHandler(private val activity: QuestionDetailListActivity) : (Array<Any?>?) -> Unit {
    override fun invoke(result: Array<Any?>?) {
        val qid = result?.get(0) as? String ?: return
        val requestId = result[1] as? String ?: return
        val round = activity.requestIds.remove(requestId) ?: return
        FlowLaunchersKt.eventChannel.tryEmit(RefreshEvent())
        if (qid == activity.currentQuestion?.questionId && round == activity.requestCounter) {
            activity.finish()
        }
    }
}
