/*
 * Hosts a Compose screen for managing expert articles under a back action bar whose right text
 * opens article publishing, or the login redirect when no user is logged in. The selected tab is
 * tracked in currentPosition, which getListType returns. On save the pager's current item is
 * stored under "position", and on restore it is copied back into currentPosition and the pager.
 */
package com.peltavan.android.full.user.article.ui.activity

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.publics.base.BaseActivity

import unnamed.ActionBarType
import unnamed.ActivityNavigator
import unnamed.LoginSession
import unnamed.PresenterBase

/**
 * 专家文章管理列表
 */
class ExpertArticleManagerListActivity : BaseActivity<PresenterBase<*>>() {

    companion object {
        /**
         * Fallback tab when the saved state has no "position", as happens when no pager was set at
         * save time.
         */
        private const val defaultPosition = 0
    }

    /**
     * Not assigned in this class; while it is null, saving stores nothing and restoring only sets
     * currentPosition.
     */
    internal var viewPager: ViewPager2? = null
    internal var currentPosition = 0

    private val lazyContent = lazy<@Composable () -> Unit> {
        {
        }
    }
    private val lazyAction = lazy<@Composable () -> Unit> {
        {
        }
    }

    /** The list the selected page's article fragment shows: its tab's list type (1 the local drafts). */
    fun getListType(): Int = currentPosition

    override fun initView() {
        val contentView = ComposeView(this)
        contentView.setContent {
            ExpertArticleManagerListScreen(context = mContext)
        }
        // Clears the base content area so the Compose view is its only child.
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(contentView)
        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT,
            getString(R.string.mine_expert_article_manage_bt),
            getString(R.string.expert_shot_video_list_add),
            0,
        )
        // Taps on the right text reach onClick below through this activity.
        mActionbar.tvActionbarRight.setOnClickListener(this) // 点击事件
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_actionbar_right -> {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                } else {
                    ActivityNavigator.start(ExpertPublishArticleOneActivity::class.java)
                }
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewPager?.let {
            outState.putInt("position", it.currentItem)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val selectPos = savedInstanceState.getInt("position", defaultPosition)
        currentPosition = selectPos
        // false jumps to the page without a smooth-scroll animation.
        viewPager?.setCurrentItem(selectPos, false)
    }
}
