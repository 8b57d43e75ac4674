/*
 * Chooses an edge effect strategy once, at construction: Api28Strategy(2) on API 28 and above,
 * LegacyStrategy below that.
 */
package unnamed;

import android.os.Build;

public final class EdgeEffectProvider {
    public final EdgeEffectStrategy edgeEffect;

    public EdgeEffectProvider() {
        EdgeEffectStrategy strategy;
        if (Build.VERSION.SDK_INT >= 28) {
            strategy = new Api28Strategy(2);
        } else {
            strategy = new LegacyStrategy();
        }
        this.edgeEffect = strategy;
    }
}
