/*
 * Holds a shared mutable flag and the Bundle key used for extra data.
 */
package com.peltavan.android.full.user.publics.util.Enum;

import android.os.Bundle;

public class ExtraDataConstant {
    public static boolean enabled = false;

    public static final String bundleKey = "EXTRA_DATA_BUNDLE" + Bundle.class.getName();
}
