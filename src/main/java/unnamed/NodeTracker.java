/*
 * Tracks observer nodes that want layout rectangle updates. Nodes live either in nodes, keyed by
 * id with extra nodes for an id chained through next, or in the separate head list. updateFrom
 * caches offset, size, matrix and packed dimensions and reports whether any of them changed.
 * notifyNode passes a rectangle to a node at most once per timestamp. A node's dispatch then maps
 * that rectangle into its layout node's outer coordinator before calling back.
 */
package unnamed;

public final class NodeTracker {
   /**
    * Start of a linked list of nodes that remove searches when the id map does not lead to them.
    */
   public ObserverNode head;
   public final IntKeyedMap<ObserverNode> nodes;
   public long lastTime;
   public long cachedOffset;
   public long cachedSize;
   public float[] matrix;
   public long packedDimensions;

   public NodeTracker() {
      IntKeyedMap emptyMap = IntKeyedMaps.EMPTY;
      this.nodes = new IntKeyedMap<>();
      this.lastTime = -1L;
      this.cachedOffset = 0L;
      this.cachedSize = 0L;
   }

   public final void notifyNode(NodeTracker.ObserverNode node, long offsetInWindow, long offsetOnScreen, float[] matrix, long time) {
      long lastCall = node.lastCall;
      int skip;
      // Long.MIN_VALUE marks a node that was never notified. Otherwise only a strictly later time
      // passes, so a repeated or earlier time is skipped.
      if (time - lastCall > 0L || lastCall == -9223372036854775808L) {
         skip = 0;
      } else {
         skip = 1;
      }

      if (skip == 0) {
         node.lastCall = time;
         node.dispatch(node.startTime, node.endTime, offsetInWindow, offsetOnScreen, matrix);
      }
   }

   /**
    * Returns true if at least one cached value changed. A non-null matrix always counts as a
    * change, without being compared to the stored one.
    */
   public final boolean updateFrom(long size, long offset, float[] newMatrix, int width, int height) {
      boolean changed;
      if (!MeasureResult2.isSame(offset, this.cachedOffset)) {
         this.cachedOffset = offset;
         changed = true;
      } else {
         changed = false;
      }

      if (!MeasureResult2.isSame(size, this.cachedSize)) {
         this.cachedSize = size;
         changed = true;
      }

      if (newMatrix != null) {
         this.matrix = newMatrix;
         changed = true;
      }

      // Width goes in the high 32 bits and height in the low 32; for example, 3 by 5 packs to
      // 0x0000000300000005.
      long packed = (long) width << 32 | (long) height & 4294967295L;
      if (packed != this.packedDimensions) {
         this.packedDimensions = packed;
         changed = true;
      }

      return changed;
   }

   public final class ObserverNode {
      public final int id;
      public final UiModifier.Node source;
      public final DispatchFunction2 callback;
      /**
       * Time of the last dispatch, starting at Long.MIN_VALUE so the first notifyNode call always
       * dispatches.
       */
      public long lastCall;
      public long startTime;
      public long endTime;
      public NodeTracker.ObserverNode next;

      public ObserverNode(int id, UiModifier.Node source, DispatchFunction2 callback) {
         this.id = id;
         this.source = source;
         this.callback = callback;
         this.lastCall = -9223372036854775808L;
      }

