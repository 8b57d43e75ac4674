/*
 * Creates a LocaleSpan covering a whole LocaleList by passing it straight to the platform
 * constructor.
 */
package unnamed;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

public final class LocaleSpanFactory {
    public static LocaleSpan create(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }
}
