package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.mine.ui.view.SwipeRevealLayout;
import com.peltavan.android.full.user.publics.base.App;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * Binds one CallRecord2 per row: selection checkbox, name, id, date, duration, SOAP and
 * supervision status badges, edit icon and swipe delete. Rows are recycled, so every view state
 * and listener is set again on each bind.
 */
public final class ExpertCallRecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /** The list screen that a row's checkbox, badges, edit icon and delete act on. */
    public ExpertCallRecordListActivity host;
    public final Typeface mIconTypeface;

    public ExpertCallRecordAdapter() {
        super(R.layout.expert_call_record_item, null);
        // The icon font is loaded once here and shared by every row, instead of being loaded again
        // on each bind.
        this.mIconTypeface = FontLoader4.loadTypeface(App.instance, R.string.icon_font_path, App.instance.getAssets());
    }

    /**
     * Swaps both the icon-font glyph and its color. The text view must already use mIconTypeface,
     * or the glyph strings show as plain characters.
     */
    public final void updateCheckbox(boolean z, TextView textView) {
        if (z) {
            textView.setText(R.string.icons_font_checkbox_pressed);
            textView.setTextColor(App.instance.getResources().getColor(R.color.main_color, getContext().getTheme()));
            return;
        }
        textView.setText(R.string.icons_font_checkbox_normal);
        textView.setTextColor(App.instance.getResources().getColor(R.color.checkbox_color_normal, getContext().getTheme()));
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        CallRecord2 callRecord2 = (CallRecord2) item;
        long duration;
        String formatDuration;
        TextView textView = (TextView) baseViewHolder.getView(R.id.mCbSelect);
        // The typeface is set before updateCheckbox so the checkbox string renders as an icon.
        textView.setTypeface(this.mIconTypeface);
        updateCheckbox(callRecord2.isSelected(), textView);
        // The listener is rebound on every bind because a recycled holder would otherwise act on
        // the record it showed before.
        textView.setOnClickListener(new RecordSelectListener(this, callRecord2, textView));
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.mTvTitle);
        // An empty or null user name shows "-", while an empty date shows blank.
        textView2.setText(TextUtils.isEmpty(callRecord2.getUserName()) ? "-" : callRecord2.getUserName());
        ((TextView) baseViewHolder.getView(R.id.mTvRecordId)).setText(String.valueOf(callRecord2.getUserId()));
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.mTvDateTime);
        textView3.setText(TextUtils.isEmpty(callRecord2.getStartTimeString()) ? "" : callRecord2.getStartTimeString());
        TextView textView4 = (TextView) baseViewHolder.getView(R.id.mTvDuration);
        // A zero or negative duration shows "0s" and never reaches TimeFormatter.
        if (callRecord2.getDuration() > 0) {
            duration = callRecord2.getDuration();
            formatDuration = TimeFormatter.formatDuration(duration);
        } else {
            formatDuration = "0s";
        }
        // a pure minutes value is shown with the "min" unit
        if (formatDuration.endsWith("m") && !formatDuration.contains("h") && !formatDuration.contains("d")) {
            // For example, "5m" becomes "5min". replace acts on every "m" in the string.
            formatDuration = formatDuration.replace("m", "min");
        }
        textView4.setText(formatDuration);
        TextView textView5 = (TextView) baseViewHolder.getView(R.id.mTvSoapStatus);
        ShadowLinearLayout shadowLinearLayout = (ShadowLinearLayout) baseViewHolder.getView(R.id.mSllBgSoapStatus);
        // 0 means processing, 1 completed and 2 failed; any other value shows as unapplied. Each
        // branch sets text, background and text color so no color is left over from a recycled
        // row.
        int soapReportStatus = callRecord2.getReportStatus();
        if (soapReportStatus != 0) {
            if (soapReportStatus != 1) {
                if (soapReportStatus != 2) {
                    textView5.setText(R.string.expert_call_record_soap_unapplied);
                    shadowLinearLayout.setBackgroundColor(Color.parseColor("#F6F8F9"));
                    textView5.setTextColor(Color.parseColor("#999999"));
                } else {
                    textView5.setText(R.string.expert_call_record_soap_failed);
                    shadowLinearLayout.setBackgroundColor(Color.parseColor("#FEF0F0"));
                    textView5.setTextColor(Color.parseColor("#F56C6C"));
                }
            } else {
                textView5.setText(R.string.expert_call_record_soap_completed);
                shadowLinearLayout.setBackgroundColor(Color.parseColor("#FAF2EA"));
                textView5.setTextColor(Color.parseColor("#B17643"));
            }
        } else {
            textView5.setText(R.string.expert_call_record_soap_processing);
            shadowLinearLayout.setBackgroundColor(Color.parseColor("#FFF8E6"));
            textView5.setTextColor(Color.parseColor("#E6A23C"));
        }
        textView5.setOnClickListener(new ReportClickListener(this, callRecord2));
        TextView textView6 = (TextView) baseViewHolder.getView(R.id.mTvSupervisionStatus);
        ShadowLinearLayout shadowLinearLayout2 = (ShadowLinearLayout) baseViewHolder.getView(R.id.mSllBgSupervisionStatus);
        // Uses the same code mapping as the SOAP badge, except that completed has its own green
        // colors.
        int supervisionReportStatus = callRecord2.getSupervisionStatus();
        if (supervisionReportStatus != 0) {
            if (supervisionReportStatus != 1) {
                if (supervisionReportStatus != 2) {
                    textView6.setText(R.string.expert_call_record_supervision_unapplied);
                    shadowLinearLayout2.setBackgroundColor(Color.parseColor("#F6F8F9"));
                    textView6.setTextColor(Color.parseColor("#999999"));
                } else {
                    textView6.setText(R.string.expert_call_record_supervision_failed);
                    shadowLinearLayout2.setBackgroundColor(Color.parseColor("#FEF0F0"));
                    textView6.setTextColor(Color.parseColor("#F56C6C"));
                }
            } else {
                textView6.setText(R.string.expert_call_record_supervision_completed);
                shadowLinearLayout2.setBackgroundColor(Color.parseColor("#F2F8F4"));
                textView6.setTextColor(Color.parseColor("#38BC9D"));
            }
        } else {
            textView6.setText(R.string.expert_call_record_supervision_processing);
            shadowLinearLayout2.setBackgroundColor(Color.parseColor("#FFF8E6"));
            textView6.setTextColor(Color.parseColor("#E6A23C"));
        }
        // A finished supervision report opens with the record's detail; otherwise the row opens.
        textView6.setOnClickListener(v -> {
            if (host != null) {
                host.onListItemClicked(getItemPosition(callRecord2));
            }
        });
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.mIvEdit);
        // The icon shows only when there is manual content, but its click listener is attached
        // either way.
        if (TextUtils.isEmpty(callRecord2.getManualContent())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new RecordSelectClickListener(this, callRecord2));
        ((SwipeRevealLayout) baseViewHolder.getView(R.id.mSRl)).setOnDeleteClickListener(() -> {
            if (host != null) {
                ExpertCallRecordListActivity.showDeleteConfirmDialog(getItemPosition(callRecord2), callRecord2, host);
            }
        });
    }
}
