/*
 * Orders KeyedEntry objects ascending by the int score a KeyScorer gives each entry's key. Equal
 * scores compare as equal.
 */
package unnamed;

import java.util.Comparator;

public final class KeyScoreComparator<T> implements Comparator {
    public final KeyScorer scoreFunction;

    public KeyScoreComparator(KeyScorer scoreFunction) {
        this.scoreFunction = scoreFunction;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Object key = ((KeyedEntry) o1).getKey();
        KeyScorer scorer = this.scoreFunction;
        // Both keys are scored on every comparison, with nothing cached. For example, scores 3 and
        // 7 give a negative result.
        return ((Comparable) Integer.valueOf(scorer.score(key))).compareTo((Object) Integer.valueOf(scorer.score(((KeyedEntry) o2).getKey())));
    }
}
