/*
 * Tells whether a selection handle lies inside the bounds of the laid-out text's coordinates, and
 * returns false while no layout or coordinates exist.
 */
package unnamed;

/**
 * @noinspection ALL
 */
public final class HitTestUtil {
	public static final boolean isWithinBounds(TextSelectionState state, boolean isRtl) {
		LayoutInfo layoutInfo = state.layoutInfo;
		if (layoutInfo == null) {
			return false;
		}
		Coordinates shape = layoutInfo.getCoordinates();
		if (shape == null) {
			return false;
		} else {
			Holder bounds = BoundsUtil.boundsOf(shape);
			// The position packs two floats into one long: the high 32 bits hold x and the low 32
			// bits hold y; points on an edge count as inside.
			long p = state.getHandlePosition(isRtl);
			float left = Float.intBitsToFloat((int) (p >> 32));
			float top = Float.intBitsToFloat((int) (p & 4294967295L));
			if (bounds.left <= left && left <= bounds.right) {
				if (bounds.top <= top && top <= bounds.bottom) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}
}
