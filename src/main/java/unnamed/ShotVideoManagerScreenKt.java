/*
 * Composes a screen with a tab row above a ViewPager2 hosted in a Compose column. The selected
 * page lives in a remembered int state that both the tabs and the pager read. The pager instance
 * is stored in a second remembered state once the view factory creates it. A launched effect keyed
 * on the current page moves the pager whenever the state and the pager disagree, and the restart
 * group re-invokes this function with the same arguments on recomposition.
 */
package unnamed;

import androidx.compose.ui.node.e$a;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class ShotVideoManagerScreenKt {

    public static final void ShotVideoManagerScreen(List<String> tabs,
                                                    int selectedMainTabIndex,
                                                    List<? extends androidx.fragment.app.h> fragments,
                                                    androidx.fragment.app.m supportFragmentManager,
                                                    androidx.lifecycle.h lifecycle,
                                                    Function1<? super ViewPager2, Unit> onTabSelected,
                                                    Composer composer, int flags) {
        fragments.getClass();
        lifecycle.getClass();
        onTabSelected.getClass();
        // Every rememberedValue call below reads the next positional slot, so the order of these
        // remember blocks must stay fixed between compositions.
        ComposerImpl g = composer.startRestartGroup(-1308717598);

        // 根据参数变化计算一个“变更掩码”
        int changed = flags
            | (g.changed(tabs) ? 4 : 2)
            | (g.changedInt(selectedMainTabIndex) ? 32 : 16)
            | (g.changed(fragments) ? 256 : 128)
            | (g.changedInstance(supportFragmentManager) ? 2048 : 1024)
            | (g.changedInstance(lifecycle) ? 16384 : 8192)
            | (g.changedInstance(onTabSelected) ? 131072 : 65536);
        // Each argument adds a high bit when it changed and a low bit when it did not. 0x12493
        // selects bit 0 plus every low bit, and 74898 is all the low bits without bit 0. For
        // example, with flags 0 and nothing changed, the masked value equals 74898, so the second
        // argument is false and the body may be skipped.
        if (g.shouldExecute(changed & 1, (0x12493 & changed) != 74898)) {
            // 1) 选中的 tab 索引做成可变 State（给 ViewPager2 用作“当前页”）
            Object pagerStateValue = g.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (pagerStateValue == empty) {
                // The initial index is used only when the slot is empty; later changes to
                // selectedMainTabIndex do not reset this state.
                pagerStateValue = new IntHolder(selectedMainTabIndex);
                g.updateRememberedValue(pagerStateValue);
            }
            Holder pagerState = (Holder) pagerStateValue;
            // 2) ViewPager2 实例引用（AndroidView 创建后赋值到这里）
            Object viewPagerValue = g.rememberedValue();
            if (viewPagerValue == empty) {
                // Starts as null and receives the ViewPager2 once the view factory builds it; the
                // effect below reads it from here.
                viewPagerValue = StateFactory.createState(null);
                g.updateRememberedValue(viewPagerValue);
            }
            ValueSourceBase viewPagerState = (ValueSourceBase) viewPagerValue;
            // 3) 布局结构：Column { 顶部标签; ViewPager2 }
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            long color = ColorMath.BASE_COLOR;
            Modifier background = AndroidPointerUtils.background(fillMaxSize, color, Shapes.RECTANGLE);
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.Companion.START, g, 0);
            long compoundKeyHash = g.compoundKeyHash;
            // Folds the 64-bit key hash into an int by XOR-ing its high and low halves.
            int hash = (int) (compoundKeyHash ^ compoundKeyHash >>> 32);
            LocalMap localMap = g.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(g, background);
            e$a constructor = ComposeNodeKeys.Keys.CONSTRUCTOR;
            if (g.applier == null) {
                FloatFormat.reportInvalidApplier();
                throw null;
            }
            g.startReusableNode();
            // A new column node is created only while inserting; otherwise the existing node is
            // reused and updated with the setters below.
            if (g.inserting) {
                g.createNode(constructor);
            } else {
                g.useNode();
            }
            RxHelpersKt.set(g, ComposeNodeKeys.Keys.SET_MEASURE_POLICY, columnPolicy);
            RxHelpersKt.set(g, ComposeNodeKeys.Keys.SET_RESOLVED_LOCALS, localMap);
            Integer hashValue = hash;
            RxHelpersKt.set(g, ComposeNodeKeys.Keys.SET_COMPOSITE_KEY_HASH, hashValue);
            RxHelpersKt.update(g, ComposeNodeKeys.Keys.APPLY_KEY_HASH);
            RxHelpersKt.set(g, ComposeNodeKeys.Keys.SET_MODIFIER, materialized);
            // The tab row reads the selected index from the shared pager state and uses the
            // theme's primary colour; the tab lambda gets the tabs, the pager state and the pager
            // reference.
            CommonTabs.tabRow(pagerState.getIntValue(), null, color,
                ((ThemeColors2) g.consume(ThemeColorLocal.LOCAL)).primary, 16.0F, null, null,
                ComposableLambdas2.composableLambda(1933833144, new TabsContent(tabs, pagerState, viewPagerState), g),
                g, 12607872);
            // 0x380 == 256 means fragments changed, 0x70 == 32 the index, and 0x70000 == 131072
            // the tab callback; a changed fragment manager or lifecycle also forces a new factory.
            boolean invalid = g.changedInstance(supportFragmentManager) | g.changedInstance(lifecycle)
                | (changed & 0x380) == 256 | (changed & 0x70) == 32 | (changed & 0x70000) == 131072;
            Object factory = g.rememberedValue();
            // The factory is rebuilt when any input it captured changed or the slot is empty;
            // otherwise the remembered factory is passed on.
            if (invalid || factory == empty) {
                ViewPagerFactory created = new ViewPagerFactory(
                    selectedMainTabIndex,  // 初始选中页
                    onTabSelected,
                    supportFragmentManager,
                    lifecycle,
                    fragments,
                    pagerState,
                    viewPagerState
                );
                g.updateRememberedValue(created);
                factory = created;
            }
            AndroidViewHost.androidView((Function1) factory, fillMaxSize, null, g, 48, 4);
            // Closes the column node opened by startReusableNode, after both the tab row and the
            // pager have been emitted into it.
            g.endNode(true);
            // 依赖当前页变化，滚动 ViewPager2 到对应页
            Integer currentPage = pagerState.getIntValue();
            // The effect lambda is created once and reads live state through the captured
            // references, so later recompositions see current values without rebuilding it.
            Object effect = g.rememberedValue();
            if (effect == empty) {
                ValueSourceBase viewPagerRef = viewPagerState;
                Holder pageTrackerState = pagerState;
                @DebugMetadata(c = "com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivityKt$ShotVideoManagerScreen$2$1",
                    f = "ExpertShotVideoManagerListActivity.kt",
                    l = {},
                    m = "invokeSuspend",
                    v = 2
                )
                final class PageSyncLambda extends CoroutineLambda implements Function2 {
                    PageSyncLambda(Continuation<? super PageSyncLambda> completion) {
                        super(2, (Continuation) completion);
                    }

                    @Override
                    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                        return (Continuation<Unit>) (Continuation) new PageSyncLambda((Continuation) completion);
                    }

                    @Override
                    public final Object invoke(Object p1, Object p2) {
                        return ((PageSyncLambda) (Object) this.create((Cancellable) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Object invokeSuspend(Object result) {
                        ResultChecker.throwOnFailure(result);
                        // The pager is null until the factory has run, and nothing is done in that
                        // case.
                        ViewPager2 viewPager = (ViewPager2) viewPagerRef.getValue();
                        if (viewPager != null) {
                            int currentItem = viewPager.getCurrentItem();
                            Holder state = pageTrackerState;
                            // Calls d only when the pager's current item differs from the state,
                            // which keeps a page change that came from the pager from bouncing
                            // back.
                            if (currentItem != state.getIntValue()) {
                                viewPager.d(state.getIntValue(), true);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }

                effect = new PageSyncLambda(null);
                g.updateRememberedValue(effect);
            }
            // Keyed on currentPage, so the effect restarts each time the selected page in the
            // state changes.
            ComposeDefaults.launchedEffect(g, (Function2) effect, currentPage);
        } else {
            g.skipToGroupEnd();
        }
        // A non-null restart scope gets a restarter holding the same arguments, so this function
        // can be recomposed on its own.
        ScopeUpdate endRestartGroup = g.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ShotVideoManagerScreenRestarter(tabs, selectedMainTabIndex, fragments, supportFragmentManager, lifecycle, onTabSelected, flags);
        }
    }

}
