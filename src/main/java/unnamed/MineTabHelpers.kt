package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.App

/**
 * The mine tab's pieces of its header (MineFragment.initViews makes them): each holds the views
 * and the dialog of one section, which the fragment shows, fills and dismisses.
 */

/** Opens the user's centre page; counselorView (when given) tells MineServiceActivity which side it shows. */
object MineCenterLauncher {
    @JvmStatic
    fun start(activityClass: Class<*>, counselorView: Boolean?) {
        val intent = Intent(App.instance, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (counselorView != null) intent.putExtra("MineRouter.force_counselor_view", counselorView)
        App.instance.startActivity(intent)
    }
}

/** The service side's level section: the level, its name and its score. */
class RechargeHelper(host: FragmentActivity, header: View, vm: MineTabViewModel, owner: LifecycleOwner) {
    val sectionView: View = header.findViewById(R.id.ll_mine_level)
    private val levelText: TextView = header.findViewById(R.id.tv_mine_level)
    val handler = Handler(Looper.getMainLooper())
    var pendingTask: Runnable? = null
    var dialog: Dialog? = null
    var grade = 0
    var gradeName: String? = null
    var gradeProgress = 0

    fun render() {
        levelText.text = levelText.context.getString(R.string.mine_level_format, gradeName ?: "", grade, gradeProgress)
    }
}

/** The login section: the invite row, shown while an invite waits, and whether the user's record has loaded. */
class LoginDialogHelper(host: FragmentActivity, header: View, vm: MineTabViewModel, owner: LifecycleOwner) {
    val inviteView: View = header.findViewById(R.id.ll_bind_invite)
    var dialog: Dialog? = null
    var userLoaded = false
}

/** The permission section's dialog; onGranted reloads the page. */
class PermissionDialogHelper(host: FragmentActivity, header: View, vm: MineTabViewModel, owner: LifecycleOwner, val onGranted: () -> Unit) {
    var dialog: Dialog? = null
}

/** The service side's bar (its menu), shown only while enabled. */
class ExpertBarHelper(host: FragmentActivity, header: View, vm: MineTabViewModel, owner: LifecycleOwner) {
    val barView: View = header.findViewById(R.id.rv_mine_expert_menu)
    var enabled = false
        set(value) {
            field = value
            barView.visibility = if (value) View.VISIBLE else View.GONE
        }
}

/** The heat button over the page: moved by dragging (not above minTop), its place kept through onMoved. */
class FloatingButtonHelper(val fragment: Fragment, val button: View, val onMoved: (Int, Int) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    val pendingRunnable = Runnable { button.visibility = View.GONE }
    var positioned = false
    var minTop = 0

    fun moveTo(x: Int, y: Int) {
        button.translationX = x.toFloat()
        button.translationY = y.coerceAtLeast(minTop).toFloat()
    }

    fun savePosition() = onMoved(button.translationX.toInt(), button.translationY.toInt())

    fun setShown(shown: Boolean) {
        button.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        button.setOnTouchListener(null)
    }
}

/**
 * The invite to bind that waits for the signed-in user. The server stand-in has no invite
 * endpoint (none is named in the app's code), so load finds none.
 */
class BindInviteManager private constructor() {
    var inviteInfo: Any? = null
    var loaded = false

    fun load(onDone: Runnable) {
        inviteInfo = null
        loaded = true
        onDone.run()
    }

    companion object {
        private val INSTANCE = BindInviteManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
