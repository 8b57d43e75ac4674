/*
 * Adapts two kinds of target to one two-argument function whose body emits composable content. The
 * constructor used fixes kind, and invoke switches on it to cast target back. Kind 0 renders a
 * ComposeNode through NodeContent. Kind 1 draws a CallRecordTip for an EditRateActivity with a
 * remembered RateInputCallback. Both branches return Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.CallRecordTipKt;
import com.peltavan.android.full.user.mine.ui.activity.EditRateActivity;

public final class ComposeLambda implements TwoArgFunction {

    public final int kind;
    public final Object target;

    /**
     * The int argument is ignored; this constructor always sets kind 0.
     */
    public ComposeLambda(ComposeNode target, int i) {
        this.kind = 0;
        this.target = target;
    }

    public ComposeLambda(EditRateActivity target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                ComposeNode node = (ComposeNode) this.target;
                Composer composer = (Composer) arg1;
                // Kind 0 never reads arg2 and passes ChangedFlags.update(1) as the changed flags.
                NodeContent.render(node, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;  // 返回 Unit（类似 void）
            default:
                EditRateActivity activity = (EditRateActivity) this.target;
                Composer innerComposer = (Composer) arg1;
                int thirdValue = ((Integer) arg2).intValue();

                String companion = EditRateActivity.TAG;
                // Passes bit 0 of the flags and whether the low two bits differ from 2, so flags
                // of 2 give false for the second argument; when shouldExecute returns false, the
                // else branch skips the group.
                if (innerComposer.shouldExecute(thirdValue & 1, (thirdValue & 3) != 2)) {
                    String str = activity.originalRate;
                    if (str == null) {
                        // A null originalRate is shown as an empty string.
                        str = "";  
                    }
                    String tipText = activity.tipText;

                    boolean changed = innerComposer.changedInstance(activity);  // 检查target是否已更改
                    Object value = innerComposer.rememberedValue();  // 获取当前缓存的值

                    // The callback is rebuilt only when the activity instance changed or nothing
                    // was remembered yet, so other recompositions reuse the same
                    // RateInputCallback.
                    if (changed || value == Composer.Companion.Empty) {  // 如果已改变或缓存为空
                        value = new RateInputCallback(activity, 0);  // 创建新的值
                        innerComposer.updateRememberedValue(value);  // 缓存新的值
                    }
                    CallRecordTipKt.CallRecordTip(str, tipText, (OneArgFunction) value, innerComposer, 0);
                } else {
                    innerComposer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }
    }
}
