/*
 * Binds each CallRecord2 to a call-record list row. A row has a checkbox drawn in an icon font,
 * the user name and id, the start time, a formatted duration, and two colored badges for the
 * report and supervision states. Clicks go to helper listeners or to the host list screen; when
 * the host is null, the host lambdas do nothing. Items are typed Object and cast to CallRecord2 in
 * convert, so any other item type fails there.
 */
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

public final class ExpertCallRecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /** The list screen that a row's checkbox, badges, edit icon and delete act on. */
    public ExpertCallRecordListActivity host;
    /**
     * Icon font loaded once, in the constructor, from the path in R.string.icon_font_path, and
     * applied to every row's checkbox.
     */
    public final Typeface mIconTypeface;

    public ExpertCallRecordAdapter() {
        super(R.layout.expert_call_record_item, null);
        // App.instance must already exist when the adapter is built, because loading the typeface
        // reads its assets.
        this.mIconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, App.instance.getAssets());
    }

    /**
     * Shows the pressed or normal checkbox glyph for z and colors it with main_color or
     * checkbox_color_normal, resolved against the adapter context's theme.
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
        TextView selectBox = (TextView) baseViewHolder.getView(R.id.mCbSelect);
        selectBox.setTypeface(this.mIconTypeface);
        // The checkbox is reset from the record's selection on each bind, so a recycled row does
        // not keep the previous record's state.
        updateCheckbox(callRecord2.isSelected(), selectBox);
        selectBox.setOnClickListener(new RecordSelectListener(this, callRecord2, selectBox));
        TextView titleView = (TextView) baseViewHolder.getView(R.id.mTvTitle);
        // A null or empty user name shows as "-", and a null or empty start time below shows as
        // blank.
        titleView.setText(TextUtils.isEmpty(callRecord2.getUserName()) ? "-" : callRecord2.getUserName());
        ((TextView) baseViewHolder.getView(R.id.mTvRecordId)).setText(String.valueOf(callRecord2.getUserId()));
        TextView dateTimeView = (TextView) baseViewHolder.getView(R.id.mTvDateTime);
        dateTimeView.setText(TextUtils.isEmpty(callRecord2.getStartTimeString()) ? "" : callRecord2.getStartTimeString());
        TextView durationView = (TextView) baseViewHolder.getView(R.id.mTvDuration);
        // A zero or negative duration skips the formatter and shows "0s".
        if (callRecord2.getDuration() > 0) {
            duration = callRecord2.getDuration();
            formatDuration = TimeFormatter.formatDuration(duration);
        } else {
            formatDuration = "0s";
        }
        // a pure minutes value is shown with the "min" unit
        if (formatDuration.endsWith("m") && !formatDuration.contains("h") && !formatDuration.contains("d")) {
            // For example, "5m" becomes "5min", while "1h5m" is left as it is because it contains
            // "h".
            formatDuration = formatDuration.replace("m", "min");
        }
        durationView.setText(formatDuration);
        TextView soapStatusView = (TextView) baseViewHolder.getView(R.id.mTvSoapStatus);
        ShadowLinearLayout soapStatusBackground = (ShadowLinearLayout) baseViewHolder.getView(R.id.mSllBgSoapStatus);
        // Report status 0 shows processing, 1 completed, 2 failed, and any other value unapplied,
        // each with its own background and text color.
        int soapReportStatus = callRecord2.getReportStatus();
        if (soapReportStatus != 0) {
            if (soapReportStatus != 1) {
                if (soapReportStatus != 2) {
                    soapStatusView.setText(R.string.expert_call_record_soap_unapplied);
                    soapStatusBackground.setBackgroundColor(Color.parseColor("#F6F8F9"));
                    soapStatusView.setTextColor(Color.parseColor("#999999"));
                } else {
                    soapStatusView.setText(R.string.expert_call_record_soap_failed);
                    soapStatusBackground.setBackgroundColor(Color.parseColor("#FEF0F0"));
                    soapStatusView.setTextColor(Color.parseColor("#F56C6C"));
                }
            } else {
                soapStatusView.setText(R.string.expert_call_record_soap_completed);
                soapStatusBackground.setBackgroundColor(Color.parseColor("#FAF2EA"));
                soapStatusView.setTextColor(Color.parseColor("#B17643"));
            }
        } else {
            soapStatusView.setText(R.string.expert_call_record_soap_processing);
            soapStatusBackground.setBackgroundColor(Color.parseColor("#FFF8E6"));
            soapStatusView.setTextColor(Color.parseColor("#E6A23C"));
        }
        soapStatusView.setOnClickListener(new ReportClickListener(this, callRecord2));
        TextView supervisionStatusView = (TextView) baseViewHolder.getView(R.id.mTvSupervisionStatus);
        ShadowLinearLayout supervisionStatusBackground = (ShadowLinearLayout) baseViewHolder.getView(R.id.mSllBgSupervisionStatus);
        // Supervision status uses the same 0/1/2/other mapping; only the completed colors differ
        // from the report badge.
        int supervisionReportStatus = callRecord2.getSupervisionStatus();
        if (supervisionReportStatus != 0) {
            if (supervisionReportStatus != 1) {
                if (supervisionReportStatus != 2) {
                    supervisionStatusView.setText(R.string.expert_call_record_supervision_unapplied);
                    supervisionStatusBackground.setBackgroundColor(Color.parseColor("#F6F8F9"));
                    supervisionStatusView.setTextColor(Color.parseColor("#999999"));
                } else {
                    supervisionStatusView.setText(R.string.expert_call_record_supervision_failed);
                    supervisionStatusBackground.setBackgroundColor(Color.parseColor("#FEF0F0"));
                    supervisionStatusView.setTextColor(Color.parseColor("#F56C6C"));
                }
            } else {
                supervisionStatusView.setText(R.string.expert_call_record_supervision_completed);
                supervisionStatusBackground.setBackgroundColor(Color.parseColor("#F2F8F4"));
                supervisionStatusView.setTextColor(Color.parseColor("#38BC9D"));
            }
        } else {
            supervisionStatusView.setText(R.string.expert_call_record_supervision_processing);
            supervisionStatusBackground.setBackgroundColor(Color.parseColor("#FFF8E6"));
            supervisionStatusView.setTextColor(Color.parseColor("#E6A23C"));
        }
        // A finished supervision report opens with the record's detail; otherwise the row opens.
        supervisionStatusView.setOnClickListener(v -> {
            if (host != null) {
                // The position is looked up at click time, not at bind time, so it follows later
                // changes to the list.
                host.onListItemClicked(getItemPosition(callRecord2));
            }
        });
        ImageView editIcon = (ImageView) baseViewHolder.getView(R.id.mIvEdit);
        // The icon shows only when there is manual content, but its click listener is attached
        // either way.
        if (TextUtils.isEmpty(callRecord2.getManualContent())) {
            editIcon.setVisibility(View.GONE);
        } else {
            editIcon.setVisibility(View.VISIBLE);
        }
        // The edit listener receives the adapter and the bound record.
        editIcon.setOnClickListener(new RecordSelectClickListener(this, callRecord2));
        ((SwipeRevealLayout) baseViewHolder.getView(R.id.mSRl)).setOnDeleteClickListener(() -> {
            if (host != null) {
                ExpertCallRecordListActivity.showDeleteConfirmDialog(getItemPosition(callRecord2), callRecord2, host);
            }
        });
    }
}
