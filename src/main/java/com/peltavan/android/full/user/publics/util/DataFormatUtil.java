package com.peltavan.android.full.user.publics.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.StringHelper;

/**
 * Numbers as the screens show them (money, hours, rates) and text joined from parts.
 */
public final class DataFormatUtil {
    private DataFormatUtil() {
    }

    /** The number rounded half up to the given decimals, e.g. ("12.345", 1) gives "12.3". */
    public static String formatDecimal(String value, int scale) {
        return format(value, scale, RoundingMode.HALF_UP);
    }

    /** The number cut (not rounded) to the given decimals, e.g. ("9.999", 2) gives "9.99". */
    public static String formatDecimalDown(String value, int scale) {
        return format(value, scale, RoundingMode.DOWN);
    }

    private static String format(String value, int scale, RoundingMode mode) {
        if (!StringHelper.isNumeric(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(scale, mode).toPlainString();
    }

    /** The parts that are not empty, joined in the given builder, which starts empty each time. */
    public static String joinNonEmpty(StringBuilder builder, String... parts) {
        builder.setLength(0);
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
