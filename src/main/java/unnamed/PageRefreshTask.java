/*
 * Rebuilds a session's page configuration when run as a PageConfig listener, then refreshes the
 * session's observers. The name, tag, settings and both loaders captured at construction are
 * reused on each call, and the task argument is not read.
 */
package unnamed;

import java.util.HashSet;

public final class PageRefreshTask implements PageConfig.Listener {
    public final PageSession session;

    public final PageLoader loader;

    public final String pageName;

    public final String pageTag;

    public final PageLoader fallback;

    public final PageSettings settings;

    public PageRefreshTask(PageSession session, String pageName, String pageTag, PageSettings settings, PageLoader loader, PageLoader fallback) {
        this.session = session;
        this.pageName = pageName;
        this.pageTag = pageTag;
        this.settings = settings;
        this.loader = loader;
        this.fallback = fallback;
    }

    @Override
    public final void execute(PageConfig task) {
        // Without a host the call returns before clearing, leaving the current configuration in
        // place.
        if (this.session.getHost() == null) {
            return;
        }

        this.session.clear();

        this.session.updateConfig(this.session.createConfig(this.pageName, this.pageTag, this.settings, this.loader, this.fallback));

        this.session.notifyReset();

        ObserverRegistry registry = this.session.observerRegistry;
        ThreadChecks.checkMainThread();
        // HashSet iteration order is unspecified, so observers are refreshed in no fixed order.
        for (PageObserver observer : (HashSet<PageObserver>) registry.observers) {
            registry.refresh(observer);
        }
    }
}
