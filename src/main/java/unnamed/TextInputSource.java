/*
 * Exposes a versioned input state, a payload listener and key lookup.
 */
package unnamed;

public interface TextInputSource {
    long getVersion();

    InputState getInputState();

    void setListener(JsonPayload payload);

    boolean hasKey(long key);
}
