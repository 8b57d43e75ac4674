/*
 * Caches the result of a calculation per snapshot and recomputes it only when something it read
 * has changed. Each read goes through calculateRecord, which reuses a record when its stamp
 * matches the snapshot's id and write count, or when a hash over its direct dependencies' readable
 * records is unchanged. Otherwise the calculation runs under a read observer that gathers
 * dependencies and their nesting depths into a fresh map. Shared record fields are read and
 * written under StateOps.lock. A thread-local nesting counter tells nested derived reads apart
 * from the outermost one, and only the outermost one stamps the record as valid.
 */
package unnamed;

public final class DerivedState<T> extends StateObjectBase implements DerivedStateHolder<T> {
    public final Thunk<T> calculation;
    /**
     * Decides whether a fresh value is equivalent to the cached one. When it is, the old record is
     * kept and only its dependencies and hash are refreshed; null means every recomputation writes
     * a new record.
     */
    public final MutationPolicy<T> policy;
    /**
     * Head of this object's records, passed to StateOps.readable together with a snapshot to find
     * the record to use.
     */
    public DerivedStateRecord<T> current;

    public DerivedState(Thunk calculation, EqualityPolicy policy) {
        this.calculation = calculation;
        this.policy = (MutationPolicy<T>) policy;
        // The first record has no result, so the first read always computes.
        this.current = new DerivedStateRecord<>(StateOps.currentSnapshot().getId());
    }

    @Override
    public final MutationPolicy<T> getPolicy() {
        return this.policy;
    }

    @Override
    public final void prependStateRecord(StateRecord value) {
        // getClass() serves as a null check, so a null record throws NullPointerException before
        // it is stored.
        value.getClass();
        this.current = (DerivedStateRecord) value;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.current;
    }

    @Override
    public final T getValue() {
        // This object is reported to the observer before its value is computed, so a reader
        // depends on the derived state itself and also, through the forced dependency reads below,
        // on what it read.
        UnaryFunction<Object, UnitValue> readObserver = StateOps.currentSnapshot().getReadObserver();
        if (readObserver != null) {
            readObserver.invoke(this);
        }
        Snapshot snapshot = StateOps.currentSnapshot();
        return (T) calculateRecord(StateOps.readable(current, snapshot), snapshot, true, calculation).result;
    }

    @Override
    public final DerivedStateRecord getCurrentRecord() {
        Snapshot snapshot = StateOps.currentSnapshot();
        // Passes false, so a valid record is returned without reporting its dependencies to any
        // observer.
        return calculateRecord(StateOps.readable(current, snapshot), snapshot, false, calculation);
    }

