package unnamed;

import android.view.View;

import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * A tap in the case type dialog: the chosen type goes to the article and its label to the row,
 * and the dialog closes.
 */
public final class CaseTypeClickListener implements BaseCommonAdapter.OnItemClickListener {
    public final ExpertPublishArticleOneActivity activity;
    /** The lambda's index in the activity, as the callers pass it. */
    public final int index;

    public CaseTypeClickListener(ExpertPublishArticleOneActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OptionItem item = (OptionItem) activity.caseTypeList.get(position);
        activity.article.setCaseType(item.getId());
        activity.btCaseType.setRightText(item.getName());
        if (activity.caseTypeDialog != null) {
            activity.caseTypeDialog.adapter.selectedId = item.getId();
            activity.caseTypeDialog.dismiss();
        }
    }
}
