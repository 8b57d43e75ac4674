/*
 * Measures text inside a traced section named "BackgroundTextMeasurement" and a nested mutable
 * scope opened from the scope that Registry reports as current. The text is merged with the style,
 * and a BackgroundTextMeasurer is built from the density, the merged text, the spans, the font
 * resolver and the callback, then runs measure followed by finish. The scope's changes are applied
 * only when no step throws.
 */
package unnamed;

import android.os.Trace;

import java.util.List;

public final class BackgroundTextMeasureTask implements Runnable {
    public final StateRef text;
    public final LayoutDirectionHolder style;
    public final List spans;
    public final SearchResult density;
    public final FontFamilyResolver fontFamilyResolver;
    public final MeasureCallbacks.ProductStatus callback;

    public BackgroundTextMeasureTask(StateRef text,
                             LayoutDirectionHolder style,
                             List spans,
                             SearchResult density,
                             FontFamilyResolver fontFamilyResolver,
                             MeasureCallbacks.ProductStatus callback) {
        this.text = text;
        this.style = style;
        this.spans = spans;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.callback = callback;
    }

    @Override
    public final void run() {
        StateRef text = this.text;
        LayoutDirectionHolder style = this.style;
        SearchResult density = this.density;
        FontFamilyResolver fontFamilyResolver = this.fontFamilyResolver;
        MeasureCallbacks.ProductStatus callback = this.callback;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            Scope current = Registry.current();
            MutableScope nestedSnapshot;
            // Only a MutableScope can open a nested mutable scope; any other current scope leaves
            // this null.
            if (current instanceof MutableScope) {
                nestedSnapshot = (MutableScope) current;
            } else {
                nestedSnapshot = null;
            }
            // A read-only current scope, or a beginMutable call that returns null, ends the task
            // with this exception before any measuring.
            if (nestedSnapshot == null || (nestedSnapshot = nestedSnapshot.beginMutable(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            try {
                // enter returns the scope that was current before, which the finally block
                // restores even if measuring throws.
                Scope previous = nestedSnapshot.enter();
                try {
                    StateRef mergedText = StateUtils2.mergeConfig(text, style);
                    List spans = this.spans;
                    if (spans == null) {
                        // A null span list is replaced by an empty list, so the measurer never
                        // receives null spans.
                        spans = BackCallbackAction.EMPTY_LIST;
                    }
                    BackgroundTextMeasurer measurer = new BackgroundTextMeasurer(density, mergedText, spans, fontFamilyResolver, callback);
                    measurer.measure();
                    measurer.finish();
                    UnitValue unit = UnitValue.INSTANCE;
                } finally {
                    Scope.restore(previous);
                }
            } catch (Throwable e) {
                nestedSnapshot.dispose();
                throw e;
            }
            // Apply comes before dispose and runs only after the measurer has finished without
            // error.
            nestedSnapshot.getApplyHandle().apply();
            nestedSnapshot.dispose();
        } finally {
            // Every path, including the exception for a read-only scope, ends the trace section
            // that was begun above.
            Trace.endSection();
        }
    }
}
