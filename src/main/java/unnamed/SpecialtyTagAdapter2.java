/*
 * Tag adapter for a FlowLayout that renders each specialty string as its own inflated item view
 * with deep gray text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;

import java.util.ArrayList;

public final class SpecialtyTagAdapter2 extends TagAdapter {
    public final Context owner;

    public SpecialtyTagAdapter2(Context specialtyOwner, ArrayList list) {
        super(list);
        this.owner = specialtyOwner;
    }

    @Override
    public final View getView(FlowLayout flowLayout, int i, Object obj) {
        String specialty = (String) obj;
        Context specialtyOwner = this.owner;
        // A new view is inflated on every call and none is reused. The owner context supplies both
        // the inflation and the color, and Context.getColor(int) requires API level 23.
        View view = View.inflate(specialtyOwner, R.layout.expert_specialty_item, null);
        TextView tvSpecialty = (TextView) view.findViewById(R.id.tv_specialty);
        tvSpecialty.setTextColor(specialtyOwner.getColor(R.color.text_gray_deep));
        tvSpecialty.setText(specialty);
        return view;
    }
}
