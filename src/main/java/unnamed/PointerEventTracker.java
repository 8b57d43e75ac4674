/*
 * Turns Android MotionEvents into per-pointer TrackSegment records wrapped in a SegmentSpec.
 * convertMotionEvent is the entry point: it drops state on cancel, clears the maps when the tool
 * type or source changes, and gives each pointer id a stable index. It then builds one segment per
 * pointer through createPointerData, or a single anchored segment for a two-finger swipe, and
 * finally prunes ids that are gone. The id maps, the index counter and the flags
 * fromMouseLikeSource, classifiedEvent and anchorOffset carry state from one event to the next, so
 * events must be fed in order. The changes list is reused and cleared on every call.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import androidx.core.view.InputDeviceCompat;

import java.util.ArrayList;

public final class PointerEventTracker {
    /**
     * Maps a MotionEvent pointer id to its index here. Indices come from nextPointerIndex, which
     * is never reset, so an id that is removed and reused gets a new, larger index.
     */
    public final SparseLongArray pointerIndexById = new SparseLongArray();
    public long nextPointerIndex;
    /**
     * Ids flagged here survive the up-based removal in pruneReleasedPointers and are reported as
     * onStylus. Hovering pointers are flagged, and so are pointers whose tool type is
     * TOOL_TYPE_MOUSE when they first go down.
     */
    public final SparseBooleanArray stylusPointerIds = new SparseBooleanArray();

    // Set on a down event from a mouse-like source or a touchpad gesture, cleared on up and cancel
    public boolean fromMouseLikeSource = false;

    /**
     * Value wrapper that is compared and hashed by its packed long alone.
     */
    public static final class IndirectPointerEventData {
        public final long packedValue; // Packed (float, float) in a long

        public IndirectPointerEventData(long value) {
            this.packedValue = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof IndirectPointerEventData) {
                long otherValue = ((IndirectPointerEventData) other).packedValue;
                return this.packedValue == otherValue;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(packedValue);
        }

        @Override
        public final String toString() {
            return "IndirectPointerEventData(packedValue=" + this.packedValue + ")";
        }
    }

    public final LongSparseMap<IndirectPointerEventData> indirectPointers;
    public int lastToolType;
    public int lastSource;
    public final ArrayList<TrackSegment> changes;
    /**
     * Packed raw position captured on the down of a two-finger swipe and used as the position for
     * every later segment of that swipe; cleared on up, cancel and outside.
     */
    public LongValue anchorOffset;
    /**
     * True while the current event is classified as a two-finger swipe; createPointerData reads it
     * to pick the tool type for fingers.
     */
    public boolean classifiedEvent;

    public PointerEventTracker() {
        this.indirectPointers = new LongSparseMap<>(null);
        // Tool types are never -1, so the first single-pointer event always counts as a source
        // change and clears both maps.
        this.lastToolType = -1;
        this.lastSource = -1;
        this.changes = new ArrayList<>();
    }

    public final void trackPointerIds(MotionEvent event) {
        int action = event.getActionMasked();
        // On a down or pointer down, the acting pointer gets the next index unless it already has
        // one. A newly indexed pointer with a mouse tool type is also flagged. Hover enter indexes
        // pointer 0 the same way but does not flag it.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int pointerIndex = event.getActionIndex();
            int pointerId = event.getPointerId(pointerIndex);

            if (pointerIndexById.indexOfKey(pointerId) < 0) {
                pointerIndexById.put(pointerId, nextPointerIndex);
                nextPointerIndex++;

                if (event.getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_MOUSE) {
                    stylusPointerIds.put(pointerId, true);
                }
            }
        } else if (action == MotionEvent.ACTION_HOVER_ENTER) {
            int pointerId = event.getPointerId(0);
            if (pointerIndexById.indexOfKey(pointerId) < 0) {
                pointerIndexById.put(pointerId, nextPointerIndex);
                nextPointerIndex++;
            }
        }
    }

    public final void resetOnSourceChange(MotionEvent event) {
        // Only single-pointer events are checked, so a multi-pointer event never wipes the maps in
        // the middle of a gesture.
        if (event.getPointerCount() == 1) {
            int toolType = event.getToolType(0);
            int source = event.getSource();
            if (toolType != lastToolType || source != lastSource) {
                lastToolType = toolType;
                lastSource = source;
                stylusPointerIds.clear();
                pointerIndexById.clear();
            }
        }
    }

    public final SegmentSpec convertMotionEvent(PlaybackClock clock, MotionEvent event) {
        int action = event.getActionMasked();

        // Cancel and outside drop all gesture state and return null with no segments, so callers
        // must handle a null result.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            pointerIndexById.clear();
            stylusPointerIds.clear();
            fromMouseLikeSource = false;
            classifiedEvent = false;
            anchorOffset = null;
            return null;
        }

        // The reset runs before tracking, so an event from a new source registers its pointer into
        // freshly cleared maps.
        resetOnSourceChange(event);
        trackPointerIds(event);

        boolean isHover = (action == MotionEvent.ACTION_HOVER_ENTER ||
                action == MotionEvent.ACTION_HOVER_MOVE ||
                action == MotionEvent.ACTION_HOVER_EXIT);

        boolean isScroll = (action == MotionEvent.ACTION_SCROLL);

        if (isHover) {
            int pointerId = event.getPointerId(event.getActionIndex());
            // Hovering pointer ids are flagged, which keeps them past the up-based removal and
            // sets onStylus on their segments.
            stylusPointerIds.put(pointerId, true);
        }

        // actionIndex marks the lifted pointer, which is reported as not pressed; -1 matches no
        // index, so other actions leave every pointer pressed. Example: ACTION_POINTER_UP with
        // action index 1 on a three-pointer event gives pressed flags true, false, true.
        int actionIndex = -1;
        if (action == MotionEvent.ACTION_UP) {
            actionIndex = 0;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            actionIndex = event.getActionIndex();
        }

        changes.clear();

        // Track mouse-like fallback if DOWN
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean probablyMouseFallback = false;

            // On API 34 and up, a down classified as a two-finger swipe or pinch sets
            // fromMouseLikeSource, just like a buttonless down from a mouse or touchpad source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                int classification = event.getClassification();
                if (classification == MotionEvent.CLASSIFICATION_TWO_FINGER_SWIPE
                        || classification == MotionEvent.CLASSIFICATION_PINCH) {
                    probablyMouseFallback = true;
                }
            }

            // Mouse or touchpad source with no button pressed
            boolean isReportedAsMouseOrStylus = (
                    (event.getButtonState() == 0 &&
                            (event.isFromSource(InputDeviceCompat.SOURCE_MOUSE) ||
                                    event.isFromSource(InputDeviceCompat.SOURCE_TOUCHPAD)))
            );

            if (probablyMouseFallback || isReportedAsMouseOrStylus) {
                fromMouseLikeSource = true;
            }
        }

        // Process pointer data
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && event.getClassification() == MotionEvent.CLASSIFICATION_TWO_FINGER_SWIPE) {
            // A two-finger swipe produces exactly one segment, for pointer index 0 and marked not
            // pressed, placed at the anchor read on its down.
            classifiedEvent = true;

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float anchorX = RawAxisX.read(event);
                float anchorY = RawAxisY.read(event);
                // X's raw bits go in the high 32 bits and Y's in the low 32. The 0xFFFFFFFFL mask
                // stops Y's sign bit from spreading into the high half when it is widened.
                // Example: Y = -1.0f has bits 0xBF800000, which would otherwise widen to
                // 0xFFFFFFFFBF800000 and overwrite X.
                long packedXY = (((long) Float.floatToRawIntBits(anchorX)) << 32)
                        | (Float.floatToRawIntBits(anchorY) & 0xFFFFFFFFL);
                anchorOffset = new LongValue(packedXY);
            }

            changes.add(createPointerData(clock, event, anchorOffset, 0, false));

        } else {
            classifiedEvent = false;

            final int count = event.getPointerCount();

            for (int i = 0; i < count; i++) {
                // A pointer is pressed unless the event is a hover or this is the lifted pointer.
                boolean down = (!isHover && i != actionIndex);
                if (isScroll && event.getButtonState() == 0) {
                    down = false; // A scroll without pressed buttons is not a press
                }

                changes.add(createPointerData(clock, event, null, i, down));
            }
        }

        // The mouse and swipe flags are cleared only after the segments are built, so the last
        // segment of a gesture is still made with them.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            fromMouseLikeSource = false;
            classifiedEvent = false;
            anchorOffset = null;
        }

        // Pruning comes last, so the lifted pointer keeps its index for its own final segment.
        pruneReleasedPointers(event);
        event.getEventTime();

        return new SegmentSpec(changes, event);
    }

    /**
     * Builds one TrackSegment for pointer i. Each position is packed as two floats in a long, in
     * the same layout as the anchor.
     */
    public final TrackSegment createPointerData(PlaybackClock clock, MotionEvent event, LongValue systemCoordinateAnchor, int i, boolean isPressed) {
        long pointerIndex;
        int pointerId = event.getPointerId(i);
        int indexKey = pointerIndexById.indexOfKey(pointerId);
        // A pointer without an index, for example a move that arrives after the maps were cleared,
        // is given the next index here.
        if (indexKey >= 0) {
            pointerIndex = pointerIndexById.valueAt(indexKey);
        } else {
            pointerIndex = nextPointerIndex;
            nextPointerIndex = pointerIndex + 1;
            pointerIndexById.put(pointerId, pointerIndex);
        }

        long currentTimeMillis = event.getEventTime();
        float pressure = event.getPressure(i);

        long packedXY = (((long) Float.floatToRawIntBits(event.getX(i))) << 32)
                | (Float.floatToRawIntBits(event.getY(i)) & 0xFFFFFFFFL);

        long screenPosition = packedXY;

        long systemCoordinateRatioValue;

        // Pointer 0 takes its raw position from the anchor or getRawX/getRawY and converts it with
        // clock.screenToLocal. Other pointers do the same only on API 29 and up, where per-pointer
        // raw coordinates exist. Below that, the local position is converted the other way with
        // localToScreen.
        if (i == 0) {
            if (systemCoordinateAnchor != null) {
                systemCoordinateRatioValue = systemCoordinateAnchor.packedValue;
            } else {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                long packedRawX = (long) Float.floatToRawIntBits(rawX) << 32;
                long packedRawY = Float.floatToRawIntBits(rawY) & 0xFFFFFFFFL;
                systemCoordinateRatioValue = packedRawX | packedRawY;
            }
            screenPosition = clock.screenToLocal(systemCoordinateRatioValue);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (systemCoordinateAnchor != null) {
                systemCoordinateRatioValue = systemCoordinateAnchor.packedValue;
            } else {
                float rawX = event.getRawX(i);
                float rawY = event.getRawY(i);
                long packedRawX = (long) Float.floatToRawIntBits(rawX) << 32;
                long packedRawY = Float.floatToRawIntBits(rawY) & 0xFFFFFFFFL;
                systemCoordinateRatioValue = packedRawX | packedRawY;
            }
            screenPosition = clock.screenToLocal(systemCoordinateRatioValue);
        } else {
            systemCoordinateRatioValue = clock.localToScreen(screenPosition);
        }

        int rawToolType = event.getToolType(i);
        byte toolType;
        // Tool types map to codes 0 to 4. A finger gets 2, the same code as TOOL_TYPE_MOUSE, when
        // the event comes from a mouse or touchpad source and either the gesture was not marked
        // mouse-like or it is a classified swipe; otherwise it gets 1. Example: a finger on a
        // touchpad whose down set fromMouseLikeSource, with no swipe classification, gives 1.
        switch (rawToolType) {
            case MotionEvent.TOOL_TYPE_UNKNOWN:
                toolType = 0;
                break;
            case MotionEvent.TOOL_TYPE_FINGER:
                if ((event.isFromSource(InputDeviceCompat.SOURCE_MOUSE) ||
                        event.isFromSource(InputDeviceCompat.SOURCE_TOUCHPAD)) &&
                        (!fromMouseLikeSource || classifiedEvent)) {
                    toolType = 2;
                } else {
                    toolType = 1;
                }
                break;
            case MotionEvent.TOOL_TYPE_STYLUS:
                toolType = 3;
                break;
            case MotionEvent.TOOL_TYPE_MOUSE:
                toolType = 2;
                break;
            case MotionEvent.TOOL_TYPE_ERASER:
                toolType = 4;
                break;
            default:
                toolType = 0;
                break;
        }

        int historySize = event.getHistorySize();
        ArrayList<HistoricalSample> historicalChanges = new ArrayList<>(event.getHistorySize());

        for (int h = 0; h < historySize; h++) {
            float historicalX = event.getHistoricalX(i, h);
            float historicalY = event.getHistoricalY(i, h);

            // Raw bits of positive infinity; skips non-finite samples
            final int INFINITY = 0x7F800000;
            // Masking off the sign bit makes one comparison catch both infinities and every NaN,
            // since all of them have every exponent bit set.
            if ((Float.floatToRawIntBits(historicalX) & 0x7FFFFFFF) >= INFINITY ||
                    (Float.floatToRawIntBits(historicalY) & 0x7FFFFFFF) >= INFINITY) {
                continue;
            }

            long packedHistory =
                    (((long) Float.floatToRawIntBits(historicalX)) << 32) |
                            (Float.floatToRawIntBits(historicalY) & 0xFFFFFFFFL);

            long historicalTimestamp = event.getHistoricalEventTime(h);
            float historicalScaleRaw = event.getHistoricalAxisValue(MotionEvent.AXIS_GESTURE_PINCH_SCALE_FACTOR, i, h);

            // A pinch scale that is zero, negative or NaN becomes 1.0, so a missing axis value
            // means no scaling.
            Float historicalScale = historicalScaleRaw > 0f ? historicalScaleRaw : null;

            if (historicalScale == null) {
                historicalScale = 1.0f;
            }

            long historicalScroll = 0L;

            // Historical scroll stays 0 unless the event is classified as a two-finger swipe on
            // API 29 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    event.getClassification() == MotionEvent.CLASSIFICATION_TWO_FINGER_SWIPE) {
                float scrollX = event.getHistoricalAxisValue(MotionEvent.AXIS_GESTURE_SCROLL_X_DISTANCE, i, h);
                float scrollY = event.getHistoricalAxisValue(MotionEvent.AXIS_GESTURE_SCROLL_Y_DISTANCE, i, h);

                historicalScroll =
                        (((long) Float.floatToRawIntBits(scrollX)) << 32) |
                                (Float.floatToRawIntBits(scrollY) & 0xFFFFFFFFL);
            }

            // packedHistory is passed as both the second and the last argument.
            historicalChanges.add(
                    new HistoricalSample(
                            historicalTimestamp,
                            packedHistory,
                            historicalScale,
                            historicalScroll,
                            packedHistory
                    )
            );
        }


        long scroll = 0L;

        // For ACTION_SCROLL the horizontal value goes in the high half and the vertical value is
        // negated into the low half, so a positive AXIS_VSCROLL gives a negative Y.
        if (event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
            scroll = (long) Float.floatToRawIntBits(event.getAxisValue(MotionEvent.AXIS_HSCROLL)) << 32
                    | (long) Float.floatToRawIntBits(0f - event.getAxisValue(MotionEvent.AXIS_VSCROLL)) & 0xFFFFFFFFL;
        }


        // The scale stays 1.0 except on a pinch-classified event with a positive axis value.
        float scaleFactor = 1.0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                event.getClassification() == MotionEvent.CLASSIFICATION_PINCH) {
            float scaleRaw = event.getAxisValue(MotionEvent.AXIS_GESTURE_PINCH_SCALE_FACTOR, i);
            Float normalizedScale = scaleRaw > 0f ? scaleRaw : null;

            if (normalizedScale == null) {
                normalizedScale = 1.0f;
            }

            scaleFactor = normalizedScale;
        }

        long gestureScroll = 0L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                event.getClassification() == MotionEvent.CLASSIFICATION_TWO_FINGER_SWIPE) {
            float scrollX = event.getAxisValue(MotionEvent.AXIS_GESTURE_SCROLL_X_DISTANCE, i);
            float scrollY = event.getAxisValue(MotionEvent.AXIS_GESTURE_SCROLL_Y_DISTANCE, i);

            gestureScroll = (long) Float.floatToRawIntBits(scrollX) << 32 |
                    (Float.floatToRawIntBits(scrollY) & 0xFFFFFFFFL);
        }

        // onStylus is true for pointers flagged in stylusPointerIds, that is hovering pointers and
        // mouse-tool pointers indexed on down.
        boolean onStylus = stylusPointerIds.get(event.getPointerId(i), false);

        return new TrackSegment(
                pointerIndex, currentTimeMillis, systemCoordinateRatioValue,
                screenPosition, isPressed, pressure, toolType, onStylus,
                historicalChanges, scroll, scaleFactor, gestureScroll, packedXY
        );
    }

    public final void pruneReleasedPointers(MotionEvent event) {
        int action = event.getActionMasked();
        // The lifted pointer is forgotten unless it is flagged; a flagged id keeps both its index
        // and its flag.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            int indexToRemove = event.getActionIndex();
            int pointerId = event.getPointerId(indexToRemove);

            if (!stylusPointerIds.get(pointerId, false)) {
                pointerIndexById.delete(pointerId);
                stylusPointerIds.delete(pointerId);
            }
        }

        // When more ids are tracked than the event holds, every tracked id missing from the event
        // is dropped. The loop walks backwards so removeAt does not shift entries it has yet to
        // visit. Example: with ids {0, 1, 2} tracked and an event holding 0 and 2, id 1 is
        // removed.
        if (pointerIndexById.size() > event.getPointerCount()) {
            for (int index = pointerIndexById.size() - 1; -1 < index; index--) {
                int id = pointerIndexById.keyAt(index);
                boolean match = false;
                int count = event.getPointerCount();
                for (int i = 0; i < count; i++) {
                    if (event.getPointerId(i) == id) {
                        match = true;
                        break;
                    }
                }
                if (!match) {
                    pointerIndexById.removeAt(index);
                    stylusPointerIds.delete(id);
                }
            }
        }
    }
}
