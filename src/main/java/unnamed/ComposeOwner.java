/*
 * Holds thirty ProductPrice values, five roles (display, headline, title, body, label) in three
 * sizes each, with every one present once plain and once emphasized, and gives the whole set value
 * semantics. equals compares the values pair by pair, hashCode folds them into one int in the same
 * order, and toString prints them under the label Typography. The no-argument constructor fills
 * every slot from PresetStyles, while the other constructor stores its thirty arguments as given.
 * Every field is final, so the references an instance holds never change after construction.
 */
package unnamed;

public final class ComposeOwner {
    /**
     * The plain values come first, with roles in the order display, headline, title, body, label
     * and sizes in the order Large, Medium, Small. equals, hashCode, toString and both
     * constructors follow this same order, so a new slot has to be added at the matching place in
     * each of them.
     */
    public final ProductPrice displayLarge;
    public final ProductPrice displayMedium;
    public final ProductPrice displaySmall;

    public final ProductPrice headlineLarge;
    public final ProductPrice headlineMedium;
    public final ProductPrice headlineSmall;

    public final ProductPrice titleLarge;
    public final ProductPrice titleMedium;
    public final ProductPrice titleSmall;

    public final ProductPrice bodyLarge;
    public final ProductPrice bodyMedium;
    public final ProductPrice bodySmall;

    public final ProductPrice labelLarge;
    public final ProductPrice labelMedium;
    public final ProductPrice labelSmall;

    /**
     * The emphasized values repeat the plain layout one for one and are the full constructor's
     * last fifteen arguments. Every parameter has type ProductPrice, so swapping a plain and an
     * emphasized argument compiles without error and only shows up at run time.
     */
    public final ProductPrice displayLargeEmphasized;
    public final ProductPrice displayMediumEmphasized;
    public final ProductPrice displaySmallEmphasized;

    public final ProductPrice headlineLargeEmphasized;
    public final ProductPrice headlineMediumEmphasized;
    public final ProductPrice headlineSmallEmphasized;

    public final ProductPrice titleLargeEmphasized;
    public final ProductPrice titleMediumEmphasized;
    public final ProductPrice titleSmallEmphasized;

    public final ProductPrice bodyLargeEmphasized;
    public final ProductPrice bodyMediumEmphasized;
    public final ProductPrice bodySmallEmphasized;

    public final ProductPrice labelLargeEmphasized;
    public final ProductPrice labelMediumEmphasized;
    public final ProductPrice labelSmallEmphasized;

