/*
 * Gathers several unrelated interface methods in one class: lookup resolves host names, adjust
 * reshapes a text selection after a handle moves, create gives a new empty ConcurrentHashMap,
 * isEnabled always reports false, and two static helpers throw exceptions with built messages. The
 * class has no fields, so lookup and adjust work only from their arguments.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DohDnsResolver implements HostResolver, InstanceFactory, FeatureSwitch, SelectionAdjustment {
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3, int i) {
        // The message joins all four parts with the code as a char, so ("x", 1, 2, 3, 65) gives
        // "x123A".
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + (char) i);
    }

    public static void throwSecurityException(String str, Object obj, Throwable e) {
        throw new SecurityException(str + obj, e);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Object create() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public Selection adjust(SelectionLayout selection) {
        // With no earlier selection the Initial adjustment is applied instead of tracking a moved
        // handle.
        Selection previous = selection.previousSelection;
        if (previous == null) {
            return SelectionAdjustmentKt.applyAdjustment(selection, SelectionAdjustment.Companion.Initial.INSTANCE);
        }
        Selection.Anchor oldAnchor = previous.end;
        Selection.Anchor startAnchor = previous.start;
        boolean isStartHandle = selection.isStartHandle;
        SelectableInfo info = selection.currentInfo;
        Selection.Anchor movedAnchor;
        Selection.Anchor endAnchor;
        // After this branch oldAnchor holds the moving handle's previous anchor and movedAnchor
        // its new one, while the other handle keeps its anchor from previous.
        if (isStartHandle) {
            movedAnchor = SelectionAdjustmentKt.updateAnchor(selection, info, startAnchor);
            endAnchor = oldAnchor;
            oldAnchor = startAnchor;
            startAnchor = movedAnchor;
        } else {
            endAnchor = SelectionAdjustmentKt.updateAnchor(selection, info, oldAnchor);
            movedAnchor = endAnchor;
        }
        // The moving handle did not change its anchor.
        if (Intrinsics.areEqual(movedAnchor, oldAnchor)) {
            // The earlier Selection object itself is returned, not a copy.
            return previous;
        }
        CrossStatus status = selection.getCrossStatus();
        CrossStatus crossed = CrossStatus.CROSSED;
        boolean previousCrossed = false;
        // Handles count as crossed when the status is CROSSED, or when it is COLLAPSED and the
        // start offset exceeds the end offset, e.g. start 7 and end 3.
        boolean handlesCrossed = status == crossed || selection.getCrossStatus() == CrossStatus.COLLAPSED && startAnchor.offset > endAnchor.offset;
        Selection adjusted = new Selection(startAnchor, endAnchor, handlesCrossed);
        Selection previousSelection = selection.previousSelection;
        SelectableInfo currentInfo = selection.currentInfo;
        boolean startHandle = selection.isStartHandle;
        Selection.Anchor start = adjusted.start;
        long startId = start.selectableId;
        Selection.Anchor end = adjusted.end;
        int collapsed;
        // Inside one selectable the selection is collapsed when both offsets match; across two
        // selectables it also counts as collapsed when the trailing anchor (end, or start when
        // crossed) sits at offset 0 and the other sits at the current text's length.
        if (startId == end.selectableId) {
            if (start.offset == end.offset) {
                collapsed = 1;
            } else {
                collapsed = 0;
            }
        } else {
            boolean adjustedCrossed = adjusted.handlesCrossed;
            if ((adjustedCrossed ? start : end).offset == 0) {
                Selection.Anchor other = adjustedCrossed ? end : start;
                if (currentInfo.layoutResult.layoutInput.text.text.length() == other.offset) {
                    new BooleanHolder().value = true;
                    collapsed = 1;
                } else {
                    collapsed = 0;
                }
            } else {
                collapsed = 0;
            }
        }
        // A collapsed selection is widened to the nearest text boundary.
        if (collapsed != 0) {
            String text = currentInfo.layoutResult.layoutInput.text.text;
            // Empty text leaves the selection as built, without widening.
            if (previousSelection != null && text.length() != 0) {
                String fullText = currentInfo.layoutResult.layoutInput.text.text;
                int rawOffset = currentInfo.rawOffset;
                int length = fullText.length();
                // At offset 0 the moving anchor goes to the next boundary and the crossed flag is
                // set only for the start handle; at the text's end it goes to the previous
                // boundary and the flag is set only for the end handle.
                if (rawOffset == 0) {
                    int boundary = TextBoundaries.nextBoundary(0, fullText);
                    if (startHandle) {
                        adjusted = Selection.copy(adjusted, SelectionAdjustmentKt.anchorAt(start, currentInfo, boundary), null, true, 2);
                    } else {
                        adjusted = Selection.copy(adjusted, null, SelectionAdjustmentKt.anchorAt(end, currentInfo, boundary), false, 1);
                    }
                } else if (rawOffset == length) {
                    int boundary = TextBoundaries.previousBoundary(length, fullText);
                    if (startHandle) {
                        adjusted = Selection.copy(adjusted, SelectionAdjustmentKt.anchorAt(start, currentInfo, boundary), null, false, 2);
                    } else {
                        adjusted = Selection.copy(adjusted, null, SelectionAdjustmentKt.anchorAt(end, currentInfo, boundary), true, 1);
                    }
                } else {
                    if (previousSelection != null && previousSelection.handlesCrossed) {
                        previousCrossed = true;
                    }
                    int boundary;
                    // Inside the text a start handle of an uncrossed selection moves back to the
                    // previous boundary and an end handle forward to the next one; a crossed
                    // previous selection reverses both directions.
                    if (startHandle ^ previousCrossed) {
                        boundary = TextBoundaries.previousBoundary(rawOffset, fullText);
                    } else {
                        boundary = TextBoundaries.nextBoundary(rawOffset, fullText);
                    }
                    // Only the moving handle's anchor is replaced; the other anchor slot is passed
                    // as null and the previous crossing is kept.
                    if (startHandle) {
                        adjusted = Selection.copy(adjusted, SelectionAdjustmentKt.anchorAt(start, currentInfo, boundary), null, previousCrossed, 2);
                    } else {
                        adjusted = Selection.copy(adjusted, null, SelectionAdjustmentKt.anchorAt(end, currentInfo, boundary), previousCrossed, 1);
                    }
                }
            }
        }
        return adjusted;
    }

    @Override
    public List lookup(String hostname) {
        try {
            // The DoH host named here is answered with a fixed literal address, with no system
            // lookup.
            if ("doh.pub".equals(hostname)) {
                return Collections.singletonList(InetAddress.getByAddress("doh.pub", DohResolver.parseAddress("120.53.53.53")));
            }
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                return ArraysKt___ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // Every failure, including a checked UnknownHostException, leaves through sneakyThrow
            // unchanged, although lookup declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
