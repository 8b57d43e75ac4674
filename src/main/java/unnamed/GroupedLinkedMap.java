/*
 * Pool-style store that groups values by key. put appends to the key's list and places a new key
 * at the tail of a circular list. get pops a value and moves its key to the front, and removeLast
 * evicts from the least recently read end. The self-linked head sentinel marks the empty ring, and
 * keyToBuckets must stay in step with the ring.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps each key to a list of values and keeps the keys in a linked list
 * ordered by access.
 */
public final class GroupedLinkedMap<K extends Poolable, V> {
  /**
   * Sentinel node with a null key: head.next is the most recently read entry, and head.prev is the
   * first eviction candidate.
   */
  public final LinkedEntry<K, V> head = new LinkedEntry<K, V>();
  public final HashMap keyToBuckets = new HashMap();

  public final V get(K key) {
    LinkedEntry<K, V> entry = (LinkedEntry<K, V>) keyToBuckets.get(key);
    if (entry == null) {
      entry = new LinkedEntry<K, V>(key);
      keyToBuckets.put(key, entry);
    } else {
      // An entry already holds an equal key, so the passed key is handed back with offer.
      key.offer();
    }
    // The key moves to the front even when no value is available, so a miss still counts as use.
    makeHead(entry);
    if (entry.values != null && entry.values.size() > 0) {
      // Values come out last-in first-out: after putting a and then b under one key, get returns
      // b.
      return entry.values.remove(entry.values.size() - 1);
    }
    return null;
  }

  public final void put(K key, V value) {
    LinkedEntry<K, V> entry = (LinkedEntry<K, V>) keyToBuckets.get(key);
    if (entry == null) {
      entry = new LinkedEntry<K, V>(key);
      // A new key starts at the tail, so a key that is never read is the first one evicted.
      makeTail(entry);
      keyToBuckets.put(key, entry);
    } else {
      key.offer();
    }
    if (entry.values == null) {
      entry.values = new ArrayList<V>();
    }
    entry.values.add(value);
  }

  public final V removeLast() {
    LinkedEntry<K, V> last = head;
    // Walks backwards from the tail. A removed entry still points at its predecessor, so the walk
    // continues past it, and the method returns null once every entry has been emptied.
    while (!(last = last.prev).equals(head)) {
      Object value = null;
      if (last.values != null && last.values.size() > 0) {
        value = last.values.remove(last.values.size() - 1);
      }
      if (value != null) {
        return (V) value;
      }
      // A key with no values left is unlinked, dropped from the map and offered back, and the
      // search moves on to the next entry.
      removeEntry(last);
      keyToBuckets.remove(last.key);
      ((Poolable) last.key).offer();
    }
    return null;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("GroupedLinkedMap( ");
    boolean hadAnyEntry = false;
    for (LinkedEntry<K, V> current = head.next; !current.equals(head); current = current.next) {
      hadAnyEntry = true;
      sb.append('{');
      sb.append((Object) current.key);
      sb.append(':');
      sb.append(current.values != null ? current.values.size() : 0);
      sb.append("}, ");
    }
    if (hadAnyEntry) {
      // Drops the trailing comma and space, which gives output such as GroupedLinkedMap( {k:2} ).
      sb.delete(sb.length() - 2, sb.length());
    }
    return sb.append(" )").toString();
  }

  private void makeHead(LinkedEntry<K, V> entry) {
    // Unlinking a new self-linked entry leaves it unchanged, so makeHead works for both new and
    // existing entries.
    removeEntry(entry);
    entry.prev = head;
    entry.next = head.next;
    updateLinks(entry);
  }

  private void makeTail(LinkedEntry<K, V> entry) {
    entry.prev = head.prev;
    entry.next = head;
    updateLinks(entry);
  }

  private void removeEntry(LinkedEntry<K, V> entry) {
    LinkedEntry<K, V> prevEntry = entry.prev;
    prevEntry.next = entry.next;
    entry.next.prev = prevEntry;
  }

  private void updateLinks(LinkedEntry<K, V> entry) {
    entry.next.prev = entry;
    entry.prev.next = entry;
  }

  public static final class LinkedEntry<K, V> {

    public final K key;

    public LinkedEntry<K, V> prev = this;

    public LinkedEntry<K, V> next = this;

    public ArrayList<V> values;

    public LinkedEntry(Poolable key) {
      this.key = (K) key;
    }

    public LinkedEntry() {
      this(null);
    }
  }
}
