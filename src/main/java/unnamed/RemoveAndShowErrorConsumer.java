/*
 * Rx consumer that, on any emission, drops its key from the adapter's visibleKeys and then shows
 * the unknown network error toast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.R;

public final class RemoveAndShowErrorConsumer implements Consumer {
    public final CommunityFeedAdapter adapter;
    public final String key;

    public RemoveAndShowErrorConsumer(CommunityFeedAdapter communityFeedAdapter, String key) {
        this.adapter = communityFeedAdapter;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        this.adapter.visibleKeys.remove(this.key);
        ToastUtils.show(R.string.net_error_unknown);
    }
}
