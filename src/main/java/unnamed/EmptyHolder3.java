package unnamed;

/**
 * Holds one shared, stateless Empty instance.
 */
public final class EmptyHolder3<R> {
   public static final EmptyHolder3.Empty EMPTY = new EmptyHolder3.Empty<>();

   public static final class Empty<R> {
   }
}
