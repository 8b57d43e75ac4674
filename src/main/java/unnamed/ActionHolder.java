/*
 * Exposes the shared ResetAction singleton as a constant.
 */
package unnamed;

public final class ActionHolder {

    public static final ResetAction ACTION = ResetAction.INSTANCE;
}
