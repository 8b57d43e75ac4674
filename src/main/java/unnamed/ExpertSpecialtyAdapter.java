/*
 * `TagAdapter` for a `FlowLayout` that shows each string in its list as a specialty tag. Every
 * `getView` call inflates a fresh item view and sets the string in the `text_gray_deep` color.
 * Views are not reused.
 */
package unnamed;

import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;

import java.util.ArrayList;

public final class ExpertSpecialtyAdapter extends TagAdapter {
    public final Activity activity;

    public ExpertSpecialtyAdapter(Activity activity, ArrayList nxHomePageBeanCategory) {
        super(nxHomePageBeanCategory);
        this.activity = activity;
    }

    @Override
    public final View getView(FlowLayout parent, int position, Object o) {
        String category = (String) o;
        // Inflated with a null root, so the layout params of the item's XML root are not applied
        // here. The `FlowLayout` decides them when it adds the view.
        View item = View.inflate(this.activity, R.layout.expert_specialty_item, null);
        TextView specialty = item.findViewById(R.id.tv_specialty);
        specialty.setTextColor(this.activity.getColor(R.color.text_gray_deep));
        specialty.setText(category);
        return item;
    }
}
