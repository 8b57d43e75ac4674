/*
 * Supplies a single InsetsConstants provider on request.
 */
package unnamed;

public interface ProviderHolder2 {
    InsetsConstants getProvider();
}
