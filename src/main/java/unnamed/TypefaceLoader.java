/*
 * Resolves a Typeface from a family, weight, style and synthesis through the state's font
 * resolver. Any result that is not immutable is pushed onto the state's chain of tracked
 * typefaces.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoader implements Invokable4 {

    public final ParagraphTypefaceState loader;

    public TypefaceLoader(ParagraphTypefaceState state) {
        this.loader = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        FontFamilySpec fontFamily = (FontFamilySpec) obj;
        FontWeightSpec fontWeight = (FontWeightSpec) obj2;
        FontStyleSpec fontStyle = (FontStyleSpec) obj3;
        FontSynthesisSpec fontSynthesis = (FontSynthesisSpec) obj4;
        ParagraphTypefaceState state = this.loader;
        // Style and synthesis are passed as their raw value fields, not as the wrapper objects.
        TypefaceResult result = state.fontResolver.resolve(fontFamily, fontWeight, fontStyle.value, fontSynthesis.value);
        if (!(result instanceof TypefaceResult.Immutable)) {
            // results that may still change are chained so later updates can be detected
            TypefaceTracker tracker = new TypefaceTracker(result, state.trackedTypefaces);
            // The new tracker links to the previous head, so the state keeps every tracked result
            // seen, newest first.
            state.trackedTypefaces = tracker;
            return (Typeface) tracker.typeface;
        }
        // Immutable results are returned directly and are never tracked.
        return (Typeface) ((TypefaceResult.Immutable) result).value;
    }
}
