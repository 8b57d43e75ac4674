package unnamed;


import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertPublishShotVideoActivity;
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * kind picks the activity subclass that the stored activity is cast to. A mismatch throws
 * ClassCastException.
 */
public final class ActivityResultHandler6 implements Consumer {
    public final int kind;
    public final BaseActivity activity;

    public ActivityResultHandler6(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onResult(Object result) {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                AddExternalPlatActivity addExternalPlatActivity = (AddExternalPlatActivity) baseActivity;
                ConsultationListResponse.Consultation consultation = (ConsultationListResponse.Consultation) result;
                // A null consultation leaves the form untouched.
                if (consultation == null) {
                    int defaultType = AddExternalPlatActivity.DEFAULT_TYPE;
                    return;
                }
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.nameEdit, consultation.getPlatformName());
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.durationEdit, consultation.getConsultationDuration());
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.serviceCountEdit,
                        consultation.getServiceCount() > 0 ? String.valueOf(consultation.getServiceCount()) : "");
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.urlEdit, consultation.getDataUrl());
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.remarkEdit, consultation.getRemark());
                List<String> videoUrls = consultation.getVideoUrls();
                ArrayList videoPaths = addExternalPlatActivity.videoPaths;
                // The list is always cleared first. The refresh runs only when new videos were
                // added.
                videoPaths.clear();
                if (videoUrls != null && !videoUrls.isEmpty()) {
                    videoPaths.addAll(videoUrls);
                    addExternalPlatActivity.refreshVideoList();
                }
                List<String> imageUrls = consultation.getImageUrls();
                ArrayList imagePaths = addExternalPlatActivity.imagePaths;
                // The list is always cleared first. The refresh runs only when new images were
                // added.
                imagePaths.clear();
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    imagePaths.addAll(imageUrls);
                    addExternalPlatActivity.refreshImageList();
                    return;
                }
                return;
            case 1:
                String message = (String) result;
                String extraKey = ExpertPublishShotVideoActivity.EXTRA_SHOT_VIDEO_ENTITY;
                ((ExpertPublishShotVideoActivity) baseActivity).showMsg(message);
                return;
            case 2:
                ListenerUserInfoEditActivity listenerUserInfoEditActivity = (ListenerUserInfoEditActivity) baseActivity;
                String imageUrl = (String) result;
                int defaultValue = ListenerUserInfoEditActivity.DEFAULT_VALUE;
                // Nothing changes when the URL is empty or userInfo is null.
                if (!TextUtils.isEmpty(imageUrl) && listenerUserInfoEditActivity.userInfo != null) {
                    // A missing listener profile is created first, so the image URL is stored on
                    // both the user and the profile.
                    if (listenerUserInfoEditActivity.userInfo.getListener() == null) {
                        listenerUserInfoEditActivity.userInfo.setListener(new ExpertProfile());
                    }
                    listenerUserInfoEditActivity.userInfo.setXingXiangJpg(imageUrl);
                    listenerUserInfoEditActivity.userInfo.getListener().setXingXiangJpg(imageUrl);
                    ImageLoadUtils.loadImage(listenerUserInfoEditActivity.bustImageView, imageUrl);
                    listenerUserInfoEditActivity.showMsg((int) R.string.user_info_edit_success);
                    return;
                }
                return;
            case 3:
                String errorMessage = (String) result;
                int defaultPosition = MyWbListActivity.DEFAULT_POSITION;
                ((MyWbListActivity) baseActivity).showLoadError(errorMessage);
                return;
            // Kind 4 and any other unlisted kind land here.
            default:
                String searchMessage = (String) result;
                String[] thinkingTexts = SearchExpertListActivity.thinkingTexts;
                ((SearchExpertListActivity) baseActivity).showMsg(searchMessage);
                return;
        }
    }
}
