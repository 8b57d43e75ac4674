/*
 * invokeComposable and each invokeWith method run the same steps. They start a restart group under
 * key and record the scope through trackSlotTable. They add bits to changed depending on whether
 * the composer reports this object as changed, then call block after checking its arity. When
 * endRestartGroup returns a scope, they store a restart block that calls back into this lambda.
 * The interface entry points invoke, apply, invoke4, invoke5 and invoke8 only unbox their
 * arguments and forward to the matching method.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a composable block of fixed arity. Each call opens a restart group keyed by key, records
 * the scope and sets a restart block that re-invokes with the same arguments.
 * Built with a list of arguments instead, it passes that list to its three-argument block.
 */
public final class ComposableLambda implements cd3, Function2, Function3, Function4, Function5, Function6, Function7, Function8, Function9, Function0, ElevenArgFunction, TwelveArgFunction, ThirteenArgFunction, FourteenArgFunction, FifteenArgFunction, SixteenArgFunction, SeventeenArgFunction, EighteenArgFunction, NineteenArgFunction, TwentyArgFunction {
    /**
     * Non-null only when built by the list constructor; invoke uses it to choose the list path.
     */
    public final ArrayList args;
    /**
     * Held as Object and cast, in each method, to the function type of that method's arity after
     * TypeChecks.checkArity.
     */
    public Object block;
    /**
     * Key passed to startRestartGroup; the list constructor leaves it at 0.
     */
    public final int key;
    /**
     * Replaced in trackSlotTable whenever ComposableLambdas2.isEquivalent holds between it and the
     * current scope.
     */
    public RecomposeScope slotTable;
    /**
     * Created with the first scope not equivalent to slotTable; it grows only with scopes not
     * equivalent to any entry already in it.
     */
    public ArrayList slotTables;
    /**
     * When false, trackSlotTable records nothing; the list constructor always sets it false.
     */
    public final boolean shouldTrack;

    /**
     * Only this constructor sets args, which sends invoke down the list path; the block must take
     * the list, a composer and an int.
     */
    public ComposableLambda(ed3 function3, ArrayList arrayList) {
        this.block = function3;
        this.args = arrayList;
        this.key = 0;
        this.shouldTrack = false;
    }

    public ComposableLambda(Object function, int i, boolean shouldTrack) {
        this.args = null;
        key = i;
        this.shouldTrack = shouldTrack;
        block = function;
    }

    @Override
    public final Object invoke8(Object p1, Boolean flag, Object p3, Object p4, Object p5, Composer composer, Integer changed) {
        // Unboxes changed and forwards it; flag stays a Boolean so it matches the eight-argument
        // block.
        return invokeWithBoolean(p1, flag, p3, p4, p5, composer, changed.intValue());
    }

