/*
 * Lays out the fan-management screen as a composable column that fills its parent, with a tab tile
 * over the titles followed by a pager rendered from PagerSetup. Two states live in the
 * composition: an int page seeded with initialPage, and a pager reference that starts as null.
 * Both states are handed to TabItemsContent, PagerSetup and PageSyncSuspend. The current page also
 * keys the sync effect, and a RecomposeBlock holding every argument is stored on the scope at the
 * end.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.compose.ui.node.e$a;
import androidx.fragment.app.m;
import androidx.lifecycle.h;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import unnamed.Alignments;
import unnamed.AndroidPointerUtils;
import unnamed.Arrangements;
import unnamed.ColorMath;
import unnamed.ColumnLayouts;
import unnamed.ComposableLambdas2;
import unnamed.ComposeDefaults;
import unnamed.ComposeNode;
import unnamed.ComposeNodeKeys;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ContentRenderer;
import unnamed.FloatFormat;
import unnamed.Function2;
import unnamed.Holder;
import unnamed.LayoutPolicy;
import unnamed.MutableState;
import unnamed.NodeKeyResolver;
import unnamed.NodeSize;
import unnamed.PagerSetup;
import unnamed.RecomposeBlock;
import unnamed.RxHelpersKt;
import unnamed.ScopeUpdate;
import unnamed.Shapes;
import unnamed.SizeModifier;
import unnamed.SizeModifiers;
import unnamed.StateFactory;
import unnamed.TabItemsContent;
import unnamed.ThemeColorLocal;
import unnamed.ThemeColors2;
import unnamed.TileSurfaceKt;
import unnamed.ValueSourceBase;

public final class FensManagerScreenKt {

    /**
     * 粉丝管理 Compose 外壳：顶部 tab 与 ViewPager2 共用 holder 中记录的当前页，
     * 当前页变化时把 pager 对齐到该页并回调 onPageChanged。
     */
    public static final void FensManagerScreen(final List<String> titles, final int initialPage,
                                         List<? extends androidx.fragment.app.h> fragments, m fragmentManager,
                                         h lifecycle,
                                         Function1<? super ViewPager2, Unit> onPagerCreated,
                                         Function1<? super Integer, Unit> onPageChanged, Composer composer, int changed) {
        int k;
        Holder currentPagerState;
        ComposerImpl composerValue;

        // A null fragments, lifecycle, onPagerCreated or onPageChanged fails here with
        // NullPointerException before any composition work. titles and fragmentManager are not
        // checked.
        fragments.getClass();
        lifecycle.getClass();
        onPagerCreated.getClass();
        onPageChanged.getClass();
        composerValue = composer.i(392584228);
        // k merges the caller's changed flags with one of two bits per argument, chosen by a check
        // on composerValue. The masked tests further down read these bits back.
        k = changed | (composerValue.H(titles) ? 4 : 2)
                | (composerValue.d(initialPage) ? 32 : 16)
                | (composerValue.H(fragments) ? 256 : 128)
                | (composerValue.v(fragmentManager) ? 2048 : 1024)
                | (composerValue.v(lifecycle) ? 16384 : 8192)
                | (composerValue.v(onPagerCreated) ? 131072 : 65536)
                | (composerValue.v(onPageChanged) ? 1048576 : 524288);

        // The layout is emitted only when this test passes. Otherwise the else branch runs, and
        // the recompose block at the end is registered either way.
        if (composerValue.p(k & 1, (k & 599187) != 599186)) {
            Object stateSaver = composerValue.u();
            Composer.a.a empty = Composer.a.a;
            // The page state is built only when the empty sentinel comes back, and it is seeded
            // with initialPage.
            if (stateSaver == empty) {
                stateSaver = new MutableState(initialPage);
                composerValue.q(stateSaver);
            }
            {
                Holder pageHolder = (Holder) stateSaver;
                Object pagerRef = composerValue.u();
                if (pagerRef == empty) {
                    // The pager reference starts as null, and PageSyncSuspend checks for null
                    // before using it.
                    pagerRef = StateFactory.mutableStateOf(null);
                    composerValue.q(pagerRef);
                }
                ValueSourceBase pagerStateRef = (ValueSourceBase) pagerRef;
                SizeModifier defaultShape = SizeModifiers.fillMax;
                long tileFill = ColorMath.baseColor;
                ComposeNode node = AndroidPointerUtils.addPointerModifier(defaultShape, tileFill, Shapes.rectangle);
                LayoutPolicy mp = ColumnLayouts.policy(Arrangements.top, Alignments.Defaults.start, composerValue, 0);
                long keyHashSource = composerValue.T;
                // Folds the 64-bit value into an int by XORing its high and low halves; for
                // example, 0x1_00000002 gives 1 ^ 2 = 3.
                int keyHash = (int) (keyHashSource ^ keyHashSource >>> 32);
                NodeSize density = composerValue.N();
                ComposeNode resolvedNode = NodeKeyResolver.resolve(composerValue, node);
                e$a nodeCtor = ComposeNodeKeys.Setters.nodeFactory;
                // When a_4 is null, reportInvalid runs and then throw null raises a
                // NullPointerException, so none of the node setters below run.
                if (composerValue.a_4 == null) {
                    FloatFormat.reportInvalid();
                    throw null;
                }
                composerValue.y();
                if (composerValue.S) {
                    composerValue.w(nodeCtor);
                } else {
                    composerValue.o();
                }
                RxHelpersKt.emitDistinct(composerValue, ComposeNodeKeys.Setters.setPolicy, mp);
                RxHelpersKt.emitDistinct(composerValue, ComposeNodeKeys.Setters.setLocals, density);
                Integer keyHashValue = keyHash;
                RxHelpersKt.emitDistinct(composerValue, ComposeNodeKeys.Setters.setKeyHash, keyHashValue);
                RxHelpersKt.subscribeOnce(composerValue, ComposeNodeKeys.Setters.applyKeyHash);
                RxHelpersKt.emitDistinct(composerValue, ComposeNodeKeys.Setters.setModifier, resolvedNode);
                // The tab tile gets the page read from pageHolder, along with TabItemsContent
                // built over titles, pageHolder and pagerStateRef, so the tabs and the pager share
                // the same two states.
                TileSurfaceKt.TileSurface(pageHolder.getIntValue(), null, tileFill,
                        ((ThemeColors2) composerValue.F(ThemeColorLocal.local)).contentColor, 16.0F, null, null,
                        ComposableLambdas2.create(173862286, new TabItemsContent(titles, pageHolder, pagerStateRef), composerValue), composerValue, 12607872);
                // PagerSetup is rebuilt when the checks on fragmentManager or lifecycle pass, when
                // the fragments, initialPage or onPagerCreated bits of k equal their set values,
                // or when nothing is cached. Otherwise the cached factory is reused.
                boolean pagerChanged = composerValue.v(fragmentManager) | composerValue.v(lifecycle)
                        | (k & 896) == 256 | (k & 112) == 32 | (k & 458752) == 131072;
                Object pagerFactory = composerValue.u();
                if (!pagerChanged && pagerFactory != empty) {
                    // Both branches point currentPagerState at pageHolder, which Java's
                    // definite-assignment rule needs before the read below. The else branch does
                    // this inline in the constructor arguments.
                    currentPagerState = pageHolder;
                } else {
                    PagerSetup setup = new PagerSetup(initialPage, onPagerCreated, fragmentManager, lifecycle, fragments, currentPagerState = pageHolder, pagerStateRef);
                    composerValue.q(setup);
                    pagerFactory = setup;
                }
                ContentRenderer.render((Function1) pagerFactory, defaultShape, null, composerValue, 48, 4);
                composerValue.S(true);
                Integer syncKey = currentPagerState.getIntValue();
                // A new PageSyncSuspend is built when the onPageChanged bits of k equal their set
                // value or when no effect is cached yet.
                boolean changedFlag = (k & 3670016) == 1048576;
                Object existing = composerValue.u();
                if (changedFlag || existing == empty) {
                    PageSyncSuspend syncEffect = new PageSyncSuspend(onPageChanged, (ValueSourceBase) pagerStateRef, currentPagerState, null);
                    composerValue.q(syncEffect);
                    existing = syncEffect;
                }
                ComposeDefaults.effect(composerValue, (Function2) existing, syncKey);
            }
        } else {
            composerValue.A();
        }
        // The stored block carries the caller's original changed flags, not k.
        ScopeUpdate scope = composerValue.U();
        if (scope != null) {
            scope.updateBlock = new RecomposeBlock(titles, initialPage, fragments, fragmentManager, lifecycle, onPagerCreated, onPageChanged, changed);
        }
    }
}
