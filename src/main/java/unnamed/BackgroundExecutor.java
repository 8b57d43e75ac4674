/*
 * Starts background text measurement from composition when a composition-local executor is present
 * and the text length qualifies. Otherwise it does nothing. The measurement task gets the layout
 * direction and density read from the same composition. The decision also depends on a
 * processor-count check that is cached in a static field.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class BackgroundExecutor {
    /**
     * Null until the first qualifying length is checked, then holds the cached result of the
     * processor-count test.
     */
    public static Boolean sUseSerialExecutor;
    /**
     * Composition local for the executor, whose default value comes from ExecutorFactory.
     */
    public static final StaticProvidableCompositionLocal sExecutor;

    static {
        ExecutorFactory factory = new ExecutorFactory();
        sExecutor = new StaticProvidableCompositionLocal<>(factory);
    }

    public static final void runOnBackgroundExecutor(SearchResult searchResult, ProductPrice price, ProductInfo.Status status, List list, Composer composer) {
        Executor executor = (Executor) composer.consume(sExecutor);
        // A null executor or an unsuitable length takes the empty group below, so no task is
        // submitted.
        if (executor != null && shouldUseBackground(searchResult.text.length())) {
            composer.startReplaceableGroup(-518737659);
            LayoutDirectionHolder layoutDirectionHolder = (LayoutDirectionHolder) composer.consume(CompositionLocals.LAYOUT_DIRECTION);
            Density density = (Density) composer.consume(CompositionLocals.DENSITY);
            // If the executor refuses the task, it is dropped silently and composition carries on.
            try {
                executor.execute(new BackgroundTextMeasureTask(price, layoutDirectionHolder, list, searchResult, density, status));
            } catch (RejectedExecutionException e) {
            }
            composer.endReplaceableGroup();
            return;
        }
        // A different group key from the submit branch keeps the two paths apart in the
        // composition's slot table.
        composer.startReplaceableGroup(-517090505);
        composer.endReplaceableGroup();
    }

    // Only medium-length text on API 28+ devices with at least four cores is handled in the background.
    public static final boolean shouldUseBackground(int i) {
        boolean z = true;
        // For example, a 500-character text on API 30 passes this test, while a 5-character text
        // or a 1000-character text returns false at once.
        if (Build.VERSION.SDK_INT < 28 || i < 8 || i >= 1000) {
            return false;
        }
        // The processor count is read only once; later calls reuse the stored Boolean.
        if (sUseSerialExecutor == null) {
            if (Runtime.getRuntime().availableProcessors() < 4) {
                z = false;
            }
            sUseSerialExecutor = Boolean.valueOf(z);
        }
        Boolean bool = sUseSerialExecutor;
        bool.getClass();
        return bool.booleanValue();
    }
}
