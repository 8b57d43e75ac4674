/*
 * Pairs a value with its ValueKind; both fields are final and set once.
 */
package unnamed;

public final class TypedValue2<T> {
   public final T value;
   public final ValueKind kind;

   public TypedValue2(ValueKind kind, T value) {
      this.kind = kind;
      this.value = value;
   }
}
