/*
 * Profile tab fragment. baseInit inflates nothing itself; getChildView supplies mine_activity, and
 * baseInit sets up that view. It makes this fragment the click listener for the buttons, fills a
 * horizontal six-item menu, and pads the root below the status bar. onClick routes taps by view
 * id. onResume shows or hides the two permission red dots from a stored preference.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity
import com.peltavan.android.full.user.mine.ui.activity.UserCallRecordListActivity
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

class MineFragment2 : BaseFragment<PresenterBase<*>>() {

    /**
     * Both are kept from baseInit so onResume can toggle them. They stay null until baseInit
     * assigns them.
     */
    var expertRedPoint: View? = null
    var userRedPoint: View? = null

    override fun baseInit(view: View) {
        "initView".let {
            if (!TextUtils.isEmpty(it)) {
            }
        }

        // 权限申请小红点
        this.expertRedPoint = view.findViewById<View>(R.id.mPermissionSetRedPointExpert)
        this.userRedPoint = view.findViewById<View>(R.id.mPermissionSetRedPointUser)

        // 字体初始化
        val mContext = this.mContext ?: return
        // Everything after this point runs only with a non-null mContext. A null one returns above
        // and skips all listeners, the menu and the padding.
        val assets = mContext.assets
        // Loads the icon font typeface from the app assets and applies it to the wallet text view.
        val typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, assets)
        view.findViewById<TextView>(R.id.iv_mine_wallet).setTypeface(typeface)


        // 设置点击事件
        view.findViewById<View>(R.id.bt_login).setOnClickListener(this)
        // Every listener set here leads to onClick. Ids without their own branch there fall to the
        // login redirect.
        view.findViewById<View>(R.id.bt_recharge).setOnClickListener(this)

        // 功能菜单初始化
        view.findViewById<RecyclerView?>(R.id.rv_user_menu)?.let { recyclerView ->
            val mContext1 = this.mContext ?: return@let
            // Screen width minus 28dp, divided by 5.5. Example: a 1080px screen at density 3 gives
            // 28dp = 84px, so (1080 - 84) / 5.5 = 181.09, which truncates to 181px per item.
            val itemWidth = ((ScreenUtil.getScreenWidth(App.instance) - DensityUtil.dpToPx(App.instance, 28.0f)) / 5.5f).toInt()
            val arrayList = ArrayList<MenuAdapter.MenuItem2>()
            arrayList.add(MenuAdapter.MenuItem2(R.mipmap.ic_wb, R.string.mine_expert_circle_bt))
            arrayList.add(MenuAdapter.MenuItem2(R.mipmap.ic_questions, R.string.mine_questions))
            arrayList.add(MenuAdapter.MenuItem2(R.mipmap.ic_expert, R.string.mine_follow))
            arrayList.add(MenuAdapter.MenuItem2(R.mipmap.ic_case_record, R.string.mine_case_record))
            arrayList.add(MenuAdapter.MenuItem2(R.mipmap.ic_order, R.string.mine_order))
            arrayList.add(MenuAdapter.MenuItem2(R.mipmap.ic_friends, R.string.mine_expert_fans_bt))
            val menuAdapter = MenuAdapter(arrayList)
            menuAdapter.options = MenuAdapter.createOptions(mContext1)
            menuAdapter.itemWidth = itemWidth
            // A menu tap becomes a new View carrying the id the adapter reports, which then goes
            // through onClick. onClick checks for R.mipmap.ic_case_record, so an id equal to that
            // icon opens the call record list.
            menuAdapter.onItemClick = MenuAdapter.OnItemClickListener { id -> onClick(View(mContext1).apply { this.id = id }) }
            recyclerView.layoutManager = CustomLinearLayoutManager(mContext1, LinearLayoutManager.HORIZONTAL)
            recyclerView.adapter = menuAdapter
        }
        view.findViewById<View>(R.id.bt_recharge_record).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_purchase_history).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_software_setting).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_mine_bind_phone).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_bind_wx).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_share_to_earn_points).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_help_notes).setOnClickListener(this)
        val btSoftwareRating = view.findViewById<LinearLayout>(R.id.bt_software_rating)
        btSoftwareRating.setOnClickListener(this)
        view.findViewById<View>(R.id.bt_listen_apply).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_counselor_apply).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_proctor_mode).setOnClickListener(this)
        // INVISIBLE keeps the logout button's space in the layout, unlike GONE.
        view.findViewById<View>(R.id.bt_logout).setVisibility(View.INVISIBLE)

        setLoadingEnableCancel(false)
        // The rating row is removed from the layout, so the listener set above cannot be tapped
        // while it is GONE.
        btSoftwareRating.setVisibility(View.GONE)

        // 设置顶部信息区域
        view.findViewById<View>(R.id.sv_mine_root).let {
            // Top padding equal to the status bar height keeps the content below the bar.
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext)
            it.setPadding(0, statusBarHeight, 0, 0)
        }

        view.findViewById<View>(R.id.v_user).setVisibility(View.VISIBLE)
    }

    override fun getChildView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.mine_activity, viewGroup, false)
    }

    override fun initPresenter() {
    }

    /**
     * Settings and advanced settings share one branch. Counselor apply checks login first. Every
     * other id, including login, recharge and unmatched menu items, redirects to login.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.bt_software_setting, R.id.bt_expert_advanced_setting -> {
                ActivityNavigator.start(SettingActivity::class.java)
            }
            R.mipmap.ic_case_record -> {
                UserCallRecordListActivity.onStartActivity()
            }
            R.id.bt_proctor_mode -> {
                val mContext = this.mContext
                val intent = Intent(mContext, ProctorModeActivity::class.java)
                mContext.startActivity(intent)
            }
            R.id.bt_counselor_apply -> {
                // A logged-out user is sent to login instead of the apply status screen.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                } else {
                    CounselorApplyStatusActivity.onStartActivity()
                }
            }
            else -> {
                LoginFirstActivity.LoginRedirect.redirectToLogin()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val expertRedPointEx = this.expertRedPoint
        val userRedPointEx = this.userRedPoint
        // Both dots must be found. Before baseInit runs, or if either lookup failed, nothing
        // changes.
        if (expertRedPointEx != null && userRedPointEx != null) {
            val store = PrefsCache.getInstance()
            var showPoint = true
            // A failed read keeps the default true, so the dots show.
            try {
                showPoint = store.prefs.getBoolean("IsShowPermissionPoint", true)
            } catch (th: Throwable) {
            }
            // A single flag drives both dots, so they are always shown or hidden together.
            if (showPoint) {
                expertRedPointEx.setVisibility(View.VISIBLE)
                userRedPointEx.setVisibility(View.VISIBLE)
            } else {
                expertRedPointEx.setVisibility(View.GONE)
                userRedPointEx.setVisibility(View.GONE)
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
    }
}
