/*
 * Shows an expert's fans in four tabs, inside a Compose screen that wraps a ViewPager2. The screen
 * reports the selected tab into currentPosition. First-page and next-page requests send that index
 * plus one to RecordViewModel. Results come back through updateListViewData and the loading
 * observer, and both write to whichever tab is current when they run, replacing its fensList and
 * clearing its loading flags. The selected index is saved under "position" and applied again when
 * the pager is bound or state is restored.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.BaseActivity
import androidx.compose.ui.platform.ComposeView
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity
import unnamed.FensManagerScreen
import unnamed.PresenterBase
import unnamed.RecordViewModel
import unnamed.ExpertTabFactory
import unnamed.ActionBarType
import unnamed.uidOf
import unnamed.ObserverAdapter
import unnamed.ExpertListUpdater
import unnamed.ShowMessageCallback
import unnamed.PagerBinder
import java.util.HashSet

class OwnExpertFensListActivity : BaseActivity<PresenterBase<*>>() {
    private val viewModel: RecordViewModel by viewModels()
    private val lazyPageFactory by lazy {
        // The four fan kinds' tab titles, read from resources so they follow the locale.
        arrayOf(getString(R.string.mine_expert_fens_type_1), getString(R.string.mine_expert_fens_type_2),
            getString(R.string.mine_expert_fens_type_3), getString(R.string.mine_expert_fens_type_4))
    }
    /**
     * One state holder per tab, from ExpertTabFactory, each with its fensList and the
     * firstLoadDone and nextLoadInFlight flags that the screen reads.
     */
    private val tabItems by lazy(ExpertTabFactory())
    @JvmField var viewPager: ViewPager2? = null
    private var restoredPosition = NO_PAGE
    /**
     * Starts at NO_PAGE, which is 0, so the first tab counts as current until the screen reports a
     * change.
     */
    private var currentPosition = NO_PAGE

    override fun initPresenter() {
        super.initPresenter()
        // A loaded page fills the current tab.
        viewModel.recordsLiveData.observe(this, ObserverAdapter(ExpertListUpdater(this)))
        // A request has ended: the current tab's loading flags are cleared (the decompiled
        // FollowerListConsumer).
        viewModel.loadingLiveData.observe(this) { done ->
            val pos = currentPosition
            // The position is checked against tabItems so that no index outside the list is
            // written.
            if (pos >= 0 && pos < tabItems.size) {
                // A null value counts as not done.
                tabItems[pos].firstLoadDone.value = done == true
                tabItems[pos].nextLoadInFlight.value = false
            }
        }
        // A non-null message is shown; null is ignored.
        viewModel.errorLiveData.observe(this, ObserverAdapter(ShowMessageCallback(this)))
    }

    override fun initView() {
        mLayoutContent.removeAllViews()
        val mComposeView = ComposeView(this)
        mComposeView.setContent {
            // The first callback keeps currentPosition matched to the pager. The second binds the
            // pager through PagerBinder and jumps, without animation, to a restored tab.
            FensManagerScreen(lazyPageFactory.toList(), currentPosition, tabItems, supportFragmentManager, lifecycle,
                { currentPosition = it }, { pager -> PagerBinder(this).invoke(pager); if (restoredPosition != NO_PAGE) pager.setCurrentItem(restoredPosition, false) })
        }
        mLayoutContent.addView(mComposeView)

        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,
            getString(R.string.mine_expert_fans_bt),
            "",
            0
        )
    }

    /**
     * Tabs are counted from 0 and request types from 1, so tab 0 asks for type 1 and tab 3 asks
     * for type 4.
     */
    public override fun getFirstData()  = viewModel.getFirstPageData(currentPosition + 1)

    public override fun getNextData() = viewModel.getNextPageData(currentPosition + 1)

    public override fun updateListViewData(list: List<*>?) {
        super.updateListViewData(list)
        val pos = currentPosition
        if (pos < 0 || pos >= tabItems.size) return
        val page = tabItems[pos]
        val fensList = page.fensList
        // The first load is marked done and the next-load flag cleared whether the result is empty
        // or not, so the page never stays stuck showing a spinner.
        page.firstLoadDone.value = true
        page.nextLoadInFlight.value = false
        if (!list.isNullOrEmpty()) {
            // 仅在本次返回的列表内按 uid 去重
            val seen = HashSet<Any?>()
            // Earlier contents are replaced rather than added to, so each response overwrites the
            // tab's list.
            fensList.clear()
            list.forEach { item ->
                if (item is BaseFriendEntity) {
                    // add returns false for a uid already seen, so the first item with each uid is
                    // kept; uids a, b, a give two entries.
                    if (seen.add(uidOf(item))) {
                        fensList.add(item)
                    }
                }
            }
        } else {
            fensList.clear()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key gives 0, the first tab. If viewPager is still null here, the pager
        // callback in initView applies restoredPosition when it binds.
        restoredPosition = savedInstanceState.getInt("position", 0)
        viewPager?.setCurrentItem(restoredPosition, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", currentPosition)
    }

    companion object {
        const val NO_PAGE = 0
    }
}
