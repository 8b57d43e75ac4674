package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * A tap on a tutorial image of the permission screen shows that image enlarged in a dialog; a
 * tap on the enlarged image closes it.
 */
public final class UploadProgressWrapper implements BaseCommonAdapter.OnItemClickListener {
    public final BaseCommonAdapter<Integer> adapter;
    public final int kind;

    public UploadProgressWrapper(BaseCommonAdapter<Integer> adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position) {
        Integer resId = adapter.getItem(position);
        if (resId == null) {
            return;
        }
        Dialog dialog = new Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(view.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(resId);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }
}
