/*
 * Fills each row of a quick adapter from one consultation record. The row shows the platform name,
 * its status text, and one info line built from the service count and consultation duration.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

/**
 * ExternalPlatListActivity's rows: the platform, its review state, and the services and hours
 * recorded there.
 */
public class ExternalPlatAdapter extends BaseQuickAdapter<ConsultationListResponse.Consultation, BaseViewHolder> {

    public ExternalPlatAdapter(int layoutResId, List<ConsultationListResponse.Consultation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsultationListResponse.Consultation item) {
        holder.setText(R.id.tv_platform_name, item.getPlatformName());
        holder.setText(R.id.tv_status, item.getStatusText());
        // Both numbers go in as format arguments to the external_plat_item_info string, so their
        // order must match its placeholders.
        holder.setText(R.id.tv_service_info, getContext().getString(R.string.external_plat_item_info,
                item.getServiceCount(), item.getConsultationDuration()));
    }
}
