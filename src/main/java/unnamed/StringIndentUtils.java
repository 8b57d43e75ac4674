/*
 * Helpers for multi-line text: indenting by four spaces, removing the indent that all non-blank
 * lines share, and stripping a leading pipe margin. The two trimming methods split the input into
 * lines, drop a blank first or last line, rebuild each remaining line and join them through
 * ListUtils.joinTo into a builder sized to the input length. If their checks fail they report an
 * error and return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StringIndentUtils extends ErrorMessages {

    public static String indentLines(String str) {
        // Maps each element of the iterable built from str through an indent mapper with a
        // four-space prefix, then joins the results with newlines.
        CharIterable lines = new CharIterable(str);
        IndentMapper indentMapper = new IndentMapper("    ", 0);
        return SequenceUtils.join(new MappedSequence<>(lines, indentMapper), "\n");
    }

    /**
     * Removes from every kept line the smallest leading-whitespace width found among non-blank
     * lines. Example: lines "", "  a", "    b", "" give minimum 2, so the kept lines become "a"
     * and "  b".
     */
    public static String trimCommonIndent(String str) {
        List lines = StringUtils.lines(str);
        Iterable iterable = (Iterable) lines;
        // Blank lines are left out so their width cannot pull the minimum down.
        ArrayList nonBlankLines = new ArrayList<>();
        for (Object line : iterable) {
            if (!StringUtils.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList indents = new ArrayList<>(CollectionSizes.sizeOrDefault(nonBlankLines, 10));
        int size = nonBlankLines.size();
        int index = 0;
        int i = 0;
        while (i < size) {
            Object next = nonBlankLines.get(i);
            i++;
            String line = (String) next;
            int length = line.length();
            int indent = 0;
            while (true) {
                if (indent >= length) {
                    indent = -1;
                    break;
                }
                if (!RadixUtils.isWhitespace(line.charAt(indent))) {
                    break;
                }
                indent++;
            }
            // A line with no non-whitespace character by this test counts as indented by its full
            // length.
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        Iterator iterator = indents.iterator();
        Comparable smallest;
        // With no non-blank lines the minimum is null and falls back to 0, so the remaining lines
        // are kept unchanged.
        if (!iterator.hasNext()) {
            smallest = null;
        } else {
            smallest = (Comparable) iterator.next();
            while (iterator.hasNext()) {
                Comparable candidate = (Comparable) iterator.next();
                if (smallest.compareTo(candidate) > 0) {
                    smallest = candidate;
                }
            }
        }
        Integer smallestIndent = (Integer) smallest;
        int minIndent;
        if (smallestIndent != null) {
            minIndent = smallestIndent;
        } else {
            minIndent = 0;
        }
        int length = str.length();
        lines.size();
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList<>();
        for (Object next : iterable) {
            int nextIndex = index + 1;
            // index turns negative only after int overflow, which is reported instead of being
            // carried on.
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            String line = (String) next;
            String trimmed;
            // Blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringUtils.isBlank(line)) {
                if (minIndent < 0) {
                    ArgumentErrors.report(MessageFormatter.format(minIndent, "Requested character count ", " is less than zero."));
                    return null;
                }
                // At most the line's own length is dropped, so a blank middle line shorter than
                // the minimum becomes empty instead of failing in substring.
                int dropCount = line.length();
                if (minIndent <= dropCount) {
                    dropCount = minIndent;
                }
                trimmed = line.substring(dropCount);
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder sb = new StringBuilder(length);
        ListUtils.joinTo(result, sb, null, 124);
        return sb.toString();
    }

    /**
     * Removes, from each kept line, its leading whitespace together with the pipe that follows it;
     * a line without that margin is kept whole. Example: "  |a" becomes "a", while "  b" stays "
     * b".
     */
    public static String trimPipeMargin(String str) {
        if (!StringUtils.isBlank("|")) {
            List lines = StringUtils.lines(str);
            int length = str.length();
            lines.size();
            int lastIndex = lines.size() - 1;
            Iterable iterable = (Iterable) lines;
            ArrayList result = new ArrayList<>();
            int index = 0;
            for (Object next : iterable) {
                int nextIndex = index + 1;
                if (index < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                String line = (String) next;
                // Blank first and last lines are dropped
                if (index != 0 && index != lastIndex || !StringUtils.isBlank(line)) {
                    int lineLength = line.length();
                    int firstNonWhitespace = 0;
                    while (true) {
                        // -1 marks a line with no non-whitespace character; such a line is kept
                        // unchanged.
                        if (firstNonWhitespace >= lineLength) {
                            firstNonWhitespace = -1;
                            break;
                        }
                        if (!RadixUtils.isWhitespace(line.charAt(firstNonWhitespace))) {
                            break;
                        }
                        firstNonWhitespace++;
                    }
                    String stripped;
                    // The pipe must be the first non-whitespace character; a pipe later in the
                    // line does not count.
                    if (firstNonWhitespace == -1 || !TextMatching.startsWith(line, "|", firstNonWhitespace, false)) {
                        stripped = null;
                    } else {
                        // Drops the whitespace and exactly one pipe; anything after it, spaces
                        // included, is kept.
                        stripped = line.substring("|".length() + firstNonWhitespace);
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                } else {
                    line = null;
                }
                if (line != null) {
                    result.add(line);
                }
                index = nextIndex;
            }
            StringBuilder sb = new StringBuilder(length);
            ListUtils.joinTo(result, sb, null, 124);
            return sb.toString();
        }
        ErrorLog3.report("marginPrefix must be non-blank string.");
        return null;
    }
}
