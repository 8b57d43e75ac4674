/*
 * Sets font defaults once at class load. Both templates point to the same sans-serif request, so
 * secondaryTemplate must stay assigned after primaryTemplate. The three variants map to their
 * matching FontWeightStyle values.
 */
package unnamed;

public final class ConfigConstants {

    public static final FontWeightStyle primaryVariant;

    public static final FontRequest primaryTemplate;

    public static final FontWeightStyle fallbackVariant;

    public static final FontRequest secondaryTemplate;

    public static final FontWeightStyle secondaryVariant;

    static {
        primaryTemplate = FontDefaults.sansSerif;
        secondaryTemplate = primaryTemplate;
        primaryVariant = FontWeightStyle.primary;
        secondaryVariant = FontWeightStyle.secondary;
        fallbackVariant = FontWeightStyle.fallback;
    }
}
