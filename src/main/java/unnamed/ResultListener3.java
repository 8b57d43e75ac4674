/*
 * Callback interface through which a ResultHolder is delivered to a listener.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(ResultHolder result);
}
