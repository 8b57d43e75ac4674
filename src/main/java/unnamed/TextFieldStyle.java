package unnamed;

/**
 * Immutable bundle of text-field settings. The constructor takes eight of the ten values and fills
 * colors from ka1.d and textStyle from ad.a.m, so every instance shares those two values.
 */
public final class TextFieldStyle {
    public final k35 shape;
    public final x91 colors;
    public final vv7 leadingStyle;
    public final vv7 trailingStyle;
    public final cd0.a textStyle;
    public final Function2<Composer, Integer, Unit> content;
    public final ed3<pq6, Composer, Integer, Unit> placeholder;
    public final float density;
    public final pj8 interactionSource;
    public final qz7 keyboardOptions;

    public TextFieldStyle(k35 shape, vv7 leadingStyle, vv7 trailingStyle, Function2 content, ed3 placeholder, float density, pj8 interactionSource, qz7 keyboardOptions) {
        this.shape = shape;
        this.colors = ka1.d;
        this.leadingStyle = leadingStyle;
        this.trailingStyle = trailingStyle;
        this.textStyle = ad.a.m;
        this.content = content;
        this.placeholder = placeholder;
        this.density = density;
        this.interactionSource = interactionSource;
        this.keyboardOptions = keyboardOptions;
    }
}
