package unnamed;

import androidx.core.util.Consumer;

import android.content.ContextWrapper;

import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;
import com.tencent.liteav.ui.CallService;

public final class CallServiceConsumer implements Consumer<Object> {
    public final ContextWrapper context;
    public final int type;

    public CallServiceConsumer(ContextWrapper contextWrapper1, int v) {
        this.type = v;
        this.context = contextWrapper1;
    }

    @Override
    public final void accept(Object object0) {
        switch(this.type) {
            case 0: {
                CallService.f(((CallService)this.context), ((CallEvent)object0));
                return;
            }
            default: {
                MyWbListActivity activity = (MyWbListActivity)this.context;
                RefreshEvent event = (RefreshEvent)object0;
                int listType = MyWbListActivity.listType;
                activity.getFirstData();
                return;
            }
        }
    }
}
