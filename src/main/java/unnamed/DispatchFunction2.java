package unnamed;

/**
 * Re-invokes contextMenu with the arguments it captured, when recomposition calls it.
 */
public final class DispatchFunction2 implements Function2 {
   public final LayoutNode scope;
   public final ContextMenuColors dispatcher;
   public final Function1 action;
   public final int mode;

   public DispatchFunction2(LayoutNode scope, ContextMenuColors dispatcher, Function1 action, int changed, int mode) {
      this.scope = scope;
      this.dispatcher = dispatcher;
      this.action = action;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The changed argument is only cast and null-checked. The flags always come from the
      // constant 1.
      Composer currentComposer = (Composer)composer;
      ((Integer)changed).getClass();
      int flags = ComposeUtils.updateChangedFlags(1);
      ContextMenus.contextMenu(this.scope, this.dispatcher, this.action, currentComposer, flags, this.mode);
      return Unit.INSTANCE;
   }
}
