package com.example.xgvivo;

public final class BuildConfig {
}
