/*
 * Immutable key pairing a set of ConfigEntry values with an optional AbstractItemDecorator. Both
 * parts take part in equals and hashCode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ConfigKey {

    public static final ConfigKey EMPTY;

    public final Set<ConfigEntry> locales;

    public final AbstractItemDecorator config;

    static {
        // EMPTY holds a set built from an empty list and no decorator.
        EMPTY = new ConfigKey(CollectionsKt2.toSet(new ArrayList()), null);
    }

    public ConfigKey(Set<ConfigEntry> locales, AbstractItemDecorator config) {
        this.locales = locales;
        this.config = config;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (obj instanceof ConfigKey) {
            ConfigKey localeList = (ConfigKey) obj;
            // Two keys are equal only when their sets are equal and ObjectsUtil.areEqual accepts
            // their decorators.
            return localeList.locales.equals(locales) && ObjectsUtil.areEqual(localeList.config, config);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is (locales hash + 1517) * 41 plus the decorator's hash, or plus 0 when it is
        // null. A set hashing to 0 with no decorator gives 1517 * 41 = 62197.
        int hashCode = (this.locales.hashCode() + 1517) * 41;

        AbstractItemDecorator configuration = this.config;
        int hashCode2 = configuration != null ? configuration.hashCode() : 0;
        return hashCode2 + hashCode;
    }

public static final class ConfigEntry {
        @Override
        public final java.lang.String toString() {
            throw null;
        }

        @Override
        public final int hashCode() {
            throw null;
        }

        @Override
        public final boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ConfigEntry) {
                ;
            } else return false;

            return true;
        }
    }
}
