/*
 * Composable that shows the question pager as an Android view embedded in Compose. It remembers a
 * copy of the question list and a view factory built from the activity, the start index, the setup
 * function, the page-change callback and that copy. The factory is rebuilt only when one of these
 * changes. When nothing changed it skips its body, and in either case it registers a lambda
 * holding the same arguments so the runtime can run it again later.
 */
package com.peltavan.android.full.user.question.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.QuestionDetailListLambda;
import unnamed.QuestionPagerFactory;

public final class QuestionDetailPagerKt {
    public static final void QuestionDetailPager(final List<? extends BaseQuestionEntity> questions, final int startIndex, final QuestionDetailListActivity activity, final Function1<? super ViewPager2, Unit> setup, final Function1<? super Integer, Unit> onPageChanged, Composer $composer, final int $changed) {
        Composer startRestartGroup = $composer.startRestartGroup(-1069496244);
        // Each argument adds one of two flags to the caller's bits, depending on whether the
        // composer saw it change since the last composition.
        int dirty = $changed | (startRestartGroup.changed(questions) ? 4 : 2) | (startRestartGroup.changed(startIndex) ? 32 : 16) | (startRestartGroup.changedInstance(activity) ? 256 : 128) | (startRestartGroup.changedInstance(setup) ? 2048 : 1024) | (startRestartGroup.changedInstance(onPageChanged) ? 16384 : 8192);
        // The body runs unless the flags show every argument unchanged and the composer allows
        // skipping.
        if ((dirty & 9363) != 9362 || !startRestartGroup.getSkipping()) {
            boolean questionsChanged = (dirty & 14) == 4;
            Object questionsList = startRestartGroup.rememberedValue();
            // The copy is taken on the first composition or when the list argument changed, so
            // mutating the caller's list afterwards leaves the remembered snapshot as it was.
            if (questionsChanged || questionsList == Composer.Companion.getEmpty()) {
                questionsList = CollectionsKt.toList(questions);
                startRestartGroup.updateRememberedValue(questionsList);
            }
            List snapshot = (List) questionsList;
            // The factory is rebuilt if the activity or the snapshot instance changed, or if the
            // flags set above mark onPageChanged, startIndex or setup as changed.
            boolean invalid = startRestartGroup.changedInstance(activity) | startRestartGroup.changedInstance(snapshot) | (dirty & 57344) == 16384 | (dirty & 112) == 32 | (dirty & 7168) == 2048;
            Object questionPagerFactory = startRestartGroup.rememberedValue();
            if (invalid || questionPagerFactory == Composer.Companion.getEmpty()) {
                QuestionPagerFactory questionPagerFactory2 = new QuestionPagerFactory(activity, startIndex, setup, snapshot, onPageChanged);
                startRestartGroup.updateRememberedValue(questionPagerFactory2);
                questionPagerFactory = questionPagerFactory2;
            }
            AndroidView_androidKt.AndroidView((Function1) questionPagerFactory, Modifier.Companion, null, startRestartGroup, 48, 4);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = startRestartGroup.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new QuestionDetailListLambda(questions, startIndex, activity, setup, onPageChanged, $changed));
        }
    }
}
