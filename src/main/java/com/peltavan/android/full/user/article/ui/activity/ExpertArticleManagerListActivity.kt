package com.peltavan.android.full.user.article.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.article.ui.fragment.ExpertArticleListFragment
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

    /**
     * Page used when the saved state has no "position" entry.
     */
    companion object {
        private const val defaultPosition = 0
    }

    /**
     * Never assigned here, so the save and restore hooks skip it while it stays null.
     */
    private var viewPager: ViewPager2? = null
    private var currentPosition = 0

    /** The list the article fragment shows: 0 online (with the local drafts), 1 taken down. */
    fun getListType(): Int = currentPosition

    /**
     * The article list replaces whatever the base layout placed in mLayoutContent.
     */
    override fun initView() {
        val contentView = FrameLayout(this)
        contentView.id = R.id.fl_article_list
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(contentView)
        // A restored fragment is kept; it finds its container under the same id.
        if (supportFragmentManager.findFragmentById(R.id.fl_article_list) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_article_list, ExpertArticleListFragment())
                .commitNow()
        }
        // Back button, centred title, right text button; the right text opens the publish flow
        // below.
        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT,
            getString(R.string.mine_expert_article_manage_bt),
            getString(R.string.expert_shot_video_list_add),
            0,
        )
        // Routes the right text's clicks to onClick below.
        mActionbar.tvActionbarRight.setOnClickListener(this) // 点击事件
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_actionbar_right -> {
                // Publishing requires a login; otherwise the login screen opens first.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                } else {
                    ActivityNavigator.startActivity(ExpertPublishArticleOneActivity::class.java)
                }
            }

            else -> {
                // Other ids, such as the back button, fall through to the base handling.
                super.onClick(v)
            }
        }
    }

    /**
     * Stores the page only when viewPager exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewPager?.let {
            outState.putInt("position", it.currentItem)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Missing key falls back to page 0.
        val selectPos = savedInstanceState.getInt("position", defaultPosition)
        currentPosition = selectPos
        viewPager?.setCurrentItem(selectPos, false)
    }
}
