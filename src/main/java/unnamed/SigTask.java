package unnamed;

/** The login's log line, written on the log thread. */
public final class SigTask implements Runnable {
    @Override
    public void run() {
        ExecutorHolder.printLog("setLoginData");
    }
}
