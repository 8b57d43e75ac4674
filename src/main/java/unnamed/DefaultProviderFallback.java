/*
 * Supplier whose invoke logs a message and then always throws UnexpectedCallException.
 */
package unnamed;

public final class DefaultProviderFallback implements Supplier {
    @Override // unnamed.Supplier
    public final Object invoke() {
        Logger.log("Unexpected call to default provider");
        throw new UnexpectedCallException();
    }
}
