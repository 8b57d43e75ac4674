package unnamed;

/**
 * Callback for page position changes; setCurrent takes the selected index.
 */
public interface PageIndexListener {
    void setCurrent(int current);

    void onPageScrolled(int position, int offset);
}
