package com.peltavan.android.full.user.article.ui.activity

import android.content.Context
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
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.article.ui.fragment.ExpertArticleListFragment

/** The list types, in the order of their numbers (1 the local drafts). */
private val LIST_TYPES = intArrayOf(
    R.string.expert_article_list_type_0,
    R.string.expert_article_list_type_1,
    R.string.expert_article_list_type_2,
    R.string.expert_article_list_type_3,
    R.string.expert_article_list_type_4,
    R.string.expert_article_list_type_5,
)

/**
 * The counsellor's articles: a row of the list types over a pager of their lists. A tab and the
 * pager follow each other, and the activity keeps the page, which is the list type its
 * ExpertArticleListFragment asks for.
 */
@Composable
fun ExpertArticleManagerListScreen(context: Context) {
    val activity = context as ExpertArticleManagerListActivity
    val titles = remember { LIST_TYPES.map { activity.getString(it) } }
    var selected by remember { mutableStateOf(activity.currentPosition) }
    Column(modifier = Modifier.fillMaxSize()) {
        ScrollableTabRow(selectedTabIndex = selected, modifier = Modifier.fillMaxWidth()) {
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = index == selected,
                    onClick = {
                        selected = index
                        activity.viewPager?.setCurrentItem(index, true)
                    },
                    text = { Text(title) },
                )
            }
        }
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { viewContext ->
                ViewPager2(viewContext).apply {
                    id = View.generateViewId()
                    adapter = object : FragmentStateAdapter(activity) {
                        override fun getItemCount(): Int = titles.size

                        override fun createFragment(position: Int): Fragment = ExpertArticleListFragment()
                    }
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            activity.currentPosition = position
                            selected = position
                        }
                    })
                    setCurrentItem(activity.currentPosition, false)
                    activity.viewPager = this
                }
            },
        )
    }
}
