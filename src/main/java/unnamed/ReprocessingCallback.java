/*
 * A Function2 that asks VoiceCallDialog to draw its call buttons with the given Composer, passing
 * updateChangedFlags(1) instead of the incoming changed value; the second argument only has to be
 * an Integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReprocessingCallback implements Function2 {
    public final VoiceCallDialog holder;

    public ReprocessingCallback(VoiceCallDialog voiceCallDialog, int i) {
        this.holder = voiceCallDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        this.holder.drawCallButtons(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
