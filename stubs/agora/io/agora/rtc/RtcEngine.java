// Stand-in for Agora's RtcEngine (io.agora.rtc), which no registry serves: the called members only.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

public abstract class RtcEngine {
    /** The view a local or remote video is drawn into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }
}
