/*
 * Keeps a text input host and its input connections in step with the editor's text, selection,
 * composition, focus rectangle and layout. startInput launches an InputSessionTask on the
 * adapter's node and keeps the returned job in collectJob. stopInput cancels that job and resets
 * the handwriting event stream's buffer. updateState overwrites the host value and then either
 * notifies a selection change, restarts input, or pushes fresh state to each active connection.
 * updateTextLayoutResult fills the shared cursor info under its lock, updateState clears it, and
 * triggerHandwriting emits into the lazily built stream.
 */
package unnamed;

import android.graphics.Rect;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;

public final class ImeInputSession extends TextInputAdapter {
   public ValueKind collectJob;
   public EventKey sharedFlow;
   public TextInputHost session;

   /**
    * Builds the stream once and caches it in sharedFlow. Below API 34 nothing is built and null is
    * returned, so the stream callers skip their work on older systems.
    */
   public final EventStream<UnitValue> getSharedFlow() {
      EventKey flow = this.sharedFlow;
      if (flow != null) {
         return flow;
      }
      if (!SdkVersionFlags.isApi34OrHigher) {
         return null;
      }
      return this.sharedFlow = FlowFactory.create(0, 2, OverflowPolicy.DROP_LATEST);
   }

   @Override
   public final void startInput() {
      TextInputAdapter.Node node = this.node;
      if (node == null) {
         return;
      }
      // With no node nothing is launched and collectJob keeps its old value. The null first
      // argument is the difference from the overload below, which passes a SessionStarter.
      this.collectJob = node.launch(new InputSessionTask(null, this, node, null));
   }

   @Override
   public final void stopInput() {
      ValueKind job = this.collectJob;
      if (job != null) {
         // The job is cancelled before the field is cleared, so a later start never holds a handle
         // to a stale job.
         job.cancel(null);
      }

      this.collectJob = null;
      EventStream<UnitValue> flow = this.getSharedFlow();
      if (flow != null) {
         EventKey events = (EventKey) flow;
         synchronized (events) {
            // Runs under the stream's monitor. Each position is derived from the current head,
            // e.g. head 5, bufferSize 2 and queueSize 1 give 7, minCollectorIndex, 7 and 8.
            events.updateBuffer(events.head() + events.bufferSize, events.minCollectorIndex, events.head() + events.bufferSize, events.head() + events.bufferSize + events.queueSize);
         }
      }
   }

   @Override
   public final void startInput(EditValue value, ImeConfig imeConfig, EditCommandListener onEditCommand, ImeActionListener onImeAction) {
      // The starter carries the value, config and both listeners into the launched task.
      SessionStarter starter = new SessionStarter(value, this, imeConfig, onEditCommand, onImeAction);
      TextInputAdapter.Node node = this.node;
      if (node == null) {
         return;
      }
      this.collectJob = node.launch(new InputSessionTask(starter, this, node, null));
   }

