/*
 * Read-only view over an ordered list of locales, with language-tag output.
 */
package unnamed;

import java.util.Locale;

public interface LocaleListWrapper {
    int size();
    Locale get(int i);
    boolean isEmpty();
    String toLanguageTags();
    Object getLocaleList();
}
