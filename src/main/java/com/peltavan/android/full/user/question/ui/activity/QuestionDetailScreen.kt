package com.peltavan.android.full.user.question.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The question detail's content: a pager of the activity's questions, opened at its current one.
 * A page turned to becomes the current question, which is then loaded.
 */
@Composable
fun QuestionDetailScreen(activity: QuestionDetailListActivity) {
    QuestionDetailPagerKt.QuestionDetailPager(
        activity.questions,
        activity.currentIndex,
        activity,
        { _ -> },
        { index ->
            if (index != activity.currentIndex) {
                activity.currentIndex = index
                activity.refreshQuestion()
            }
        },
        currentComposer,
        0
    )
}
