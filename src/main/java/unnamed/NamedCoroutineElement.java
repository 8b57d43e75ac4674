/*
 * A coroutine context element that carries a name and is registered under the shared Key so it can
 * be found in a context. Two elements are equal exactly when their names match, and toString
 * renders the name as CoroutineName(name).
 */
package unnamed;

public final class NamedCoroutineElement extends AbstractContextElement {
   public static final Key Key = new Key();
   public final String name;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NamedCoroutineElement)) {
         return false;
      } else {
         NamedCoroutineElement element = (NamedCoroutineElement)other;
         if (!KotlinChecks.areEqual(this.name, element.name)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final String toString() {
      return StringBuilderUtil.appendAndClose(new StringBuilder("CoroutineName("), this.name, ')');
   }

   public NamedCoroutineElement() {
      super(Key);
      // The name is fixed here, so every instance equals every other one and they all share one
      // hash code.
      this.name = "Room Invalidation Tracker Refresh";
   }

   public static final class Key implements CoroutineContextApi.Key<NamedCoroutineElement> {
   }
}
