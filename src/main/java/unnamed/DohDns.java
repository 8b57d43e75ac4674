/*
 * Resolves hostnames by checking three stored sources in a fixed order: a per-thread override map,
 * DohResolver's cached IP, and then SystemDns.dohDnsCache. A hit in any of these answers with a
 * single address built from the stored IP string. Only when none has an entry does it fall back to
 * InetAddress.getAllByName. Overrides live in a ThreadLocal, so an override set on one thread is
 * not seen by lookups on other threads, and clearOverride removes only the calling thread's entry.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DohDns implements HostResolver {

    /**
     * Each thread gets its own map from HashMapSupplier the first time it calls get().
     */
    public final ThreadLocal<Map<String, String>> overrides = ThreadLocal.withInitial(new HashMapSupplier());

    public final void clearOverride(String hostname) {
        Map<String, String> map = overrides.get();
        map.remove(hostname);
    }

    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null hostname fails as an UnknownHostException, which is the lookup failure type
        // callers already handle, and this also keeps null away from the map lookups below.
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        // 1. ThreadLocal 覆盖（最高优先级）
        String overrideIp = overrides.get().get(hostname);
        if (overrideIp != null) {
            Log.i("DoHDns", "lookup override " + hostname + " -> " + overrideIp);
            // getByAddress builds the address from the IP bytes and the given name without sending
            // any DNS query.
            return Collections.singletonList(InetAddress.getByAddress(hostname, DohResolver.toIpBytes(overrideIp)));
        }
        // 2. 内存 DoH 缓存
        String cachedIp = DohResolver.INSTANCE.readCachedIp(hostname);
        if (cachedIp != null) {
            Log.i("DoHDns", "lookup cache hit " + hostname + " -> " + cachedIp);
            return Collections.singletonList(InetAddress.getByAddress(hostname, DohResolver.toIpBytes(cachedIp)));
        }

        // 3. 检查系统 DNS 是否被劫持
        ConcurrentHashMap dohDnsCache = SystemDns.dohDnsCache;
        String dohIp;
        // An empty hostname skips the third source and goes straight to the system resolver.
        if (TextUtils.isEmpty(hostname)) {
            dohIp = null;
        } else {
            dohIp = (String) dohDnsCache.get(hostname);
        }
        if (dohIp != null) {
            // 系统 DNS 被劫持，使用 DoH IP
            Log.w("DoHDns", "[DEBUG污染] 系统DNS劫持 " + hostname + " -> " + dohIp);
            return Collections.singletonList(InetAddress.getByAddress(hostname, DohResolver.toIpBytes(dohIp)));
        }

        // 调用系统 DNS
        try {
            return ArrayUtils.toList(
                    InetAddress.getAllByName(hostname)
            );
        } catch (NullPointerException e) {
            // A NullPointerException from the platform resolver is rethrown as
            // UnknownHostException, with the original exception as its cause.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
