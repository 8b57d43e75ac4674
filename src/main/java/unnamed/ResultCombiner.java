/*
 * Saver function that turns a SearchResult into a two-item list: its extra field, then its value
 * saved through the default saver in the given scope.
 */
package unnamed;

public final class ResultCombiner implements BinaryFunction {

    @Override
    public final Object invoke(Object p0, Object p1) {
        SaveScope scope = (SaveScope) p0;
        SearchResult result = (SearchResult) p1;
        return ListFactory.listOf(result.extra, StateSavers.save(result.value, StateSavers.DEFAULT_SAVER, scope));
    }
}
