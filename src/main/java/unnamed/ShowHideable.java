package unnamed;

/**
 * A no-argument interface for things that can be hidden and shown again.
 */
public interface ShowHideable {
    void hide();
    void show();
}