    /**
     * Returns record itself when it is still valid for snapshot. Otherwise it runs calculation and
     * returns either record with refreshed dependencies, when the policy finds the new value
     * equivalent, or a new writable record holding the value. Observers from DerivedStateObservers
     * get start before and done after each pass, including when the calculation throws.
     */
    public final DerivedStateRecord<T> calculateRecord(DerivedStateRecord<T> record, Snapshot snapshot, boolean forceDependencyReads, Thunk<? extends T> calculation) {
        DerivedStateRecord resultRecord = record;
        if (record.isValid(this, snapshot)) {
            // Only getValue sets this; the cached dependencies are replayed so an enclosing read
            // observer records them as if the calculation had run.
            if (forceDependencyReads) {
                // Re-report every dependency to the current read observer at its recorded nesting level
                ObserverList observers = DerivedStateObservers.observers();
                Object[] observerArray = observers.content;
                int observerCount = observers.size;
                for (int i = 0; i < observerCount; i++) {
                    ((DerivedStateObserver) observerArray[i]).start();
                }
                try {
                    DependencyMap dependencies = record.dependencies;
                    ThreadLocalValue<IntHolder> nestingLocal = DerivedNesting.nestingLevel;
                    IntHolder nesting = nestingLocal.get();
                    if (nesting == null) {
                        nesting = new IntHolder(0);
                        nestingLocal.set(nesting);
                    }
                    // Each dependency is reported at the caller's depth plus its stored level, and
                    // the depth is put back to baseLevel afterwards.
                    int baseLevel = nesting.value;
                    Object[] keys = dependencies.keys;
                    int[] levels = dependencies.values;
                    long[] metadata = dependencies.metadata;
                    // Slots are scanned eight to a metadata long, one byte each. Longs 0 to
                    // metadata.length - 2 are read and the final long never is, so a length below
                    // 2 means there is nothing to scan.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // The mask test skips a group only when each of its eight bytes has
                            // the top bit set and the lowest bit clear, so none of them can be
                            // below 128. -9187201950435737472L is 0x8080808080808080L as a signed
                            // long.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for groups before lastIndex and 7 for the last one. With
                                // metadata of length 3, lastIndex is 1, so group 0 scans 8 slots,
                                // group 1 scans 7, and the loop then stops.
                                int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A byte below 128 marks a filled slot whose key and level sit
                                    // at index group*8 + slot.
                                    if ((slots & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        Object key = keys[index];
                                        int level = levels[index];
                                        StateObject dependency = (StateObject) key;
                                        nesting.value = baseLevel + level;
                                        UnaryFunction<Object, UnitValue> readObserver = snapshot.getReadObserver();
                                        if (readObserver != null) {
                                            readObserver.invoke(dependency);
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    nesting.value = baseLevel;
                    UnitValue unit = UnitValue.INSTANCE;
                } finally {
                    Object[] doneArray = observers.content;
                    int doneCount = observers.size;
                    for (int i = 0; i < doneCount; i++) {
                        ((DerivedStateObserver) doneArray[i]).done();
                    }
                }
            }
            return record;
        }
        // Dependencies gathered during this run go into a fresh map, so entries from the previous
        // run are dropped rather than merged.
        DependencyMap newDependencies = new DependencyMap<>(null);
        ThreadLocalValue<IntHolder> nestingLocal = DerivedNesting.nestingLevel;
        IntHolder nesting = nestingLocal.get();
        int i;
        if (nesting == null) {
            i = 0;
            nesting = new IntHolder(0);
            nestingLocal.set(nesting);
        } else {
            i = 0;
        }
        int baseLevel = nesting.value;
        ObserverList observers = DerivedStateObservers.observers();
        Object[] observerArray = observers.content;
        int observerCount = observers.size;
        for (int j = 0; j < observerCount; j++) {
            ((DerivedStateObserver) observerArray[j]).start();
        }
        // The calculation runs one level deeper than the caller, and baseLevel is restored once it
        // returns.
        int innerLevel = baseLevel + 1;
        Object value;
        try {
            nesting.value = innerLevel;
            value = ((Snapshot.Statics) null).observe(new DerivedReadObserver(this, nesting, newDependencies, baseLevel), calculation);
            nesting.value = baseLevel;
        } catch (Throwable e) {
            Object[] doneArray = observers.content;
            int doneCount = observers.size;
            for (int j = 0; j < doneCount; j++) {
                ((DerivedStateObserver) doneArray[j]).done();
            }
            throw e;
        }
        Object[] doneArray = observers.content;
        int doneCount = observers.size;
        for (; i < doneCount; i++) {
            ((DerivedStateObserver) doneArray[i]).done();
        }
        Object lock = StateOps.lock;
        // The new value is published under StateOps.lock and compared against record.result read
        // in the same block.
        synchronized (lock) {
            Snapshot snapshotNow = StateOps.currentSnapshot();
            Object previous = record.result;
            MutationPolicy<T> mutationPolicy;
            // An unset previous result or a null policy always leads to a new record. Only an
            // equivalent value keeps record, which is then returned with the new dependencies and
            // hash.
            if (previous != DerivedStateRecord.STATE_UNSET && (mutationPolicy = this.policy) != null && mutationPolicy.equivalent((T) value, (T) previous)) {
                record.dependencies = newDependencies;
                record.resultHash = record.hashDependencies(this, snapshotNow);
            } else {
                // The new record comes from StateOps.newWritableRecord for this object in the
                // current snapshot, and it receives its dependencies, hash and value here.
                resultRecord = (DerivedStateRecord) StateOps.newWritableRecord(this.current, this, snapshotNow);
                resultRecord.dependencies = newDependencies;
                resultRecord.resultHash = resultRecord.hashDependencies(this, snapshotNow);
                resultRecord.result = value;
            }
        }
        // The record is stamped with the snapshot id and write count only when the thread's
        // nesting depth is back at 0, meaning this was the outermost derived read. Nested results
        // stay unstamped and go through the hash check on their next use.
        IntHolder level = DerivedNesting.nestingLevel.get();
        if (level != null && level.value == 0) {
            StateOps.currentSnapshot().notifyObjectsInitialized();
            synchronized (lock) {
                Snapshot snapshotNow = StateOps.currentSnapshot();
                resultRecord.validSnapshotId = snapshotNow.getId();
                resultRecord.validSnapshotWriteCount = snapshotNow.getWriteCount();
                UnitValue unit = UnitValue.INSTANCE;
            }
            return resultRecord;
        }
        return resultRecord;
    }

    @Override
    public final String toString() {
        DerivedStateRecord<T> record = StateOps.currentRecord(current);
        StringBuilder sb = new StringBuilder("DerivedState(value=");
        DerivedStateRecord currentRecord = StateOps.currentRecord(current);
        // The value is shown only when the current record is still valid; otherwise the text reads
        // <Not calculated> instead of running this object's calculation.
        return sb.append(currentRecord.isValid(this, StateOps.currentSnapshot()) ? String.valueOf(currentRecord.result) : "<Not calculated>").append(")@")
                .append(hashCode()).toString();
    }

    /**
     * One cached result, together with the dependencies it was computed from and the snapshot
     * stamp under which it was last found valid.
     */
    public static final class DerivedStateRecord<T> extends StateRecord {
        /**
         * Sentinel meaning no value has been computed yet; isValid rejects any record whose result
         * is still this object.
         */
        public static final Object STATE_UNSET = new Object();
        public long validSnapshotId;
        public int validSnapshotWriteCount;
        /**
         * Hash of the direct dependencies' records at computation time, compared with a fresh
         * hashDependencies result to decide validity.
         */
        public int resultHash;
        public DependencyMap dependencies;
        public Object result;

        public DerivedStateRecord(long snapshotId) {
            super(snapshotId);
            DependencyMap<Object> emptyDependencies = EmptyMaps.EMPTY;
            emptyDependencies.getClass();
            this.dependencies = emptyDependencies;
            this.result = STATE_UNSET;
        }

        /**
         * Copies the dependencies, result and hash, but leaves the valid-snapshot stamp as it was.
         */
        @Override
        public final void assign(StateRecord value) {
            value.getClass();
            DerivedStateRecord derivedStateRecord = (DerivedStateRecord) value;
            this.dependencies = derivedStateRecord.dependencies;
            this.result = derivedStateRecord.result;
            this.resultHash = derivedStateRecord.resultHash;
        }

        @Override
        public final StateRecord create() {
            long snapshotId = StateOps.currentSnapshot().getId();
            return new DerivedStateRecord<>(snapshotId);
        }

        @Override
        public final StateRecord withId(long snapshotId) {
            return new DerivedStateRecord<>(snapshotId);
        }

        /**
         * A record is valid when a result exists and either its stamp matches the snapshot's id
         * and write count or the dependency hash is unchanged. A hash match refreshes the stamp,
         * so later checks in the same snapshot skip hashing. For example, a record stamped at id 5
         * with 3 writes and read at id 5 with 4 writes has its hash recomputed.
         */
        public final boolean isValid(DerivedState derivedState, Snapshot snapshot) {
            Object lock = StateOps.lock;
            boolean valid;
            int changed;
            synchronized (lock) {
                long validId = this.validSnapshotId;
                long snapshotId = snapshot.getId();
                valid = true;
                if (validId == snapshotId && validSnapshotWriteCount == snapshot.getWriteCount()) {
                    changed = 0;
                } else {
                    changed = 1;
                }
            }
            // The hash is computed outside the lock; hashDependencies may recompute nested derived
            // states.
            if (result == STATE_UNSET || changed != 0 && this.resultHash != hashDependencies(derivedState, snapshot)) {
                valid = false;
            }
            if (valid && changed != 0) {
                synchronized (lock) {
                    this.validSnapshotId = snapshot.getId();
                    this.validSnapshotWriteCount = snapshot.getWriteCount();
                    UnitValue unit = UnitValue.INSTANCE;
                }
                return valid;
            }
            return valid;
        }

        /**
         * Starting from 7, folds each level-1 dependency's readable record identity and snapshot
         * id into a 31-based hash, so a write that makes a different record readable changes the
         * result. An empty map returns 7 without notifying observers.
         */
        public final int hashDependencies(DerivedState derivedState, Snapshot snapshot) {
            DependencyMap values;
            synchronized (StateOps.lock) {
                values = this.dependencies;
            }
            int size = values.size;
            int hash = 7;
            if (size != 0) {
                ObserverList observers = DerivedStateObservers.observers();
                Object[] observerArray = observers.content;
                int observerCount = observers.size;
                for (int i = 0; i < observerCount; i++) {
                    ((DerivedStateObserver) observerArray[i]).start();
                }
                try {
                    Object[] keys = values.keys;
                    int[] levels = values.values;
                    long[] metadata = values.metadata;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        hash = 7;
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        Object key = keys[index];
                                        int level = levels[index];
                                        StateObject dependency = (StateObject) key;
                                        // Only direct dependencies contribute to the hash
                                        if (level == 1) {
                                            StateRecord dependencyRecord;
                                            // A derived dependency is brought up to date first,
                                            // and the identities of all its own dependency keys
                                            // are mixed in. A change in which objects it reads
                                            // therefore also changes this hash.
                                            if (dependency instanceof DerivedState) {
                                                DerivedState nested = (DerivedState) dependency;
                                                DerivedStateRecord nestedRecord = nested.calculateRecord(StateOps.readable(nested.current, snapshot), snapshot, false, nested.calculation);
                                                dependencyRecord = nestedRecord;
                                                DependencyMap nestedDependencies = nestedRecord.dependencies;
                                                Object[] nestedKeys = nestedDependencies.keys;
                                                long[] nestedMetadata = nestedDependencies.metadata;
                                                int nestedLastIndex = nestedMetadata.length - 2;
                                                if (nestedLastIndex >= 0) {
                                                    int nestedGroup = 0;
                                                    while (true) {
                                                        long nestedSlots = nestedMetadata[nestedGroup];
                                                        if ((~nestedSlots << 7 & nestedSlots & 0x8080808080808080L)
                                                                != -9187201950435737472L) {
                                                            int nestedSlotCount = 8 - (~(nestedGroup - nestedLastIndex) >>> 31);
                                                            for (int nestedSlot = 0; nestedSlot < nestedSlotCount; nestedSlot++) {
                                                                if ((nestedSlots & 0xffL) < 128L) {
                                                                    hash = hash * 31 + System.identityHashCode((StateObject) nestedKeys[(nestedGroup
                                                                            << 3) + nestedSlot]);
                                                                }
                                                                nestedSlots >>= 8;
                                                            }
                                                            if (nestedSlotCount != 8) {
                                                                break;
                                                            }
                                                        }
                                                        if (nestedGroup == nestedLastIndex) {
                                                            break;
                                                        }
                                                        nestedGroup++;
                                                    }
                                                }
                                            } else {
                                                dependencyRecord = StateOps.readable(dependency.getFirstStateRecord(), snapshot);
                                            }
                                            // Example: hash 7, record identity h and snapshot id s
                                            // give (7*31 + h)*31 plus s folded to an int as
                                            // (int)(s ^ s >>> 32).
                                            int mixed = (hash * 31 + System.identityHashCode(dependencyRecord)) * 31;
                                            long recordId = dependencyRecord.snapshotId;
                                            hash = mixed + (int) (recordId ^ recordId >>> 32);
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    UnitValue unit = UnitValue.INSTANCE;
                } finally {
                    Object[] doneArray = observers.content;
                    int doneCount = observers.size;
                    for (int i = 0; i < doneCount; i++) {
                        ((DerivedStateObserver) doneArray[i]).done();
                    }
                }
                return hash;
            }
            return 7;
        }
    }
}
