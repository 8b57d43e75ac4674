package com.peltavan.android.full.user;

public final class BuildConfig {
    /** The users' release build (DohResolver's debug switch reads it). */
    public static final boolean DEBUG = false;
}
