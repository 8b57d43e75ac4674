/*
 * Wraps a PlatformLayer and keeps its outline, clipping and recorded drawing in step with a shape.
 * The shape is either an outline path or a rounded rectangle built from topLeft, size and
 * cornerRadius. setShape resets the shape and runs updateOutline, which builds an android Outline
 * and decides whether the platform can clip to it; when it cannot, clipRequired makes RecordBlock
 * clip the canvas while drawBlock is recorded. recordLayer moves childTracker's current layers
 * into its previous slots around each recording and drops one reference from each of them
 * afterwards. Layers are released through refCount once this layer is attached and unreferenced,
 * and getOutline exposes the shape as cached Bounds.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

import java.util.Locale;

public final class GraphicsLayer2 {
    public Outline outline;
    public float cornerRadius;
    /**
     * Shape returned by getOutline; setShape clears it so the next call rebuilds it.
     */
    public Bounds cachedShape;
    public ShapePath outlinePath;
    public AndroidPath androidPath;
    /**
     * Set by updateOutline when the outline cannot clip the layer: either a non-convex path on API
     * 28 or lower, or an outline whose canClip is false.
     */
    public boolean clipRequired;
    public CanvasDrawScope canvasDrawScope;
    public CanvasHolder canvasHolder;
    /**
     * References held on this layer; releaseChildLayers acts only when this count is zero and the
     * layer is attached.
     */
    public int refCount;
    public boolean isAttached;
    public boolean clip;
    public RectF pathBounds;
    public final PlatformLayer layer;
    public Density density;
    public LayoutDirection layoutDirection;
    public Function1<? super DrawScope, Unit> drawBlock;
    public final RecordBlock recordBlock;
    public boolean isOutlineDirty;
    /**
     * topLeft and size each pack two float bit patterns into one long, with x or width in the high
     * 32 bits and y or height in the low 32 bits.
     */
    public long topLeft;
    public long size;
    /**
     * Holds the layers referenced by the current and the previous recording, each as a single
     * layer plus a set.
     */
    public final LayerTracker childTracker;
    public long offset;
    /**
     * Fallback size, converted by Log2.toSize, used for the rounded rectangle while size is still
     * the unspecified sentinel.
     */
    public long outlineSize;
    public long pivot;

    /**
     * Function run with a DrawScope to record this layer's content. It always ends in recordLayer
     * and returns Unit, and it wraps that call in a canvas clip when clipRequired has been set.
     */
    public static final class RecordBlock extends LambdaBase implements Function1 {
        public final GraphicsLayer2 owner;

        public RecordBlock(GraphicsLayer2 owner) {
            super(1);
            this.owner = owner;
        }

        @Override
        public final Object invoke(Object obj) {
            DrawScope drawScope = (DrawScope) obj;
            GraphicsLayer2 graphicsLayer2 = this.owner;
            ShapePath outlinePath = graphicsLayer2.outlinePath;
            // The outline cannot clip by itself here, so clip the canvas to the path while recording
            if (graphicsLayer2.clipRequired && graphicsLayer2.clip && outlinePath != null) {
                DrawContext drawContext = drawScope.getDrawContext();
                long size = drawContext.getSize();
                // Saving before the clip and restoring in the finally block keeps the path clip
                // out of later drawing, even if recordLayer throws; the size read just before is
                // passed back with the restore.
                drawContext.getCanvas().save();
                try {
                    drawContext.transform.clipPath(outlinePath);
                    graphicsLayer2.recordLayer(drawScope);
                } finally {
                    CanvasRestore.restore(drawContext, size);
                }
            } else {
                graphicsLayer2.recordLayer(drawScope);
            }
            return Unit.INSTANCE;
        }
    }

    static {
        String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        fingerprint.equals("robolectric");
    }

    /**
     * Starts with a dirty outline, the empty draw block, default density, left-to-right direction
     * and unspecified size and pivot, with platform clipping off until updateOutline decides.
     */
    public GraphicsLayer2(PlatformLayer platformLayer) {
        this.layer = platformLayer;
        this.density = StateUtils.DEFAULT_DENSITY;
        this.layoutDirection = LayoutDirection.Ltr;
        this.drawBlock = EmptyDrawBlock.INSTANCE;
        this.recordBlock = new RecordBlock(this);
        this.isOutlineDirty = true;
        this.topLeft = 0L;
        // packed pair of NaN floats: unspecified size
        this.size = 9205357640488583168L;
        this.childTracker = new LayerTracker();
        platformLayer.setClip(false);
        this.offset = 0L;
        this.outlineSize = 0L;
        this.pivot = 9205357640488583168L;
    }

    /**
     * Applies the current shape to the platform layer, but only while isOutlineDirty is set. With
     * no clipping and no positive shadow elevation, the outline is removed. Otherwise a path shape
     * becomes a path outline and a rounded-rectangle shape becomes a round-rect outline, each
     * sized from its bounds and given the layer's alpha.
     */
    public final void updateOutline() {
        if (this.isOutlineDirty) {
            boolean z = this.clip;
            PlatformLayer platformLayer = this.layer;
            if (!z && !(platformLayer.getShadowElevation() > 0.0f)) {
                platformLayer.setClip(false);
                platformLayer.setOutline(null, 0L);
            } else {
                ShapePath shapePath = this.outlinePath;
                if (shapePath != null) {
                    RectF rectF = this.pathBounds;
                    if (rectF == null) {
                        rectF = new RectF();
                        this.pathBounds = rectF;
                    }
                    if (!(shapePath instanceof AndroidPath)) {
                        Checks.fail("Unable to obtain android.graphics.Path");
                        return;
                    }
                    Path path = ((AndroidPath) shapePath).nativePath;
                    path.computeBounds(rectF, false);
                    Outline outline = null;
                    int i = Build.VERSION.SDK_INT;
                    // On API 28 and lower a non-convex path gets no outline: any earlier outline
                    // is emptied, null is passed to the layer, and clipRequired moves clipping
                    // into recording.
                    if (i <= 28 && !path.isConvex()) {
                        Outline outline2 = this.outline;
                        if (outline2 != null) {
                            outline2.setEmpty();
                        }
                        this.clipRequired = true;
                    } else {
                        outline = this.outline;
                        if (outline == null) {
                            outline = new Outline();
                            this.outline = outline;
                        }
                        // API 30 and up hand the path to setPath; lower levels use setConvexPath.
                        if (i >= 30) {
                            if (!(shapePath instanceof AndroidPath)) {
                                Checks.fail("Unable to obtain android.graphics.Path");
                                return;
                            }
                            outline.setPath(path);
                        } else {
                            if (!(shapePath instanceof AndroidPath)) {
                                Checks.fail("Unable to obtain android.graphics.Path");
                                return;
                            }
                            outline.setConvexPath(path);
                        }
                        // canClip tells whether the platform can clip to this outline; when it
                        // cannot, clipping falls to RecordBlock.
                        this.clipRequired = !outline.canClip();
                    }
                    this.outlinePath = shapePath;
                    if (outline != null) {
                        outline.setAlpha(platformLayer.getAlpha());
                    }
                    int iRound = Math.round(rectF.width());
                    int iRound2 = Math.round(rectF.height());
                    // The size is packed as rounded width in the high 32 bits and rounded height
                    // in the low 32 bits; path bounds of 10.4 by 20.6 give 10 and 21.
                    platformLayer.setOutline(outline, (iRound2 & 4294967295L) | ((long) iRound << 32));
                    // When clipping is wanted but has to happen while recording, the platform clip
                    // stays off and the display list is discarded, so content recorded without the
                    // canvas clip is dropped.
                    if (this.clipRequired && z) {
                        platformLayer.setClip(false);
                        platformLayer.discardDisplayList();
                    } else {
                        platformLayer.setClip(z);
                    }
                } else {
                    platformLayer.setClip(z);
                    Outline outline3 = this.outline;
                    if (outline3 == null) {
                        outline3 = new Outline();
                        this.outline = outline3;
                    }
                    // Without a path the shape is a rounded rectangle: size is used unless it is
                    // the unspecified sentinel, in which case outlineSize is used.
                    long rectSize = Log2.toSize(this.outlineSize);
                    long rectTopLeft = this.topLeft;
                    long roundRectSize = this.size;
                    if (roundRectSize != 9205357640488583168L) {
                        rectSize = roundRectSize;
                    }
                    float left = Float.intBitsToFloat((int) (rectTopLeft >> 32));
                    float top = Float.intBitsToFloat((int) (rectTopLeft & 4294967295L));
                    float width = Float.intBitsToFloat((int) (rectSize >> 32));
                    float height = Float.intBitsToFloat((int) (rectSize & 4294967295L));
                    int fRound = Math.round(left);
                    int fRound2 = Math.round(top);
                    // Each edge is rounded separately: topLeft (0.4, 1.6) with size 10 by 20 gives
                    // left 0, top 2, right round(10.4) = 10 and bottom round(21.6) = 22.
                    int fRound3 = Math.round(height + top);
                    outline3.setRoundRect(fRound, fRound2, Math.round(width + left), fRound3, this.cornerRadius);
                    outline3.setAlpha(platformLayer.getAlpha());
                    int fRound4 = Math.round(width);
                    int fRound5 = Math.round(height);
                    platformLayer.setOutline(outline3, (fRound5 & 4294967295L) | ((long) fRound4 << 32));
                }
            }
        }
        // A return after Checks.fail skips this step and leaves the outline dirty, so the next
        // call tries again.
        this.isOutlineDirty = false;
    }

    /**
     * Once this layer is attached and no longer referenced, it drops one reference from the
     * tracker's single current layer and from every member of its set. It then empties both and
     * discards the platform display list. Each decrement can in turn release that child's own
     * children.
     */
    public final void releaseChildLayers() {
        if (this.isAttached && this.refCount == 0) {
            LayerTracker layerTracker = this.childTracker;
            GraphicsLayer2 graphicsLayer2 = layerTracker.current;
            if (graphicsLayer2 != null) {
                graphicsLayer2.decrementRefCount();
                layerTracker.current = null;
            }
            OpenAddressingHashSet<GraphicsLayer2> openAddressingHashSet = layerTracker.currentSet;
            if (openAddressingHashSet != null) {
                Object[] objArr = openAddressingHashSet.elements;
                long[] jArr = openAddressingHashSet.metadata;
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long j = jArr[i];
                        // Each metadata long covers eight slots of one byte each. A word ruled out
                        // by the mask check is skipped whole, and a slot byte below 128 marks a
                        // stored element at index group × 8 + slot.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Every group but the last scans eight slots; when i equals length the
                            // shift yields 1, so only seven are scanned and the loop then ends.
                            // With four metadata longs, length is 2 and groups 0, 1 and 2 are
                            // visited.
                            int i2 = 8 - ((~(i - length)) >>> 31);
                            int i3 = 0;
                            while (i3 < i2) {
                                if ((255 & j) < 128) {
                                    ((GraphicsLayer2) objArr[(i << 3) + i3]).decrementRefCount();
                                }
                                j >>= 8;
                                i3++;
                            }
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // Emptying the set after the decrements stops a later release from decrementing
                // the same layers twice.
                openAddressingHashSet.resetAll();
            }
            // Dropping the display list frees content that may still refer to the layers just
            // released.
            this.layer.discardDisplayList();
        }
    }

    /**
     * Runs drawBlock once with childTracker in tracking mode, after moving the current single
     * layer and set into the previous slots. Afterwards every layer from those previous slots
     * loses one reference, and the previous set is emptied.
     */
    public final void recordLayer(DrawScope drawScope) {
        LayerTracker layerTracker = this.childTracker;
        layerTracker.previous = layerTracker.current;
        OpenAddressingHashSet<GraphicsLayer2> openAddressingHashSet = layerTracker.currentSet;
        if (openAddressingHashSet != null && openAddressingHashSet.isNotEmpty()) {
            OpenAddressingHashSet<GraphicsLayer2> openAddressingHashSet2 = layerTracker.previousSet;
            if (openAddressingHashSet2 == null) {
                openAddressingHashSet2 = Pools.createPool();
                layerTracker.previousSet = openAddressingHashSet2;
            }
            // The previous set is created lazily from the pool. The current set's members are
            // copied into it and the current set is cleared, so recording starts from an empty
            // current set.
            openAddressingHashSet2.insertAll(openAddressingHashSet);
            openAddressingHashSet.resetAll();
        }
        layerTracker.isTracking = true;
        // References from the previous recording are dropped only after drawBlock returns, so they
        // are still held while the new content is drawn.
        this.drawBlock.invoke(drawScope);
        layerTracker.isTracking = false;
        GraphicsLayer2 graphicsLayer2 = layerTracker.previous;
        if (graphicsLayer2 != null) {
            graphicsLayer2.decrementRefCount();
        }
        OpenAddressingHashSet<GraphicsLayer2> openAddressingHashSet3 = layerTracker.previousSet;
        if (openAddressingHashSet3 == null || !openAddressingHashSet3.isNotEmpty()) {
            return;
        }
        Object[] objArr = openAddressingHashSet3.elements;
        long[] jArr = openAddressingHashSet3.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    int i3 = 0;
                    while (i3 < i2) {
                        if ((255 & j) < 128) {
                            ((GraphicsLayer2) objArr[(i << 3) + i3]).decrementRefCount();
                        }
                        j >>= 8;
                        i3++;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                } else {
                    i++;
                }
            }
        }
        openAddressingHashSet3.resetAll();
    }

    /**
     * Returns the cached shape or builds one. That is the outline path when one is present;
     * otherwise a rectangle from topLeft and size (outlineSize when size is unspecified), made a
     * rounded-rect path when cornerRadius is positive. The result is cached until setShape clears
     * it.
     */
    public final Bounds getOutline() {
        Bounds drawableBounds;
        Bounds bounds = this.cachedShape;
        ShapePath outlinePath = this.outlinePath;
        if (bounds != null) {
            return bounds;
        }
        if (outlinePath != null) {
            drawableBounds = new Bounds.DrawableBounds(outlinePath);
        } else {
            long rectSize = Log2.toSize(this.outlineSize);
            long rectTopLeft = this.topLeft;
            long roundRectSize = this.size;
            if (roundRectSize != 9205357640488583168L) {
                rectSize = roundRectSize;
            }
            float fIntBitsToFloat = Float.intBitsToFloat((int) (rectTopLeft >> 32));
            float fIntBitsToFloat2 = Float.intBitsToFloat((int) (rectTopLeft & 4294967295L));
            // Width and height become right and bottom edges: topLeft (5, 5) with size 10 by 20
            // gives right 15 and bottom 25.
            float fIntBitsToFloat3 = Float.intBitsToFloat((int) (rectSize >> 32)) + fIntBitsToFloat;
            float fIntBitsToFloat4 = Float.intBitsToFloat((int) (rectSize & 4294967295L)) + fIntBitsToFloat2;
            float f = this.cornerRadius;
            if (f > 0.0f) {
                // The radius is packed into both halves of one long, giving equal x and y corner
                // radii.
                drawableBounds = new Bounds.PathBounds(HexUtils.roundRect(fIntBitsToFloat, fIntBitsToFloat2, fIntBitsToFloat3, fIntBitsToFloat4, ((long) Float.floatToRawIntBits(f) << 32) | (4294967295L & Float.floatToRawIntBits(f))));
            } else {
                drawableBounds = new Bounds.RectBounds(new Holder(fIntBitsToFloat, fIntBitsToFloat2, fIntBitsToFloat3, fIntBitsToFloat4));
            }
        }
        this.cachedShape = drawableBounds;
        return drawableBounds;
    }

    /**
     * Each decrement rechecks releaseChildLayers, which only acts once the count has reached zero
     * and the layer is attached.
     */
    public final void decrementRefCount() {
        this.refCount--;
        releaseChildLayers();
    }

    public final void setAlpha(float f) {
        PlatformLayer platformLayer = this.layer;
        // An unchanged alpha is not sent to the platform layer again.
        if (platformLayer.getAlpha() == f) {
            return;
        }
        platformLayer.setAlpha(f);
    }

    public final void setShape(long j, long j2, float f) {
        // Any change of position, size or radius, or any existing outline path, resets the shape
        // to a rounded rectangle. The cache and path are dropped, clipRequired is cleared, and
        // updateOutline runs at once.
        if (!LongValue.isEqual(this.topLeft, j) || !PackedSize.equalsPacked(this.size, j2) || this.cornerRadius != f || this.outlinePath != null) {
            this.cachedShape = null;
            this.outlinePath = null;
            this.isOutlineDirty = true;
            this.clipRequired = false;
            this.topLeft = j;
            this.size = j2;
            this.cornerRadius = f;
            updateOutline();
        }
    }
}
