package com.peltavan.android.netlib;

public final class BuildConfig {
}
