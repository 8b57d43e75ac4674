/*
 * Rx consumer that sends a value to one of two activities. Kind 0 passes a string to the expert
 * search screen's AI answer display. Any other kind shows a toast from a string resource id on the
 * detail screen.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

public final class AiAnswerOrToastConsumer implements Consumer {
    public final int kind;
    public final AppCompatActivity target;

    public AiAnswerOrToastConsumer(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                SearchExpertListActivity.showAiAnswer((SearchExpertListActivity) target, (String) o);
                return;
            default:
                Activity activity = (WbDetailActivity) target;
                int tipId = ((Integer) o).intValue();
                // The toast is dropped once the activity is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                ToastUtils.showToastResId(tipId);
                return;
        }
    }
}