    @Override // unnamed.cd3
    public final Object invoke(Object obj, Object obj2) {
        // Built with a fixed-arity block: it runs in its own restart group.
        if (this.args == null) {
            Composer composer = (Composer) obj;
            return invokeComposable(((Number) obj2).intValue(), composer);
        }
        lc1 composer = (lc1) obj;
        int intValue = ((Number) obj2).intValue();
        // p gets bit 0 of changed and whether its low two bits differ from 2; e.g. 2 gives p(0,
        // false) and 3 gives p(1, true); a false result calls A instead of the block.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            ArrayList arrayList = this.args;
            // The block always receives 0 as its own changed value.
            Integer zero = 0;
            ((ed3<List<ym7>, lc1, Integer, y48>) this.block).f(arrayList, composer, zero);
        } else {
            composer.A();
        }
        return Unit.INSTANCE;
    }

    public final Object invokeComposable(int changed, Composer composer) {
        {
            ComposerImpl impl2 = composer.startRestartGroup(key);
            trackSlotTable(impl2);
            // The caller's bits are ORed with changedBits(2, 0) when the composer reports this
            // object as changed, and with changedBits(1, 0) otherwise.
            int updatedChanged = changed | (impl2.changed(this) ? ComposableLambdas2.changedBits(2, 0) : ComposableLambdas2.changedBits(1, 0));

            Object composableFunction = block;
            // getClass throws NullPointerException when block is null, before the arity check
            // runs.
            composableFunction.getClass();
            // The block must take two arguments, the composer and the changed bits.
            TypeChecks.checkArity(2, composableFunction);
            Object result = ((Function2) composableFunction).invoke(impl2, updatedChanged);
            ScopeUpdate scope = impl2.endRestartGroup();
            if (scope != null) {
                // The restart block refers back to invoke(Composer, int), so a restart re-enters
                // through invoke with nothing else to capture.
                scope.restartBlock = new ComposableLambdaReference(2, this, ComposableLambda.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8);
            }
            return result;
        }
    }

    public final Object invokeWithScope(ChatController.ResourceKey key, Object a, Object b, Composer composer, int changed) {
        {
            ComposerImpl impl5 = composer.startRestartGroup(this.key);
            trackSlotTable(impl5);
            int updatedChanged = (impl5.changed(this) ? ComposableLambdas2.changedBits(2, 3) : ComposableLambdas2.changedBits(1, 3)) | changed;

            Object composableFunction = block;
            composableFunction.getClass();
            TypeChecks.checkArity(5, composableFunction);
            Object result = ((Function5) composableFunction).invoke5(key, a, b, impl5, updatedChanged);
            ScopeUpdate scope = impl5.endRestartGroup();
            if (scope != null) {
                // Captures key, a, b and the caller's original changed value, not updatedChanged.
                scope.restartBlock = new ComposableLambdaInvoker(this, key, a, b, changed);
            }
            return result;
        }
    }

    public final Object invokeWithOne(Object o, Composer composer, int changed) {
        {
            ComposerImpl impl3 = composer.startRestartGroup(key);
            trackSlotTable(impl3);
            int updatedChanged = (impl3.changed(this) ? ComposableLambdas2.changedBits(2, 1) : ComposableLambdas2.changedBits(1, 1)) | changed;

            Object composableFunction = block;
            composableFunction.getClass();
            TypeChecks.checkArity(3, composableFunction);
            Object result = ((Function3) composableFunction).apply(o, impl3, updatedChanged);
            ScopeUpdate scope = impl3.endRestartGroup();
            if (scope != null) {
                // Captures o and the caller's original changed value, not updatedChanged.
                scope.restartBlock = new SingleArgBinder(this, o, changed);
            }
            return result;
        }
    }

    @Override
    public final Object apply(Object o, Object p2, Object p3) {
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        return invokeWithOne(o, composer, changed);
    }

    @Override
    public final Object invoke5(Object p1, Object p2, Object p3, Object p4, Object p5) {
        Composer composer = (Composer) p4;
        int changed = ((Number) p5).intValue();
        return invokeWithScope((ChatController.ResourceKey) p1, p2, p3, composer, changed);
    }

    public final Object invokeWithBoolean(Object a, Boolean flag, Object b, Object c, Object d, Composer composer, int changed) {
        {
            ComposerImpl impl6 = composer.startRestartGroup(key);
            trackSlotTable(impl6);
            int updatedChanged = changed | (impl6.changed(this) ? ComposableLambdas2.changedBits(2, 6) : ComposableLambdas2.changedBits(1, 6));

            Object composableFunction = block;
            composableFunction.getClass();
            TypeChecks.checkArity(8, composableFunction);
            Object result = ((Function8) composableFunction).invoke8(a, flag, b, c, d, impl6, updatedChanged);
            ScopeUpdate scope = impl6.endRestartGroup();
            if (scope != null) {
                // Captures all five arguments and the caller's original changed value.
                scope.restartBlock = new ComposeBridge(this, a, flag, b, c, d, changed);
            }
            return result;
        }
    }

    public final Object invokeWithTwo(Object o, Object p2, Composer composer, int changed) {
        Composer composer2 = composer;
        {
            ComposerImpl impl2 = composer2.startRestartGroup(key);
            trackSlotTable(impl2);
            int updatedChanged = (impl2.changed(this) ? ComposableLambdas2.changedBits(2, 2) : ComposableLambdas2.changedBits(1, 2)) | changed;

            Object composableFunction = block;
            composableFunction.getClass();
            TypeChecks.checkArity(4, composableFunction);
            Object result = ((Function4) composableFunction).invoke4(o, p2, impl2, updatedChanged);
            ScopeUpdate scope = impl2.endRestartGroup();
            if (scope != null) {
                // Captures o, p2 and the caller's original changed value.
                scope.restartBlock = new ArgumentBinder(this, o, p2, changed);
            }
            return result;
        }
    }

    @Override
    public final Object invoke4(Object p1, Object p2, Object p3, Object p4) {
        Composer composer = (Composer) p3;
        return invokeWithTwo(p1, p2, composer, ((Number) p4).intValue());
    }

    // Remembers the current recompose scope so it can be invalidated when the block changes
    public final void trackSlotTable(Composer composer) {
        ScopeUpdate recomposeScope;
        // Nothing is tracked when shouldTrack is false or the composer has no current scope;
        // otherwise recordUsage is called for the scope before any bookkeeping.
        if (shouldTrack && (recomposeScope = composer.currentRecomposeScope()) != null) {
            composer.recordUsage(recomposeScope);
            // An equivalent scope replaces slotTable and returns, leaving slotTables untouched.
            if (ComposableLambdas2.isEquivalent(slotTable, recomposeScope)) {
                slotTable = recomposeScope;
                return;
            }
            ArrayList arrayList = slotTables;
            if (arrayList == null) {
                ArrayList arrayList2 = new ArrayList();
                slotTables = arrayList2;
                arrayList2.add(recomposeScope);
            } else {
                int size = arrayList.size();
                // Linear scan: an equivalent entry is replaced by the new scope in place; if none
                // matches, the scope is appended.
                for (int i = 0; i < size; i++) {
                    RecomposeScope recomposeScope2 = (RecomposeScope) arrayList.get(i);
                    if (ComposableLambdas2.isEquivalent(recomposeScope2, recomposeScope)) {
                        arrayList.set(i, recomposeScope);
                        return;
                    }
                }
                arrayList.add(recomposeScope);
            }
        }
    }
}
