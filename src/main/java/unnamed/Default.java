/*
 * Shared singleton Variant with no members of its own; use INSTANCE.
 */
package unnamed;

public final class Default implements Variant {
    public static final Default INSTANCE = new Default();
}
