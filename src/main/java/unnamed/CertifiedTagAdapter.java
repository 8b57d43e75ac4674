/*
 * Builds one tag view per list item for a FlowLayout. Each item is cast to IdNamePair, and a
 * layout is inflated with a name label and an icon-font arrow. The adapter keeps the hosting
 * activity for inflation, screen metrics and asset access.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;

public final class CertifiedTagAdapter extends TagAdapter {
    public final Activity activity;

    public CertifiedTagAdapter(FragmentActivity fragment, ArrayList arrayList) {
        super(arrayList);
        this.activity = fragment;
    }

    @Override
    public final View getView(FlowLayout flowLayout, int i, Object obj) {
        IdNamePair tag = (IdNamePair) obj;
        // getClass throws NullPointerException at once if the list holds a null item, before any
        // view is inflated.
        tag.getClass();
        Activity activity = this.activity;
        View view = View.inflate(activity, R.layout.certified_training_tag_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        TextView arrowView = (TextView) view.findViewById(R.id.ic_arrow);
        // Caps the label at half of the screen width left after a 125dp allowance; e.g. a 1080px
        // screen at density 3 gives (1080 - 375) / 2 = 352px.
        textView.setMaxWidth((ScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 125.0f)) / 2);
        // A null or empty name leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tag.getName())) {
            textView.setText(tag.getName());
        }
        // The arrow is a glyph shown as text, using a typeface loaded from the font path in the
        // string resource.
        arrowView.setTypeface(IconFontLoader.loadTypeface(activity, R.string.icon_font_path, activity.getAssets()));
        return view;
    }
}
