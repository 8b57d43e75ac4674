package unnamed;

/**
 * Row and column counts of a collection.
 */
public final class  CollectionInfo {

    /** The number of rows. */
    public final int rowCount;

    /** The number of columns. */
    public final int columnCount;

    /**
     * Creates a new instance.
     * @param rowCount The number of rows.
     * @param columnCount The number of columns.
     */
    public CollectionInfo(int rowCount, int columnCount) {

        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final String toString() {

        return "CollectionInfo(rowCount=" + rowCount + ", columnCount=" + columnCount + ')';
    }

    @Override
    public final int hashCode() {

        // E.g. 2 rows and 3 columns give 2*31+3 = 65; consistent with equals on both fields.
        return rowCount * 31 + columnCount;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) return true;
        // Also false for null, since instanceof rejects null.
        if (!(obj instanceof CollectionInfo)) return false;
        if (rowCount != ((CollectionInfo) obj).rowCount) return false;
        return columnCount == ((CollectionInfo) obj).columnCount;
    }
}
