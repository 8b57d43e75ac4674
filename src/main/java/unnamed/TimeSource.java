/*
 * Supplies a current time as milliseconds through getTimeMillis.
 */
package unnamed;

public interface TimeSource {
    long getTimeMillis();
}
