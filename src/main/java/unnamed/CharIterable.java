/*
 * Wraps a string as an ItemSequence whose iterator is a fresh StringPartIterator over that text on
 * each call.
 */
package unnamed;

import java.util.Iterator;

public final class CharIterable implements ItemSequence<String> {
    public final String text;
    public CharIterable(String str) {
        this.text = str;
    }

    @Override // unnamed.ItemSequence
    public final Iterator<String> iterator() {
        return new StringPartIterator(this.text);
    }
}
