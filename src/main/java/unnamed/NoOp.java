package unnamed;

/**
 * No-op helper.
 *
 */
public final class NoOp {

	/**
	 * Intentionally empty; calling it has no effect at all.
	 */
	public static void noOp() {
		// no op
	}
}
