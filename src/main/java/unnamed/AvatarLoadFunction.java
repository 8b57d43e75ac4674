/*
 * A callback that loads a case record's thumbnail into the ImageView it is given, passing a 10 dp
 * size converted through the fragment's context and the same failure image for both image slots.
 */
package unnamed;

import android.widget.ImageView;

public final class AvatarLoadFunction implements oc3 {
    public final CaseRecord caseRecord;
    public final ExpertArticleListFragment fragment;

    public AvatarLoadFunction(CaseRecord caseRecord, ExpertArticleListFragment expertArticleListFragment) {
        this.caseRecord = caseRecord;
        this.fragment = expertArticleListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an ImageView fails this cast.
        ImageView view = (ImageView) obj;
        // requireContext throws when the fragment is not attached.
        ImageLoadUtil.loadImageWithPlaceholders(view, this.caseRecord.getThumb(), DensityUtil.dp(this.fragment.requireContext(), 10.0f),
                com.peltavan.android.full.user.R.mipmap.icon_pc_fail, com.peltavan.android.full.user.R.mipmap.icon_pc_fail);
        return y48.a;
    }
}
