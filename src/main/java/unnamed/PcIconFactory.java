/*
 * Unary function whose kind picks one of three behaviors. Kind 0 builds a centre-cropped default
 * PC icon ImageView from a Context, kind 1 deletes all expert chat records through the given
 * database, and any other kind passes a registry entry to ItemRegistry and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.peltavan.android.full.user.conversation.data.ExpertChatRecordDao_Impl;

public final class PcIconFactory implements UnaryFunction {
    public final int kind;

    /**
     * This constructor ignores host and fixes kind at 2, which falls to the registry branch.
     */
    public PcIconFactory(CallbackHost host) {
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    Context context = (Context) o;
                    context.getClass();
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(com.peltavan.android.full.user.R.mipmap.icon_pc_default);
                    return imageView;
                }
            case 1:
                return ExpertChatRecordDao_Impl.executeDeleteAll((SqlDatabase) o);
            default:
                {
                    RegistryEntry entry = (RegistryEntry) o;
                    // A null entry is skipped, but Unit is still returned.
                    if (entry != null) {
                        ItemRegistry.getInstance().getClass();
                        ItemRegistry.process(entry);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }

    public PcIconFactory(int i) {
        this.kind = i;
    }
}
