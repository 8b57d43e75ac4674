/*
 * Shows a list screen built in Compose, placed in the base activity's content area under an action
 * bar with back, title and right-hand text. Tapping the right-hand text opens the publishing
 * screen for logged-in users and sends everyone else to login. currentPosition holds the selected
 * page index; it is written to the saved state and read back so the pager returns to the same page
 * after recreation.
 */
package com.peltavan.android.full.user.shotvideo.ui.activity

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.publics.base.BaseActivity
import unnamed.ActionBarType
import unnamed.ActivityNavigator
import androidx.compose.ui.platform.ComposeView
import unnamed.PresenterBase
import unnamed.LoginSession

/**
 * 专家短视频列表界面。
 */
class ExpertShotVideoManagerListActivity : BaseActivity<PresenterBase<*>>() {
    /**
     * Not assigned in this class; the save and restore paths below handle it being null.
     */
    var viewPager: ViewPager2? = null
    // 记录当前的position
    var currentPosition = 0
    /**
     * Lazy, so the adapter is built on first use, with this activity as its argument.
     */
    val contentFactory by lazy { ExpertShotVideoPagerAdapter(this) }
    val pageItems by lazy { mutableListOf<Any>() }

    override fun initView() {
        val composeView = ComposeView(this)
        composeView.setContent {
            ExpertShotVideoManagerListScreen(this@ExpertShotVideoManagerListActivity)
        }
        // Clears whatever the base layout held, so the Compose view is the only content.
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)
        val leftText: String = getString(R.string.mine_expert_video_manage_bt)
        val rightText: String = getString(R.string.expert_shot_video_list_add)
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, leftText, rightText, 0)
        // Routes right-text taps to this activity's onClick, handled by the tv_actionbar_right
        // branch.
        mActionbar.tvActionbarRight.setOnClickListener(this)
        setResumeRefresh(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_actionbar_right -> {
                val extra = ExpertPublishShotVideoActivity.EXTRA_SHOT_VIDEO_ENTITY
                // Both branches return early, so super.onClick never sees the right-text tap.
                if (LoginSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.start(ExpertPublishShotVideoActivity::class.java)
                    return
                }
                LoginFirstActivity.LoginRedirect.redirectToLogin()
                return
            }
        }
        super.onClick(v)
    }

    /** The list type that the shown page asks for: its tab (0 all, 1 on the shelf, 2 taken off). */
    fun getPageSize(): Int = currentPosition

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Falls back to page 0 when the bundle has no saved value.
        currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, DEFAULT_POSITION)
        val position = currentPosition
        val pager = viewPager
        // false makes the pager jump to the page without a smooth scroll animation.
        if (pager != null) pager.setCurrentItem(position, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val pager = viewPager
        // While the pager is null, the kept currentPosition is written, so a later restore
        // returns to the same page.
        outState.putInt(EXTRA_CURRENT_POSITION, pager?.currentItem ?: currentPosition)
    }

    companion object {
        private const val EXTRA_CURRENT_POSITION = "position"
        private const val DEFAULT_POSITION = 0
    }
}
