/*
 * Defines a cancellation callback that also counts as an incomplete state. The nested
 * implementation wraps a user-supplied function, passes each cancellation cause to it, and prints
 * itself with that function's class name and its own hex identity.
 */
package unnamed;

/**
 * 取消回调处理器
 */
public interface CancelHandler extends IncompleteState {
	void onCancellation(Throwable cause);

	public static final class UserSupplied implements CancelHandler {
		public final UnaryFunction<Throwable, UnitValue> handler;

		public UserSupplied(final UnaryFunction<? super Throwable, UnitValue> handler) {
			// The wildcard function type is narrowed by an unchecked cast so that invoke can pass
			// the Throwable cause straight to it.
			this.handler = (UnaryFunction<Throwable, UnitValue>) handler;
		}

		@Override
		public final void onCancellation(final Throwable cause) {
			this.handler.invoke(cause);
		}

		@Override
		public final String toString() {
			final StringBuilder sb = new StringBuilder("CancelHandler.UserSupplied[");
			sb.append(this.handler.getClass().getSimpleName());
			sb.append("@");
			sb.append(DebugStrings.hexAddress(this));
			sb.append("]");
			return sb.toString();
		}
	}
}
