/*
 * Shows the listener settings: ListenerSettingContent in a ComposeView replaces the base content
 * area, under an action bar with a back button and a centered title.
 */
package com.peltavan.android.full.user.mine.ui.activity

import androidx.compose.ui.platform.ComposeView
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.BaseActivity
import unnamed.ActionBarType
import unnamed.ListenerSettingContent
import unnamed.PresenterBase

class ListenerSettingActivity : BaseActivity<PresenterBase<*>>() {

    override fun initView() {
        val composeView = ComposeView(this)
        // The content receives this activity so its item clicks can start other screens.
        composeView.setContent { ListenerSettingContent(this) }
        // Clearing first leaves the compose view as the only child of the content area.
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
