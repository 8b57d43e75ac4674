/*
 * Comparator that orders KeyedItems by the score scoreFunction gives their keys, highest first.
 */
package unnamed;

import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator {
    public final ScoreFunction scoreFunction;

    public ScoreComparator(ScoreFunction scoreFunction) {
        this.scoreFunction = scoreFunction;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Higher scores sort first.
        KeyedItem item1 = (KeyedItem) o2;

        // Scoring o2 first reverses the order: for scores 5 (o1) and 3 (o2) this compares 3 with
        // 5, returns a negative value and puts o1 first.
        int score1 = this.scoreFunction.score(item1.getKey());

        KeyedItem item2 = (KeyedItem) o1;

        return Integer.valueOf(score1).compareTo(this.scoreFunction.score(item2.getKey()));
    }
}
