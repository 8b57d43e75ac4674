package unnamed;

/**
 * The groups of a regex match: index 0 is the whole match, a group that did not
 * take part in the match reads as an empty string.
 */
public final class MatchGroupList extends ListBase {
    public final MatchSequence matcher;

    public MatchGroupList(MatchSequence matcher) {
        super(0);
        this.matcher = matcher;
    }

    @Override
    public final int size() {
        // groupCount leaves out the whole match, hence the +1. A pattern with two groups gives
        // size 3.
        return matcher.matcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object element) {
        // Only strings can be elements, so any other type is answered at once, without a scan.
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    @Override
    public final Object get(int index) {
        String group = matcher.matcher.group(index);
        // Because groups that took no part read as "", contains("") is true whenever such a group
        // exists.
        return group == null ? "" : group;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
