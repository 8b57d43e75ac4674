package com.peltavan.android.full.user;

public final class BuildConfig {
}
