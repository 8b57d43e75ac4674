/*
 * A pool that keeps nothing: every get creates a fresh bitmap, put recycles the given bitmap at
 * once, and trim and clear have no state to drop.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapPool2 implements BitmapPool {
	@Override
	public final void trimMemory(int level) {
	}

	@Override
	public final void clearAll() {
	}

	@Override
	public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public void putBitmap(Bitmap bitmap) {
		// The bitmap is unusable after recycling, so callers must not touch it again.
		bitmap.recycle();
	}

	@Override
	public final Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}
}
