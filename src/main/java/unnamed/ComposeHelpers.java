/*
 * Two composable helpers driven by a composer: ColoredText embeds a native view sized 40 and
 * tinted from a packed color, and ConfirmDialog draws a rounded surface around the dialog content.
 * Each opens a restart group, folds per-argument change checks into a dirty mask, skips its body
 * when nothing changed, and on closing registers a restart object that can run it again with the
 * same arguments.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;

import com.peltavan.android.full.user.R;

public final class ComposeHelpers {

    public static final void ColoredText(String text, int textSize, long color, ViewModifier modifier, NoArgFunction onClick, ComposerHandle composer, int changed) {
        ComposerState state = composer.beginRestartGroup(340580628);
        // Each argument owns a slot of bits: 4, 32, 256, 2048 or 16384 when it changed since the
        // last pass, 2, 16, 128, 1024 or 8192 when it did not.
        int dirty = changed | (state.changedObject(text) ? 4 : 2) | (state.changedInt(textSize) ? 32 : 16) | (state.changedLong(color) ? 256 : 128) | (state.changedObject(modifier) ? 2048 : 1024)
                | (state.changedInstance(onClick) ? 16384 : 8192);
        // 0x2493 selects bit 0 plus the five unchanged bits, which sum to 9362, so the test is
        // false only when every argument is unchanged and bit 0 is clear.
        if (state.shouldRun(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Each channel is scaled by 255 and truncated, so 0.5 becomes 127 and 1.0 becomes 255.
            int argb = Color.argb((int) (ColorValues.alpha(color) * 255.0F), (int) (ColorValues.red(color) * 255.0F), (int) (ColorValues.green(color) * 255.0F),
                    (int) (ColorValues.blue(color) * 255.0F));
            ViewModifier sizedModifier = SizeModifiers.size(modifier, 40.0F);
            // The factory depends on textSize (its slot reads 32 when changed) and on argb; the
            // plain | evaluates changedInt on every pass.
            boolean invalid = (dirty & 0x70) == 32 | state.changedInt(argb);
            Object factory = state.rememberedValue();
            ComposerHandle.Companion.Empty empty = ComposerHandle.Companion.EMPTY;
            // EMPTY marks a slot with nothing stored yet, so the first pass always builds the
            // factory.
            if (invalid || factory == empty) {
                factory = new ColoredTextFactory(textSize, argb);
                state.storeRemembered(factory);
            }
            OneArgFunction factoryFunction = (OneArgFunction) factory;
            // The update block depends only on text and onClick, so it is rebuilt when either slot
            // shows its changed bit; a color change alone keeps the old one.
            int updateInvalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0xe000) == 16384 ? 1 : 0);
            Object update = state.rememberedValue();
            if (updateInvalid != 0 || update == empty) {
                update = new ColoredTextUpdate(0, text, onClick);
                state.storeRemembered(update);
            }
            ViewInterop.embedView(factoryFunction, sizedModifier, (OneArgFunction) update, state, 0, 0);
        } else {
            state.skipGroup();
        }
        ScopeUpdate scopeUpdate = state.finishRestartGroup();
        if (scopeUpdate != null) {
            // The restart keeps the caller's original changed flags, not the computed dirty mask.
            scopeUpdate.block = new ColoredTextRestart(text, textSize, color, modifier, onClick, changed);
        }
    }

    public static final void ConfirmDialog(String content, boolean enabled, NoArgFunction<UnitResult> onConfirm, NoArgFunction<UnitResult> onDismiss, ComposerHandle composer, int i) {
        ComposerState state = composer.beginRestartGroup(1465859653);
        int dirty = i | (state.changedObject(content) ? 4 : 2) | (state.changedBoolean(enabled) ? 32 : 16) | (state.changedInstance(onConfirm) ? 256 : 128) | (state.changedInstance(onDismiss) ? 2048 : 1024);
        // Same test for four arguments: 0x493 is bit 0 plus 2, 16, 128 and 1024, which sum to
        // 1170.
        if (state.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
            // maxHeight is 60 percent of the screen height in dp, e.g. 800 gives 480.
            float maxHeight = ((Configuration) state.readLocal(ContextKeys.localConfiguration)).screenHeightDp * 0.6F;
            long textColor = ThemeColorUtil.resolveColor(R.color.text_black, state);
            SurfaceComposables.surface(SizeModifiers.FILL, RoundedShapes.withRadius(10.0F), ColorValues.DEFAULT_COLOR, 0L,
                    ComposableLambdas.create(-438024864, new ConfirmDialogContent(maxHeight, content, textColor, enabled, onConfirm, onDismiss), state), state, 12583302,
                    120);
        } else {
            state.skipGroup();
        }
        ScopeUpdate scopeUpdate = state.finishRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ConfirmDialogRestart(content, enabled, onConfirm, onDismiss, i);
        }
    }
}
