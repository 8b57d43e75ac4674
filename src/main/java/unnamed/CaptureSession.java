/*
 * Session contract that adds a release call to SessionBase.
 */
package unnamed;

public interface CaptureSession extends SessionBase {

    void release();

}
