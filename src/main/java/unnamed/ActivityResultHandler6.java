/*
 * Observes a loaded record and copies it into an open activity's form. For kind 0 it casts the
 * stored activity and the emitted value, fills the name, duration, service count, URL and remark
 * fields, and replaces the activity's video and image path lists before asking it to redraw them.
 * onChanged forwards to onResult, so the same logic runs whether the observer is notified or the
 * method is called directly.
 */
package unnamed;


import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * kind picks the activity subclass that the stored activity is cast to. A mismatch throws
 * ClassCastException. Only kind 0 is built (AddExternalPlatActivity's loaded record); the others are
 * in UnreachedDispatchBranches.
 */
public final class ActivityResultHandler6 implements Observer<Object> {
    public final int kind;
    public final BaseActivity activity;

    public ActivityResultHandler6(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object result) {
        onResult(result);
    }

    public final void onResult(Object result) {
        // Any kind other than 0 matches no case and does nothing.
        switch (this.kind) {
            case 0:
                AddExternalPlatActivity addExternalPlatActivity = (AddExternalPlatActivity) this.activity;
                ConsultationListResponse.Consultation consultation = (ConsultationListResponse.Consultation) result;
                // A null record leaves the form untouched, including the existing video and image
                // lists.
                if (consultation == null) {
                    return;
                }
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.nameEdit, consultation.getPlatformName());
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.durationEdit, consultation.getConsultationDuration());
                // A count of zero or less shows as an empty field rather than a number: 3 gives
                // "3", but 0 gives "".
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.serviceCountEdit,
                        consultation.getServiceCount() > 0 ? String.valueOf(consultation.getServiceCount()) : "");
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.urlEdit, consultation.getDataUrl());
                AddExternalPlatActivity.setTextOrEmpty(addExternalPlatActivity.remarkEdit, consultation.getRemark());
                List<String> videoUrls = consultation.getVideoUrls();
                ArrayList videoPaths = addExternalPlatActivity.videoPaths;
                // The list is emptied first so old paths never mix with new ones; the list view is
                // refreshed only when at least one URL was added.
                videoPaths.clear();
                if (videoUrls != null && !videoUrls.isEmpty()) {
                    videoPaths.addAll(videoUrls);
                    addExternalPlatActivity.refreshVideoList();
                }
                List<String> imageUrls = consultation.getImageUrls();
                ArrayList imagePaths = addExternalPlatActivity.imagePaths;
                // Same replace-then-refresh rule as the videos: cleared every time, redrawn only
                // when the record has image URLs.
                imagePaths.clear();
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    imagePaths.addAll(imageUrls);
                    addExternalPlatActivity.refreshImageList();
                    return;
                }
                return;
        }
    }
}
