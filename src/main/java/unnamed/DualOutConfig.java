/*
 * Immutable value pair of a primary and a secondary output config, exposed through the base-class
 * getters, with value-based equality, hashing and text.
 */
package unnamed;

public final class DualOutConfig extends BaseDualOutConfig {
    public final OutputConfigValue primaryOutConfig;
    public final OutputConfigValue secondaryOutConfig;

    public DualOutConfig(OutputConfigValue primary, OutputConfigValue secondary) {
        this.primaryOutConfig = primary;
        this.secondaryOutConfig = secondary;
    }

    @Override
    public final OutputConfig getPrimaryOutConfig() {
        return primaryOutConfig;
    }

    @Override
    public final OutputConfig getSecondaryOutConfig() {
        return secondaryOutConfig;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is checked against any BaseDualOutConfig through its getters, so another
        // implementation with equal parts also compares equal.
        if (o instanceof BaseDualOutConfig) {
            BaseDualOutConfig that = (BaseDualOutConfig) o;
            return primaryOutConfig.equals(that.getPrimaryOutConfig())
                    && secondaryOutConfig.equals(that.getSecondaryOutConfig());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the ((h1 ^ 1000003) * 1000003) ^ h2 mix with int overflow; for example, when both
        // hashes are 0 the result is 1000003 * 1000003 wrapped to int.
        return ((primaryOutConfig.hashCode() ^ 1000003) * 1000003) ^ secondaryOutConfig.hashCode();
    }

    @Override
    public final String toString() {
        return "DualOutConfig{primaryOutConfig="
                + primaryOutConfig
                + ", secondaryOutConfig="
                + secondaryOutConfig
                + "}";
    }
}
