package com.peltavan.android.full.user.mine.ui.activity;

import java.util.concurrent.TimeUnit;

import unnamed.DohServer;
import unnamed.Durations;
import unnamed.ExecutorHolder;
import unnamed.HttpCallExecutor;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.HttpResponseBody;
import unnamed.JsonHelper;
import unnamed.ToastRunnable;

/** 获取「预置头像清单」JSON，解析后回主线程应用；失败时记录日志并回主线程处理。 */
public final class AvatarManifestLoader implements Runnable {
    public final PresetAvatarActivity activity;

    public AvatarManifestLoader(PresetAvatarActivity presetAvatarActivity) {
        this.activity = presetAvatarActivity;
    }

    @Override
    public final void run() {
        PresetAvatarActivity activity = this.activity;
        // Any failure below, from the network, a non-success status, parsing or an empty manifest,
        // ends up in the single catch.
        try {
            DohServer.Builder builder = new DohServer.Builder();
            // Timeouts are 10 s to connect and 15 s to read.
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout = Durations.checkDuration(15L, TimeUnit.SECONDS);
            builder.retryOnFailure = true;
            DohServer client = new DohServer(builder);
            HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder();
            requestBuilder.url("https://cdn.example/preset/avatars.json");
            requestBuilder.method("GET", null);
            HttpRequest build = new HttpRequest(requestBuilder);
            // try-with-resources closes the response on both success and failure.
            try (HttpResponse execute = new HttpCallExecutor(client, build).execute()) {
                boolean successful = execute.successful;
                HttpResponseBody httpResponseBody = execute.body;
                // A successful status with no body is treated as a failure.
                if (!successful || httpResponseBody == null) {
                    throw new IllegalStateException("http " + execute.code);
                }
                JsonHelper jsonHelper = new JsonHelper();
                PresetAvatarActivity.Manifest parsed = jsonHelper.fromJson(httpResponseBody.string(), PresetAvatarActivity.Manifest.class);
                // A null manifest, missing categories or an empty category list all count as
                // failure, so the UI is never emptied.
                if (parsed == null || parsed.categories == null || parsed.categories.isEmpty()) {
                    throw new IllegalStateException("empty manifest");
                }
                // Views can only be touched on the UI thread, so the result is posted there.
                activity.runOnUiThread(new AvatarManifestApplier(activity, parsed));
            }
        } catch (Exception e) {
            ExecutorHolder.logError("加载预置头像清单失败", e);
            activity.runOnUiThread(new ToastRunnable(activity, 2));
        }
    }
}
