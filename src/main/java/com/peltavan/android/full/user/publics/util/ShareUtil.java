/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.peltavan.android.full.user.publics.util;

public class ShareUtil {

    private ShareUtil() {
    }
}
