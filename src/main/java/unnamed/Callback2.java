/*
 * Pair of lifecycle-style callbacks, onStart and onStop, for implementors.
 */
package unnamed;

public interface Callback2 {

    void onStart();

    void onStop();

}
