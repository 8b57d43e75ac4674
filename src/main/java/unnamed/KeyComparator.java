/*
 * Orders keyed items by the integer each key resolves to, in descending order: the second item's
 * value is compared against the first's, so values 3 and 7 sort 7 before 3.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator {
  public KeyComparator(KeyResolver keyExtractor) {
    this.keyExtractor = keyExtractor;
  }

  @Override
  public final int compare(Object o, Object o2) {
    return (((Comparable)
                Integer.valueOf(
                    keyExtractor.resolveKey(
                        (((KeyedItem) o2).getKey())))))
        .compareTo(
            (Object)
                Integer.valueOf(
                    keyExtractor.resolveKey(
                        ((KeyedItem) o).getKey())));
  }

  public final KeyResolver keyExtractor;
}
