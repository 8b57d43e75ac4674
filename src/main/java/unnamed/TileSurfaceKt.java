/*
 * Renders a tile surface in the Compose pattern. TileSurface resolves defaults and change flags,
 * then delegates to TileSurfaceContent, which wraps remembered content in a Surface. Each function
 * registers a restart lambda so recomposition can call it again.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TileSurfaceKt {
    @ComposeFunction
    public static final void TileSurface(int selectedIndex, View onSelect, long selectedCardColors, long smallImageList, float textColor, Function3 largeWidgetLayout, Function2 topContent, ComposableLambda3 base, Composer composer, int $changed) {
        ComposerImpl current = composer.startGroup(847049916);
        // Only selectedIndex and smallImageList are compared with their remembered values; the
        // other slots get fixed constants, so changes to those parameters are not detected here.
        int dirty = $changed | (current.changed(selectedIndex) ? 4 : 2) | 0x30 | (current.changed(smallImageList) ? 2048 : 1024) | 0x1b0000;
        View modifier;
        Function2 content;
        Function3 layout;
        // The second argument is true when any masked slot differs from the all-unchanged pattern,
        // which lets the body run.
        if (current.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            current.startDefaults();
            // The passed values are kept only when bit 0 of $changed is set and defaults are still
            // valid. Otherwise the passed modifier, top content and layout are replaced by
            // defaults, and the layout becomes a lambda remembered for selectedIndex.
            if (($changed & 1) != 0 && !current.getDefaultsInvalid()) {
                current.skipToGroupEnd();
                modifier = onSelect;
                content = topContent;
                layout = largeWidgetLayout;
            } else {
                ComposableLambda3 lambda = Composables.rememberLambda(-720441215, new TileSurfaceLambda(selectedIndex), current);
                ComposableLambda3 defaultContent = ComposableDefaults.content;
                View.Companion defaultModifier = View.Companion.INSTANCE;
                content = defaultContent;
                layout = lambda;
                modifier = defaultModifier;
            }
            current.endDefaults();
            // The flags are shifted and re-masked because TileSurfaceContent takes its parameters
            // in a different order.
            TileSurfaceContent(selectedIndex, layout, modifier, selectedCardColors, smallImageList, textColor, content, base, ScrollableControllers.remember(current), current, dirty << 3 & 0xe000 | (dirty & 0xe | 0xdb0) | 0xdb0000);
        } else {
            current.skipToGroupEnd();
            modifier = onSelect;
            layout = largeWidgetLayout;
            content = topContent;
        }
        Scope scope = current.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved values, so after defaults were applied it
            // replays with the defaults rather than the caller's originals.
            scope.block = new TileSurfaceUpdate(selectedIndex, modifier, selectedCardColors, smallImageList, textColor, layout, content, base, $changed);
        }
    }

    public static final void TileSurfaceContent(int selectedIndex, Function3 activeContent, View onSelect, long border, long tabsTail, float tabPaddingEnd, Function2 start, ComposableLambda3 rimColor, ScrollableController controller, Composer composer, int $changed) {
        ComposerImpl current = composer.startGroup(901781420);
        int dirty;
        // A zero slot in $changed means the caller gave no change information, so each value is
        // compared here: a new selectedIndex adds 4 and an equal one adds 2.
        if (($changed & 6) == 0) {
            dirty = (current.changed(selectedIndex) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }

        if (($changed & 0x30) == 0) {
            // Function parameters go through changedInstance, which compares instances rather than
            // values.
            dirty |= current.changedInstance(activeContent) ? 32 : 16;
        }

        if (($changed & 0x180) == 0) {
            dirty |= current.changed(onSelect) ? 256 : 128;
        }

        if (($changed & 0xc00) == 0) {
            dirty |= current.changed(border) ? 2048 : 1024;
        }

        if (($changed & 0x6000) == 0) {
            dirty |= current.changed(tabsTail) ? 16384 : 8192;
        }

        if ((0x30000 & $changed) == 0) {
            dirty |= current.changed(tabPaddingEnd) ? 131072 : 65536;
        }

        if ((0x180000 & $changed) == 0) {
            dirty |= current.changedInstance(start) ? 1048576 : 524288;
        }

        if (($changed & 0xc00000) == 0) {
            dirty |= current.changedInstance(rimColor) ? 8388608 : 4194304;
        }

        if ((0x6000000 & $changed) == 0) {
            dirty |= current.changed(controller) ? 67108864 : 33554432;
        }

        if (current.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            current.startDefaults();
            if (($changed & 1) != 0 && !current.getDefaultsInvalid()) {
                current.skipToGroupEnd();
            }
            current.endDefaults();
            // Captures the controller, padding, rim color, start and active content and the
            // selected index for the Surface body.
            ComposableLambda3 lambda = Composables.rememberLambda(2077251399, new ComposableContent(controller, tabPaddingEnd, rimColor, start, activeContent, selectedIndex), current);
            int shifted = dirty >> 3;
            // The Surface flags are assembled from shifted bits of dirty to match its parameter
            // order.
            SurfaceKt.Surface(onSelect, null, border, tabsTail, lambda, current, shifted & 0x1c00 | (dirty >> 6 & 0xe | 0xc00000 | shifted & 0x380), 114);
        } else {
            current.skipToGroupEnd();
        }

        Scope scope = current.endRestartGroup();
        if (scope != null) {
            scope.block = new TileSurfaceContentUpdate(selectedIndex, activeContent, onSelect, border, tabsTail, tabPaddingEnd, start, rimColor, controller, $changed);
        }
    }
}