   @Override
   public final void updateState(EditValue oldValue, EditValue newValue) {
      TextInputHost host = this.session;
      if (host != null) {
         // Compared against the host's stored value, so this must run before host.value is
         // overwritten below.
         boolean sameSelection = SelectionRange.same(host.value.selection, newValue.selection);
         boolean needUpdateSelection = !(sameSelection && ObjectUtils.areEqual(host.value.composition, newValue.composition));
         host.value = newValue;
         // Cleared weak references yield null and are skipped, so only reachable connections get
         // the new value.
         int connectionCount = host.connections.size();
         for (int index = 0; index < connectionCount; index++) {
            TrackedInputConnection connection = (TrackedInputConnection) ((WeakReference) host.connections.get(index)).get();
            if (connection != null) {
               connection.value = newValue;
            }
         }

         CursorInfoState cursorInfo = host.cursorInfo;
         // Drops cached layout data under its lock so stale geometry isn't used until
         // updateTextLayoutResult refills it.
         synchronized (cursorInfo.lock) {
            cursorInfo.value = null;
            cursorInfo.offsetMapper = null;
            cursorInfo.layout = null;
            cursorInfo.innerRect = null;
            cursorInfo.outerRect = null;
         }

         // Equal values only need a selection notice, and only if the host's previous selection or
         // composition differed.
         if (ObjectUtils.areEqual(oldValue, newValue)) {
            if (needUpdateSelection) {
               SelectionUpdater updater = host.inputMethods;
               int start = SelectionRange.start(newValue.selection);
               int end = SelectionRange.end(newValue.selection);
               SelectionRange composition = host.value.composition;
               // A missing composition is reported as -1 for both ends.
               int compositionStart = composition != null ? SelectionRange.start(composition.packed) : -1;
               int compositionEnd = composition != null ? SelectionRange.end(composition.packed) : -1;
               updater.updateSelection(start, end, compositionStart, compositionEnd);
               return;
            }
         } else {
            // Restarts input when the text content changed, or when the selection stayed the same
            // but the composition changed. A null oldValue skips this and falls through to the
            // per-connection push.
            if (oldValue != null && (!ObjectUtils.areEqual(oldValue.text.content, newValue.text.content)
                  || SelectionRange.same(oldValue.selection, newValue.selection) && !ObjectUtils.areEqual(oldValue.composition, newValue.composition))) {
               SelectionUpdater updater = host.inputMethods;
               updater.getInputMethodManager().restartInput(updater.view);
               return;
            }

            // Each active connection gets the value and a selection update, so updateSelection may
            // run once per active connection.
            int count = host.connections.size();
            for (int index = 0; index < count; index++) {
               TrackedInputConnection connection = (TrackedInputConnection) ((WeakReference) host.connections.get(index)).get();
               if (connection != null) {
                  EditValue value = host.value;
                  SelectionUpdater updater = host.inputMethods;
                  if (connection.active) {
                     connection.value = value;
                     // Extracted text is sent only to connections that monitor it, tagged with
                     // their own token.
                     if (connection.monitoringExtractedText) {
                        int token = connection.extractedTextToken;
                        ExtractedText extractedText = ExtractedTextUtils.toExtractedText(value);
                        updater.getInputMethodManager().updateExtractedText(updater.view, token, extractedText);
                     }

                     SelectionRange composition = value.composition;
                     long selection = value.selection;
                     int compositionStart = composition != null ? SelectionRange.start(composition.packed) : -1;
                     int compositionEnd = composition != null ? SelectionRange.end(composition.packed) : -1;
                     updater.updateSelection(SelectionRange.start(selection), SelectionRange.end(selection), compositionStart, compositionEnd);
                  }
               }
            }
         }
      }
   }

   @Override
   public final void notifyFocusedRect(Holder rect) {
      TextInputHost host = this.session;
      if (host != null) {
         // Each edge is rounded to whole pixels.
         host.focusedRect = new Rect(FloatUtils.roundToInt(rect.left), FloatUtils.roundToInt(rect.top), FloatUtils.roundToInt(rect.right), FloatUtils.roundToInt(rect.bottom));
         // Only asks the view to scroll the rectangle on screen while no connections are
         // registered, and passes a copy of the stored rectangle.
         if (host.connections.isEmpty()) {
            Rect focusedRect = host.focusedRect;
            if (focusedRect != null) {
               host.view.requestRectangleOnScreen(new Rect(focusedRect));
            }
         }
      }
   }

   @Override
   public final void updateTextLayoutResult(EditValue value, OffsetMapper offsetMapper, TextLayout layout, RootTransform transform, Holder innerRect, Holder outerRect) {
      TextInputHost host = this.session;
      if (host != null) {
         CursorInfoState cursorInfo = host.cursorInfo;
         synchronized (cursorInfo.lock) {
            cursorInfo.value = value;
            cursorInfo.offsetMapper = offsetMapper;
            cursorInfo.layout = layout;
            cursorInfo.innerRect = innerRect;
            cursorInfo.outerRect = outerRect;
            // Stores the layout data every time, but recomputes only when monitoring is on or an
            // update has been requested.
            if (cursorInfo.monitorEnabled || cursorInfo.updateRequested) {
               cursorInfo.update();
            }
         }
      }
   }

   @Override
   public final void triggerHandwriting() {
      // On systems where no stream exists nothing is emitted. The tryEmit result is ignored, so an
      // event that isn't accepted is lost.
      EventStream<UnitValue> flow = this.getSharedFlow();
      if (flow != null) {
         UnitValue unit = UnitValue.INSTANCE;
         ((EventKey) flow).tryEmit(unit);
      }
   }
}
