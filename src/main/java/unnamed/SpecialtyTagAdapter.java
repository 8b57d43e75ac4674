/*
 * Tag adapter that shows each specialty string in a flow layout as a newly inflated item view with
 * gray text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;

import java.util.ArrayList;

public final class SpecialtyTagAdapter extends TagAdapter {
    public final Context owner;

    public SpecialtyTagAdapter(Context owner, ArrayList data) {
        super(data);
        this.owner = owner;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object item) {
        // Items must be Strings; any other type fails this cast with a ClassCastException.
        String text = (String) item;
        Context adapter = this.owner;
        // A fresh view is inflated on every call, with no parent and no reuse.
        View inflate = View.inflate(adapter, R.layout.expert_specialty_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_specialty);
        textView.setText(text);
        textView.setTextColor(adapter.getColor(R.color.text_gray_deep));
        return inflate;
    }
}
