/*
 * Unary function with two behaviors chosen by kind. Kind 0 accepts a layout placement scope and
 * does nothing; any other kind builds a centre-cropped ImageView showing the default user icon.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public final class UserIconFactory implements UnaryFunction {
    public final int kind;

    public UserIconFactory(int i) {
        this.kind = i;
    }


    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    LayoutPlaceable.Scope receiver = (LayoutPlaceable.Scope) o;
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    Context context = (Context) o;
                    // getClass makes a null Context fail with a NullPointerException before the
                    // view is built.
                    context.getClass();
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(com.peltavan.android.full.user.R.mipmap.default_user_icon);
                    return imageView;
                }
        }
    }

}
