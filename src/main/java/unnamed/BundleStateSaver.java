/*
 * Gives each keyed piece of composed content its own saved-state holder, seeded from a per-key map
 * of saved lists. The first time render sees a key, it remembers a SaveableHolder that wraps that
 * key's saved entry and the canBeSaved predicate. It then provides the holder to the content under
 * two composition locals and runs a keyed effect built from this saver, the key and the holder.
 * Every constructor ends in the map-taking one, which sets savedStates.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BundleStateSaver implements ComposeRenderer {

    public static final StateSaver stateSaverFactory = new StateSaver(new SaveFunction(), new RestoreFunction(0));

    public ValueRegistry savedStates2;
    /**
     * Saved state per content key; render passes the value for a key, or null when the map has
     * none, into that key's RegistryEntry.
     */
    public final Map<Object, Map<String, List<Object>>> savedStates;
    public final ProviderMap<Object, ValueRegistry> registry;
    public final SavePredicate canBeSaved;

    public BundleStateSaver() {
        this(0);
    }

    public BundleStateSaver(int flags) {
        this(new LinkedHashMap());
    }

    /**
     * The map is stored as given, so whatever the caller put in it is what render hands out for
     * each key.
     */
    public BundleStateSaver(Map<Object, Map<String, List<Object>>> states) {
        this.savedStates = states;
        this.registry = MapFactory.create();
        this.canBeSaved = new SavePredicate(this, 4);
    }

    @Override
    public final void render(Object key, ComposableLambda3 content, GroupComposer composer, int changed) {
        GroupComposerImpl composerImpl = composer.startGroup(533563200);
        int dirty = changed;
        // Each parameter owns a pair of bits in dirty: for key, 4 means changed and 2 unchanged,
        // and the check only runs when the caller left both clear. Content uses 32/16 and this
        // uses 256/128 the same way.
        if ((6 & dirty) == 0) {
            dirty |= composerImpl.changed(key) ? 4 : 2;
        }
        if ((48 & dirty) == 0) {
            dirty |= composerImpl.changed(content) ? 32 : 16;
        }
        if ((384 & dirty) == 0) {
            dirty |= composerImpl.changed(this) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(1 & dirty, !((147 & dirty) == 146))) {
            // Keying the group by key gives each distinct key its own remembered holder and
            // effect.
            composerImpl.key(key);
            Object remembered = composerImpl.rememberedValue();
            GroupComposer.Companion.Empty empty = GroupComposer.Companion.EMPTY;
            // The holder is built only on the first pass for this key; later passes reuse the
            // remembered one.
            if (remembered == empty) {
                // Keys the predicate rejects go to ErrorUtils.fail with this message instead of
                // getting a holder.
                if (!((Boolean) this.canBeSaved.invoke(key)).booleanValue()) {
                    ErrorUtils.fail(key, "Type of the key ",
                            " is not supported. On Android you can only use types which can be stored inside the Bundle.");
                    return;
                }
                Map<String, List<Object>> map = (Map) this.savedStates.get(key);
                StateKey stateKey = StoreHolder.store;
                SaveableHolder holder = new SaveableHolder(new RegistryEntry(map, this.canBeSaved));
                composerImpl.updateRememberedValue(holder);
                remembered = holder;
            }
            SaveableHolder saveableHolder = (SaveableHolder) remembered;
            // The content sees the same holder under both locals; only the content's changed bits
            // (mask 112) are passed on, with 8 added.
            CompositionProvider.provide(new ProvidedEntry[]{StoreHolder.store.provides(saveableHolder), LocalOwnerProvider.local.provides(saveableHolder)}, content, composerImpl, 8 | (112 & dirty));
            VoidValue unit = VoidValue.INSTANCE;
            // The effect object is rebuilt when this saver, the key or the holder changed, or when
            // none was remembered yet.
            boolean invalid = (composerImpl.changed(this) | composerImpl.changed(key)) | composerImpl.changed(saveableHolder);
            Object effect = composerImpl.rememberedValue();
            if (invalid || effect == empty) {
                Object value = new KeyedInsertFunction(this, key, saveableHolder);
                composerImpl.updateRememberedValue(value);
                effect = value;
            }
            ComposeDefaults.runEffect(unit, (EffectBlock) effect, composerImpl);
            composerImpl.endGroup();
        } else {
            composerImpl.skipCurrentGroup();
        }
        ScopeUpdate endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition the restart scope calls render again with the same arguments and
            // the caller's original changed flags.
            endRestartGroup.updateBlock = new RenderCall(this, key, content, changed);
        }
    }
}
