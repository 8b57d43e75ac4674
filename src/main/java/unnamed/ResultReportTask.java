/*
 * A Runnable that captures a target, an int code and an object, and on run passes the code and
 * object to target.b.a, so the call can be handed to another thread or executor.
 */
package unnamed;

public final class ResultReportTask implements Runnable {
    public final androidx.profileinstaller.b target;
    public final int code;
    public final Object data;

    public ResultReportTask(androidx.profileinstaller.b con, int i, Object obj) {
        super();
        this.target = con;
        this.code = i;
        this.data = obj;
    }

    @Override
    public final void run() {
        this.target.b.a(code, data);
    }
}
