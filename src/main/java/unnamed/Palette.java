/*
 * Holds two shared color constants, built once when the class is loaded.
 */
package unnamed;

public final class  Palette {

    public static final ColorValue greenColor;
    public static final ColorValue RED;

    static {
        new ColorValue(0.2F, 0.0F, 0.0F, 1.0F);
        new ColorValue(0.3F, 0.0F, 0.8F, 0.15F);
        greenColor = new ColorValue(0.05F, 0.7F, 0.1F, 1.0F);
        new ColorValue(0.4F, 0.0F, 0.2F, 1.0F);
        new ColorValue(0.4F, 0.0F, 1.0F, 1.0F);
        new ColorValue(0.0F, 0.0F, 0.2F, 1.0F);
        new ColorValue(0.0F, 0.0F, 1.0F, 1.0F);
        // RED is built from the same four arguments (0.2, 0, 0, 1) as the first color created
        // above.
        RED = new ColorValue(0.2F, 0.0F, 0.0F, 1.0F);
        new ColorValue(0.3F, 0.0F, 1.0F, 1.0F);
        new ColorValue(0.0F, 0.0F, 0.0F, 1.0F);
    }
}
