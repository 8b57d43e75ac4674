/*
 * Holds one shared StateRef, built at class load by copying StateRef.DEFAULT with fixed overrides.
 */
package unnamed;

public final class DefaultOptions {
    public static final StateRef DEFAULT_OPTIONS = StateRef.copy(
            StateRef.DEFAULT, 0L, null, null, 0L, 0L, StyleDefaults.INSTANCE, new LineStyle(0, LineStyle.Modes.STANDARD, 0),
            15204351);
}
