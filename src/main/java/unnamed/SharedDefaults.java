/*
 * Holds one shared `DefaultsRegistry`, created when the class is first initialized.
 */
package unnamed;

public final class SharedDefaults {
    public static final DefaultsRegistry instance = new DefaultsRegistry();
}
