/*
 * Turns a SegmentSpec's segments into a map keyed by segment key. Each segment is merged with the
 * cache entry left for that key by an earlier call. After a segment is resolved, the cache is
 * updated from it, so the change only affects later calls. Keys that are absent from the spec keep
 * whatever cache entries they already have.
 */
package unnamed;

import java.util.List;

public final class SegmentResolver {

    public final LongSparseMap<CacheEntry> entryCache = new LongSparseMap<>();
    public final ResultBundle buildSegments(SegmentSpec spec, PlaybackClock clock) {
        final List<TrackSegment> segments = spec.segments;
        LongSparseMap<ResolvedSegment> map = new LongSparseMap<>(segments.size());
        int n = segments.size();
        for (int i = 0; i < n; i++) {
            TrackSegment segment = segments.get(i);
            CacheEntry entry = entryCache.get(segment.key);
            final long devId;
            final long stamp;
            final boolean pinned;
            // With no cache entry, the device id and stamp come straight from the segment's
            // sourceKey and duration, and pinned is false. With an entry, the cached key and flag
            // are used, and the stamp becomes the clock time elapsed since the cached timestamp.
            if (entry == null) {
                devId = segment.sourceKey;
                stamp = segment.duration;
                pinned = false;
            } else {
                devId = entry.segmentKey;
                pinned = entry.flagged;
                stamp = clock.elapsedSince(entry.timestamp);
            }
            map.put(segment.key, new ResolvedSegment(
                    segment.key, segment.sourceKey, segment.duration, segment.flagged, segment.offset,
                    devId, stamp, pinned, segment.bitrate, segment.startTimeUs, segment.endTimeUs,
                    segment.index, segment.mediaSequence, segment.discontinuous));
            // 仅为标记的分段保留缓存项
            if (segment.flagged) {
                entryCache.put(segment.key, new CacheEntry(segment.sourceKey, segment.timestamp, segment.flagged));
            } else {
                // An unflagged segment drops any entry it had, so its next resolution falls back
                // to its own values.
                entryCache.remove(segment.key);
            }
        }
        return new ResultBundle(map, spec);
    }

    public static final class CacheEntry {
        public final long segmentKey;
        public final long timestamp;
        public final boolean flagged;

        public CacheEntry(long segmentKey, long timestamp, boolean flagged) {
            this.segmentKey = segmentKey;
            this.timestamp = timestamp;
            this.flagged = flagged;
        }
    }
}
