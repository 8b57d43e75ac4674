package unnamed;

import android.view.View;

import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * A tap in the attribute dialog: the chosen attribute goes to the article and its label to the
 * row, and the dialog closes.
 */
public final class AttributeClickListener implements BaseCommonAdapter.OnItemClickListener {
    public final ExpertPublishArticleOneActivity activity;
    /** The lambda's index in the activity, as the callers pass it. */
    public final int index;

    public AttributeClickListener(ExpertPublishArticleOneActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OptionItem item = (OptionItem) activity.attributeList.get(position);
        activity.article.setAttributeint(item.getId());
        activity.btAttribute.setRightText(item.getName());
        if (activity.attributeDialog != null) {
            activity.attributeDialog.adapter.selectedId = item.getId();
            activity.attributeDialog.dismiss();
        }
    }
}
