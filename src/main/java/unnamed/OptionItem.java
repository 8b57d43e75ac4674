package unnamed;

/**
 * One choice of an OptionDialog: an id (from 1; 0 means nothing chosen) and the name shown.
 */
public final class OptionItem {
    private final int id;
    private final String name;

    public OptionItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
