/*
 * Tag adapter for a flow layout that inflates one specialty chip per NameNumberEntry and colours
 * the chip by the entry's number. The number falls into one of three tiers, and the tier sets both
 * the text colour and the shadow layout's border colour.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;

import java.util.ArrayList;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public final class ExpertSpecialtyTagAdapter extends TagAdapter {
    public final Activity context;

    public ExpertSpecialtyTagAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        super(arrayList);
        this.context = fragmentActivity;
    }

    @Override
    public final View getView(FlowLayout flowLayout, int i, Object obj) {
        NameNumberEntry bean = (NameNumberEntry) obj;
        double parseDouble;
        Activity activity = this.context;
        View views = View.inflate(activity, R.layout.expert_specialty_item, null);
        ShadowLinearLayout shadowLL = (ShadowLinearLayout) views.findViewById(R.id.mSllRoot);
        TextView textTV = (TextView) views.findViewById(R.id.tv_specialty);
        textTV.setText(bean.getName());
        // A count that neither StringHelper check accepts is treated as 0 and never reaches
        // Double.parseDouble.
        if (!StringHelper.isDigitsOnly(bean.getNum()) && !StringHelper.isNumeric(bean.getNum())) {
            parseDouble = 0.0d;
        } else {
            parseDouble = Double.parseDouble(bean.getNum());
        }
        // Tiers: below 50 gives black text with a light grey border, 50 up to but not including
        // 100 gives blue, and 100 or more gives red. For example, a count of 75 takes the blue
        // branch, and 100 takes red.
        if (parseDouble < 100.0d) {
            if (parseDouble < 50.0d) {
                textTV.setTextColor(activity.getResources().getColor(R.color.text_black, activity.getTheme()));
                shadowLL.setBorderColor(Color.parseColor("#DCDCDC"));
            } else {
                textTV.setTextColor(activity.getResources().getColor(R.color.text_blue, activity.getTheme()));
                shadowLL.setBorderColor(activity.getColor(R.color.text_blue));
            }
        } else {
            textTV.setTextColor(activity.getResources().getColor(R.color.red, activity.getTheme()));
            shadowLL.setBorderColor(activity.getColor(R.color.red));
        }
        return views;
    }
}
