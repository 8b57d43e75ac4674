/*
 * Fetches the preset-avatar manifest with a blocking OkHttp call on the calling thread and parses
 * the body with Gson. A valid result is passed to AvatarManifestApplier through runOnUiThread. Any
 * failure (connection, status, parsing or an empty category list) goes to one catch block, which
 * logs it and posts a ToastRunnable instead. Either way the UI thread is reached exactly once per
 * run.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import com.google.gson.Gson;
import com.peltavan.android.netlib.http.api.ApiBox;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.ExecutorHolder;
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
        try {
            OkHttpClient.Builder builder = ApiBox.newClientBuilder();
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(15L, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://cdn.example/preset/avatars.json");
            requestBuilder.method("GET", null);
            Request build = requestBuilder.build();
            // try-with-resources closes the response on every path, including when the checks
            // below throw.
            try (Response execute = client.newCall(build).execute()) {
                boolean successful = execute.isSuccessful();
                ResponseBody httpResponseBody = execute.body();
                // A non-2xx status or a missing body becomes an exception that carries the status
                // code and joins the single catch path; for example, a 404 is logged as "http
                // 404".
                if (!successful || httpResponseBody == null) {
                    throw new IllegalStateException("http " + execute.code());
                }
                Gson jsonHelper = new Gson();
                PresetAvatarActivity.Manifest parsed = jsonHelper.fromJson(httpResponseBody.string(), PresetAvatarActivity.Manifest.class);
                // A null manifest or one with null or empty categories counts as a failure, so the
                // applier never receives an empty list.
                if (parsed == null || parsed.categories == null || parsed.categories.isEmpty()) {
                    throw new IllegalStateException("empty manifest");
                }
                activity.runOnUiThread(new AvatarManifestApplier(activity, parsed));
            }
        } catch (Exception e) {
            ExecutorHolder.logError("加载预置头像清单失败", e);
            activity.runOnUiThread(new ToastRunnable(activity, 2));
        }
    }
}
