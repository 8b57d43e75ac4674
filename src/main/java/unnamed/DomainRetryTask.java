/*
 * Runs a prefetch of one fixed host on a resolver, then drops that host from the resolver's
 * seenDomain set.
 */
package unnamed;

import java.util.Set;

public final class DomainRetryTask implements Runnable {
    public final DohResolver resolver;

    @Override
    public final void run() {
        DohResolver resolver = this.resolver;
        Set<String> inFlightHosts = resolver.seenDomain;
        try {
            resolver.prefetch("api.service.example");
        } finally {
            inFlightHosts.remove("api.service.example");
        }
    }

    public DomainRetryTask(DohResolver resolver) {
        this.resolver = resolver;
    }
}
