/*
 * A single function object whose behavior is picked by mode. Mode 0 starts an animation task on a
 * controller's coroutine scope, and any other mode copies shadow settings onto a graphics layer.
 */
package unnamed;

public final class ConfigApplier extends Lambda implements Function1 {
    public final int mode;
    public final Object target;

    public ConfigApplier(Object obj, int i) {
        super(1);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Holder send = (Holder) obj;
                ScopedAnimationController scopedAnimationController = (ScopedAnimationController) this.target;
                // Skipped while the controller is detached, so nothing is launched then.
                if (scopedAnimationController.isAttached) {
                    RoomWriter.launch(scopedAnimationController.getCoroutineScope(), null, new AnimationLaunchTask(scopedAnimationController, send, null), 3);
                }
                return Unit.INSTANCE;
            default:
                LayerScope it = (LayerScope) obj;
                ShadowSpec spec = (ShadowSpec) this.target;
                // Elevation is converted to pixels through the layer's toPx, and the other fields
                // are copied straight across.
                it.setShadowElevation(it.toPx(spec.elevation));
                it.setShape(spec.shape);
                it.setClip(spec.clip);
                it.setAmbientColor(spec.ambientColor);
                it.setSpotColor(spec.spotColor);
                return Unit.INSTANCE;
        }
    }
}
