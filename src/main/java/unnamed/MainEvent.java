package unnamed;

/**
 * Asks the main screen to show one of its tabs (MainActivity.TAB_*), posted on the event bus.
 */
public final class MainEvent {
    public final int tab;

    public MainEvent(int tab) {
        this.tab = tab;
    }
}
