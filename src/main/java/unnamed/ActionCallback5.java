package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

import java.util.ArrayList;

/**
 * Shared callback: kind picks the branch of accept and target's type. onItemDelete always treats
 * target as AddExternalPlatActivity.
 */
public final class ActionCallback5 implements MediaAdapter.OnDeleteListener, Consumer2 {
    public final int kind;
    public final Object target;

    public ActionCallback5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 1: {
                UploadViewModel uploadViewModel = (UploadViewModel)target;
                SignatureResponse signResponse = (SignatureResponse)t;
                Context context = uploadViewModel.context;
                // Publishing starts only with a non-empty signature. Otherwise the failure string
                // id is posted through progressLiveData.
                if (signResponse.getData() != null && !TextUtils.isEmpty(signResponse.getData().getSignature())) {
                    uploadViewModel.loadingEvent.postValue(null);
                    // The publisher and its listener are created once and reused for later
                    // uploads.
                    if (uploadViewModel.publisher == null) {
                        uploadViewModel.publisher = new TXUGCPublish(context.getApplicationContext(), LoginSession.getInstance().getUserId());
                        uploadViewModel.publisher.setListener(new UploadViewModel.PublishListener(uploadViewModel));
                    }
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    param.signature = signResponse.getData().getSignature();
                    param.videoPath = uploadViewModel.videoInfo.getVideoPath();
                    // A cover already at an http or https address is left out, so only local cover
                    // paths are passed to the publisher.
                    if (!uploadViewModel.videoInfo.getCoverPath().startsWith("http://") && !uploadViewModel.videoInfo.getCoverPath().startsWith("https://")) {
                        param.coverPath = uploadViewModel.videoInfo.getCoverPath();
                    }
                    param.enableHttps = true;
                    int n = uploadViewModel.publisher.publishVideo(param);
                    // Any non-zero return code counts as failure. The code is shown in the toast
                    // and the failure event fires.
                    if (n != 0) {
                        uploadViewModel.toastMessage.postValue(context.getString(R.string.add_shot_video_fail, new Object[]{n}));
                        uploadViewModel.uploadFailedEvent.postValue(null);
                    }
                    break;
                }
                uploadViewModel.progressLiveData.postValue(R.string.get_vod_sign_fail);
                break;
            }
            default: {
                PresenterState presenterState = (PresenterState)target;
                SubModelHolder subModelHolder = (SubModelHolder)t;

                BaseFriendEntity baseFriendEntity = subModelHolder.getData();
                ExpertInfo expertInfo = UserInfoManager.getInstance().findById(baseFriendEntity.getUserId());
                // The remark is copied into the cached user, saved and broadcast only when that
                // user is cached. The UI state is posted either way.
                if (expertInfo != null) {
                    expertInfo.setRemark(baseFriendEntity.getRemark());
                    UserInfoManager.getInstance().update(expertInfo);
                    PayloadWrapper event = new PayloadWrapper(expertInfo);
                    FlowLaunchersKt.eventChannel.post(event);
                    ConversationManagerKit.getInstance().onFriendInfoFetched(expertInfo);
                }
                presenterState.uiState.postValue(baseFriendEntity);
            }
        }
    }

    /**
     * Removes the image path matching the item and the adapter entry at the same index.
     */
    @Override
    public final void onItemDelete(HomeItem item) {
        AddExternalPlatActivity addExternalPlatActivity = (AddExternalPlatActivity)target;

        ArrayList list = addExternalPlatActivity.imagePaths;


        // A null item or an empty URL removes nothing.
        if (item != null && !TextUtils.isEmpty((CharSequence)item.getImageUrl())) {
            for (int i = 0; i < list.size(); ++i) {
                if (item.getImageUrl().equals(AppRouter.getInstance().resolveUrl((String) list.get(i)))) {
                    if (addExternalPlatActivity.imageAdapter != null) {
                        ArrayList arrayList = new ArrayList<>(addExternalPlatActivity.imageAdapter.getDataList());
                        // A first entry whose URL is the literal string "null" is dropped, so the
                        // remaining entries line up with imagePaths by index.
                        if (!arrayList.isEmpty() && "null".equals(((HomeItem)arrayList.get(0)).getImageUrl())) {
                            arrayList.remove(0);
                        }
                        // The adapter is updated only when the index exists in its list, but the
                        // path is removed regardless.
                        if (i < arrayList.size()) {
                            arrayList.remove(i);
                            addExternalPlatActivity.imageAdapter.update(arrayList);
                        }
                    }
                    list.remove(i);
                    // Only the first matching path is removed.
                    return;
                }
            }
        }
    }
}
