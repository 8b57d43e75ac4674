package unnamed;

import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

/**
 * The preview's pages: a tap closes the preview, a long press saves the image (offered only
 * when the preview allows saving).
 */
public final class PreviewItemListener implements ImagePagerAdapter.ItemListener {
    public final PreviewActivity activity;

    public PreviewItemListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTap(int position) {
        activity.finish();
    }

    @Override
    public final void onSave(String url) {
        PreviewActivity.saveImage(activity, url);
    }
}
