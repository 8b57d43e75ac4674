/*
 * Empty helper class with an empty nested Builder, holding no state or behaviour.
 */
package com.peltavan.android.full.user.publics.helper;

public class WeChatHelper {

    public static class Builder {
    }
}
