/*
 * Forwards each activity result to the stored presenter by calling its handleResult, which takes
 * no argument.
 */
package unnamed;

import java.util.Map;

public final class ActivityResultListener implements ResultCallback {
	public final Presenter target;

	public ActivityResultListener(Presenter target) {
		this.target = target;
	}

	@Override public final void onActivityResult(Object obj) {
		Map it = (Map) obj;
		Presenter recv = this.target;
		recv.handleResult();
	}
}
