/*
 * Acts only on the DNS_POISON action and picks one of three modes in priority order: clear, then
 * doh_disabled, then a host/ip pair. Each mode changes the shared DebugFlags state and then wipes
 * the preference-backed cache of the DohResolver singleton when its prefs exist. Only the clear
 * mode also prefetches the API host again.
 */
package com.peltavan.android.full.user.publics.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import unnamed.DebugFlags;
import unnamed.DohResolver;

/**
 * 调试广播：按 host/ip 注入 DNS 污染、清除全部污染，或切换 DoH 总开关，随后清空 DoH 缓存。
 */
public class DnsPoisonDebugReceiver extends BroadcastReceiver {
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (!"com.peltavan.debug.DNS_POISON".equals(intent.getAction())) return;
        
        String clear = intent.getStringExtra("clear");
        // Any non-empty value selects this mode, even "false", and the extras checked later are
        // ignored.
        if (!TextUtils.isEmpty(clear)) {
            DebugFlags.poisonedHosts.clear();
            // Clearing also turns DoH back on, so the receiver returns to the default state in one
            // broadcast.
            DebugFlags.dohDisabled = false;
            Log.w("DoHDns", "[DEBUG污染] 全部清除");
            DohResolver resolver = DohResolver.INSTANCE;
            // When prefs is null, the cache is left alone and no prefetch runs.
            if (resolver.prefs != null) {
                resolver.prefs.edit().clear().apply();
                Log.i("DoHDns", "网络切换：清空 DoH 缓存并重新预解析 api.service.example");
                resolver.prefetchApiHost();
            }
            Log.w("DoHDns", "[DEBUG污染] 已清除全部污染并刷新 DoH 缓存");
            return;
        }
        
        String dohDisabled = intent.getStringExtra("doh_disabled");
        if (!TextUtils.isEmpty(dohDisabled)) {
            // Only "true" (any case) disables DoH; any other non-empty value, such as "yes" or
            // "false", enables it.
            boolean disabled = "true".equalsIgnoreCase(dohDisabled);
            DebugFlags.dohDisabled = disabled;
            Log.w("DoHDns", "[DEBUG污染] DoH 总开关 = " + (disabled ? "disabled" : "enabled"));
            DohResolver resolver = DohResolver.INSTANCE;
            if (resolver.prefs != null) {
                resolver.prefs.edit().clear().apply();
                Log.i("DoHDns", "DoH 缓存已清空（不预解析）");
            }
            return;
        }
        
        String host = intent.getStringExtra("host");
        String ip = intent.getStringExtra("ip");
        
        // Both host and ip must be non-empty; a broadcast missing either one changes nothing.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
            Log.w("DoHDns", "[DEBUG污染] 广播缺少 host/ip 参数");
            return;
        }
        
        if (TextUtils.isEmpty(ip)) {
            DebugFlags.poisonedHosts.remove(host);
            Log.w("DoHDns", "[DEBUG污染] 清除 " + host);
        } else {
            // put replaces any earlier IP recorded for the same host.
            DebugFlags.poisonedHosts.put(host, ip);
            Log.w("DoHDns", "[DEBUG污染] 注入 " + host + " -> " + ip);
        }
        // The cache is emptied so that results resolved before the mapping changed are not served
        // afterwards.
        DohResolver resolver = DohResolver.INSTANCE;
        if (resolver.prefs != null) {
            resolver.prefs.edit().clear().apply();
            Log.i("DoHDns", "DoH 缓存已清空（不预解析）");
        }
    }
}
