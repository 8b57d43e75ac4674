/*
 * Declares six getters, one ExecutorService each for I/O, network, CPU, disk, main and single
 * work.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider {

  public ExecutorService getIoExecutor();

  public ExecutorService getNetworkExecutor();

  public ExecutorService getCpuExecutor();

  public ExecutorService getDiskExecutor();

  public ExecutorService getMainExecutor();

  public ExecutorService getSingleExecutor();
}
