/*
 * Callback that receives a single Transformable result through onResult.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(Transformable result);
}
