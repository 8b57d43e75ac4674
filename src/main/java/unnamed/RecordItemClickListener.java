package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;

public final class RecordItemClickListener implements AdapterView.OnItemClickListener {
    public final ExpertCallRecordListActivity activity;

    public RecordItemClickListener(ExpertCallRecordListActivity expertCallRecordListActivity0) {
        this.activity = expertCallRecordListActivity0;
    }

    @Override  // android.widget.AdapterView$OnItemClickListener
    public final void onItemClick(AdapterView adapterView0, View view0, int v, long v1) {
        ExpertCallRecordListActivity expertCallRecordListActivity0 = this.activity;
        expertCallRecordListActivity0.fillFromSuggestion(expertCallRecordListActivity0.userIdAdapter.getItem(v));
    }
}
