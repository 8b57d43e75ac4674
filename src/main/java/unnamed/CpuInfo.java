/*
 * Holds the processor count, read once when the class is first loaded.
 */
package unnamed;

public final class CpuInfo {

    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
