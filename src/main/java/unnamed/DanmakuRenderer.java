/*
 * Draws timed danmaku items on a canvas for a playback timer. prepare loads items from a parser
 * into a shared store, and addDanmaku inserts more and wakes the playback handler when an item is
 * due soon. Each draw picks a time window around the timer's time. It reuses currentCache while
 * the cached range still covers that window, and otherwise re-slices the store. It then feeds
 * seekCache and the windowed set through the item renderer's consumer into renderResult. seek
 * clears caches, bumps the context's reset flags and zeroes the range, which forces a re-slice on
 * the next draw.
 */
package unnamed;

import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;

public class DanmakuRenderer
implements RenderTask {
    public DanmakuStore danmakus;
    public DanmakuSourceParser parser;
    public PlaybackTimer timer;
    /**
     * When set, the next draw first clears the renderer's retainer and then resets this flag.
     */
    public boolean flush;
    public boolean prepared;
    /**
     * cacheStart and cacheEnd give the range, in timer milliseconds, that currentCache was sliced
     * for. Zeroing both makes the next draw re-slice whenever the current time is above zero.
     */
    public long cacheStart;
    public long cacheEnd;
    /**
     * When true and cacheDirty is false, draw clears the canvas and returns the previous
     * renderResult unchanged.
     */
    public boolean cached;
    /**
     * Holds the latest-timed item seen. When it has timed out and a frame renders nothing, it is
     * cleared and drawingFinished is reported.
     */
    public DanmakuItem lastItem;
    /**
     * Set created by seek; its items are drawn before the windowed ones, with start time 0.
     */
    public DanmakuSet seekCache;
    public boolean cacheDirty;
    public DanmakuSet currentCache = new DanmakuSet(4, 0);
    /**
     * Used as the consumer's start time for windowed items. seek stores 0 for any time under 1000
     * ms.
     */
    public long seekTime = 0L;
    public final RenderState renderResult = new RenderState();
    /**
     * Token that start registers, wrapped in a weak reference, in the context's callbacks list.
     */
    public final RefToken weakTarget;
    public final RenderContext context;
    public final DanmakuDisplayer displayer;
    public final DrawTaskListener handler;
    public final ItemRenderer renderer;

    public DanmakuRenderer(PlaybackTimer timer, RenderContext context, DrawTaskListener handler) {
        AtomicInteger counter = new AtomicInteger(0);
        new LinkedList<>();
        counter.set(0);
        this.weakTarget = new RefToken();
        if (context == null) {
            // A null context is rejected before any field depends on it.
            ErrorLog3.throwIllegalArgument("context is null");
            throw null;
        }
        this.context = context;
        this.displayer = context.displayer;
        this.handler = handler;
        this.renderer = new ItemRenderer(context);
        this.renderer.shownListener = new ItemShownListener(this);
        this.renderer.verifier = null;
        this.setTimer(timer);
        FilterRegistry filters = context.filters;
        Map filterMap = filters.filterMap;
        // The filter under this key is removed and cleared. The registry's array is then rebuilt
        // from the remaining map values, and toArray reuses the existing array when it is large
        // enough.
        FilterRegistry.Filter filter = (FilterRegistry.Filter)filterMap.remove("1017_Filter");
        if (filter != null) {
            filter.clear();
            filters.filters = (FilterRegistry.Filter[])filterMap.values().toArray(filters.filters);
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public synchronized RenderState draw(AbstractItemDecorator decorator) {
        return this.drawDanmakus(decorator, this.timer);
    }

    @Override
    public synchronized void removeAll(boolean clearOnScreen) {
        DanmakuStore danmakus = this.danmakus;
        // Nothing happens when the store is null or empty. When clearOnScreen is false, the items
        // from now minus maxDuration minus 100 ms up to now plus maxDuration become currentCache
        // before the store is cleared.
        if (danmakus != null && !((DanmakuSet)danmakus).isEmpty()) {
            synchronized (this.danmakus) {
                if (!clearOnScreen) {
                    long now = this.timer.currentMillis;
                    long maxDuration = this.context.factory.maxDuration;
                    // keep the items that are still on screen
                    DanmakuSet onScreen = ((DanmakuSet)this.danmakus).subRange(now - maxDuration - 100L, now + maxDuration);
                    if (onScreen != null) {
                        this.currentCache = onScreen;
                    }
                }
                ((DanmakuSet)this.danmakus).clear();
            }
        }
    }

    @Override
    public synchronized void addDanmaku(DanmakuItem item) {
        DanmakuStore danmakus = this.danmakus;
        if (danmakus == null) {
            return;
        }
        // The index is the store's size before insertion; for example, a store of 5 items gives
        // index 5.
        item.index = ((DanmakuSet)danmakus).count.get();
        boolean addedToCache;
        // An item inside the cached range also goes into currentCache, so the next draw shows it
        // without re-slicing. An item outside the range counts as added to the cache.
        if (this.cacheStart <= item.getActualTime() && item.getActualTime() <= this.cacheEnd) {
            synchronized (this.currentCache) {
                addedToCache = this.currentCache.add(item);
            }
        } else {
            addedToCache = true;
        }
        boolean added;
        synchronized (this.danmakus) {
            added = ((DanmakuSet)this.danmakus).add(item);
        }
        // If either add returned false, the cached range is zeroed so the next draw rebuilds the
        // window from the store.
        if (!addedToCache || !added) {
            this.cacheEnd = 0L;
            this.cacheStart = 0L;
        }
        if (added) {
            DrawTaskListener handler = this.handler;
            if (handler != null) {
                PlaybackHandler drawHandler = handler.drawHandler;
                // For a stored item that has not timed out, delay is how far its time lies ahead
                // of the handler's clock. If delay is under maxDuration and the handler is waiting
                // or last rendered nothing, rendering is woken at once. Otherwise a delay from 1
                // to maxDuration schedules message 11. For example, with maxDuration 4000, delay
                // 2500 and a busy handler, message 11 is sent after 2500 ms.
                if (!item.isTimeOut()) {
                    long delay = item.getActualTime() - drawHandler.getCurrentTime();
                    long maxDuration = drawHandler.context.factory.maxDuration;
                    if (delay < maxDuration && (drawHandler.inWaitingState || drawHandler.renderingState.nothingRendered)) {
                        drawHandler.notifyRendering();
                    } else if (delay > 0L && delay <= maxDuration) {
                        drawHandler.sendEmptyMessageDelayed(11, delay);
                    }
                }
            }
        }
        // Keeps the item with the latest actual time; on a tie the earlier item stays.
        if (this.lastItem == null || item.getActualTime() > this.lastItem.getActualTime()) {
            this.lastItem = item;
        }
    }

    @Override
    public void invalidateDanmaku(DanmakuItem item, boolean remeasure) {
        this.context.displayer.cacheDrawer.getClass();
        // Sets bit 2 on requestFlags. With remeasure, bits 1 and 2 (value 3) go onto the original
        // flags, paint width and height are reset to -1, and measureResetCount is incremented.
        int flags = item.requestFlags;
        item.requestFlags = flags | 2;
        if (remeasure) {
            item.paintWidth = -1.0f;
            item.paintHeight = -1.0f;
            item.requestFlags = flags | 3;
            ++item.measureResetCount;
        }
    }

    @Override
    public void release() {
        // Drops the context's callbacks list and empties the renderer's retainer and the context's
        // filters. The store and the caches are left unchanged.
        RenderContext context = this.context;
        List<WeakReference<Object>> callbacks = context.callbacks;
        if (callbacks != null) {
            callbacks.clear();
            context.callbacks = null;
        }
        ItemRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.retainer.clear();
            renderer.context.filters.clear();
        }
    }

    public final RenderState drawDanmakus(AbstractItemDecorator decorator, PlaybackTimer timer) {
        boolean flush = this.flush;
        boolean nothingRendered = false;
        if (flush) {
            this.renderer.retainer.clear();
            this.flush = false;
        }
        // Without a loaded store, null is returned and the canvas is left as it is.
        if (this.danmakus == null) return null;
        CanvasHelper.clearCanvas(decorator.getCanvas());
        if (this.cached && !this.cacheDirty) {
            return this.renderResult;
        }
        this.cacheDirty = false;
        RenderState state = this.renderResult;
        long now = timer.currentMillis;
        long maxDuration = this.context.factory.maxDuration;
        // The window reaches maxDuration plus 100 ms back and maxDuration ahead. For example, now
        // 10000 and maxDuration 4000 give a window of 5900 to 14000.
        long start = now - maxDuration - 100L;
        long end = maxDuration + now;
        DanmakuSet running = this.currentCache;
        long cacheStart = this.cacheStart;
        range: {
            // The cached range replaces the window when it starts no later than the window start
            // and ends at or after now. For example, a cache of 5000 to 14000 with now at 10000 is
            // reused as it stands.
            if (cacheStart <= start) {
                long cacheEnd = this.cacheEnd;
                if (now <= cacheEnd) {
                    end = cacheEnd;
                    start = cacheStart;
                    break range;
                }
            }
            DanmakuSet all = (DanmakuSet)this.danmakus;
            Collection<DanmakuItem> items = all.items;
            // Otherwise a sub-set that shares the store's lock is built lazily. For sort type 4 it
            // is a one-time full copy, used as it is. For other types the store is sliced by time
            // between two marker items.
            if (items != null && items.size() != 0) {
                if (all.subSet == null) {
                    if (all.sortType == 4) {
                        (all.subSet = new DanmakuSet(4, 0)).lock = all.lock;
                        synchronized (all.lock) {
                            all.subSet.addAll(all.items);
                        }
                    } else {
                        (all.subSet = new DanmakuSet(0, 0)).lock = all.lock;
                    }
                }
                if (all.sortType == 4) {
                    running = all.subSet;
                } else {
                    if (all.startItem == null) {
                        all.startItem = DanmakuSet.createMarker("start");
                    }
                    if (all.endItem == null) {
                        all.endItem = DanmakuSet.createMarker("end");
                    }
                    // The slice is reused when the window lies inside the markers' current times.
                    // Otherwise the markers move to the window bounds and the slice between them
                    // is rebuilt under the lock.
                    if (all.subSet != null && start - all.startItem.getActualTime() >= 0L && end <= all.endItem.getActualTime()) {
                        running = all.subSet;
                    } else {
                        DanmakuItem startItem = all.startItem;
                        startItem.time = start;
                        startItem.timeOffset = 0L;
                        DanmakuItem endItem = all.endItem;
                        endItem.time = end;
                        endItem.timeOffset = 0L;
                        synchronized (all.lock) {
                            all.subSet.clear();
                            all.subSet.addAll(((SortedSet)all.items).subSet(all.startItem, all.endItem));
                        }
                        running = all.subSet;
                    }
                }
            } else {
                // An empty store leaves running null, so nothing is drawn and currentCache keeps
                // its old set. The range is still recorded below.
                running = null;
            }
            if (running != null) {
                this.currentCache = running;
            }
            this.cacheStart = start;
            this.cacheEnd = end;
        }
        DanmakuSet seekCache = this.seekCache;
        state.reset();
        state.timer.update(SystemClock.elapsedRealtime());
        state.indexInScreen = 0;
        // state is the same object as renderResult, and totalSize counts the items of both the
        // seek set and the windowed set.
        state.totalSize = (seekCache != null ? seekCache.count.get() : 0) + (running != null ? running.count.get() : 0);
        // Seek-set items are drawn through the decorator with start time 0 while running is true.
        // The windowed items then go through the displayer with seekTime as their start time.
        if (seekCache != null && !seekCache.isEmpty()) {
            RenderState liveState = this.renderResult;
            liveState.running = true;
            ItemRenderer renderer = this.renderer;
            renderer.clock = liveState.timer;
            ItemRenderer.DrawConsumer consumer = renderer.consumer;
            consumer.displayer = decorator;
            consumer.state = liveState;
            consumer.startTime = 0L;
            seekCache.forEach(consumer);
        }
        this.renderResult.running = false;
        if (running != null && !running.isEmpty()) {
            ItemRenderer renderer = this.renderer;
            DanmakuDisplayer displayer = this.displayer;
            long seekTime = this.seekTime;
            renderer.clock = state.timer;
            ItemRenderer.DrawConsumer consumer = renderer.consumer;
            consumer.displayer = displayer;
            consumer.state = state;
            consumer.startTime = seekTime;
            running.forEach(consumer);
            // If the consumer counted nothing, the frame is marked empty and beginTime is set to
            // -1, so the window start can fill it in below.
            if (state.totalCount == 0) {
                nothingRendered = true;
            }
            state.nothingRendered = nothingRendered;
            if (nothingRendered) {
                state.beginTime = -1L;
            }
            // endTime takes the actual time of the last item the consumer recorded, and that
            // record is cleared for the next frame. consumingTime is the real time elapsed on the
            // state's timer.
            DanmakuItem last = state.lastItem;
            state.lastItem = null;
            state.endTime = last != null ? last.getActualTime() : -1L;
            state.consumingTime = state.timer.update(SystemClock.elapsedRealtime());
            // On an empty frame, a timed-out lastItem is cleared and the callback gets
            // drawingFinished; it fires once, until a later item sets lastItem again. Begin and
            // end times that are still missing fall back to the window bounds.
            if (state.nothingRendered) {
                DanmakuItem lastItem = this.lastItem;
                if (lastItem != null && lastItem.isTimeOut()) {
                    this.lastItem = null;
                    DrawTaskListener handler = this.handler;
                    if (handler != null) {
                        PlaybackHandler.Callback callback = handler.drawHandler.callback;
                        if (callback != null) {
                            callback.drawingFinished();
                        }
                    }
                }
                if (state.beginTime == -1L) {
                    state.beginTime = start;
                }
                if (state.endTime == -1L) {
                    state.endTime = end;
                }
            }
            return state;
        }
        // With no windowed items the frame is marked empty and reported as covering the whole
        // window.
        state.nothingRendered = true;
        state.beginTime = start;
        state.endTime = end;
        return state;
    }

    public void setTimer(PlaybackTimer timer) {
        this.timer = timer;
    }

    public final void loadDanmakus(DanmakuSourceParser parser) {
        RenderContext context = this.context;
        // The parser is configured with the context, displayer, timer and a new listener, and its
        // store becomes danmakus. The five reset flags are zeroed, and lastItem is taken from the
        // store when one exists.
        DanmakuStore loaded = parser.setConfig(context).setDisplayer(this.displayer).setTimer(this.timer).setListener(new ParserListener()).getDanmakus();
        this.danmakus = loaded;
        GlobalFlags flags = context.flags;
        flags.visibleResetFlag = 0;
        flags.measureResetFlag = 0;
        flags.firstShownResetFlag = 0;
        flags.syncTimeOffsetResetFlag = 0;
        flags.prepareResetFlag = 0;
        if (loaded == null) return;
        this.lastItem = ((DanmakuSet)loaded).last();
    }

    public final void resetCacheRange() {
        // Invalidates both the cached range and the cached result, so the next draw recomputes the
        // frame.
        this.cacheEnd = 0L;
        this.cacheStart = 0L;
        this.cached = false;
    }

    public final void resetCache() {
        // A non-null currentCache is swapped for an empty set, and the renderer's retainer and
        // filters are cleared. The cached range is not touched here.
        if (this.currentCache != null) {
            this.currentCache = new DanmakuSet(0, 0);
        }
        ItemRenderer renderer = this.renderer;
        if (renderer == null) return;
        renderer.retainer.clear();
        renderer.context.filters.clear();
    }

    @Override
    public void prepare() {
        DanmakuSourceParser parser = this.parser;
        // prepared is set only when a parser exists and a handler has been told it is ready.
        if (parser == null) return;
        this.loadDanmakus(parser);
        this.cacheEnd = 0L;
        this.cacheStart = 0L;
        DrawTaskListener handler = this.handler;
        if (handler == null) return;
        handler.ready();
        this.prepared = true;
    }

    @Override
    public void seek(long time) {
        // Four reset flags are bumped, but the measure flag is not. Times below 1000 ms become 0:
        // 800 gives 0, while 1500 stays 1500. renderResult.endTime reports this time until the
        // next draw.
        this.resetCache();
        GlobalFlags flags = this.context.flags;
        ++flags.visibleResetFlag;
        ++flags.firstShownResetFlag;
        ++flags.syncTimeOffsetResetFlag;
        ++flags.prepareResetFlag;
        this.seekCache = new DanmakuSet(4, 0);
        this.seekTime = time < 1000L ? 0L : time;
        RenderState state = this.renderResult;
        state.reset();
        state.endTime = this.seekTime;
        this.cacheEnd = 0L;
        this.cacheStart = 0L;
        DanmakuStore danmakus = this.danmakus;
        if (danmakus == null) return;
        // lastItem is set to the store's last item only if that item has not timed out; otherwise
        // the old value stays.
        DanmakuItem last = ((DanmakuSet)danmakus).last();
        if (last == null) return;
        if (last.isTimeOut()) return;
        this.lastItem = last;
    }

    @Override
    public void start() {
        RenderContext context = this.context;
        RefToken weakTarget = this.weakTarget;
        boolean hasTarget = weakTarget != null;
        // Creates a synchronized callbacks list when none exists. The token is then added once: a
        // reference already holding it ends the method early.
        if (!hasTarget || context.callbacks == null) {
            context.callbacks = Collections.synchronizedList(new ArrayList<>());
        }
        for (WeakReference<Object> reference : context.callbacks) {
            if (!weakTarget.equals(reference.get())) continue;
            return;
        }
        context.callbacks.add(new WeakReference<Object>(weakTarget));
    }
}