      public final void dispatch(long topLeft, long bottomRight, long offsetInWindow, long offsetOnScreen, float[] matrix) {
         long packedDimensions = NodeTracker.this.packedDimensions;
         UiModifier.Node source = this.source;
         androidx.compose.ui.node.o coordinator = NodeTraversal.coordinatorOf(source, 2);
         androidx.compose.ui.node.e layoutNode = NodeTraversal.layoutNodeOf(source);
         boolean attached = layoutNode.i();
         CoordinatorChain chain = layoutNode.F;
         ValueKey info;
         // A detached layout node produces no info, so the callback is not called.
         if (!attached) {
            info = null;
         } else if (chain.outerCoordinator != coordinator) {
            // map the position into the outer coordinator and span it by the coordinator's size
            long x = Float.floatToRawIntBits((int) (topLeft >> 32));
            // Each 32-bit half of topLeft is read as an integer, turned into a float and repacked
            // as a position, with x in the high half and y in the low half.
            long position = Float.floatToRawIntBits((int) (topLeft & 4294967295L)) & 4294967295L | x << 32;
            long size = coordinator.c_3;
            androidx.compose.ui.node.o outer = chain.outerCoordinator;
            long rounded = OffsetRounding.round(outer.G(coordinator, position));
            // The new bottom-right is the rounded top-left plus the coordinator's size per half;
            // for example, (10, 20) plus (30, 40) gives (40, 60).
            info = new ValueKey(rounded,
                  4294967295L & (int) (rounded & 4294967295L) + (int) (size & 4294967295L)
                  | (long) ((int) (rounded >> 32) + (int) (size >> 32)) << 32,
                  offsetInWindow, offsetOnScreen, packedDimensions, matrix, source);
         } else {
            // When the coordinator is already the outer one, the rectangle is passed on unchanged.
            info = new ValueKey(topLeft, bottomRight, offsetInWindow, offsetOnScreen, packedDimensions, matrix, source);
         }

         if (info == null) {
            return;
         }

         this.callback.invoke(info);
      }

      /**
       * Unlinks this node from whichever structure holds it and clears its next link. The id map
       * is tried first, and when the map gives no match the head list is searched.
       */
      public final void remove() {
         NodeTracker tracker = NodeTracker.this;
         IntKeyedMap nodes = tracker.nodes;
         int id = this.id;
         NodeTracker.ObserverNode entry = (NodeTracker.ObserverNode) nodes.get(id);
         mapped: {
            if (entry != null) {
               if (entry != this) {
                  // Before walking the chain, the slot is written again with the node it already
                  // holds.
                  int index = nodes.findInsertIndex(id);
                  Object[] values = nodes.values;
                  Object oldValue = values[index];
                  nodes.keys[index] = id;
                  values[index] = entry;
                  // this node may be linked behind the entry stored in the map
                  while (true) {
                     NodeTracker.ObserverNode following = entry.next;
                     if (following == null) {
                        break mapped;
                     }

                     if (following == this) {
                        entry.next = this.next;
                        this.next = null;
                        return;
                     }

                     entry = following;
                  }
               }

               // This node is the map's entry, so its successor, if any, takes its slot under the
               // same id.
               NodeTracker.ObserverNode next = this.next;
               this.next = null;
               if (next != null) {
                  int index = nodes.findInsertIndex(id);
                  Object[] values = nodes.values;
                  Object oldValue = values[index];
                  nodes.keys[index] = id;
                  values[index] = next;
                  return;
               }

               // With no successor the id leaves the map; rects are marked dirty only when
               // layoutNode.g_3 is set.
               nodes.remove(id);
               androidx.compose.ui.node.e layoutNode = NodeTraversal.layoutNodeOf(this.source.node);
               if (layoutNode.g_3) {
                  OwnerSnapshotObserver.requireOwner(layoutNode).getRectManager().rects.markDirty(layoutNode.b, false);
               }

               return;
            }
         }

         // Reached when the id is not mapped, or when this node is not in that id's chain.
         NodeTracker.ObserverNode current = tracker.head;
         if (current == this) {
            tracker.head = current.next;
            this.next = null;
            return;
         }

         NodeTracker.ObserverNode candidate = current != null ? current.next : null;
         while (true) {
            NodeTracker.ObserverNode previous = current;
            current = candidate;
            if (current == null) {
               break;
            }

            // The previous node is non-null here, because the first candidate is the head's
            // successor.
            if (current == this) {
               if (previous != null) {
                  previous.next = current.next;
               }

               this.next = null;
               return;
            }

            candidate = current.next;
         }
      }
   }
}
