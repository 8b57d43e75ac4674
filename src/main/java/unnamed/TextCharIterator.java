package unnamed;

import java.text.CharacterIterator;

public final class TextCharIterator implements CharacterIterator {

    public int index = 0;

    public final CharSequence text;

    public final int end;

    public TextCharIterator(int i, CharSequence charSequence) {
        this.text = charSequence;
        this.end = i;
    }

    @Override
    public final Object clone() {
        try {
            // Shallow copy: the clone shares the same text but keeps its own index.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        int i = this.index;
        if (i == this.end) {
            return DONE;
        }
        return this.text.charAt(i);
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
        int i = this.end;
        // For an empty range the index becomes 0 and DONE is returned.
        if (i == 0) {
            this.index = i;
            return DONE;
        }
        int i2 = i - 1;
        this.index = i2;
        return this.text.charAt(i2);
    }

    @Override
    public final char next() {
        int i = this.index + 1;
        this.index = i;
        int i2 = this.end;
        if (i < i2) {
            return this.text.charAt(i);
        }
        // Moving past the last character parks the index at end, never beyond it.
        this.index = i2;
        return DONE;
    }

    @Override
    public final char previous() {
        int i = this.index;
        if (i <= 0) {
            return DONE;
        }
        int i2 = i - 1;
        this.index = i2;
        return this.text.charAt(i2);
    }

    @Override
    public final char setIndex(int i) {
        // end itself is a valid position; current() then returns DONE.
        if (i > this.end || i < 0) {
            ErrorLog3.throwIllegalArgument("invalid position");
            return 0;
        }
        this.index = i;
        return current();
    }
}
