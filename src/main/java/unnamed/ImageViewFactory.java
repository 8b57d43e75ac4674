/*
 * Function mapping a Context to a new ImageView that shows the icon_pc_fail mipmap fit and
 * centered with its aspect ratio kept; a non-Context argument throws ClassCastException and null
 * throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.peltavan.android.full.user.R;

import java.util.Objects;

public final class ImageViewFactory implements kotlin.jvm.functions.Function1 {

    @Override 
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Objects.requireNonNull(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.mipmap.icon_pc_fail);
        return imageView;
    }
}
