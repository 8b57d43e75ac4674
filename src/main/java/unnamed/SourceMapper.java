/*
 * Maps each SourceEntry to the value held under its key in the registry's lookup.
 */
package unnamed;

public final class SourceMapper implements Function1 {
   public final SourceRegistry registry;

   public SourceMapper(SourceRegistry registry) {
      this.registry = registry;
   }

   @Override
   public final Object invoke(Object item) {
      SourceEntry entry = (SourceEntry)item;
      return this.registry.lookup.get(entry.key);
   }
}
