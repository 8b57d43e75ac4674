/*
 * Composable that hosts a ViewPager2 of entity pages through a view-interop call. It records in a
 * bitmask which of its six arguments changed and remembers the entity list and a PagerViewFactory
 * across recompositions. It rebuilds the factory only when one of its inputs changed, and it
 * registers a restart block that holds the same arguments and the original n.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class PagerContentKt {
    public static final void PagerContent(final List<? extends BaseFriendEntity> entities, final int startPosition,
                                          final androidx.fragment.app.m fragmentManager, final androidx.lifecycle.h lifecycle,
                                          final Function1<? super ViewPager2, Unit> configurer,
                                          final Function1<? super Integer, Unit> onPageChange, Composer composer, final int n) {
        // These getClass calls are null checks; fragmentManager is not checked here.
        entities.getClass();
        lifecycle.getClass();
        configurer.getClass();
        onPageChange.getClass();
        final ComposerImpl startRestartGroup = composer.startRestartGroup(-481638618);
        int n3;
        // Each argument owns a three-bit slot in the mask: entities uses bits 1 to 3,
        // startPosition bits 4 to 6, and so on up to onPageChange at bits 16 to 18. Within a slot,
        // value 4 means changed and value 2 means unchanged, so n4 is either 32 or 16.
        if (startRestartGroup.changedInstance(entities)) {
            n3 = 4;
        } else {
            n3 = 2;
        }
        int n4;
        if (startRestartGroup.changed(startPosition)) {
            n4 = 32;
        } else {
            n4 = 16;
        }
        int n5;
        if (startRestartGroup.changed(fragmentManager)) {
            n5 = 256;
        } else {
            n5 = 128;
        }
        int n6;
        if (startRestartGroup.changed(lifecycle)) {
            n6 = 2048;
        } else {
            n6 = 1024;
        }
        int n7;
        if (startRestartGroup.changed(configurer)) {
            n7 = 16384;
        } else {
            n7 = 8192;
        }
        int n8;
        if (startRestartGroup.changed(onPageChange)) {
            n8 = 131072;
        } else {
            n8 = 65536;
        }
        final int n9 = n | n3 | n4 | n5 | n6 | n7 | n8;
        // (0x12493 & n9) equals 0x12492 only when bit 0 is clear and every slot has its unchanged
        // bit set; only then is the second argument false.
        if (startRestartGroup.shouldExecute(n9 & 0x1, (0x12493 & n9) != 0x12492)) {
            Object value = startRestartGroup.rememberedValue();
            // The list is recomputed when the entities slot reads exactly "changed", or when
            // nothing has been stored yet.
            if ((n9 & 0xE) == 0x4 || value == Composer.Companion.EMPTY) {
                value = CollectionsKt2.toList((Iterable) entities);
                startRestartGroup.updateRememberedValue(value);
            }
            final List list = (List) value;
            // The factory is rebuilt when the composer reports that fragmentManager, lifecycle or
            // the remembered list changed, or when the mask marks onPageChange, startPosition or
            // configurer as changed.
            boolean changed = startRestartGroup.changed(fragmentManager) | startRestartGroup.changed(lifecycle)
                    | startRestartGroup.changed(list) | (n9 & 0x70000) == 0x20000 | (n9 & 0x70) == 0x20
                    | (n9 & 0xE000) == 0x4000;
            Object factory = startRestartGroup.rememberedValue();
            if (changed || factory == Composer.Companion.EMPTY) {
                PagerViewFactory created = new PagerViewFactory(startPosition, configurer, fragmentManager, lifecycle, list, onPageChange);
                startRestartGroup.updateRememberedValue(created);
                factory = created;
            }
            ContentRenderer.viewInterop((Function1) factory, ModifierDefaults.DEFAULT, null, startRestartGroup, 48, 4);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        final ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new PagerContentBlock(entities, startPosition, fragmentManager, lifecycle, configurer, onPageChange, n);
        }
    }
}
