package unnamed;

import io.reactivex.functions.Consumer;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;
import com.peltavan.android.full.user.publics.ui.view.PickerDialog;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateTwoActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ActivityCallbackHandler implements Consumer, AsyncFunction, PickerDialog.OnPickListener {

    public final int kind;
    public final Object target;

    public ActivityCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPick(int age) {
        QuestionCreateTwoActivity activity = (QuestionCreateTwoActivity) target;
        activity.entity.setAge(age);
        activity.saveDraft(false);
        activity.ageItem.setRightText(String.valueOf(age));
        if (activity.agePickDialog.dialog != null) {
            activity.agePickDialog.dialog.cancel();
        }
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0: {
                BackupViewModel viewModel = (BackupViewModel) target;
                String text = (String) obj;
                viewModel.resultLiveData.postValue(null);
                viewModel.textLiveData.setValue("");
                viewModel.reload();
                break;
            }
            case 1: {
                CounselorApplyStatusActivity activity = (CounselorApplyStatusActivity) target;
                ApiResponse3 response = (ApplyInfoHolder) obj;
                int dummy = CounselorApplyStatusActivity.DEFAULT_VALUE;
                activity.dismissLoading();
                ApplyInfoHolder.ApplyInfo info = (ApplyInfoHolder.ApplyInfo) response.getData();
                activity.statusCallback = info;
                if (info == null || info.getStatus() == -1) {
                    if (!ApplyChecker.canApply(activity)) {
                        activity.finish();
                    } else {
                        CounselorApplyActivity.onStartActivity();
                        activity.finish();
                    }
                    return;
                }
                int status = activity.statusCallback.getStatus();
                activity.materials = UploadAttachment.parseList(activity.statusCallback.getMaterials());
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
                        if (!TextUtils.isEmpty(activity.statusCallback.getRejectReason())) {
                            activity.rejectReasonLayout.setVisibility(0);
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
                if (activity.statusCallback.getCreated() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    String dateText = sdf.format(new Date(activity.statusCallback.getCreated() * 1000L));
                    activity.applyTimeText.setText("" + dateText);
                } else {
                    activity.applyTimeText.setText("");
                }
                activity.applyMaterialListLayout.removeAllViews();
                if (activity.materials == null || activity.materials.isEmpty()) {
                    activity.materialsTitle.setVisibility(8);
                } else {
                    activity.materialsTitle.setVisibility(0);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    for (UploadAttachment attachment : activity.materials) {
                        View item = inflater.inflate(R.layout.item_counselor_material, activity.applyMaterialListLayout, false);
                        TextView tvFileType = item.findViewById(R.id.tv_file_type);
                        TextView tvFileName = item.findViewById(R.id.tv_file_name);
                        TextView tvFileMeta = item.findViewById(R.id.tv_file_meta);
                        ProgressBar pbUpload = item.findViewById(R.id.pb_upload);
                        TextView tvFileDel = item.findViewById(R.id.tv_file_del);
                        if (attachment.isImage()) {
                            tvFileType.setText("");
                            tvFileType.setBackgroundResource(R.drawable.bg_counselor_file_image);
                        } else {
                            String name = attachment.display == null ? "" : attachment.display.toLowerCase(Locale.US);
                            if (name.endsWith(".pdf") || "application/pdf".equals(attachment.mime)) {
                                tvFileType.setText("PDF");
                                tvFileType.setBackgroundResource(R.drawable.bg_counselor_file_pdf);
                            } else {
                                tvFileType.setText("DOC");
                                tvFileType.setBackgroundResource(R.drawable.bg_counselor_file_word);
                            }
                        }
                        tvFileName.setText(TextUtils.isEmpty(attachment.display) ? attachment.name : attachment.display);
                        long size = attachment.size;
                        StringBuilder meta = new StringBuilder();
                        if (!TextUtils.isEmpty(attachment.title)) {
                            meta.append(attachment.title).append("");
                        }
                        meta.append(size >= 1048576L ? String.format(Locale.US, "", size / 1024f / 1024f) : String.format(Locale.US, "", size / 1024f));
                        tvFileMeta.setText(meta.toString());
                        pbUpload.setVisibility(8);
                        tvFileDel.setVisibility(8);
                        activity.applyMaterialListLayout.addView(item);
                    }
                }
                activity.withdrawButton.setVisibility(status == 0 ? 0 : 8);
                activity.reapplyButton.setVisibility(status == 3 || status == 4 ? 0 : 8);
                activity.backMineButton.setVisibility(status == 3 || status == 4 ? 8 : 0);
                activity.deleteMaterialsButton.setVisibility(status == 2 ? 8 : 0);
                break;
            }
            default: {
                PresenterState presenter = (PresenterState) target;
                ApiResponse2 response2 = (ApiResponse2) obj;
                presenter.loadingLiveData.postValue(Boolean.FALSE);
                break;
            }
        }
    }

    @Override
    public ListenableFuture apply(Object ignored) {
        androidx.camera.view.a controller = (androidx.camera.view.a) target;
        return controller.d.g();
    }

    public boolean commitContent(ContentInfo info, int flags, Bundle opts) {
        ContentTarget contentTarget = (ContentTarget) target;
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                info.source.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Object rawObj = info.source.getInputContentInfo();
            Bundle safeOpts = (opts == null) ? new Bundle() : new Bundle(opts);
            safeOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) rawObj);
            opts = safeOpts;
        }
        ContentInfo.Source source = info.source;
        ClipData clipData = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Api31(clipData, 2);
        } else {
            ContentInfoCompat.Api29 os = new ContentInfoCompat.Api29();
            os.clip = clipData;
            os.flags = 2;
            builder = os;
        }
        builder.setLinkUri(source.getLinkUri());
        builder.setExtras(opts);
        ContentInfoCompat result = ContentCommitter.receiveContent(contentTarget, builder.build());
        return result == null;
    }

}
