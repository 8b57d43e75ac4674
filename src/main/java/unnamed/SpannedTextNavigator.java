/*
 * Pairs two objects whose roles depend on the interface in use. As a cache, text is the inner
 * ValueCache and boundaryIterator a CacheListener told of each put, hit and miss. As a word
 * boundary finder, text is a CharSequence and boundaryIterator a TextBoundaryIterator, stepped
 * until a boundary next to non-whitespace is found. A -1 from the iterator is passed through as
 * "none".
 */
package unnamed;

public final class SpannedTextNavigator implements ValueCache, WordBoundaryFinder {
    public final Object text;
    public final Object boundaryIterator;

    public SpannedTextNavigator(Object text, Object boundaryIterator) {
        this.text = text;
        this.boundaryIterator = boundaryIterator;
    }

    @Override
    public CachedValue putWithListener(Object obj, CachedValue cachedValue) {
        ((CacheListener) this.boundaryIterator).onPut(obj);
        return ((ValueCache) this.text).putWithListener(obj, cachedValue);
    }

    @Override
    public int findNextNonWhitespace(int i) {
        CharSequence charSequence = (CharSequence) this.text;
        do {
            i = ((TextBoundaryIterator) this.boundaryIterator).next(i);
            // Stops at the text end because charAt(length) would be out of range. Otherwise it
            // skips boundaries that sit on whitespace: with boundaries 1 then 3 in "a  b", index 1
            // is a space, so 3 is returned.
            if (i == -1 || i == charSequence.length()) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i)));
        return i;
    }

    @Override
    public int findStart(EntryMatcher entryMatcher) {
        return ((ValueCache) this.text).findStart(entryMatcher);
    }

    @Override
    public int findNextBoundary(int i) {
        while (true) {
            i = ((TextBoundaryIterator) this.boundaryIterator).previous(i);
            if (i == -1) {
                return -1;
            }
            // Unlike the other searches, this one tests the character at the boundary rather than
            // the one before it.
            if (!Character.isWhitespace(((CharSequence) this.text).charAt(i))) {
                return i;
            }
        }
    }

    @Override
    public int findPrevNonWhitespace(int i) {
        do {
            i = ((TextBoundaryIterator) this.boundaryIterator).next(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.text).charAt(i - 1)));
        return i;
    }

    @Override
    public int findPrevBoundary(int i) {
        do {
            i = ((TextBoundaryIterator) this.boundaryIterator).previous(i);
            // A boundary at 0 has no character before it, so it ends the search with -1.
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.text).charAt(i - 1)));
        return i;
    }

    @Override
    public CachedValue get(Object obj) {
        // The inner result is returned in both cases, null on a miss; only the listener call
        // differs.
        CachedValue cachedValue = ((ValueCache) this.text).get(obj);
        if (cachedValue == null) {
            ((CacheListener) this.boundaryIterator).onMiss(obj);
            return cachedValue;
        }
        ((CacheListener) this.boundaryIterator).onHit(obj);
        return cachedValue;
    }
}
