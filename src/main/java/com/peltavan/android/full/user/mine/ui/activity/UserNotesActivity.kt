/*
 * Lets the user either view a friend's backup notes or edit the friend's remark name, chosen by
 * the mode in the launch intent. initBundleData reads the extras. initPresenter connects
 * BackupNotesViewModel's LiveData to the notes state, the loading dialog, message display and
 * closing the screen. initView hosts UserNotesSection in a ComposeView, with an action bar that
 * fits the mode. Adding, changing and deleting notes are posted from this activity through
 * GeiliApi, and each success calls loadNotes to refresh the list. UserNotesLauncher starts the
 * activity through a PendingIntent built on the application context.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import unnamed.ActionBarType
import unnamed.BackupNotesViewModel
import unnamed.DensityUtil
import unnamed.GeiliApi
import unnamed.ListResponse
import unnamed.MapSupport
import unnamed.PresenterBase
import unnamed.ToastUtils
import unnamed.UserNotesSection
import android.util.Log

class UserNotesActivity : BaseActivity<PresenterBase<*>>() {
    private var userId: String? = null
    private var remarkNickname = ""
    private var userNotes = ""
    // 1：编辑备注名（带保存按钮）；2：加载并查看备注
    private var mode: Int = 2
    /**
     * Starts as the passed remark name, follows the text field's edits and is what the save button
     * sends.
     */
    private var editedNickname = ""
    // The notes that the Compose content shows; set from the view model's list.
    private var notes by mutableStateOf<List<ListResponse.ListItem>>(emptyList())
    private val mainScope: CoroutineScope = MainScope()

    val viewModel: BackupNotesViewModel by viewModels()

    override fun initBundleData() {
        super.initBundleData()
        if (intent.hasExtra("extra_data_user_id")) {
            userId = intent.getStringExtra("extra_data_user_id")
        }
        if (intent.hasExtra("extra_data_remarks_nickname")) {
            remarkNickname = intent.getStringExtra("extra_data_remarks_nickname") ?: ""
        }
        if (intent.hasExtra("extra_data_user_notes")) {
            userNotes = intent.getStringExtra("extra_data_user_notes") ?: ""
        }
        mode = intent.getIntExtra("extra_data_mode", 2)
        // A missing or empty id shows a toast and closes the screen. finish only schedules the
        // close, so the rest of this method still runs.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show(R.string.invalid_data_toast)
            finish()
        }
        editedNickname = remarkNickname
    }

    override fun initPresenter() {
        super.initPresenter()
        viewModel.notes.observe(
            this
        ) { notes = it ?: emptyList() }
        viewModel.loading.observe(
            this
        ) { if (it == true) showLoading() else dismissLoading() }
        viewModel.errorMessage.observe(
            this
        ) { if (it != null) showMsg(it) }
        // A saved remark name closes the editor.
        viewModel.saved.observe(
            this
        ) { if (it == true) finish() }
    }

    override fun initView() {
        val mComposeView = ComposeView(this)
        // The callbacks store edits of the name, add a note, change a note by id, or delete it by
        // id.
        mComposeView.setContent {
            UserNotesSection(
                mode, editedNickname, notes, { editedNickname = it }, { addNote(it) },
                { id, content -> postNote("updateuserbaknote", id, content) },
                { id -> postNote("deluserbaknote", id, null) }
            )
        }
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(mComposeView)

        // Only the editing mode gets a save button, and its clicks go to onClick.
        if (mode == 1) {
            setActionbar(
                ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT,
                getString(R.string.user_bak_nickname),
                getString(R.string.save),
                NO_VALUE
            )
            mActionbar.tvActionbarRight.setOnClickListener(this)
            // The cast requires the button's parent to be a LinearLayout. Sizes of 51 by 27 dp and
            // a 12 dp margin are converted to pixels for this screen's density.
            val layoutParams = mActionbar.tvActionbarRight.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = DensityUtil.dp2px(mContext, 51f)
            layoutParams.height = DensityUtil.dp2px(mContext, 27f)
            layoutParams.rightMargin = DensityUtil.dp2px(mContext, 12f)
            mActionbar.tvActionbarRight.layoutParams = layoutParams
            mActionbar.tvActionbarRight.setPadding(0, 0, 0, 0)
            mActionbar.tvActionbarRight.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                12f
            )
            mActionbar.tvActionbarRight.setBackgroundResource(R.drawable.bt_main_submit_r_100)
        } else {
            setActionbar(
                ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,
                getString(R.string.user_notes),
                "",
                NO_VALUE
            )
        }
    }

    override fun requestData() {
        super.requestData()
        // Only the viewing mode loads notes; the name editor shows no list.
        if (mode != 2) return
        viewModel.loadNotes(userId)
    }

    /** Adds a note for the user, then reloads the list. */
    private fun addNote(content: String) {
        // Base parameters are built from the current time; friendid and content are added.
        val params = MapSupport.baseParams(System.currentTimeMillis())
        params["friendid"] = userId
        params["content"] = content
        send("https://api.app.example/cgibinv5/adduserbaknote", params)
    }

    /** Changes (content given) or deletes (content null) the note with this id, then reloads the list. */
    private fun postNote(path: String, id: Long, content: String?) {
        val params = MapSupport.baseParams(System.currentTimeMillis())
        params["friendid"] = userId
        params["id"] = id
        // A delete call sends no content key, while a change call sends the new text.
        if (content != null) params["content"] = content
        send("https://api.app.example/cgibinv5/$path", params)
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread. Success
     * reloads the notes. Failure puts the message into errorMessage, which the observer shows.
     */
    private fun send(url: String, params: java.util.TreeMap<String, Any>) {
        @Suppress("UNCHECKED_CAST")
        val request = GeiliApi.wrapFlowable(GeiliApi.apiService.post(url, params)) as Flowable<Any>
        // The subscription is kept with the view model's requests, so it ends with them.
        viewModel.disposables.add(
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.loadNotes(userId) }, { viewModel.errorMessage.value = it.message })
        )
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_actionbar_right) {
            // Sends the edited name together with the notes passed in, unchanged. The screen
            // closes only when saved turns true.
            viewModel.updateNotes(userId, editedNickname, userNotes)
        } else {
            super.onClick(v)
        }
    }

    object UserNotesLauncher {
        fun start(
            navMode: Int,
            navUserId: String?,
            navUserNickname: String?,
            navUserDesc: String?
        ) {
            val intent = Intent(
                App.getInstance(),
                UserNotesActivity::class.java
            )
            // NEW_TASK is needed because the start uses the application context, not an activity.
            // REORDER_TO_FRONT brings an existing instance forward.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(
                "extra_data_user_id",
                navUserId
            )
            intent.putExtra(
                "extra_data_remarks_nickname",
                navUserNickname
            )
            intent.putExtra(
                "extra_data_user_notes",
                navUserDesc
            )
            intent.putExtra("extra_data_mode", navMode)
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there.
            val pi: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // With the fixed request code 2 and FLAG_UPDATE_CURRENT, every launch reuses the
                // same PendingIntent and replaces its extras with this call's values.
                PendingIntent.getActivity(
                    App.getInstance(),
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    App.getInstance(),
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            try {
                // Starts the activity. If the PendingIntent was cancelled, the error is logged
                // under the tag "0".
                pi.send()
            } catch (e: PendingIntent.CanceledException) {
                Log.e(
                    NO_VALUE.toString(),
                    e.message ?: ""
                )
            }
        }
    }

    companion object {
        /**
         * Used as the action bar's last argument and, as a string, as the log tag.
         */
        const val NO_VALUE = 0
    }
}
