/*
 * Composable content for one slot of an interval list.
 */
package unnamed;

public final class ComposeContentLambda3 implements Function2 {
   public final ItemContentProvider composer;
   public final int slotIndex;

   public ComposeContentLambda3(ItemContentProvider composer, int slotIndex) {
      this.composer = composer;
      this.slotIndex = slotIndex;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer currentComposer = (Composer) o;
      int flags = (Integer) o1;
      // When p returns false, A is called and no content is emitted.
      if (currentComposer.p(flags & 1, (flags & 3) != 2)) {
         ItemContentProvider c = this.composer;
         IntervalList<ItemInterval> intervals = c.b.a;
         Interval group = intervals.a(this.slotIndex);
         // The slot index is turned into an index within its own interval. For example, an
         // interval starting at 10 with slotIndex 13 is given local index 3.
         group.c.c.b(c.c, this.slotIndex - group.a, currentComposer, 0);
      } else {
         currentComposer.A();
      }

      return Unit.a;
   }
}
