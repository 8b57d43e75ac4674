package unnamed;

import java.util.Comparator;

/**
 * Compare the first element in two arrays.
 */
public final class IntArrayComparator implements Comparator<int[]> {
  @Override
  public final int compare(int[] a, int[] b) {
    // Subtraction can overflow for values far apart, for example MIN_VALUE against 1.
    return a[0] - b[0];
  }
}
