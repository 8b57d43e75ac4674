package com.alroto.netlib;

public final class BuildConfig {
}
