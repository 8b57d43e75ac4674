package unnamed;

/**
 * Returns {@code true} when {@code target} is not the active focus owner of {@code node}'s root.
 * Otherwise runs the focus search and returns its result, or {@code null} when nothing was found
 * and the given scope reports it is still valid.
 */
public final class FocusOwnerCheck extends Lambda implements Function1 {
   public final FocusNode target;
   public final FocusNode node;
   public final FocusNode parent;
   public final int depth;
   public final FocusOptions options;

   public FocusOwnerCheck (FocusNode target, FocusNode node, FocusNode parent, int depth, FocusOptions options) {
      super(1);
      this.target = target;
      this.node = node;
      this.parent = parent;
      this.depth = depth;
      this.options = options;
   }

   @Override
   public final Object invoke(Object it) {
      // Returning TRUE early skips the focus search when the target is no longer the active focus
      // owner.
      ValueProvider3.Validity validity = (ValueProvider3.Validity) it;
      FocusNode node = this.node;
      FocusNode activeOwner = NodeTraversal.getRoot(node).getFocusOwner().getActive();
      if (this.target != activeOwner) {
         return Boolean.TRUE;
      }
      int depthTarget = depth;
      FocusOptions options = this.options;
      boolean focusFound = FocusSearch.search(node, parent, depthTarget, options);
      Boolean searchResult = focusFound;
      // A failed search maps to null only while the validity still holds; otherwise FALSE is
      // returned.
      if (!focusFound && validity.isValid()) {
         return null;
      }
      return searchResult;
   }
}
