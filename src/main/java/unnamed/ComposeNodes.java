package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/**
 * The updates of a layout node that the dialogs' compiled content emits, in Compose 1.4's form:
 * a value is applied to the node when it is new or changed, and the node takes the density,
 * layout direction and view configuration of its composition (newer Compose sets the resolved
 * locals and a key hash there instead).
 */
public final class ComposeNodes {
    private ComposeNodes() {
    }

    public static void set(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static void setLocals(Composer composer) {
        set(composer, ComposeUiNode.Companion.getSetDensity(), composer.consume(CompositionLocalsKt.getLocalDensity()));
        set(composer, ComposeUiNode.Companion.getSetLayoutDirection(), composer.consume(CompositionLocalsKt.getLocalLayoutDirection()));
        set(composer, ComposeUiNode.Companion.getSetViewConfiguration(), composer.consume(CompositionLocalsKt.getLocalViewConfiguration()));
    }
}
