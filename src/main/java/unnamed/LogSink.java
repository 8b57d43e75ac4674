/*
 * Single-method sink that receives one string per log call.
 */
package unnamed;

public interface LogSink {
    void log(String str);
}
