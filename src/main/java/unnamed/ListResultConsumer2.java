/*
 * Rx consumer that ignores the emitted value and posts its stored number to the owning view
 * model's countLive.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ListResultConsumer2 implements Consumer {
    public final int requestId;
    public final int kind;
    public final AndroidViewModel holder;

    /**
     * pageNum is stored as requestId and is the value that gets posted.
     */
    public ListResultConsumer2(AndroidViewModel ownerVm, int pageNum, int mode) {
        this.kind = mode;
        this.holder = ownerVm;
        this.requestId = pageNum;
    }

    @Override
    public final void accept(Object v) {
        // Every mode takes the default branch, which casts the holder to RequestViewModel.
        switch (this.kind) {
            default:
                RequestViewModel requestViewModel = (RequestViewModel) this.holder;
                requestViewModel.countLive.postValue(this.requestId);
                break;
        }
    }
}
