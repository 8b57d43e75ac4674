/*
 * Holds a value given to a provider, together with flags that control how it is read. The value is
 * cast to T without a check, so a wrong type fails only where it is used. When getValue finds
 * neither the null flag set nor a value present, it reports an error before returning null.
 */
package unnamed;

public final class ProvidedValue<T> {
	public final LiveDataBuilder provider;
	public final boolean useNullValue;  // 为 true 时 getValue() 始终返回 null
	public final StateSource<T> type;
	public final boolean allowOverride;
	public boolean unset;
	public final T value;

	public ProvidedValue(LiveDataBuilder provider, Object value, boolean useNullValue, StateSource type, boolean allowOverride) {
		this.provider = provider;
		this.useNullValue = useNullValue;
		this.type = type;
		this.allowOverride = allowOverride;
		this.value = (T) value;
		unset = true;
	}

	public final T getValue() {
		if (useNullValue) {
			return null;
		} else if (value != null) {
			return value;
		} else {
			ComposerErrors.composeImmediateRuntimeError("Unexpected form of a provided value");
			ErrorLogUtil.fail();
			return null;
		}
	}
}
