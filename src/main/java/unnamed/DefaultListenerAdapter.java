/*
 * Listener with empty callbacks to override; reverse start and end are final and forward to
 * onStart and onEnd, so forward and reverse runs share one handler.
 */
package unnamed;

public class DefaultListenerAdapter implements SceneTransition.Listener {
    @Override
    public void onPause() {
    }

    @Override
    public final void onReverseStart(SceneTransition transition) {
        onStart(transition);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCancel(SceneTransition transition) {
    }

    @Override
    public void onStart(SceneTransition transition) {
    }

    @Override
    public final void onReverseEnd(SceneTransition transition) {
        onEnd(transition);
    }
}
