/*
 * Reads a long timestamp from a SampleInput for one track.
 */
package unnamed;

public interface TimestampReader {
    long readTimestamp(SampleInput input, int trackId);
}
