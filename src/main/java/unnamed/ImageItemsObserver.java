package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

import java.util.List;

/**
 * The pictures of a new post uploaded so far: the loading view counts them.
 */
public final class ImageItemsObserver implements Observer<List<String>> {
    public final WbPublishActivity activity;

    public ImageItemsObserver(WbPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<String> uploaded) {
        if (uploaded != null) {
            activity.showLoading(activity.getString(R.string.uploading_image_progress, uploaded.size(), activity.viewModel.imagePaths.size()));
        }
    }
}
