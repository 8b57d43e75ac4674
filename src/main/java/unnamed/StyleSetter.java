package unnamed;

/**
 * Callback for setting a label, a style or a scale by name.
 */
public interface StyleSetter {
    void setLabel(String name, String value);

    void setStyle(PendingText pendingText, String name);

    void setScale(String name, float scale);
}
