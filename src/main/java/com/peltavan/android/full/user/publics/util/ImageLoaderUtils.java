package com.peltavan.android.full.user.publics.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.android.full.user.publics.network.ServerSetting;

/**
 * Loads pictures from the app's hosts into image views through Glide; the URL goes through
 * ServerSetting, since Glide fetches without the app's OkHttp client.
 */
public final class ImageLoaderUtils {
    private ImageLoaderUtils() {
    }

    public static void displayImage(ImageView view, String url) {
        Glide.with(view).load(ServerSetting.rewrite(url)).into(view);
    }

    /** The fallback picture shows while loading and when the URL is empty or fails. */
    public static void displayImageWithFallback(ImageView view, String url, int fallbackRes) {
        Glide.with(view).load(ServerSetting.rewrite(url)).placeholder(fallbackRes).error(fallbackRes)
                .fallback(fallbackRes).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        displayImage(view, url);
    }
}
