/*
 * Type adapter factory that returns an ObjectTypeAdapter, built with the stored number strategy,
 * only when the requested raw type is exactly Object. It returns null for any other type, which
 * lets other factories handle it.
 */
package unnamed;

public final class ObjectAdapterFactory
implements TypeAdapterFactory {
    public final ToNumberStrategy toNumberStrategy;

    public ObjectAdapterFactory(ToNumberStrategy toNumberStrategy) {
        this.toNumberStrategy = toNumberStrategy;
    }

    @Override
    public final <T> TypeAdapter<T> create(JsonHelper jsonHelper, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == Object.class) {
            return (TypeAdapter<T>) new ObjectTypeAdapter(jsonHelper, this.toNumberStrategy);
        }
        return null;
    }
}
