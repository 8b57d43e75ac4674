/*
 * Static helpers build a one-entry TreeMap from MapSupport using the current time, and add two
 * constraints to a PermutationMatcher; the instance also matches holders and completes finished
 * work.
 */
package unnamed;

import java.util.TreeMap;

public final class TimedMapFactory implements Pipeline, Callbacks.CompletionListener {

    public static TreeMap createTimedMap(String key, String value) {
        // Called only for its effect; the result is discarded.
        TimeProvider.getInstance();
        TreeMap map = MapSupport.plainMap(System.currentTimeMillis());
        map.put(key, value);
        return map;
    }

    /**
     * Adds the first pair before the second.
     */
    public static void addPairs(Constraint.ConstraintKind kind1, Constraint.Value value1, PermutationMatcher matcher, Constraint.ConstraintKind kind2, Constraint.Value value2) {
        matcher.addComponent(Constraint.create(kind1, value1));
        matcher.addComponent(Constraint.create(kind2, value2));
    }


    /**
     * Completes unconditionally; callbacks is ignored.
     */
    @Override
    public void onFinished(Callbacks.Completion completion, Callbacks callbacks) {
        completion.complete();
    }

    /**
     * Argument order matters: holder2 must contain holder's value.
     */
    @Override
    public boolean matches(Holder holder, Holder holder2) {
        return holder2.contains(holder.get());
    }
}
