/*
 * Kotlin callback that shows a String as a message on the OwnExpertFensListActivity. A null value
 * is ignored, and Unit is returned either way.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

public final class ShowMessageCallback implements Function1<Object, Unit> {
    public final OwnExpertFensListActivity activity;

    public ShowMessageCallback(OwnExpertFensListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object object) {
        String string = (String)object;
        if (string != null) {
            this.activity.showMsg(string);
        }
        return Unit.INSTANCE;
    }
}
