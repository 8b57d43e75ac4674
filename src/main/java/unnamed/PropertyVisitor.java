/*
 * Two-argument callback taking an index and a PropertyEntry. Unless the entry's key is in the
 * query's excluded set, it updates the host at that index and emits a change on host.changes; it
 * always returns VoidResult.INSTANCE.
 */
package unnamed;

public final class PropertyVisitor extends LambdaBase implements BinaryFunction {
    public final PropertyQuery property;
    public final PropertyHost host;

    public PropertyVisitor(PropertyQuery property, PropertyHost host) {
        super(2);
        this.property = property;
        this.host = host;
    }

    @Override
    public final Object invoke(Object indexValue, Object entryValue) {
        int index = ((Number) indexValue).intValue();
        PropertyEntry entry = (PropertyEntry) entryValue;
        if (!this.property.excluded.contains(entry.key)) {
            PropertyHost host = this.host;
            host.updateEntry(index, entry);
            host.changes.emit(VoidResult.INSTANCE);
        }
        return VoidResult.INSTANCE;
    }
}
