/*
 * Hosts a ViewPager2 of fragments in Compose and a scrolling tab row kept in step with it.
 * FragmentPager builds the pager in AndroidView's factory, and its FragmentStateAdapter asks count
 * and createPage for pages. TabbedFragmentPager keeps the selected tab in remembered state, which
 * both taps and swipes update. It holds no pager of its own, so a tap reaches the pager only
 * through the caller's selectPage.
 */
package com.peltavan.android.full.user.publics.ui.view

import android.view.View

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 of fragments in a composable: `count` pages made by `createPage`, opened at
 * `startIndex`; `onPageSelected` hears each page change and `onPager` gets the pager once made.
 */
@Composable
fun FragmentPager(
    activity: FragmentActivity,
    startIndex: Int,
    count: () -> Int,
    createPage: (Int) -> Fragment,
    onPageSelected: (Int) -> Unit,
    modifier: Modifier = Modifier.fillMaxSize(),
    onPager: (ViewPager2) -> Unit = {},
) {
    // The factory runs once for this view, so the count, createPage and callbacks it captures are
    // those of the first composition.
    AndroidView(
        modifier = modifier,
        factory = { viewContext ->
            ViewPager2(viewContext).apply {
                id = View.generateViewId()
                // Built on the activity, so the pages live in the activity's fragment manager and
                // lifecycle.
                adapter = object : FragmentStateAdapter(activity) {
                    override fun getItemCount(): Int = count()

                    override fun createFragment(position: Int): Fragment = createPage(position)
                }
                // Registered before the jump below, so the move to startIndex can reach
                // onPageSelected too.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        onPageSelected(position)
                    }
                })
                // With false the pager jumps straight to the page, with no animated scroll through
                // the pages before it.
                setCurrentItem(startIndex, false)
                // Called last, so the receiver gets a pager whose adapter, callback and start page
                // are already set.
                onPager(this)
            }
        },
    )
}

/**
 * A row of tabs over a FragmentPager: a tab and the pager follow each other. `selectPage` moves
 * the pager that `onPager` handed over to the tapped tab.
 */
@Composable
fun TabbedFragmentPager(
    activity: FragmentActivity,
    titles: List<String>,
    startIndex: Int,
    createPage: (Int) -> Fragment,
    onPageSelected: (Int) -> Unit,
    selectPage: (Int) -> Unit,
    onPager: (ViewPager2) -> Unit,
) {
    // Taken from startIndex only at the first composition; after that only taps and swipes change
    // it.
    var selected by remember { mutableStateOf(startIndex) }
    Column(modifier = Modifier.fillMaxSize()) {
        ScrollableTabRow(selectedTabIndex = selected, modifier = Modifier.fillMaxWidth()) {
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = index == selected,
                    onClick = {
                        selected = index
                        selectPage(index)
                    },
                    text = { Text(title) },
                )
            }
        }
        // The tab count is also the page count, so tab i and page i always match.
        FragmentPager(activity, startIndex, { titles.size }, createPage, { position ->
            onPageSelected(position)
            // A swipe moves the tab highlight; after a tap this sets the same index again.
            selected = position
        }, onPager = onPager)
    }
}
