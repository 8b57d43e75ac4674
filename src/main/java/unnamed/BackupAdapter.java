package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

/** BackupActivity's rows: one cloud backup each, with its restore and delete buttons. */
public final class BackupAdapter extends BaseQuickAdapter<BackupItem, BaseViewHolder> {

    public BackupAdapter(int layoutResId, List<BackupItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BackupItem item) {
        holder.setText(R.id.tv_backup_name, item.getFilename());
        holder.setText(R.id.tv_backup_info, item.getCreateTime() + "  " + (item.getFileSize() / 1024) + "KB  "
                + item.getDeviceInfo());
    }
}