    /**
     * Two instances are equal only when all thirty pairs match under ObjectsUtil.isEqual. The
     * checks run in field order and return false at the first mismatch, so later fields are not
     * read once one differs.
     */
    @Override
    public final boolean equals(Object other) {
        // Comparing an instance with itself returns true at once, without any of the thirty field
        // checks.
        if (this == other) return true;
        // instanceof is false for null, so null gives false. The class is final, so any object
        // passing this check is a ComposeOwner with exactly these thirty fields.
        if (!(other instanceof ComposeOwner)) {
            return false;
        }

        ComposeOwner owner = (ComposeOwner) other;

        if (!ObjectsUtil.isEqual(displayLarge,owner.displayLarge)) return false;
        if (!ObjectsUtil.isEqual(displayMedium,owner.displayMedium)) return false;
        if (!ObjectsUtil.isEqual(displaySmall,owner.displaySmall)) return false;

        if (!ObjectsUtil.isEqual(headlineLarge,owner.headlineLarge)) return false;
        if (!ObjectsUtil.isEqual(headlineMedium,owner.headlineMedium)) return false;
        if (!ObjectsUtil.isEqual(headlineSmall,owner.headlineSmall)) return false;

        if (!ObjectsUtil.isEqual(titleLarge,owner.titleLarge)) return false;
        if (!ObjectsUtil.isEqual(titleMedium,owner.titleMedium)) return false;
        if (!ObjectsUtil.isEqual(titleSmall,owner.titleSmall)) return false;

        if (!ObjectsUtil.isEqual(bodyLarge,owner.bodyLarge)) return false;
        if (!ObjectsUtil.isEqual(bodyMedium,owner.bodyMedium)) return false;
        if (!ObjectsUtil.isEqual(bodySmall,owner.bodySmall)) return false;

        if (!ObjectsUtil.isEqual(labelLarge,owner.labelLarge)) return false;
        if (!ObjectsUtil.isEqual(labelMedium,owner.labelMedium)) return false;
        if (!ObjectsUtil.isEqual(labelSmall,owner.labelSmall)) return false;

        // The emphasized pairs are compared only after all fifteen plain pairs have matched.
        if (!ObjectsUtil.isEqual(displayLargeEmphasized,owner.displayLargeEmphasized)) return false;
        if (!ObjectsUtil.isEqual(displayMediumEmphasized,owner.displayMediumEmphasized)) return false;
        if (!ObjectsUtil.isEqual(displaySmallEmphasized,owner.displaySmallEmphasized)) return false;

        if (!ObjectsUtil.isEqual(headlineLargeEmphasized,owner.headlineLargeEmphasized)) return false;
        if (!ObjectsUtil.isEqual(headlineMediumEmphasized,owner.headlineMediumEmphasized)) return false;
        if (!ObjectsUtil.isEqual(headlineSmallEmphasized,owner.headlineSmallEmphasized)) return false;

        if (!ObjectsUtil.isEqual(titleLargeEmphasized,owner.titleLargeEmphasized)) return false;
        if (!ObjectsUtil.isEqual(titleMediumEmphasized,owner.titleMediumEmphasized)) return false;
        if (!ObjectsUtil.isEqual(titleSmallEmphasized,owner.titleSmallEmphasized)) return false;

        if (!ObjectsUtil.isEqual(bodyLargeEmphasized,owner.bodyLargeEmphasized)) return false;
        if (!ObjectsUtil.isEqual(bodyMediumEmphasized,owner.bodyMediumEmphasized)) return false;
        if (!ObjectsUtil.isEqual(bodySmallEmphasized,owner.bodySmallEmphasized)) return false;

        // Label sizes close both the plain and the emphasized groups, so labelSmallEmphasized is
        // the last pair checked before true is returned.
        if (!ObjectsUtil.isEqual(labelLargeEmphasized,owner.labelLargeEmphasized)) return false;
        if (!ObjectsUtil.isEqual(labelMediumEmphasized,owner.labelMediumEmphasized)) return false;
        if (!ObjectsUtil.isEqual(labelSmallEmphasized,owner.labelSmallEmphasized)) return false;

        return true;
    }

    /**
     * Reads the same thirty values in the same order as equals. A slot compared in equals but left
     * out here only weakens the hash, while one hashed here but not compared in equals lets equal
     * instances hash differently.
     */
    @Override
    public final int hashCode() {

        // The fold starts from displayLarge's hash times 31, so a hash of 2 gives 62. Int
        // arithmetic wraps on overflow, so large hashes may turn negative without any error.
        int result = 31*displayLarge.hashCode();

        // Each accumulate call takes the next value, the running result and the multiplier 31, and
        // returns the new running result. The twenty-eight values from displayMedium to
        // labelMediumEmphasized pass through it one by one.
        result = HashCodes.accumulate(displayMedium, result, 31);
        result = HashCodes.accumulate(displaySmall, result, 31);

        result = HashCodes.accumulate(headlineLarge, result, 31);
        result = HashCodes.accumulate(headlineMedium, result, 31);
        result = HashCodes.accumulate(headlineSmall, result, 31);

        result = HashCodes.accumulate(titleLarge, result, 31);
        result = HashCodes.accumulate(titleMedium, result, 31);
        result = HashCodes.accumulate(titleSmall, result, 31);

        result = HashCodes.accumulate(bodyLarge, result, 31);
        result = HashCodes.accumulate(bodyMedium, result, 31);
        result = HashCodes.accumulate(bodySmall, result, 31);

        result = HashCodes.accumulate(labelLarge, result, 31);
        result = HashCodes.accumulate(labelMedium, result, 31);
        result = HashCodes.accumulate(labelSmall, result, 31);

        result = HashCodes.accumulate(displayLargeEmphasized, result, 31);
        result = HashCodes.accumulate(displayMediumEmphasized, result, 31);
        result = HashCodes.accumulate(displaySmallEmphasized, result, 31);

        result = HashCodes.accumulate(headlineLargeEmphasized, result, 31);
        result = HashCodes.accumulate(headlineMediumEmphasized, result, 31);
        result = HashCodes.accumulate(headlineSmallEmphasized, result, 31);

        result = HashCodes.accumulate(titleLargeEmphasized, result, 31);
        result = HashCodes.accumulate(titleMediumEmphasized, result, 31);
        result = HashCodes.accumulate(titleSmallEmphasized, result, 31);

        result = HashCodes.accumulate(bodyLargeEmphasized, result, 31);
        result = HashCodes.accumulate(bodyMediumEmphasized, result, 31);
        result = HashCodes.accumulate(bodySmallEmphasized, result, 31);

        result = HashCodes.accumulate(labelLargeEmphasized, result, 31);
        result = HashCodes.accumulate(labelMediumEmphasized, result, 31);

        // labelSmallEmphasized skips accumulate: its hash is added to the running result as is,
        // with no multiplier, so it weighs differently from the other twenty-nine values.
        return labelSmallEmphasized.hashCode() + result;
    }

