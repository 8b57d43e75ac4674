/*
 * Draws text selection handles in a composer-driven UI. selectionHandle decides whether a handle
 * points left or right, remembers a semantics builder for it and passes a content lambda to
 * handlePopup, which remembers a position provider and shows that content in a popup. handleIcon
 * draws a 25 by 25 spacer through a cached drawer, and createHandleImage renders the handle shape
 * into one bitmap shared through HandleImageCache. Each composable packs per-parameter change
 * flags into an int and skips its body when nothing changed. Each also registers a restart object
 * holding its arguments so the composer can run it again.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;

public final class ComposeBannersKt {
    public static final void handlePopup(HandleOffsetProvider offsetProvider, HandleAnchor anchor, ComposableLambda content, UiComposer composer, int changed) {
        UiComposerImpl impl = composer.startRestartGroup(-1090171650);
        int dirty;
        // Each parameter owns a 3-bit field of changed: bits 1-3 for the first, 4-6 for the second
        // and 7-9 for the third. When the caller left a field zero, the composer compares the
        // value and writes 4 for changed or 2 for unchanged. The 8 bit switches the first
        // parameter to an instance comparison.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? impl.changed(offsetProvider) : impl.changedInstance(offsetProvider)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(anchor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(content) ? 256 : 128;
        }
        int matched = 1;
        // The body may be skipped only when all three fields read unchanged and bit 0 is clear.
        // With changed 0 and nothing different, dirty is 2|16|128 = 146, so (dirty & 0x93) equals
        // 146.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The remembered provider is rebuilt when the anchor field reads changed (32), when
            // the offsetProvider field reads changed (4), or when the 8 bit is set and its
            // instance differs.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !impl.changed(offsetProvider)) ? 0 : matched);
            Object remembered = impl.rememberedValue();
            if (invalid != 0 || remembered == UiComposer.Companion.EMPTY) {
                remembered = new HandlePositionProvider(anchor, offsetProvider);
                impl.updateRememberedValue(remembered);
            }
            // Shifting by 3 moves content's field from bits 7-9 to bits 10-12, the fourth
            // argument's slot in popup. The 0x180 sets a fixed state for the inline PopupSettings.
            PopupLayouts.popup((HandlePositionProvider) remembered, null, new PopupSettings(false, SecureFlagMode.Inherit, false), content, impl, dirty << 3 & 0x1c00 | 0x180, 2);
        } else {
            impl.skipToGroupEnd();
        }
        // The restart holds the caller's changed value rather than dirty, so a rerun compares the
        // parameters afresh.
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new HandlePopupRestart(offsetProvider, anchor, content, changed);
        }
    }

    public static final void selectionHandle(HandleOffsetProvider offsetProvider, boolean isStart, HandleDirection direction, boolean crossed, long touchSize, float extent, UiModifier modifier, UiComposer composer, int changed) {
        UiComposerImpl impl = composer.startRestartGroup(-466280168);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? impl.changed(offsetProvider) : impl.changedInstance(offsetProvider)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedBoolean(isStart) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInt(direction.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changedBoolean(crossed) ? 2048 : 1024;
        }
        // touchSize's field (bits 13-15) is always set to 0x2000 without comparing the value.
        if ((changed & 0x6000) == 0) {
            dirty |= 0x2000;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changed(modifier) ? 1048576 : 524288;
        }
        boolean alwaysFalse = false;
        long size;
        // The checked fields belong to offsetProvider, isStart, direction, crossed, touchSize and
        // modifier. extent has no field and is used only by the restart.
        if (impl.shouldExecute(dirty & 1, (0x82493 & dirty) != 533650)) {
            impl.startDefaults();
            int defaultsDirty;
            // touchSize keeps the caller's value only when bit 0 of changed is set and defaults
            // stay valid; otherwise it is replaced by the fixed constant. Its field is cleared
            // either way.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                defaultsDirty = dirty & ~0xe000;
            } else {
                defaultsDirty = dirty & ~0xe000;
                touchSize = 9205357640488583168L;
            }
            impl.endDefaults();
            HandleDirection rtl = HandleDirection.Rtl;
            HandleDirection ltr = HandleDirection.Ltr;
            boolean isLeft;
            // A start handle points left when the text is left-to-right and not crossed, or
            // right-to-left and crossed. An end handle points the opposite way; for example, an
            // end handle with Ltr and crossed gives isLeft true.
            if (isStart) {
                SemanticsKey<HandleInfo> infoKey = HandleSemantics.INFO_KEY;
                isLeft = direction == ltr && !crossed || direction == rtl && crossed;
            } else {
                SemanticsKey<HandleInfo> infoKey = HandleSemantics.INFO_KEY;
                if (direction == ltr && !crossed || direction == rtl && crossed) {
                    isLeft = false;
                } else {
                    isLeft = true;
                }
            }
            HandleAnchorPoint anchor = isLeft ? HandleAnchors.FOR_LEFT : HandleAnchors.FOR_RIGHT;
            int providerBits = defaultsDirty & 0xe;
            // The non-short-circuit | makes impl.changedBoolean(isLeft) run on every pass,
            // whatever the other terms yield.
            boolean invalid = (providerBits == 4 || (defaultsDirty & 8) != 0 && impl.changedInstance(offsetProvider)) | ((defaultsDirty & 0x70) == 32 ? true : alwaysFalse) | impl.changedBoolean(isLeft);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == UiComposer.Companion.EMPTY) {
                remembered = new HandleSemanticsBuilder(offsetProvider, isStart, isLeft);
                impl.updateRememberedValue(remembered);
            }
            ModifierChain semanticsModifier = SemanticsModifiers.withSemantics(modifier, (Function1) remembered);
            TouchConfig touchConfig = (TouchConfig) impl.consume(CompositionLocals.TOUCH_CONFIG);
            // Only offsetProvider's field is forwarded. The anchor field stays zero, so
            // handlePopup compares the anchor itself, and 0x180 fixes the content lambda's state.
            // The inline assignment keeps size for the restart below.
            handlePopup(offsetProvider, anchor, ComposableLambdas.create(1365123137, new HandleContent(touchConfig, size = touchSize, isLeft, semanticsModifier, offsetProvider), impl), impl, providerBits | 0x180);
        } else {
            impl.skipToGroupEnd();
            // Skipped passes still need size for the restart object.
            size = touchSize;
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new SelectionHandleRestart(offsetProvider, isStart, direction, crossed, size, extent, modifier, changed);
        }
    }

    public static final void handleIcon(ModifierChain modifier, Supplier<Boolean> visible, boolean isLeft, UiComposer composer, int changed) {
        UiComposerImpl impl = composer.startRestartGroup(2111672474);
        // Only modifier honors a field supplied by the caller; visible and isLeft are compared on
        // every call.
        int dirty = ((changed & 6) == 0 ? (impl.changed(modifier) ? 4 : 2) | changed : changed) | (impl.changedInstance(visible) ? 32 : 16) | (impl.changedBoolean(isLeft) ? 256 : 128);
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            SemanticsKey<HandleInfo> infoKey = HandleSemantics.INFO_KEY;
            Spacers.spacer(impl, DrawModifiers.drawWithCache(SizeModifiers.size(modifier, 25.0F, 25.0F), new HandleIconDrawer(visible, isLeft)));
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new HandleIconRestart(modifier, visible, isLeft, changed);
        }
    }

    public static final RasterImage createHandleImage(DrawCacheScope cacheScope, float radius) {
        // The int cast binds before the multiply: radius 10.3 gives ceil 11, then 22 pixels per
        // side.
        int size = (int) (float) Math.ceil(radius) * 2;
        BitmapImage image = HandleImageCache.image;
        BitmapCanvas canvas = HandleImageCache.canvas;
        ImageDrawScope drawScope = HandleImageCache.drawScope;
        reuse: {
            // The cached bitmap is reused while it is at least size in both dimensions, so it can
            // be larger than this radius needs. A smaller one is replaced by a new size-by-size
            // image and canvas.
            if (image != null) {
                Bitmap bitmap = image.bitmap;
                if (canvas != null && size <= bitmap.getWidth() && size <= bitmap.getHeight()) {
                    break reuse;
                }
            }
            image = Images.create(size, size, 1);
            HandleImageCache.image = image;
            canvas = Canvases.forImage(image);
            HandleImageCache.canvas = canvas;
        }
        Bitmap bitmap = image.bitmap;
        if (drawScope == null) {
            drawScope = new ImageDrawScope();
            HandleImageCache.drawScope = drawScope;
        }
        ImageDrawScope.Params params = drawScope.drawParams;
        Direction layoutDirection = cacheScope.source.getLayoutDirection();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // The width's float bits go in the high 32 bits and the height's in the low 32, which is
        // the packed size the draw scope reads.
        long bitmapSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        // The shared draw scope's parameters are saved here and restored after drawing, so other
        // users of the cached scope find them unchanged.
        DensityScope oldDensity = params.density;
        Direction oldDirection = params.layoutDirection;
        DrawCanvas oldCanvas = params.canvas;
        long oldSize = params.size;
        params.density = cacheScope;
        params.layoutDirection = layoutDirection;
        params.canvas = canvas;
        params.size = bitmapSize;
        canvas.save();
        // Clears the whole bitmap first, since it may still hold an earlier handle.
        DrawScopes.drawRect(drawScope, ColorValue.DEFAULT, drawScope.context.getSize(), 58);
        // Draws a radius-by-radius rectangle and a circle of that radius centred at (radius,
        // radius), both in the same color.
        DrawScopes.drawRect(drawScope, ColorFactory.fromArgb(4278190080L), (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL,
                120);
        DrawScopes.drawCircle(drawScope, ColorFactory.fromArgb(4278190080L), radius,
                (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, 120);
        canvas.restore();
        params.density = oldDensity;
        params.layoutDirection = oldDirection;
        params.canvas = oldCanvas;
        params.size = oldSize;
        // The returned image is the cached one, so a later call redraws into the same bitmap.
        return image;
    }
}
