/*
 * CharacterIterator over the first end characters of a CharSequence, with begin index 0. The index
 * ranges from 0 to end inclusive, and at end current returns DONE.
 */
package unnamed;

import java.text.CharacterIterator;

public final class TextCharIterator implements CharacterIterator {

    public int index = 0;

    public final CharSequence text;

    public final int end;

    public TextCharIterator(int end, CharSequence text) {
        this.text = text;
        this.end = end;
    }

    @Override
    public final Object clone() {
        try {
            // CharacterIterator extends Cloneable, so Object.clone succeeds and returns a shallow
            // copy that shares the same text.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        int current = this.index;
        if (current == this.end) {
            return DONE;
        }
        return this.text.charAt(current);
    }

    @Override
    public final char first() {
        this.index = 0;
        return current();
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return this.end;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final char last() {
        int end = this.end;
        // For an empty range, index becomes 0 and DONE is returned, as the CharacterIterator
        // contract requires.
        if (end == 0) {
            this.index = end;
            return DONE;
        }
        int lastIndex = end - 1;
        this.index = lastIndex;
        return this.text.charAt(lastIndex);
    }

    @Override
    public final char next() {
        // Stepping past the last character clamps index to end; with end 3 and index 2, next sets
        // index to 3 and returns DONE.
        int nextIndex = this.index + 1;
        this.index = nextIndex;
        int end = this.end;
        if (nextIndex < end) {
            return this.text.charAt(nextIndex);
        }
        this.index = end;
        return DONE;
    }

    @Override
    public final char previous() {
        int current = this.index;
        // At index 0 the index is left unchanged and DONE is returned.
        if (current <= 0) {
            return DONE;
        }
        int previousIndex = current - 1;
        this.index = previousIndex;
        return this.text.charAt(previousIndex);
    }

    @Override
    public final char setIndex(int position) {
        // Position end is accepted and makes current return DONE; anything outside 0 to end is
        // rejected.
        if (position > this.end || position < 0) {
            ErrorLog3.throwIllegalArgument("invalid position");
            return 0;
        }
        this.index = position;
        return current();
    }
}
