package com.peltavan.android.full.user.question.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import unnamed.AndroidView_androidKt;
import unnamed.CollectionsKt;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function1;
import unnamed.QuestionDetailListLambda;
import unnamed.QuestionPagerFactory;
import unnamed.RecomposeScopeImpl;
import unnamed.Unit;
import unnamed.j97;

/**
 * Compose host for a ViewPager2 of questions, rebuilt only when its inputs change.
 */
public final class QuestionDetailPagerKt {
    public static final void QuestionDetailPager(final List<? extends BaseQuestionEntity> questions, final int startIndex, final QuestionDetailListActivity activity, final Function1<? super ViewPager2, Unit> setup, final Function1<? super Integer, Unit> onPageChanged, Composer $composer, final int $changed) {
        ComposerImpl startRestartGroup = $composer.i(-1069496244);
        // Each parameter takes a 2-bit changed flag; the low bit of the pair marks it as checked.
        int dirty = $changed | (startRestartGroup.H(questions) ? 4 : 2) | (startRestartGroup.d(startIndex) ? 32 : 16) | (startRestartGroup.v(activity) ? 256 : 128) | (startRestartGroup.v(setup) ? 2048 : 1024) | (startRestartGroup.v(onPageChanged) ? 16384 : 8192);
        if (startRestartGroup.p(dirty & 1, (dirty & 9363) != 9362)) {
            // Questions count as changed only when their flag pair equals 4.
            boolean questionsChanged = (dirty & 14) == 4;
            Object questionsList = startRestartGroup.u();
            if (questionsChanged || questionsList == Composer.Companion.Empty) {
                // Caches a copy of the questions so the pager factory depends on a stable list.
                questionsList = CollectionsKt.H(questions);
                startRestartGroup.q(questionsList);
            }
            List snapshot = (List) questionsList;
            // Recreates the factory when the activity, list, callback, start index or setup
            // function differs.
            boolean invalid = startRestartGroup.v(activity) | startRestartGroup.v(snapshot) | (dirty & 57344) == 16384 | (dirty & 112) == 32 | (dirty & 7168) == 2048;
            Object questionPagerFactory = startRestartGroup.u();
            if (invalid || questionPagerFactory == Composer.Companion.Empty) {
                QuestionPagerFactory questionPagerFactory2 = new QuestionPagerFactory(activity, startIndex, setup, snapshot, onPageChanged);
                startRestartGroup.q(questionPagerFactory2);
                questionPagerFactory = questionPagerFactory2;
            }
            AndroidView_androidKt.AndroidView((Function1) questionPagerFactory, j97.b, null, startRestartGroup, 48, 4);
        } else {
            startRestartGroup.A();
        }
        RecomposeScopeImpl updateScope = startRestartGroup.U();
        // Registers a lambda that reruns this function with the same arguments on recomposition.
        if (updateScope != null) {
            updateScope.d = new QuestionDetailListLambda(questions, startIndex, activity, setup, onPageChanged, $changed);
        }
    }
}
