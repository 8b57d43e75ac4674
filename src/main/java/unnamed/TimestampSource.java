/*
 * Supplies a time value in milliseconds as a long.
 */
package unnamed;

@StableType
public interface TimestampSource {
    long getTimeMillis();
}
