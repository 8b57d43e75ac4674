/*
 * Runnable that gathers device, app and log maps from a DeviceInfo built on the given Context. It
 * puts each non-empty map into a ReportPayload under di, ai or li and sends the payload's text
 * through the shared ReportClient. It attaches one key header: X-S-Key when that key has bytes,
 * otherwise X-A-Key, otherwise none.
 */
package unnamed;

import android.content.Context;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.util.HashMap;

/**
 * DeviceInfoReporter：上报 Runnable，收集设备/应用/日志信息写入上报数据，附带 X-S-Key 或 X-A-Key 请求头后调用 ReportClient.send 发送。
 *
 * 主要方法：
 * - run：构建 DeviceInfo，写入上报数据，附带密钥头，调用 ReportClient 发送。
 *
 * 依赖：DeviceInfo、ReportPayload、SecretKeys、ReportClient。
 *
 * 关键对象：
 * - context：应用上下文。
 * - payload：上报数据容器。
 */
public final class DeviceInfoReporter implements Runnable {
    /**
     * 应用上下文用于采集设备/日志信息。
     */
    public final Context context;

    /**
     * 构造 DeviceInfoReporter。
     *
     * @param context 应用上下文，用于采集信息和发送
     */
    public DeviceInfoReporter(Context context) {
        this.context = context;
    }

    /**
     * run：将数据写入上报数据后交由 ReportClient 发送。
     *
     * 上下文/关键参数：
     * 1. DeviceInfo.Builder.context：传入当前 Context。
     * 2. ReportClient：核心上报实现，首次使用时创建单例。
     * 3. SecretKeys：提供 XA/XS 密钥。
     */
    @Override
    public final void run() {
        Context appCtx = this.context;
        ReportPayload payload = new ReportPayload();

        DeviceInfo.Builder builder = new DeviceInfo.Builder();
        builder.context = appCtx;

        DeviceInfo info = new DeviceInfo(builder);
        HashMap<String, String> deviceMap = info.deviceMap;
        HashMap<String, Object> appMap = info.appMap;
        HashMap<String, Object> logMap = info.logMap;

        // Empty maps are left out, so a payload can hold anywhere from none to all three sections.
        if (deviceMap.size() > 0) {
            payload.put("di", deviceMap);
        }

        if (appMap.size() > 0) {
            payload.put("ai", appMap);
        }

        if (logMap.size() > 0) {
            payload.put("li", logMap);
        }

        Context safeCtx = appCtx;
        // Double-checked creation of the shared client: the unlocked check skips the lock once an
        // instance exists, and the second check under ReportClient.lock stops two threads from
        // both creating one.
        if (ReportClient.instance == null) {
            Object lock = ReportClient.lock;
            synchronized (lock) {
                if (ReportClient.instance == null) {
                    ReportClient.instance = new ReportClient(safeCtx);
                }
            }
        }
        ReportClient client = ReportClient.instance;

        String payloadText = payload.toString();

        client.getClass();

        HashMap<String, String> headers = new HashMap<>(2);
        byte[] xsKey = SecretKeys.getInstance().xSKey;
        // A null or zero-length key counts as absent; the bytes become text with the platform
        // default charset.
        if (xsKey != null && xsKey.length > 0) {
            String value = new String(xsKey);
            DebugLogger.d("b", "attach x_s_key");
            headers.put("X-S-Key", value);
        } else {
            byte[] xaKey = SecretKeys.getInstance().xAKey;
            if (xaKey != null && xaKey.length > 0) {
                String value = new String(SecretKeys.getInstance().xAKey);
                DebugLogger.d("b", "attach x_a_key");
                headers.put("X-A-Key", value);
            }
        }

        // Any exception from send is printed and swallowed, so run returns normally when sending
        // fails.
        try {
            ReportClient.send(payloadText, headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
