package unnamed;

/** Keeps at most seven entries per mapped key and removes the rest. */
public final class IdentityCounterTrimmer implements TrimPolicy {
  public final KeyMapper keyMapper;

  public final ObjectCounterMap<Object> counts;

  public IdentityCounterTrimmer(KeyMapper keyMapper) {
    this.keyMapper = keyMapper;
    counts = CounterMaps.create();
  }

  @Override
  public final void trim(TrimPolicy.Target trimmer) {
    // Counts are rebuilt on every trim, so earlier calls leave no state behind.
    counts.clear();

    final LinkedKeySet values = trimmer.entries;

    final Object[] valsKeys = values.elements;
    final long[] valsMetadata = values.links;

    int next;
    // Walks the linked entries in insertion order, where Integer.MAX_VALUE ends the list. The
    // first seven entries per mapped key survive.
    for (int res = values.head; res != Integer.MAX_VALUE; res = next) {
      // The next index is read before the current entry may be removed.
      next = (int) ((valsMetadata[res] >> 31) & 0x7fff_ffff);
      Object key = valsKeys[res];
      Object transFormKey = keyMapper.map(key);
      int pos = counts.indexOf(transFormKey);

      // A key that has not been seen yet starts at 0.
      int innerCount = pos >= 0 ? counts.values[pos] : 0;
      if (innerCount == 7) {
        trimmer.remove(key);
      } else {

        counts.set(innerCount + 1, transFormKey);
      }
    }
  }

  @Override
  public final boolean isSame(Object op1, Object op2) {
    KeyMapper keyMapper = this.keyMapper;
    return x24.a(keyMapper.map(op1), keyMapper.map(op2));
  }

}
