/*
 * Groups several small factories. createMap returns a new insertion-ordered LinkedHashMap, and
 * createSpec builds a Spec from the source with the standard defaults. transform applies
 * ColorTransfer with srgbParams to a double. showFaceLockToast sends the face-lock quick-set toast
 * string resource to the given consumer.
 */
package unnamed;

import com.peltavan.android.full.user.R;

import java.util.LinkedHashMap;

public final class SpecProvider implements MapFactory, DoubleOperator, SpecFactory {
    public static void showFaceLockToast(ConversationMessageConsumer conversationMessageConsumer) {
        conversationMessageConsumer.accept(R.string.face_lock_quick_set_toast);
    }

    @Override // unnamed.MapFactory
    public Object createMap() {
        return new LinkedHashMap<>();
    }

    @Override // unnamed.SpecFactory
    public Spec createSpec(SpecSource source) {
        return SpecBuilder.create(source, SpecFactory.Defaults.Standard.INSTANCE);
    }

    @Override // unnamed.DoubleOperator
    public double transform(double value) {
        float[] primaries = ColorTransfer.primaries;
        return ColorTransfer.apply(ColorTransfer.srgbParams, value);
    }
}
