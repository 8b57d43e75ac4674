/*
 * Connectivity callback for ProctorModeActivity that moves network changes onto the activity's
 * handler. It posts a ProctorTask on onAvailable and an ActionTask2 on onLost, each built with
 * this callback and an integer type. The work therefore runs on the handler's thread rather than
 * on the thread delivering the callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final ProctorModeActivity activity;

    public NetworkChangeCallback(ProctorModeActivity proctorModeActivity) {
        this.activity = proctorModeActivity;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        this.activity.handler.post(new ProctorTask(this, 0));
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        this.activity.handler.post(new ActionTask2(this, 2));
    }
}
