/*
 * Builds a wrapped list of the default locales and reuses it while the default LocaleList object
 * stays the same. A lock guards the cache, so concurrent callers share it.
 */
package unnamed;

import android.os.LocaleList;

import java.util.ArrayList;

public final class LocaleCache implements HasViewModel {
    public LocaleWrapperList cachedLocales;
    public LocaleList lastLocaleList;
    public final LockObject lock = new LockObject();

    @Override
    public final LocaleWrapperList getViewModel() {
        LocaleList localeList = LocaleList.getDefault();
        synchronized (this.lock) {
            LocaleWrapperList cached = this.cachedLocales;
            // This is a reference comparison, so an equal but different LocaleList instance
            // rebuilds the wrappers.
            if (cached != null && localeList == this.lastLocaleList) {
                return cached;
            }
            int size = localeList.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(new LocaleWrapper(localeList.get(i)));
            }
            LocaleWrapperList created = new LocaleWrapperList(arrayList);
            // Both fields change together inside the lock, so a reader never sees a cached list
            // paired with a different source list.
            this.lastLocaleList = localeList;
            this.cachedLocales = created;
            return created;
        }
    }
}
