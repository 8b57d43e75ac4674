/*
 * Extends ContractBase with one extra onClose callback.
 */
package unnamed;

public interface ContractHandler extends ContractBase {
    void onClose();
}
