/*
 * Holds a shared default SettingsConfig, built once at class load, and a composable helper that
 * remembers a SettingsState. The config is assembled from a stub measure result, padding, the
 * density current at class load and a computed size. rememberState caches a
 * DefaultConstraintsFactory in the composer. It then hands that factory, with SettingsState.SAVER
 * and no inputs, to the saved-state helper as its supplier.
 */
package unnamed;

import java.util.Map;

public final class DefaultSettings {
    public static final SettingsConfig DEFAULT_CONFIG;

    static {
        // Stub measure result that reports no lines, no max lines, no layout callback and no
        // alignment lines.
        MeasureResult measureResult = new MeasureResult() {
            @Override
            public final void reset() {
            }

            @Override
            public final int getLineCount() {
                return 0;
            }

            @Override
            public final Function1 getLayoutCallback() {
                return null;
            }

            @Override
            public final int getMaxLines() {
                return 0;
            }

            @Override
            public final Map<AlignmentLine, Integer> getAlignmentLines() {
                return EmptyMap.INSTANCE;
            }
        };
        ContentPadding contentPadding = PaddingFactory.create(PaddingSource.INSTANCE);
        DensityScale density = DensityProvider.current();
        long size = SizeMath.sizeOf(0, 0, 0, 0, 15);
        DEFAULT_CONFIG = new SettingsConfig(null, 0, false, 0.0f, measureResult, 0.0f, false, contentPadding, density, size, BackCallbackAction.INSTANCE, 0, 0, 0, Arrangement.Vertical, 0, 0);
    }

    public static final SettingsState rememberState(Composer composer) {
        Object[] inputs = new Object[0];
        StateSaver saver = SettingsState.SAVER;
        boolean changed = composer.changed(0) | composer.changed(0);
        Object value = composer.rememberedValue();

        // The factory is replaced when either change check reports true or the composer has
        // nothing remembered yet.
        if (changed || value == Composer.Companion.EMPTY) {
            value = new DefaultConstraintsFactory();
            composer.updateRememberedValue(value);
        }
        return (SettingsState) ViewStateUtils.rememberSavedCopyingInputs(inputs, saver, (Supplier) value, composer, 0);
    }
}
