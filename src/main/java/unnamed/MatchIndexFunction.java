/*
 * Takes the low 32 bits of match.range as a start offset and looks up the next index from there in
 * the source text; for start 5 and index 9 it returns TextRange(0, 4), and it returns null when
 * the search gives -1.
 */
package unnamed;

public final class MatchIndexFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        TextMatch match = (TextMatch) obj;
        String text = match.source.text;
        long range = match.range;
        int base = TextOffsets.base;
        int index = TextScanner.indexOfNext((int) (range & 4294967295L), text);
        if (index != -1) {
            return new TextRange(0, index - ((int) (4294967295L & match.range)));
        }
        return null;
    }
}
