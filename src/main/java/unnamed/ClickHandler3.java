package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

/** Click handler bound to an item of the expert detail list.
 *  Item type 0 toggles the list state, item type 1 forwards the click to the fragment.
 */
public final class ClickHandler3 implements View.OnClickListener {

    public final ExpertDetailAdapter owner;
    public final ExpertDetailAdapter.ListItem item;

    public ClickHandler3(ExpertDetailAdapter owner, ExpertDetailAdapter.ListItem item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when no comment presenter is attached.
        OwnerHolder comm = owner.commentPresenter;
        if (comm == null) return;
        int data = item.data;
        final ExpertDetailFragment hr = comm.owner;
        switch (data) {
            case 0:
                // toggles between the evaluate items and the previous list state
                final ExpertDetailAdapter adapter = hr.detailAdapter;
                final FragmentActivity activity = hr.hostActivity;
                if (adapter != null && activity != null) {
                    // pendingFlag tracks whether the full evaluate list is showing: the first
                    // click expands it, the next one restores the selection and collapses.
                    if (!hr.pendingFlag) {
                        adapter.setItems(hr.evaluateItems);
                        adapter.showAll = true;
                        adapter.refresh();
                        hr.pendingFlag = true;
                    } else {
                        hr.selectChildByFlag();
                        hr.pendingFlag = false;
                        if (hr.recyclerView != null) {
                            // The collapse is posted so it runs after the RecyclerView has
                            // processed the current changes.
                            hr.recyclerView.post(() -> adapter.collapse(activity));
                        }
                    }
                }
                break;
            case 1:
                // forwards the click to the fragment's layout
                LinearLayout btn = hr.seeMoreEvaluateLayout;
                if (btn != null) {
                    hr.onClick(btn);
                }
                break;
            default:
                break;
        }
    }
}
