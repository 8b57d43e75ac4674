/*
 * Binds one certified-training record per row: the course name, a status text, and one formatted
 * line built from the issuing authority, the issue date and the study duration.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

/**
 * The certified-training lists' rows: the course, who issued it and when, its hours and its review
 * state.
 */
public class CertifiedTrainingAdapter extends BaseQuickAdapter<CertifiedTraining.TrainingItemData, BaseViewHolder> {

    public CertifiedTrainingAdapter(int layoutResId, List<CertifiedTraining.TrainingItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CertifiedTraining.TrainingItemData item) {
        holder.setText(R.id.tv_course_name, item.getCourseName());
        holder.setText(R.id.tv_status, item.getStatusStr());
        // A null authority or date becomes "" so that the formatted line does not show "null"; the
        // duration is passed as the number stored.
        holder.setText(R.id.tv_training_info, getContext().getString(R.string.certified_training_item_info,
                item.getIssuingAuthority() == null ? "" : item.getIssuingAuthority(),
                item.getIssueDate() == null ? "" : item.getIssueDate(), item.getStudyDuration()));
    }
}
