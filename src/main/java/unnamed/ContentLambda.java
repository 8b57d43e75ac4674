/*
 * Emits one layout node around a content lambda when invoked with a Composer and an Integer of
 * flags. The node gets a weight-1, non-filling modifier with a key wrapper, a measure policy from
 * PolicyFactory for TOP_START, the composer's locals, its composite key hash and the materialized
 * modifier. The content then runs inside the node.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.node.e$a;

public final class ContentLambda implements Function2 {
    public final Function2<Composer, Integer, Unit> content;

    public ContentLambda(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The check receives bit 0 of changed and whether its low two bits differ from 2; a false
        // result takes the else branch, and content does not run.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = ModifierFactory.create(new Weight(1.0f, false), Spacing.DEFAULT).a(new KeyWrapper(Keys.Common.KEY));
            MeasurePolicy measurePolicy = PolicyFactory.create(Keys.Common.TOP_START, false);
            int compositeKeyHash = composer.D();
            LocalsMap localsMap = composer.m();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            e$a constructor = NodeState.Companion.Constructor;
            if (composer.j() == null) {
                FloatFormat.fail();
                throw null;
            }
            composer.y();
            if (composer.g()) {
                composer.w(constructor);
            } else {
                composer.o();
            }
            NodeUpdater.set(composer, NodeState.Companion.SetMeasurePolicy, measurePolicy);
            NodeUpdater.set(composer, NodeState.Companion.SetLocals, localsMap);
            NodeState.Companion.HashSetter setKeyHash = NodeState.Companion.SetCompositeKeyHash;
            // The hash is written only when composer.g() is true or the stored value differs from
            // it.
            if (composer.g() || !Equality.areEqual(composer.u(), compositeKeyHash)) {
                composer.q(compositeKeyHash);
                composer.a(compositeKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, NodeState.Companion.SetModifier, materialized);
            // content is called with 0 as its flags.
            Integer integer = 0;
            content.invoke(composer, integer);
            composer.r();
        } else {
            composer.A();
        }
        return Unit.INSTANCE;
    }
}
