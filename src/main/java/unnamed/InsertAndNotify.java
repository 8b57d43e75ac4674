/*
 * Wraps an item callback: passes each item to the handler, then also inserts it into the buffer
 * when one was given, and returns Unit.
 */
package unnamed;

public final class InsertAndNotify implements Function1 {
   public final ItemHandler handler;
   public final Buffer2 buffer;

   public InsertAndNotify(ItemHandler handler, Buffer2 buffer) {
      this.handler = handler;
      this.buffer = buffer;
   }

   @Override
   public final Object invoke(Object item) {
      this.handler.handle(item);
      Buffer2 buffer = this.buffer;
      // A null buffer is allowed; the handler has already run.
      if (buffer != null) {
         buffer.insert(item);
      }

      return Unit.INSTANCE;
   }
}
