/*
 * The body of a composable that lays out a scrollable row of tabs through subcomposition. Each
 * step reads a remembered slot with u(), compares it with the Composer.a.a empty marker, and
 * stores a new value with q() when the slot is empty or a key check reports a change. First a
 * RememberedScope, then a TabScrollHelper keyed on the scroll controller and scope, and finally a
 * TabsMeasureFunction keyed on every constructor value are kept this way. The modifier chain and
 * the measure function are then passed to Layouts.subcompose; when the p check fails, A() is
 * called and nothing is built.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

public final class ComposableContent implements Function2 {
    public final ScrollableController modifier;
    public final float elevation;
    public final ContentLambda shape;
    public final Function2<Composer, Integer, Unit> content;
    public final Function3<List<TabBounds>, Composer, Integer, Unit> itemContent;
    public final int flags;

    public ComposableContent(ScrollableController scrollableController, float f, ContentLambda contentLambda, Function2 function2, Function3 function3, int i) {
        this.modifier = scrollableController;
        this.elevation = f;
        this.shape = contentLambda;
        this.content = function2;
        this.itemContent = function3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The check uses the low bits of the changed value: with 3 it is p(1, true), and with 2 it
        // is p(0, false).
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            Object scopeValue = composer.u();
            Composer.a.a empty = Composer.a.a;
            if (scopeValue == empty) {
                ScrollTriggerKt trigger = ComposeDefaults.DEFAULT_TRIGGER;
                EffectContext effectContext = composer.l();
                RememberedScope rememberedScope = new RememberedScope(effectContext);
                // The scope is created only on the first pass, while the slot is still empty, and
                // the same instance is read back on later passes.
                composer.q(rememberedScope);
                scopeValue = rememberedScope;
            }
            Cancellable scope = (Cancellable) scopeValue;
            MotionSpec spatialSpring = MotionSchemes.value(MotionSchemeKey.DefaultSpatial, composer);
            ScrollableController scrollableController = this.modifier;
            // A single | runs both checks every time, so each key's slot is always read even when
            // the first check already reports a change.
            boolean changed = composer.H(scrollableController) | composer.H(scope);
            Object tabDataValue = composer.u();
            if (changed || tabDataValue == empty) {
                // A new helper is made when the controller or the scope changed, so scroll
                // animations use the current controller and spring spec.
                tabDataValue = new TabScrollHelper(scrollableController, scope, spatialSpring);
                composer.q(tabDataValue);
            }
            TabScrollHelper tabScrollHelper = (TabScrollHelper) tabDataValue;
            // Built from the inside out: content-width at full width and start-aligned, then
            // scrollable through the controller, then semantics, then clipped.
            ComposeNode layoutModifier = ClipModifiers.clip(SemanticsModifiers.semantics(ScrollModifiers.scroll(SizeModifiers.wrapContent(SizeModifiers.FILL_WIDTH, Alignments.Defaults.START), scrollableController, false), new SemanticsBlock(1)));
            // Six keys combined with |, all evaluated; a change in any one, or an empty slot,
            // rebuilds the measure function below.
            boolean c = composer.c(this.elevation)
                    | composer.H(this.shape)
                    | composer.H(this.content)
                    | composer.H(this.itemContent)
                    | composer.v(tabScrollHelper)
                    | composer.d(this.flags);
            Object policyValue = composer.u();
            if (c || policyValue == empty) {
                float f = this.elevation;
                ContentLambda contentLambda = this.shape;
                Function2 function2 = this.content;
                int i = this.flags;
                Function3 function3 = this.itemContent;
                policyValue = new TabsMeasureFunction(f, contentLambda, function2, tabScrollHelper, i, function3);
                composer.q(policyValue);
            }
            Layouts.subcompose(layoutModifier, (Function2) policyValue, composer, 0, 0);
        } else {
            composer.A();
        }
        return Unit.INSTANCE;
    }
}
