/*
 * Builds a string from a list's elements, with a separator between items and a prefix and postfix
 * around them. It also offers two helpers that throw standard exceptions carrying a given message.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionJoinKt
{
    // Bits of i pick the defaults: 1 separator, 2 prefix, 4 postfix, 32 no transform.
    public static String joinItems(List list, String charSequence, OneArgFunction transform, int i) {
        if ((i & 1) != 0) {
            charSequence = ", ";
        }
        String postfix = "";
        // Bit 2 set gives an empty prefix and clear gives the bracketed one. For example, i=3 on
        // [a,b] uses ", " and no prefix, and bit 4 is clear, so the result is "a, b\n]".
        String start = (i & 2) != 0 ? "" : "[\n\t";
        if ((i & 4) == 0) {
            postfix = "\n]";
        }
        int n = 0;
        // With bit 32 set, any transform passed in is dropped, so elements are appended by their
        // own type.
        if ((i & 32) != 0) {
            transform = null;
        }
        Appendable appendable;
        appendable = (Appendable)new StringBuilder();
        ((StringBuilder)appendable).append(start);
        final int size = list.size();
        for (int index = 0; index < size; index++) {
            final Object next = list.get(index);
            ++n;
            // The counter puts the separator before every item but the first, so an empty list
            // yields just prefix plus postfix.
            if (n > 1) {
                ((StringBuilder)appendable).append(charSequence);
            }
            if (transform != null) {
                ((StringBuilder)appendable).append((CharSequence)transform.invoke(next));
            }
            else if (next != null) {
                // CharSequence items are appended as they are, a Character as a single char, and
                // others through toString. A null item goes to StringBuilder.append with a null
                // CharSequence, which writes the text "null".
                if (next instanceof CharSequence) {
                    ((StringBuilder)appendable).append((CharSequence)next);
                }
                else if (next instanceof Character) {
                    ((StringBuilder)appendable).append(((Character)next)
                            .charValue());
                }
                else {
                    ((StringBuilder)appendable).append((CharSequence)next
                            .toString());
                }
            }
            else {
                ((StringBuilder)appendable).append((CharSequence)null);
            }
        }
        ((StringBuilder)appendable).append(postfix);
        postfix = ((StringBuilder)appendable).toString();
        return postfix;
    }

    public static final void throwUnsupported(final String s) {
        throw new UnsupportedOperationException(s);
    }

    /**
     * The Void return type exists only in the signature; the body always throws
     * NoSuchElementException.
     */
    public static final Void throwNoSuchElement(final String s) {
        throw new NoSuchElementException(s);
    }
}
