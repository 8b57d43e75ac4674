/*
 * Static helpers: a click debouncer that keeps its last accepted time in a shared static field,
 * and two composer helpers that apply a block or a value.
 */
package unnamed;

import android.os.SystemClock;

public final class RxHelpersKt {
    public static long lastClickTime;

    /**
     * 距上次记录的点击不足 600ms 时返回 true，否则记录本次时间并返回 false
     */
    public static boolean isFastDoubleClick() {
        final long now = SystemClock.elapsedRealtime();
        // Rejected clicks don't update the time: after a click accepted at 1000, a click at 1500
        // returns true and one at 1650 returns false.
        if (now - lastClickTime < 600L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
    public static final void subscribeOnce(NodeComposer $this$subscribeOnce, SingleArgFunction block) {
        $this$subscribeOnce.apply(UnitValue.INSTANCE, new BlockAdapter(block));
    }

    /**
    * 选择性更新
    */
    public static final void emitDistinct(NodeComposer $this$emitDistinct, TwoArgFunction value, Object cacheOnFailure) {
        // Skips when not inserting and the remembered value equals the new one; otherwise it
        // stores the value and then applies it.
        if (!$this$emitDistinct.isInserting() && ObjectEquality.areEqual($this$emitDistinct.rememberedValue(), cacheOnFailure)) {
            return;
        }

        $this$emitDistinct.updateRememberedValue(cacheOnFailure);
        $this$emitDistinct.apply(cacheOnFailure, value);
    }
}
