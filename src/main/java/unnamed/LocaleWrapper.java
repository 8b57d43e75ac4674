package unnamed;

import java.util.Locale;

/*
    LocaleWrapper — an immutable value wrapper for java.util.Locale
    that overrides equals/hashCode via BCP-47 language tag,
    and refuses to equate with null or any non-LocaleWrapper object.
*/
public final class LocaleWrapper {

    public final Locale locale;  //wrapped locale instance

    public LocaleWrapper(Locale locale) {
        this.locale = locale;
    }

    /**
     * Equality goes by language tag, so two distinct Locale objects with the same tag compare
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Only LocaleWrapper instances may compare equal
        if (!(o instanceof LocaleWrapper)) {
            return false;
        }
        // Reference-identity shortcut
        if (this == o) {
            return true;
        }
        String tag = locale.toLanguageTag();
        String otherTag = ((LocaleWrapper) o).locale.toLanguageTag();
        return ObjectUtils.isEqual(tag, otherTag);
    }

    /**
     * Hashes the same tag that equals compares, keeping equal wrappers in the same hash bucket.
     */
    @Override
    public final int hashCode() {
        return locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return locale.toLanguageTag();  //same BCP-47 tag used for equality
    }
}
