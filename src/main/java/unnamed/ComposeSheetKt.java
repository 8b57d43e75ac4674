/*
 * Composable that resolves defaulted arguments and then renders ListLayout. It builds change-flag
 * bits for its parameters and skips the body when none changed. Otherwise it fills in defaults: a
 * remembered list state, zero padding, a fling handler built from a density-based decay curve,
 * overscroll from a local factory, and the default arrangement and alignment. The values it
 * resolves are captured in a restart block, so a recomposition calls it again with them.
 */
package unnamed;

public final class ComposeSheetKt {
    public static final void ComposeSheet(int i, int i2, Align.Horizontal donate, Arrange.Vertical backdropShape,
            ComposerHandle composer, FlingHandler interaction, Callback1 dismiss, ListScrollState insets,
            ElementModifier composeNode, OverscrollHandler source, Padding cornerRadii, boolean handleGestures) {
        // Opens a restart group that is closed by endRestart at the end.
        ComposerState state = composer.startRestart(53695811);
        // If the caller left the composeNode bits unset, they are computed here: 4 when it
        // changed, 2 when it is the same.
        int changedFlags = (i & 6) == 0 ? (state.changed(composeNode) ? 4 : 2) | i : i;
        int insetsFlags;
        ListScrollState listState;
        // Bit 2 of i2 marks insets as defaulted. Its flag is then always 16, because the value is
        // replaced later.
        if ((i2 & 2) == 0) {
            listState = insets;
            if (state.changed(insets)) {
                insetsFlags = 32;
            } else {
                insetsFlags = 16;
            }
        } else {
            listState = insets;
            insetsFlags = 16;
        }
        int flags = changedFlags | insetsFlags;
        // Bit 4 of i2 marks padding as defaulted.
        int paddingDefault = i2 & 4;
        Padding padding;
        if (paddingDefault != 0) {
            flags |= 0x180;
            padding = cornerRadii;
        } else if ((i & 0x180) == 0) {
            padding = cornerRadii;
            flags |= state.changed(cornerRadii) ? 256 : 128;
        } else {
            padding = cornerRadii;
        }
        // dismiss is checked by instance identity; the other parameters get fixed flag bits.
        int dirty = flags | 0x2cb2c00 | (state.changedInstance(dismiss) ? 536870912 : 268435456);
        Align.Horizontal alignment;
        Arrange.Vertical arrangement;
        FlingHandler fling;
        OverscrollHandler overscroll;
        // The body runs only when shouldCompose allows it; otherwise the caller's arguments are
        // reused unchanged.
        if (state.shouldCompose(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            state.startDefaults();
            int finalFlags;
            // With bit 1 of i set and defaults still valid, the default group is skipped and the
            // caller's values are kept.
            if ((i & 1) != 0 && !state.defaultsInvalid()) {
                state.skipGroup();
                finalFlags = ((i2 & 2) != 0 ? dirty & ~0x70 : dirty) & 0xf1c71fff;
                arrangement = backdropShape;
                fling = interaction;
                overscroll = source;
                alignment = donate;
            } else {
                if ((i2 & 2) != 0) {
                    // The defaulted list state is remembered, and its flag bits are cleared.
                    listState = ListStates.remember(state);
                    dirty &= ~0x70;
                }
                if (paddingDefault != 0) {
                    padding = new PaddingBox(0.0F, 0.0F, 0.0F, 0.0F);
                }
                DensityInfo density = (DensityInfo) state.consume(UiLocals.DENSITY);
                boolean densityChanged = state.changedFloat(density.getDensity());
                Object cachedCurve = state.remembered();
                ComposerHandle.Defaults.EmptyMarker empty = ComposerHandle.Defaults.EMPTY;
                // The decay curve is rebuilt when density changes or nothing has been remembered
                // yet, so it follows the current screen density.
                if (densityChanged || cachedCurve == empty) {
                    FlingDecayCalc decay = new FlingDecayCalc(density);
                    cachedCurve = new DecayCurveImpl<>(decay);
                    state.updateRemembered(cachedCurve);
                }
                DecayCurve curve = (DecayCurve) cachedCurve;
                boolean curveChanged = state.changed(curve);
                Object cachedFling = state.remembered();
                // A new fling handler is made only when the curve object changed or none is
                // cached.
                if (curveChanged || cachedFling == empty) {
                    cachedFling = new FlingHandler(curve);
                    state.updateRemembered(cachedFling);
                }
                fling = (FlingHandler) cachedFling;
                // The overscroll lookup has its own group, which is closed on both the null and
                // non-null paths.
                state.startGroup(282942128);
                OverscrollMaker maker = (OverscrollMaker) state.consume(OverscrollLocals.FACTORY);
                // With no factory provided, overscroll is null.
                if (maker == null) {
                    state.endGroup(false);
                    overscroll = null;
                } else {
                    boolean makerChanged = state.changed(maker);
                    Object cachedOverscroll = state.remembered();
                    if (makerChanged || cachedOverscroll == empty) {
                        cachedOverscroll = maker.create();
                        state.updateRemembered(cachedOverscroll);
                    }
                    overscroll = (OverscrollHandler) cachedOverscroll;
                    state.endGroup(false);
                }
                finalFlags = dirty & 0xf1c71fff;
                Arrange.Vertical defaultArrangement = Arrange.DEFAULT_VERTICAL;
                BiasAlign.Horizontal defaultAlignment = Align.Defaults.DEFAULT_HORIZONTAL;
                arrangement = defaultArrangement;
                alignment = defaultAlignment;
                // This defaults path sets handleGestures to true whatever argument was passed.
                handleGestures = true;
            }
            state.endDefaults();
            ListLayout.render(finalFlags & 0xe | 0x6000 | finalFlags & 0x70 | finalFlags & 0x380 | 0x30180c00,
                    finalFlags >> 18 & 0x1c00, alignment, arrangement, state, fling, dismiss, listState, composeNode,
                    overscroll, padding, handleGestures);
        } else {
            // On skip, the incoming arguments are what the restart block records.
            state.skipGroup();
            alignment = donate;
            fling = interaction;
            overscroll = source;
            arrangement = backdropShape;
        }
        RecomposeHandle handle = state.endRestart();
        // The handle is null when no restart is needed; otherwise the block stores every resolved
        // argument.
        if (handle != null) {
            handle.restartBlock = new ComposeSheetRestart(i, i2, alignment, arrangement, fling, dismiss, listState,
                    composeNode, overscroll, padding, handleGestures);
        }
    }
}
