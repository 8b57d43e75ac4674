/*
 * Routes one RxJava Consumer callback to one of two screens, chosen by the kind value fixed at
 * construction, with target cast to the type that kind expects. Kind 0 resets a BackupViewModel's
 * event and audience state and reloads it. Kind 1 takes an application-status response and fills a
 * CounselorApplyStatusActivity. It stores the info on the activity, then sets the icon, title,
 * badge and tip for the status, the contact and creation-time lines, one row per submitted
 * material and which action buttons show. Any other kind does nothing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * target must be the type that kind's case casts it to, or accept throws ClassCastException.
 */
public final class ActivityCallbackHandler implements Consumer {

    public final int kind;
    public final Object target;

    public ActivityCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            // Kind 0 does not read obj; it only resets the view model's state and calls reload.
            case 0: {
                BackupViewModel viewModel = (BackupViewModel) target;
                viewModel.eventState.postValue(null);
                viewModel.audienceState.setValue("");
                viewModel.reload();
                break;
            }
            case 1: {
                CounselorApplyStatusActivity activity = (CounselorApplyStatusActivity) target;
                // obj must be an ApplyInfoHolder. The loading indicator is dismissed before any
                // branch, so it closes even when the screen then finishes.
                ApiDataResponse response = (ApplyInfoHolder) obj;
                activity.dismissLoading();
                ApplyInfoHolder.ApplyInfo info = (ApplyInfoHolder.ApplyInfo) response.getData();
                // The info is kept on the activity, and the rest of this case reads it back
                // through statusCallback.
                activity.statusCallback = info;
                // A missing record or status -1 means there is nothing to show. The user is sent
                // to the apply form only if BlacklistChecker allows it, and this screen finishes
                // in both cases.
                if (info == null || info.getStatus() == -1) {
                    if (!BlacklistChecker.canApplyConsult(activity)) {
                        activity.finish();
                    } else {
                        CounselorApplyActivity.onStartActivity();
                        activity.finish();
                    }
                    return;
                }
                int status = activity.statusCallback.getStatus();
                // Materials are parsed once here and stored on the activity; the row-building loop
                // below iterates this stored list.
                activity.materials = UploadAttachment.parseList(activity.statusCallback.getMaterials());
                // Statuses 0 and 1 share the pending layout and differ only in badge and tip
                // strings. Status 2 is approved and 3 is rejected. Every other value, 4 included,
                // gets the withdrawn layout.
                switch (status) {
                    case 0:
                    case 1:
                        activity.statusIcon.setText("");
                        activity.statusIcon.setBackgroundResource(R.drawable.bg_counselor_status_ok);
                        activity.statusTitle.setText(activity.getString(R.string.counselor_status_ok_title));
                        activity.statusBadge.setText(activity.getString(status == 0 ? R.string.counselor_status_pending : R.string.counselor_status_contacted));
                        activity.statusBadge.setBackgroundResource(R.drawable.bg_counselor_status_pending);
                        activity.statusBadge.setTextColor(-4959479);
                        activity.statusTip.setText(activity.getString(status == 0 ? R.string.counselor_status_ok_tip : R.string.counselor_status_contacted_tip));
                        break;
                    case 2:
                        activity.statusIcon.setText("");
                        activity.statusIcon.setBackgroundResource(R.drawable.bg_counselor_status_ok);
                        activity.statusTitle.setText(activity.getString(R.string.counselor_status_approved));
                        activity.statusBadge.setText(activity.getString(R.string.counselor_status_approved));
                        activity.statusBadge.setBackgroundResource(R.drawable.bg_counselor_status_ok);
                        activity.statusBadge.setTextColor(-14779596);
                        activity.statusTip.setText(activity.getString(R.string.counselor_status_approved_tip));
                        break;
                    case 3:
                        activity.statusIcon.setText("");
                        activity.statusIcon.setBackgroundResource(R.drawable.bg_counselor_status_reject);
                        activity.statusTitle.setText(activity.getString(R.string.counselor_status_rejected_title));
                        activity.statusBadge.setText(activity.getString(R.string.counselor_status_rejected));
                        activity.statusBadge.setBackgroundResource(R.drawable.bg_counselor_status_reject);
                        activity.statusBadge.setTextColor(-4179669);
                        activity.statusTip.setText("");
                        // The reject-reason block is only ever made visible here, never hidden.
                        // When the reason is empty, it keeps whatever visibility it had before.
                        if (!TextUtils.isEmpty(activity.statusCallback.getRejectReason())) {
                            activity.rejectReasonLayout.setVisibility(View.VISIBLE);
                            activity.rejectReasonText.setText(activity.statusCallback.getRejectReason());
                        }
                        break;
                    default:
                        activity.statusIcon.setText("");
                        activity.statusIcon.setBackgroundResource(R.drawable.bg_counselor_status_reject);
                        activity.statusTitle.setText(activity.getString(R.string.counselor_status_withdrawn));
                        activity.statusBadge.setText(activity.getString(R.string.counselor_status_withdrawn));
                        activity.statusBadge.setBackgroundResource(R.drawable.bg_counselor_status_reject);
                        activity.statusBadge.setTextColor(-4179669);
                        activity.statusTip.setText(activity.getString(R.string.counselor_status_withdrawn_tip));
                        break;
                }
                // Mobile and email are each added only when non-empty, and the separator is
                // appended only when both are present.
                StringBuilder contactText = new StringBuilder();
                if (!TextUtils.isEmpty(activity.statusCallback.getMobile())) {
                    contactText.append("").append(activity.statusCallback.getMobile());
                }
                if (!TextUtils.isEmpty(activity.statusCallback.getEmail())) {
                    if (contactText.length() > 0) {
                        contactText.append("");
                    }
                    contactText.append("").append(activity.statusCallback.getEmail());
                }
                activity.applyContactText.setText(contactText.toString());
                // created is taken as seconds and scaled to milliseconds for Date, so 60 becomes
                // 60000 ms. A value of zero or less takes the other branch and skips formatting.
                if (activity.statusCallback.getCreated() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    String dateText = sdf.format(new Date(activity.statusCallback.getCreated() * 1000L));
                    activity.applyTimeText.setText("" + dateText);
                } else {
                    activity.applyTimeText.setText("");
                }
                // Old rows are removed first, so repeated callbacks do not stack duplicate
                // material rows.
                activity.applyMaterialListLayout.removeAllViews();
                // With no materials, the refresh-material view is hidden and no rows are built.
                if (activity.materials == null || activity.materials.isEmpty()) {
                    activity.refreshMaterialTextView.setVisibility(View.GONE);
                } else {
                    activity.refreshMaterialTextView.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    for (UploadAttachment attachment : activity.materials) {
                        View item = inflater.inflate(R.layout.item_counselor_material, activity.applyMaterialListLayout, false);
                        TextView tvFileType = item.findViewById(R.id.tv_file_type);
                        TextView tvFileName = item.findViewById(R.id.tv_file_name);
                        TextView tvFileMeta = item.findViewById(R.id.tv_file_meta);
                        ProgressBar pbUpload = item.findViewById(R.id.pb_upload);
                        TextView tvFileDel = item.findViewById(R.id.tv_file_del);
                        // Images are checked first. A non-image counts as PDF by a lower-cased
                        // .pdf suffix on display or by the application/pdf MIME type, and anything
                        // else is labelled DOC.
                        if (attachment.isImage()) {
                            tvFileType.setText("");
                            tvFileType.setBackgroundResource(R.drawable.bg_counselor_file_image);
                        } else {
                            // Locale.US keeps the lower-casing independent of the device language.
                            String name = attachment.display == null ? "" : attachment.display.toLowerCase(Locale.US);
                            if (name.endsWith(".pdf") || "application/pdf".equals(attachment.mime)) {
                                tvFileType.setText("PDF");
                                tvFileType.setBackgroundResource(R.drawable.bg_counselor_file_pdf);
                            } else {
                                tvFileType.setText("DOC");
                                tvFileType.setBackgroundResource(R.drawable.bg_counselor_file_word);
                            }
                        }
                        // display is shown when non-empty; otherwise the row falls back to name.
                        tvFileName.setText(TextUtils.isEmpty(attachment.display) ? attachment.name : attachment.display);
                        long size = attachment.size;
                        StringBuilder meta = new StringBuilder();
                        if (!TextUtils.isEmpty(attachment.title)) {
                            meta.append(attachment.title).append("");
                        }
                        // Sizes of 1048576 bytes or more are passed in megabytes and smaller ones
                        // in kilobytes. For example, 2097152 gives 2.0 and 512000 gives 500.0.
                        meta.append(size >= 1048576L ? String.format(Locale.US, "", size / 1024f / 1024f) : String.format(Locale.US, "", size / 1024f));
                        tvFileMeta.setText(meta.toString());
                        // The item layout's progress and delete views are hidden, so each row
                        // shows only file type, name and meta.
                        pbUpload.setVisibility(View.GONE);
                        tvFileDel.setVisibility(View.GONE);
                        activity.applyMaterialListLayout.addView(item);
                    }
                }
                // Withdraw shows only for status 0. Reapply replaces the back-to-mine button for
                // statuses 3 and 4. Delete-materials is hidden only for status 2.
                activity.withdrawButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
                activity.reapplyButton.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
                activity.backMineButton.setVisibility(status == 3 || status == 4 ? View.GONE : View.VISIBLE);
                activity.deleteMaterialsButton.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }

}
