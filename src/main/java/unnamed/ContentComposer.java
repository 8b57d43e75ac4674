/*
 * Holds every argument of one composable call. When invoked with a composer, it forwards them all
 * to ContentComposerImpl.a and returns Unit. The second invoke argument is only cast to Integer
 * and checked for null; its value is not used. Before forwarding, $$default has its lowest bit set
 * and then goes through lt3.h, $$changed0 goes through lt3.h, and $$changed1 is passed unchanged.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ContentComposer implements cd3 {
    public final String title;
    public final Function1 $modifier;
    public final k35 $colors;
    public final boolean $enabled;
    public final vv7 $shape;
    public final d84 $elevation;
    public final b84 $border;
    public final boolean $clip;
    public final int $width;
    public final int $height;
    public final rg8 $padding;
    public final Function1 $content;
    public final fc7 $trailing;
    public final ed3 $onChange;
    public final int $$default;
    public final int $$changed0;
    public final int $$changed1;


    /**
     * Stores each argument as given, with no checks or copies.
     */
    public ContentComposer(String str, Function1 modifier, k35 colors, boolean z, vv7 shape, d84 elevation, b84 border, boolean z2, int i, int i2, rg8 padding, Function1 content, fc7 trailing, ed3 onChange, int i3, int i4, int i5) {
        this.title = str;
        this.$modifier = modifier;
        this.$colors = colors;
        this.$enabled = z;
        this.$shape = shape;
        this.$elevation = elevation;
        this.$border = border;
        this.$clip = z2;
        this.$width = i;
        this.$height = i2;
        this.$padding = padding;
        this.$content = content;
        this.$trailing = trailing;
        this.$onChange = onChange;
        this.$$default = i3;
        this.$$changed0 = i4;
        this.$$changed1 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        ((Integer) obj2).getClass();
        // ORing with 1 sets the lowest bit of the mask, so a $$default of 4 is sent on as
        // lt3.h(5).
        ContentComposerImpl.a(this.title, this.$modifier, this.$colors, this.$enabled, this.$shape, this.$elevation, this.$border, this.$clip, this.$width, this.$height, this.$padding, this.$content, this.$trailing, this.$onChange, composer, lt3.h(this.$$default | 1), lt3.h(this.$$changed0), this.$$changed1);
        return Unit.INSTANCE;
    }
}
