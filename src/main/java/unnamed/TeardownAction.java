/*
 * When a() runs, it calls host.e(), then throws NullPointerException if host.a_4 is null.
 */
package unnamed;

public final class TeardownAction implements i52 {
    public final z08 host;

    public TeardownAction(z08 host) {
        this.host = host;
    }

    @Override
    public final void a() {
        z08 host = this.host;
        host.e();
        host.a_4.getClass();
    }
}
