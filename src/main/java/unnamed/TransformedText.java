/*
 * Value pair of a text and its offset mapping, with equality, hashing and toString built from both
 * fields.
 */
package unnamed;

public final class TransformedText {
    public final SearchResult text;
    public final OffsetMapper offsetMapping;

    public TransformedText(SearchResult text, OffsetMapper offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TransformedText) {
            TransformedText transformedText = (TransformedText) obj;
            // offsetMapping is dereferenced for equals, and both fields are dereferenced in
            // hashCode, so these calls need non-null fields.
            if (Checks.areEqual(this.text, transformedText.text) && this.offsetMapping.equals(transformedText.offsetMapping)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the text hash plus the mapping hash, from the same two fields equals
        // compares.
        return this.offsetMapping.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ')';
    }
}
