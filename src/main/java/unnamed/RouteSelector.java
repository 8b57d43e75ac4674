/*
 * Builds the ordered list of proxies to try for one address at construction and reports whether
 * anything is left to try. The constructor fills proxies, reporting the choice through the call's
 * event listener before and after. hasNext then compares nextProxyIndex with that list and also
 * counts postponedRoutes.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class RouteSelector {
    public final ConnectionAddress address;
    public final RouteStore routeDatabase;
    public final HttpCallExecutor call;
    public final boolean cached;

    public List<? extends Proxy> proxies;
    public int nextProxyIndex;
    public List<? extends InetSocketAddress> inetSocketAddresses;
    public final ArrayList postponedRoutes;

    public RouteSelector(
            ConnectionAddress address,
            RouteStore routeDatabase,
            HttpCallExecutor call,
            boolean cached
    ) {
        // These checks run before any field is set, so a null routeDatabase or call fails with a
        // NullPointerException naming it.
        if (routeDatabase == null) throw new NullPointerException("routeDatabase");
        if (call == null) throw new NullPointerException("call");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.cached = cached;

        proxies = BackCallbackAction.EMPTY;
        inetSocketAddresses = BackCallbackAction.EMPTY;
        postponedRoutes = new ArrayList();

        RequestUrl url = address.url;
        Proxy proxy = address.proxy;
        call.eventListener.proxySelectStart(call, url);

        List<Proxy> proxies;
        if (proxy != null) {
            // If the user specifies a proxy, try that and only that.
            proxies = (List<Proxy>) ListHelpers.listOf(proxy);
        } else {
            // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
            URI uri = url.toUri();
            if (uri.getHost() == null) {
                proxies = (List<Proxy>) ImmutableListHelpers.listOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> proxiesOrNull = address.proxySelector.select(uri);
                // A null or empty selector answer becomes a one-item list holding NO_PROXY, so a
                // direct connection is still tried; otherwise the answer is copied. In every
                // branch the resulting list has at least one entry.
                List<Proxy> processedProxies = proxiesOrNull == null || proxiesOrNull.isEmpty()
                        ? (List<Proxy>) ImmutableListHelpers.listOf(new Proxy[]{Proxy.NO_PROXY})
                        : ImmutableListHelpers.copyOf(proxiesOrNull);

                proxies = processedProxies;
            }
        }
        this.proxies = proxies;
        this.nextProxyIndex = 0;
        call.eventListener.proxySelectEnd(call, url, (List<Proxy>) this.proxies);
    }

    public final boolean hasNext() {
        // E.g. three proxies with nextProxyIndex 3 and no postponed routes gives false; a single
        // postponed route keeps it true.
        return nextProxyIndex < proxies.size() || !postponedRoutes.isEmpty();
    }

    public static final class Selection2 {
        public final ArrayList routes;
        /**
         * Cursor into routes, starting at 0.
         */
        public int nextIndex;

        public Selection2(ArrayList routes) {
            this.routes = routes;
        }
    }
}
