package com.peltavan.android.full.user.mine.ui.activity

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.BaseActivity
import unnamed.ActionBarType
import unnamed.BasePresenter
import unnamed.ComposableLambda
import unnamed.DensityUtil
import unnamed.ListenerSettingContent

/**
 * Hosts the listener settings Compose content under a back-and-title action bar.
 */
class ListenerSettingActivity : BaseActivity<BasePresenter<*>>() {

    override fun initView() {
        val composeView = DensityUtil(this)
        // The content lambda receives this activity so its item clicks can start other screens.
        composeView.setContent(ComposableLambda(ListenerSettingContent(this, 1), 335360315, true))
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)

        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,
            getString(R.string.listen_setting_info),
            "",
            0
        )
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
