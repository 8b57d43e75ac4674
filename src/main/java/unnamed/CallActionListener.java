package unnamed;

/**
 * Taps on the waiting calls: open one, or take it off the list.
 */
public interface CallActionListener {
    void onClick(CallRequest callRequest);

    void onRemove(CallRequest callRequest);
}