    /**
     * Lists every slot as name=value in declaration order inside Typography( and ).
     * StringBuilder.append renders each value through String.valueOf, so a null slot prints as
     * null instead of throwing.
     */
    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();

        // The label and opening parenthesis come with the first name, so no comma precedes the
        // first value.
        builder.append("Typography(displayLarge=");

        builder.append(displayLarge);

        builder.append(", displayMedium=");
        builder.append(displayMedium);

        builder.append(",displaySmall=");
        builder.append(displaySmall);

        builder.append(", headlineLarge=");
        builder.append(headlineLarge);

        builder.append(", headlineMedium=");
        builder.append(headlineMedium);

        builder.append(", headlineSmall=");
        builder.append(headlineSmall);

        builder.append(", titleLarge=");
        builder.append(titleLarge);

        builder.append(", titleMedium=");
        builder.append(titleMedium);

        builder.append(", titleSmall=");
        builder.append(titleSmall);

        builder.append(", bodyLarge=");
        builder.append(bodyLarge);

        builder.append(", bodyMedium=");
        builder.append(bodyMedium);

        builder.append(", bodySmall=");
        builder.append(bodySmall);

        builder.append(", labelLarge=");
        builder.append(labelLarge);

        builder.append(", labelMedium=");
        builder.append(labelMedium);

        builder.append(", labelSmall=");
        builder.append(labelSmall);

        // Emphasized slots follow the fifteen plain ones, in the same role and size order.
        builder.append(", displayLargeEmphasized=");
        builder.append(displayLargeEmphasized);

        builder.append(", displayMediumEmphasized=");
        builder.append(displayMediumEmphasized);

        builder.append(", displaySmallEmphasized=");
        builder.append(displaySmallEmphasized);

        builder.append(", headlineLargeEmphasized=");
        builder.append(headlineLargeEmphasized);

        builder.append(", headlineMediumEmphasized=");
        builder.append(headlineMediumEmphasized);

        builder.append(", headlineSmallEmphasized=");
        builder.append(headlineSmallEmphasized);

        builder.append(", titleLargeEmphasized=");
        builder.append(titleLargeEmphasized);

        builder.append(", titleMediumEmphasized=");
        builder.append(titleMediumEmphasized);

        builder.append(", titleSmallEmphasized=");
        builder.append(titleSmallEmphasized);

        builder.append(", bodyLargeEmphasized=");
        builder.append(bodyLargeEmphasized);

        builder.append(", bodyMediumEmphasized=");
        builder.append(bodyMediumEmphasized);

        builder.append(", bodySmallEmphasized=");
        builder.append(bodySmallEmphasized);

        builder.append(", labelLargeEmphasized=");
        builder.append(labelLargeEmphasized);

        builder.append(", labelMediumEmphasized=");
        builder.append(labelMediumEmphasized);

        builder.append(", labelSmallEmphasized=");
        builder.append(labelSmallEmphasized);

        // The closing parenthesis is the only text after the last value, so the output ends with
        // labelSmallEmphasized=v) when that value prints as v.
        builder.append(")");

