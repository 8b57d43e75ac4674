/*
 * Text watcher that, after each edit, rewrites a counter view with the current text length,
 * formatted through a string resource from the owning binder's activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

/**
 * 实时更新文字计数显示的TextWatcher
 */
public final class HarassReportCountWatcher implements TextWatcher {

    public final TextView countView;
    public final HarassReportBinder owner;

    public HarassReportCountWatcher(TextView countView, HarassReportBinder owner) {
        this.countView = countView;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable counts as length 0, so the counter still shows a formatted zero.
        String countText = owner.activity.getString(R.string.harass_report_count_format,
                null != s ? s.length() : 0);
        countView.setText(countText);
    }
}
