/*
 * Dialog button handler bound to a CommunityFeedAdapter: cancel does nothing, while OK sends the
 * adapter's selected name and type to its item listener.
 */
package unnamed;

import android.view.View;

public final class CancelOkClickListener implements ComposeDialog.DialogClickListener {
    public final CommunityFeedAdapter adapter;

    public CancelOkClickListener(CommunityFeedAdapter communityFeedAdapter) {
        this.adapter = communityFeedAdapter;
    }

    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {
        // All three adapter fields must be set; if any of them is null, the OK press is ignored
        // and onCommentSent is not called.
        if (this.adapter.itemListener == null || this.adapter.selectedName == null || this.adapter.selectedType == null) {
            return;
        }
        this.adapter.itemListener.onCommentSent(this.adapter.selectedName, this.adapter.selectedType);
    }
}