        return builder.toString();
    }

    /**
     * Stores each argument unchanged into the field of the same name. Nothing is checked or
     * copied, so null arguments are accepted and the caller's objects are shared with this
     * instance.
     */
    public ComposeOwner(ProductPrice displayLarge,
                        ProductPrice displayMedium,
                        ProductPrice displaySmall,
                        ProductPrice headlineLarge,
                        ProductPrice headlineMedium,
                        ProductPrice headlineSmall,
                        ProductPrice titleLarge,
                        ProductPrice titleMedium,
                        ProductPrice titleSmall,
                        ProductPrice bodyLarge,
                        ProductPrice bodyMedium,
                        ProductPrice bodySmall,
                        ProductPrice labelLarge,
                        ProductPrice labelMedium,
                        ProductPrice labelSmall,
                        ProductPrice displayLargeEmphasized,
                        ProductPrice displayMediumEmphasized,
                        ProductPrice displaySmallEmphasized,
                        ProductPrice headlineLargeEmphasized,
                        ProductPrice headlineMediumEmphasized,
                        ProductPrice headlineSmallEmphasized,
                        ProductPrice titleLargeEmphasized,
                        ProductPrice titleMediumEmphasized,
                        ProductPrice titleSmallEmphasized,
                        ProductPrice bodyLargeEmphasized,
                        ProductPrice bodyMediumEmphasized,
                        ProductPrice bodySmallEmphasized,
                        ProductPrice labelLargeEmphasized,
                        ProductPrice labelMediumEmphasized,
                        ProductPrice labelSmallEmphasized) {

        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
        this.displayLargeEmphasized = displayLargeEmphasized;
        this.displayMediumEmphasized = displayMediumEmphasized;
        this.displaySmallEmphasized = displaySmallEmphasized;
        this.headlineLargeEmphasized = headlineLargeEmphasized;
        this.headlineMediumEmphasized = headlineMediumEmphasized;
        this.headlineSmallEmphasized = headlineSmallEmphasized;
        this.titleLargeEmphasized = titleLargeEmphasized;
        this.titleMediumEmphasized = titleMediumEmphasized;
        this.titleSmallEmphasized = titleSmallEmphasized;
        this.bodyLargeEmphasized = bodyLargeEmphasized;
        this.bodyMediumEmphasized = bodyMediumEmphasized;
        this.bodySmallEmphasized = bodySmallEmphasized;
        this.labelLargeEmphasized = labelLargeEmphasized;
        this.labelMediumEmphasized = labelMediumEmphasized;
        this.labelSmallEmphasized = labelSmallEmphasized;
    }

    /**
     * Builds the default set: each slot takes the PresetStyles value of the same name, read once
     * at construction. Later changes to those PresetStyles fields therefore do not reach instances
     * already built, and two default instances made while those fields are unchanged hold the same
     * reference in every slot.
     */
    public ComposeOwner() {
        this(
                PresetStyles.displayLarge,
                PresetStyles.displayMedium,
                PresetStyles.displaySmall,

                PresetStyles.headlineLarge,
                PresetStyles.headlineMedium,
                PresetStyles.headlineSmall,

                PresetStyles.titleLarge,
                PresetStyles.titleMedium,
                PresetStyles.titleSmall,

                PresetStyles.bodyLarge,
                PresetStyles.bodyMedium,
                PresetStyles.bodySmall,

                PresetStyles.labelLarge,
                PresetStyles.labelMedium,
                PresetStyles.labelSmall,

                PresetStyles.displayLargeEmphasized,
                PresetStyles.displayMediumEmphasized,
                PresetStyles.displaySmallEmphasized,

                PresetStyles.headlineLargeEmphasized,
                PresetStyles.headlineMediumEmphasized,
                PresetStyles.headlineSmallEmphasized,

                PresetStyles.titleLargeEmphasized,
                PresetStyles.titleMediumEmphasized,
                PresetStyles.titleSmallEmphasized,

                PresetStyles.bodyLargeEmphasized,
                PresetStyles.bodyMediumEmphasized,
                PresetStyles.bodySmallEmphasized,

                PresetStyles.labelLargeEmphasized,
                PresetStyles.labelMediumEmphasized,

                PresetStyles.labelSmallEmphasized
        );
    }
}
