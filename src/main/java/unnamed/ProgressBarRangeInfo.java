/*
 * Immutable value for a progress bar's current progress and its range, with a step count fixed at
 * zero. Equality compares progress with == and the range with equals. NaN progress is rejected,
 * and DEFAULT has progress 0 over a range built from 0.
 */
package unnamed;

public final class ProgressBarRangeInfo {
	public final float progress;

	public final ZeroBasedFloatRange range;

	public ProgressBarRangeInfo(float progress, ZeroBasedFloatRange range) {
		this.progress = progress;
		this.range = range;
		if (Float.isNaN(progress)) {
			ErrorLog3.throwIllegalArgument("current must not be NaN");
			// If the helper above returns, throw null still ends construction with a
			// NullPointerException.
			throw null;
		}
	}

	public final ZeroBasedFloatRange getRange() {
		return range;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		return o instanceof ProgressBarRangeInfo && progress == ((ProgressBarRangeInfo) o).progress && range.equals(((ProgressBarRangeInfo) o).range);
	}

	@Override
	public final int hashCode() {
		int result = Float.floatToIntBits(progress);
		result = 31 * result + range.hashCode();
		// Folds in the fixed step count of zero.
		result = 31 * result + 0;
		return result;
	}

	@Override
	public final String toString() {
		return "ProgressBarRangeInfo(current=" + progress + ", range=" + range + ", steps=0)";
	}

	static {
		DEFAULT = new ProgressBarRangeInfo(0.0f, new ZeroBasedFloatRange(0.0f));
	}

	public static final ProgressBarRangeInfo DEFAULT;

	public static final class Companion {
	}
}
