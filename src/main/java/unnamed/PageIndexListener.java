package unnamed;

/**
 * Callback for page position changes; setCurrent takes the selected index.
 */
public interface PageIndexListener {
    /** Lays out count indicators with the given alignment (0 left, 1 centre, 2 right). */
    void setup(int count, int alignMode);

    void setCurrent(int current);

    void onPageScrolled(int position, int offset);
}
