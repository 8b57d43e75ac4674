package com.peltavan.android.full.user.article.ui.activity

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.article.ui.fragment.ExpertArticleListFragment
import com.peltavan.android.full.user.publics.ui.view.TabbedFragmentPager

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
    TabbedFragmentPager(activity, titles, activity.currentPosition, { ExpertArticleListFragment() },
        { position -> activity.currentPosition = position },
        { index -> activity.viewPager?.setCurrentItem(index, true) },
        { pager -> activity.viewPager = pager })
}
