package unnamed;

/**
 * One tab of a sort or filter row: the type id sent with the list request and the name shown.
 */
public final class SortTypeItem {
    private final int typeId;
    private final String typeName;

    public SortTypeItem(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public final int getTypeId() {
        return typeId;
    }

    /** The value the list requests send as their sort type. */
    public final int getSortType() {
        return typeId;
    }

    public final String getTypeName() {
        return typeName;
    }
}
