package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;

import java.util.ArrayList;

/**
 * Every list item must be a String. Each getView call inflates a new view, with no reuse.
 */
public final class SpecialtyTagAdapter2 extends FlowLayoutAdapter {
    public final SpecialtyOwner owner;

    public SpecialtyTagAdapter2(SpecialtyOwner specialtyOwner, ArrayList list) {
        super(list);
        this.owner = specialtyOwner;
    }

    @Override // unnamed.FlowLayoutAdapter
    public final View getView(FlowLayout flowLayout, int i, Object obj) {
        String specialty = (String) obj;
        SpecialtyOwner specialtyOwner = this.owner;
        View view = View.inflate(specialtyOwner.getContext(), R.layout.expert_specialty_item, null);
        TextView tvSpecialty = (TextView) view.findViewById(R.id.tv_specialty);
        // Context.getColor(int) needs API level 23 or higher.
        tvSpecialty.setTextColor(specialtyOwner.getContext().getColor(R.color.text_gray_deep));
        tvSpecialty.setText(specialty);
        return view;
    }
}
