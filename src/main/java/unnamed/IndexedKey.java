/*
 * Key that pairs a decorator with an integer position and is equal to another only when both the
 * key and the index match.
 */
package unnamed;

public final class IndexedKey extends AbstractItemDecorator {
  public final int index;
  public final AbstractItemDecorator key;

  public IndexedKey(AbstractItemDecorator key, int index) {
    this.key = key;
    this.index = index;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof IndexedKey) {
      IndexedKey other = (IndexedKey) obj;
      return ObjectUtils.equal(other.key, key) && (other.index == index);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, a key hash of 10 and an index of 2 give 10 + 62 = 72.
    return key.hashCode() + index * 31;
  }
}
