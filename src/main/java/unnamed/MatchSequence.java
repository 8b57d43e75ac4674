/*
 * Wraps a regex `Matcher` and its input. It exposes the current match's groups as a read-only list
 * and gives the range of the whole match. The group list reads the matcher each time it is used,
 * so it reflects the matcher's current match. It needs a successful match first, or
 * `Matcher.start`/`end` throw `IllegalStateException`.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchSequence {
    public final Matcher matcher;
    public final CharSequence input;
    public final ReadOnlyList<MatchedGroup> groups;

    public MatchSequence(Matcher matcher, CharSequence input) {
        // `getClass()` makes a null input fail at once with `NullPointerException`.
        input.getClass();
        this.matcher = matcher;
        this.input = input;
        this.groups = new ReadOnlyList<MatchedGroup>() {

            @Override
            public final int getSize() {
                // Group 0 is the whole match, so the size is one more than the count of capturing
                // groups. For example, `(a)(b)` gives 3.
                return matcher.groupCount() + 1;
            }

            @Override
            public final boolean contains(Object element) {
                // Null goes on to the inherited check, while any other object that is not a
                // `MatchedGroup` gives false at once.
                if (element == null ? false : !(element instanceof MatchedGroup)) {
                    return false;
                }
                return super.contains((MatchedGroup) element);
            }

            public final MatchedGroup elementAt(int index) {
                final Matcher m = matcher;
                IndexRange range = MathUtils.until(m.start(index), m.end(index));
                // `Matcher.start` returns −1 for a group that took no part in the match, so such a
                // group comes back as null, not as a `MatchedGroup`.
                if (range.first < 0) {
                    return null;
                }
                return new MatchedGroup(Objects.requireNonNull(m.group(index)), range);
            }

            @Override
            public final Iterator<MatchedGroup> iterator() {
                // Goes through indices 0 to size − 1 inclusive with step 1, mapping each one
                // through `GroupMapper` lazily.
                IndexRange indices = new IndexRange(0, size() - 1, 1);
                IterableSequence asSequence = new IterableSequence(indices);
                GroupMapper map = new GroupMapper(this, 2);
                TransformingSequence transformingSequence = new TransformingSequence(asSequence, map);
                return new TransformingIterator(transformingSequence);
            }

            @Override
            public final boolean isEmpty() {
                // Always false, because group 0 is always present.
                return false;
            }
        };
    }

    public final IndexRange matchRange() {
        Matcher m = matcher;
        return MathUtils.until(m.start(), m.end());
    }

    public GroupValueList result;
}
