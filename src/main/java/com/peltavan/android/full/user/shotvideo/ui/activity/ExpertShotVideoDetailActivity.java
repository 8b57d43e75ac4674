/*
 * Shows one expert's short videos in a full-screen vertical pager, with counters, follow, like,
 * comment, share, buy and report actions laid over it, beside a list of videos that can be
 * refreshed and paged. The pager holds ten reusable fragments and starts in the middle. Each page
 * change either steps to the neighbouring entry in the side list or, when that list is hidden,
 * asks the view model for an adjacent video. Network calls run through RxJava on an IO thread, are
 * observed on the main thread and are handed to consumer objects built around the shared
 * VideoListViewModel, whose live data this activity observes. bindVideo records the current video,
 * redraws every overlay view and, after a post, loads the cover and stream into the fragment of
 * the current page; the comment, share and buy dialogs are built lazily, reused, and cancelled in
 * onDestroy.
 */
package com.peltavan.android.full.user.shotvideo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Preconditions;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.superplayer.SuperPlayerView;
import com.tencent.superplayer.model.entity.VideoModel;
import com.yc.pagerlib.pager.VerticalViewPager;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import unnamed.ActivityStack;
import unnamed.AddLikeConsumer;
import unnamed.VideoListLoadMoreErrorConsumer;
import unnamed.VideoListErrorConsumer;
import unnamed.UnfollowErrorConsumer;
import unnamed.FollowErrorConsumer;
import unnamed.ExpertInfoErrorConsumer;
import unnamed.CancelLikeErrorConsumer;
import unnamed.AddLikeErrorConsumer;
import unnamed.AppRouter;
import unnamed.BuyVideoDialog;
import unnamed.CancelLikeConsumer;
import unnamed.CommentStateObserver;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import unnamed.DensityUtil;
import unnamed.DetailStateObserver;
import unnamed.ErrorLog3;
import unnamed.ErrorMessageObserver;
import unnamed.ExpertInfo;
import unnamed.ExpertInfoConsumer;
import unnamed.FavoriteStateObserver;
import unnamed.FinishSignalObserver;
import unnamed.FollowConsumer;
import unnamed.FollowStateObserver;
import unnamed.IconFontLoader;
import unnamed.GeiliApi;
import unnamed.HmsLogUtils;
import unnamed.ImageLoadUtils;
import unnamed.LikeStateObserver;
import unnamed.ListStateObserver;
import unnamed.LoadMoreDoneObserver;
import unnamed.LoginSession;
import unnamed.MessageListHolder;
import unnamed.RefreshDoneObserver;
import unnamed.RefreshListener;
import unnamed.ResultStateObserver;
import unnamed.ShareConversationCallback;
import unnamed.ShareStateObserver;
import unnamed.ShareVideoDialog;
import unnamed.ShotVideoFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StatusCodeObserver;
import unnamed.StringHelper;
import unnamed.RequestParams;
import unnamed.UnfollowConsumer;
import unnamed.UserConfigStore;
import unnamed.UserInfo;
import unnamed.UserInfoManager;
import unnamed.VideoCourse;
import unnamed.VideoFragmentPagerAdapter;
import unnamed.VideoListLoadMoreConsumer;
import unnamed.VideoListRefreshConsumer;
import unnamed.VideoListViewModel;
import unnamed.VideoStateObserver;
import unnamed.WSLBaseAdapter;
import unnamed.WindowApi27Helper;

/**
 * Acts as its own pager page-change listener, side-list item click listener and refresh/load-more
 * listener, so all three event sources land in methods of this class.
 */
public class ExpertShotVideoDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        BaseCommonAdapter.OnItemClickListener, RefreshListener {
    public ImageView followButton2;
    public WSLBaseAdapter listAdapter;
    /**
     * Ten fragments, created in initBundleData and reused by the pager; getCurrentFragment maps
     * the pager position onto this list with a modulo.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public TextView worksCountText;
    public LinearLayout rightLayout;
    public LinearLayout leftBottomLayout;
    public LinearLayout bottomLayout;
    public TextView shareCountText;
    public TextView likeIcon;
    public TextView descText;
    public TextView shareIcon;
    public TextView likeCountText;
    public TextView commentIcon;
    public TextView commentCountText;
    public TextView expertNameText;
    public TextView viewCountIcon;
    public TextView followText;
    public ImageView portraitImage;
    public ImageView portraitImage2;
    public TextView buyIcon;
    public TextView expertNameText2;
    public TextView viewCountText;
    /**
     * Last pager position accepted by onPageSelected, starting at 5 in initView. Moves that are
     * refused snap the pager back to this value.
     */
    public int currentPosition;
    public TextView labelText;
    public VerticalViewPager videoPager;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView videoRecyclerView;
    public TextView reportButton;
    /**
     * Id read from the launch intent and loaded once at the end of initView.
     */
    public String videoId;
    /**
     * Video shown on screen, assigned only in bindVideo. It is null until the first bind, and
     * while it is null most actions return early.
     */
    public VideoCourse currentVideo;
    public ImageView followButton;
    /**
     * The buy, comment and share dialogs are created on first use, reused afterwards, and dropped
     * by dismissDialogs.
     */
    public BuyVideoDialog buyDialog;
    public MessageListHolder commentDialog;
    public ShareVideoDialog shareDialog;
    /**
     * The key includes the class name, so it cannot clash with extras of the same short name used
     * by other screens.
     */
    public static final String EXTRA_SHOT_VIDEO_ID = "SHOT_VIDEO_ID_" + ExpertShotVideoDetailActivity.class.getName();
    public VideoListViewModel viewModel;
    public TextView tryItTipText;

    @Override
    public final boolean shouldForcePortrait() {
        return false;
    }

    /**
     * Fills the comment dialog from a result array in which index 0 is a video id and index 1 the
     * comment list. Arrays with fewer than two entries, and results whose id differs from the
     * current video, are ignored, so a late reply for a video the user has already left never
     * reaches the dialog. The dialog is built and shown only while the host activity is alive; if
     * it was never built, the method stops there.
     */
    public static void onCommentListLoaded(ExpertShotVideoDetailActivity activity, Object[] objArr) {
        VideoCourse videoCourse = activity.currentVideo;
        if (videoCourse != null && objArr != null && objArr.length >= 2
                && TextUtils.equals((String) objArr[0], videoCourse.getId())) {
            List list = (List) objArr[1];
            Activity hostActivity = activity.mContext;
            if (hostActivity != null && !hostActivity.isFinishing() && !activity.mContext.isDestroyed()) {
                // Built once and kept, so later calls reuse the same dialog window and adapter.
                if (activity.commentDialog == null) {
                    Activity dialogContext = activity.mContext;
                    MessageListHolder dialog = new MessageListHolder(dialogContext, R.style.ActionSheetDialogStyle);
                    dialog.context = dialogContext;
                    activity.commentDialog = dialog;
                }
                activity.commentDialog.show();
            }
            MessageListHolder messageListHolder = activity.commentDialog;
            if (messageListHolder == null) {
                return;
            }
            VideoCourse current = activity.currentVideo;
            if (current != null) {
                // The header count comes from the video's own counter, not from the size of the
                // loaded list.
                long commentnum = current.getCommentnum();
                messageListHolder.videoId = activity.currentVideo.getId();
                SmartRefreshLayout smartRefreshLayout = messageListHolder.refreshLayout;
                // Ends any running refresh or load-more animation on the dialog's list before its
                // data is replaced.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(true);
                    messageListHolder.refreshLayout.finishLoadMore(true);
                }
                TextView textView = messageListHolder.commentCountText;
                if (textView != null) {
                    textView.setText(messageListHolder.context.getString(R.string.number_of_comments, StringHelper.formatCount(commentnum)));
                    // A fresh load clears the typed text and replaces the list instead of
                    // appending to it.
                    messageListHolder.inputText.setText("");
                    messageListHolder.comments.clear();
                    // Load-more is switched on only when the page had items; a null or empty list
                    // leaves the earlier setting as it was.
                    if (list != null && !list.isEmpty()) {
                        messageListHolder.comments.addAll(list);
                        SmartRefreshLayout loadMoreLayout = messageListHolder.refreshLayout;
                        if (loadMoreLayout != null) {
                            loadMoreLayout.setEnableLoadMore(true);
                        }
                    }
                    // Runs after the list has been replaced, so the empty state reflects the new
                    // contents.
                    messageListHolder.refreshEmptyState();
                    BaseCommonAdapter baseListAdapter = messageListHolder.adapter;
                    if (baseListAdapter != null) {
                        baseListAdapter.update(messageListHolder.comments);
                    }
                }
            }
        }
    }

    /**
     * Opens this screen for a video id from any context. Logged-out users are sent to login first,
     * and an empty id does nothing. The intent goes out through a PendingIntent built on the
     * application context: NEW_TASK is needed because that context is not an activity, and
     * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
     */
    public static void startActivity(String shotVideoId) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (TextUtils.isEmpty(shotVideoId)) {
            return;
        }
        Intent intent = new Intent(App.instance, ExpertShotVideoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(EXTRA_SHOT_VIDEO_ID, shotVideoId);
        // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and replaces its
        // extras on each call, so the newest id is the one delivered. From Android 12 on, a
        // mutability flag must be given, which is why FLAG_IMMUTABLE is added on that branch.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A cancelled PendingIntent is caught here, so a failed launch does not throw out of this
        // static helper.
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public final void back() {
        ShotVideoFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onBack();
        }
    }

    /**
     * Maps the pager position onto the fragment list, so the list must not be empty, since a
     * modulo by zero throws. Example: with ten fragments, position 5 gives index 5 and position 13
     * would give 3. A negative position gives a negative remainder in Java and returns null, as
     * does a null slot.
     */
    public final ShotVideoFragment getCurrentFragment() {
        ArrayList<Fragment> arrayList = this.fragments;
        int size = this.currentPosition % arrayList.size();
        if (size < 0 || size >= arrayList.size()) {
            return null;
        }
        if (arrayList.get(size) == null) {
            return null;
        }
        return (ShotVideoFragment) arrayList.get(size);
    }

    /**
     * Makes the given video current and redraws the overlays from it: counters, avatars, price
     * label, buy icon and trial tip, names, title, follow state and like colour. A null argument
     * clears currentVideo and returns without touching the views. Media loading is posted to the
     * pager, so it runs after the current message, once the pager's current fragment can be read.
     */
    public final void bindVideo(VideoCourse videoCourse) {
        boolean isTitleEmpty;
        this.currentVideo = videoCourse;
        if (videoCourse == null) {
            return;
        }
        // Marks this video's row in the side list so the adapter can show it as selected.
        this.listAdapter.selectedVideo = videoCourse;
        this.listAdapter.notifyDataSetChanged();
        this.viewCountText.setText(StringHelper.formatCount(this.currentVideo.getViewCount()));
        this.likeCountText.setText(StringHelper.formatCount(this.currentVideo.getZanCount()));
        this.commentCountText.setText(StringHelper.formatCount(this.currentVideo.getCommentnum()));
        this.shareCountText.setText(StringHelper.formatCount(this.currentVideo.getZhuanCount()));
        this.worksCountText.setText(getString(R.string.number_of_works, StringHelper.formatCount(this.currentVideo.getVideonum())));
        ImageLoadUtils.loadUserAvatar(this.portraitImage, this.currentVideo.getExpertAvatarUrl());
        ImageLoadUtils.loadUserAvatar(this.portraitImage2, this.currentVideo.getExpertAvatarUrl());
        // Throws if the price is null or not numeric, so every bound video needs a price that
        // parses; a price above zero marks it as paid content.
        float parseFloat = Float.parseFloat(videoCourse.getPrice());
        // Three cases: a free video hides the label, a priced and bought video shows the paid
        // text, and a priced unbought video shows its price formatted to two decimals.
        if (parseFloat > 0.0f) {
            if (videoCourse.isPay()) {
                this.labelText.setText(R.string.paid);
            } else {
                this.labelText.setText(this.mContext.getString(R.string.company_element, DataFormatUtil.formatDecimal(String.valueOf(parseFloat), 2)));
            }
            this.labelText.setBackgroundResource(R.drawable.bg_shot_video_label_4);
            this.labelText.setTextColor(Color.parseColor("#492E0D"));
            this.labelText.setVisibility(View.VISIBLE);
        } else {
            this.labelText.setVisibility(View.GONE);
        }
        // A priced video that has not been bought shows the buy icon and the trial tip and hides
        // the player controls. The flag is set on the fragment as well as on the player view, and
        // every other case turns the controls back on.
        if (parseFloat > 0.0f && !this.currentVideo.isPay()) {
            this.buyIcon.setVisibility(View.VISIBLE);
            this.tryItTipText.setVisibility(View.VISIBLE);
            this.tryItTipText.setText(getString(R.string.shot_video_tip, 3));
            ShotVideoFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                SuperPlayerView superPlayerView = currentFragment.playerView;
                if (superPlayerView != null) {
                    currentFragment.canShowControl = false;
                    superPlayerView.setCanShowControl(false);
                }
            }
        } else {
            this.buyIcon.setVisibility(View.GONE);
            this.tryItTipText.setVisibility(View.GONE);
            ShotVideoFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                SuperPlayerView superPlayerView = currentFragment.playerView;
                if (superPlayerView != null) {
                    currentFragment.canShowControl = true;
                    superPlayerView.setCanShowControl(true);
                }
            }
        }
        if (!TextUtils.isEmpty(this.currentVideo.getExpertname())) {
            this.expertNameText.setText(this.currentVideo.getExpertname());
        } else {
            this.expertNameText.setText("");
        }
        if (!TextUtils.isEmpty(this.currentVideo.getExpertname())) {
            this.expertNameText2.setText(this.currentVideo.getExpertname());
        } else {
            this.expertNameText2.setText("");
        }
        isTitleEmpty = TextUtils.isEmpty(this.currentVideo.getTitle());
        if (!isTitleEmpty) {
            this.descText.setText(this.currentVideo.getTitle());
        } else {
            this.descText.setText("");
        }
        // The follow icons and text are redrawn from the same current video.
        updateFollowState();
        // The like icon's tint follows isZan: the red colour resource when set, a fixed hex colour
        // otherwise.
        if (this.currentVideo.isZan()) {
            this.likeIcon.setTextColor(getResources().getColor(R.color.red));
        } else {
            this.likeIcon.setTextColor(Color.parseColor("#EBECEC"));
        }
        // Loads the cover image and the video into the fragment of the current page
        this.videoPager.post(new Runnable() {
            @Override
            public final void run() {
                ExpertShotVideoDetailActivity activity = ExpertShotVideoDetailActivity.this;
                // Stops here if the current video was cleared before the posted task ran.
                if (activity.currentVideo != null) {
                    TextUtils.isEmpty("updateView");
                    ShotVideoFragment fragment = activity.getCurrentFragment();
                    // The assignment inside the condition hands the current video to the fragment;
                    // a fragment not attached to an activity is skipped.
                    if (fragment != null && (fragment.video = activity.currentVideo) != null && fragment.getActivity() != null) {
                        String imageUrl = fragment.video.getImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageView coverImage = fragment.coverImage;
                            if (coverImage != null) {
                                coverImage.setVisibility(View.VISIBLE);
                                RequestManagerRetriever retriever = Glide.get(fragment.getContext()).getRequestManagerRetriever();
                                retriever.getClass();
                                Preconditions.checkNotNull(fragment.getContext(),
                                        "You cannot start a load on a fragment before it is attached or after it is destroyed");
                                RequestManager requestManager;
                                // Posted tasks run on the main looper, so the fragment branch is
                                // the one taken here, which ties the image request to the
                                // fragment's lifecycle. The application-context branch would not
                                // follow that lifecycle.
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    requestManager = retriever.get(fragment.getContext().getApplicationContext());
                                } else {
                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                    Context context = fragment.getContext();
                                    Glide glide = Glide.get(context.getApplicationContext());
                                    requestManager = retriever.get(fragment);
                                }
                                ((RequestBuilder) requestManager.load(imageUrl).transform(new CenterCrop())).into(fragment.coverImage);
                            }
                        }
                        // Only the URL and the app id of the model are filled in; the title stays
                        // blank.
                        VideoModel videoModel = new VideoModel();
                        videoModel.title = "";
                        videoModel.videoURL = fragment.video.getVideourl();
                        fragment.video.getClass();
                        LoginSession.getInstance().getClass();
                        videoModel.appid = 1400804802;
                        LoginSession.getInstance().getClass();
                        TextUtils.isEmpty("GenerateTestUserSig.SDKAPPID:YOUR_SDK_APP_ID");
                        // A resumed fragment with a player starts playback at once and clears any
                        // stored model. Otherwise the model is kept in pendingVideoModel instead
                        // of being played.
                        if (fragment.isResumed() && fragment.playerView != null) {
                            fragment.playVideo(videoModel);
                            fragment.pendingVideoModel = null;
                            return;
                        }
                        fragment.pendingVideoModel = videoModel;
                    }
                }
            }
        });
    }

    /**
     * Cancels each dialog that is still showing and clears all three references, so the next use
     * builds a fresh dialog against a live context.
     */
    public final void dismissDialogs() {
        Dialog dialog = this.commentDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.commentDialog.cancel();
            }
            this.commentDialog = null;
        }
        Dialog dialog2 = this.shareDialog;
        if (dialog2 != null) {
            if (dialog2.isShowing()) {
                this.shareDialog.cancel();
            }
            this.shareDialog = null;
        }
        Dialog dialog3 = this.buyDialog;
        if (dialog3 != null) {
            if (dialog3.isShowing()) {
                this.buyDialog.cancel();
            }
            this.buyDialog = null;
        }
    }

    /**
     * Opens the purchase dialog for the current video. It does nothing while the activity is
     * finishing or destroyed, or when no video is bound. The dialog is created once, with a
     * purchase listener that reloads the purchased video by id through the view model. On every
     * call it is then refilled with the user's avatar, name and member level and with the video's
     * prices, cover, title and tip.
     */
    public final void showBuyDialog() {
        Activity activity = this.mContext;
        if (activity == null || activity.isFinishing() || this.mContext.isDestroyed() || this.currentVideo == null) {
            return;
        }
        if (this.buyDialog == null) {
            Activity dialogContext = this.mContext;
            BuyVideoDialog dialog = new BuyVideoDialog(dialogContext, R.style.ActionSheetDialogStyle);
            dialog.context = dialogContext;
            this.buyDialog = dialog;
            // The listener is set only at creation, so it always calls the view model held when
            // the dialog was first built.
            dialog.purchaseListener = video -> viewModel.loadShortVideo(video.getId());
        }
        this.buyDialog.show();
        BuyVideoDialog buyVideoDialog = this.buyDialog;
        VideoCourse videoCourse = this.currentVideo;
        Context context = buyVideoDialog.context;
        // User fields come from the stored session; without a session they keep whatever they
        // showed before.
        UserInfo loadUserSession = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        if (loadUserSession != null) {
            ImageLoadUtils.loadUserAvatar(buyVideoDialog.avatarImage, loadUserSession.getFaceJPG());
            if (!TextUtils.isEmpty(loadUserSession.getNickname())) {
                buyVideoDialog.nicknameText.setText(loadUserSession.getNickname());
            } else {
                buyVideoDialog.nicknameText.setText(context.getString(R.string.unknown));
            }
            // Member levels 0 to 3 each map to a text; any other value leaves the previous text in
            // place.
            int vip = loadUserSession.getVip();
            if (vip != 0) {
                if (vip != 1) {
                    if (vip != 2) {
                        if (vip == 3) {
                            buyVideoDialog.memberLevelText.setText(R.string.member_v3);
                        }
                    } else {
                        buyVideoDialog.memberLevelText.setText(R.string.member_v2);
                    }
                } else {
                    buyVideoDialog.memberLevelText.setText(R.string.member_v1);
                }
            } else {
                buyVideoDialog.memberLevelText.setText(R.string.member_normal);
            }
        }
        if (videoCourse != null) {
            buyVideoDialog.video = videoCourse;
            // Each of the three prices is wrapped in the same format string, and
            // applyTextAppearance styles the part given by company_element_only with
            // CurrentBalanceStyle.
            String string = context.getString(R.string.company_element, videoCourse.getPrice());
            String string2 = context.getString(R.string.company_element, videoCourse.getBuyprice());
            String string3 = context.getString(R.string.company_element, videoCourse.getYouhuiPrice());
            String string4 = context.getString(R.string.company_element_only);
            buyVideoDialog.priceText.setText(StringHelper.applyTextAppearance(context, string, string4, R.style.CurrentBalanceStyle));
            buyVideoDialog.buyPriceText.setText(StringHelper.applyTextAppearance(context, string2, string4, R.style.CurrentBalanceStyle));
            buyVideoDialog.discountPriceText.setText(StringHelper.applyTextAppearance(context, string3, string4, R.style.CurrentBalanceStyle));
            // The 5 dp value is converted to pixels, and the same fail image serves both as
            // placeholder and as error image.
            ImageLoadUtils.loadImageWithPlaceholders(buyVideoDialog.coverImage, videoCourse.getImageUrl(), DensityUtil.dp2px(App.instance, 5.0f), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
            if (!TextUtils.isEmpty(videoCourse.getTitle())) {
                buyVideoDialog.titleText.setText(videoCourse.getTitle());
            } else {
                buyVideoDialog.titleText.setText("");
            }
            // The tip shows the video's classnum count.
            buyVideoDialog.tipText.setText(context.getString(R.string.course_purchase_dialog_tip_3, Long.valueOf(videoCourse.getClassnum())));
        }
    }

    /**
     * Sends a like or an unlike for the current video, chosen by its isZan flag: type 2 when it is
     * already liked, type 1 otherwise. The request runs on an IO thread and its result reaches the
     * consumer objects on the main thread. An empty id sends nothing, and the local flag is not
     * changed here.
     */
    public final void toggleLike() {
        VideoCourse videoCourse = this.currentVideo;
        if (videoCourse != null) {
            boolean isZan = videoCourse.isZan();
            VideoListViewModel videoListViewModel = this.viewModel;
            VideoCourse current = this.currentVideo;
            if (isZan) {
                String id = current.getId();
                videoListViewModel.getClass();
                if (!TextUtils.isEmpty(id)) {
                    TreeMap params = RequestParams.of("videoid", id);
                    params.put("type", 2);
                    Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.postForm("https://api.shotvideo.example/cgibinv5/addvideozan", params))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    CancelLikeConsumer onSuccess = new CancelLikeConsumer(videoListViewModel, 2);
                    CancelLikeErrorConsumer onError = new CancelLikeErrorConsumer(videoListViewModel, 2);
                    Disposable subscriber = observable.subscribe(onSuccess, onError);
                    // The subscription is kept in the view model's disposables rather than in this
                    // activity.
                    videoListViewModel.disposables.add(subscriber);
                }
            } else {
                String id = current.getId();
                videoListViewModel.getClass();
                if (!TextUtils.isEmpty(id)) {
                    TreeMap params = RequestParams.of("videoid", id);
                    params.put("type", 1);
                    Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.postForm("https://api.shotvideo.example/cgibinv5/addvideozan", params))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    AddLikeConsumer onSuccess = new AddLikeConsumer(videoListViewModel, 3);
                    AddLikeErrorConsumer onError = new AddLikeErrorConsumer(videoListViewModel, 4);
                    Disposable subscriber = observable.subscribe(onSuccess, onError);
                    videoListViewModel.disposables.add(subscriber);
                }
            }
        }
    }

    /**
     * Sets both follow buttons and the follow text from isGuanzhu, so the two buttons always show
     * the same icon.
     */
    public final void updateFollowState() {
        VideoCourse videoCourse = this.currentVideo;
        if (videoCourse == null) {
            return;
        }
        if (videoCourse.isGuanzhu()) {
            this.followButton.setImageResource(R.mipmap.ic_shot_video_followed);
            this.followButton2.setImageResource(R.mipmap.ic_shot_video_followed);
            this.followText.setText(R.string.live_user_detail_bt_follow_cancel);
            return;
        }
        this.followButton.setImageResource(R.mipmap.ic_shot_video_follow);
        this.followButton2.setImageResource(R.mipmap.ic_shot_video_follow);
        this.followText.setText(R.string.live_user_detail_bt_follow);
    }

    @Override
    public final int getStatusColor() {
        // The status bar stays black to match the full-screen video.
        return getResources().getColor(R.color.black);
    }

    @Override
    public final boolean getStatusLight() {
        // Returning false asks for light status-bar content on the black bar.
        return false;
    }

    @Override
    public final void initBundleData() {
        // The ten pager fragments must exist before initView, which skips the pager setup when
        // this list is empty.
        super.initBundleData();
        this.videoId = getIntent().getStringExtra(EXTRA_SHOT_VIDEO_ID);
        for (int i = 0; i < 10; i++) {
            ShotVideoFragment fragment = new ShotVideoFragment();
            this.fragments.add(fragment);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // Builds a provider over this activity's store, so the same view model instance is
        // returned across configuration changes.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        viewModelStore.getClass();
        factory.getClass();
        extras.getClass();
        ViewModelProvider viewModelFactory = new ViewModelProvider(viewModelStore, factory, extras);
        // The key matches the default one used by ViewModelProvider.get(Class), so other lookups
        // of this class on the same store get the same instance. Local and anonymous classes have
        // no canonical name, and the code throws for them instead.
        String qualifiedName = VideoListViewModel.class.getCanonicalName();
        if (qualifiedName != null) {
            this.viewModel = viewModelFactory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), VideoListViewModel.class);
            // Every observer is bound to this activity as lifecycle owner, so none of them gets
            // updates after it is destroyed.
            this.viewModel.videoState.observe(this, new VideoStateObserver(this));
            this.viewModel.detailState.observe(this, new DetailStateObserver(this, 0));
            this.viewModel.favoriteState.observe(this, new FavoriteStateObserver(this, 1));
            this.viewModel.listState.observe(this, new ListStateObserver(this, 0));
            this.viewModel.resultState.observe(this, new ResultStateObserver(this, 0));
            this.viewModel.refreshDone.observe(this, new RefreshDoneObserver(this));
            this.viewModel.loadMoreDone.observe(this, new LoadMoreDoneObserver(this));
            this.viewModel.commentState.observe(this, new CommentStateObserver(this));
            this.viewModel.likeState.observe(this, new LikeStateObserver(this));
            this.viewModel.finishSignal.observe(this, new FinishSignalObserver(this));
            this.viewModel.followState.observe(this, new FollowStateObserver(this, 1));
            this.viewModel.shareState.observe(this, new ShareStateObserver());
            this.viewModel.errorMessage.observe(this, new ErrorMessageObserver(this, 1));
            this.viewModel.statusCode.observe(this, new StatusCodeObserver(this, 0));
            return;
        }
        ErrorLog3.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void initStatusBar() {
        Window window = getWindow();
        // The system-bar background flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public final void initView() {
        // Keeps the screen awake while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WindowApi27Helper.apply(this);
        }
        setContentView(R.layout.expert_shot_video_detail_activity);
        this.videoPager = (VerticalViewPager) findViewById(R.id.vp_live);
        this.videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video);
        this.worksCountText = (TextView) findViewById(R.id.tv_number_of_works);
        this.labelText = (TextView) findViewById(R.id.tv_label);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        this.portraitImage2 = (ImageView) findViewById(R.id.iv_portrait_2);
        this.bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        this.expertNameText2 = (TextView) findViewById(R.id.tv_expert_name_2);
        this.followButton2 = (ImageView) findViewById(R.id.bt_follow_2);
        this.followText = (TextView) findViewById(R.id.tv_follow);
        this.portraitImage = (ImageView) findViewById(R.id.iv_portrait);
        this.followButton = (ImageView) findViewById(R.id.bt_follow);
        this.viewCountIcon = (TextView) findViewById(R.id.iv_view_num);
        this.viewCountText = (TextView) findViewById(R.id.tv_view_num);
        this.likeIcon = (TextView) findViewById(R.id.iv_good);
        this.likeCountText = (TextView) findViewById(R.id.tv_good);
        this.commentIcon = (TextView) findViewById(R.id.iv_comment);
        this.commentCountText = (TextView) findViewById(R.id.tv_comment);
        this.shareIcon = (TextView) findViewById(R.id.iv_share);
        this.shareCountText = (TextView) findViewById(R.id.tv_share);
        this.buyIcon = (TextView) findViewById(R.id.iv_buy);
        this.tryItTipText = (TextView) findViewById(R.id.tv_try_it_tip);
        this.expertNameText = (TextView) findViewById(R.id.tv_expert_name);
        this.descText = (TextView) findViewById(R.id.tv_desc);
        this.rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        this.leftBottomLayout = (LinearLayout) findViewById(R.id.ll_left_bottom);
        this.reportButton = (TextView) findViewById(R.id.bt_report);
        // One icon-font typeface is loaded and set on the icon TextViews, whose glyphs are drawn
        // from that font.
        AssetManager assets = this.mContext.getAssets();
        Typeface iconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, assets);
        this.viewCountIcon.setTypeface(iconTypeface);
        this.likeIcon.setTypeface(iconTypeface);
        this.commentIcon.setTypeface(iconTypeface);
        this.shareIcon.setTypeface(iconTypeface);
        this.buyIcon.setTypeface(iconTypeface);
        // All action views share onClick, which dispatches on the view id.
        this.followButton2.setOnClickListener(this);
        this.followButton.setOnClickListener(this);
        this.likeIcon.setOnClickListener(this);
        this.commentIcon.setOnClickListener(this);
        this.shareIcon.setOnClickListener(this);
        this.portraitImage.setOnClickListener(this);
        this.portraitImage2.setOnClickListener(this);
        this.buyIcon.setOnClickListener(this);
        this.reportButton.setOnClickListener(this);
        ArrayList<Fragment> arrayList = this.fragments;
        // Starts at page 5 of 10 so the user can swipe either way; an offscreen limit of 3 keeps
        // three pages alive on each side of the current one.
        if (arrayList.size() > 0) {
            this.videoPager.setClipToPadding(false);
            this.videoPager.setClipChildren(true);
            VideoFragmentPagerAdapter pagerAdapter = new VideoFragmentPagerAdapter(getSupportFragmentManager(), arrayList);
            this.videoPager.setAdapter(pagerAdapter);
            this.currentPosition = 5;
            this.videoPager.setCurrentItem(5);
            this.videoPager.setOffscreenPageLimit(3);
            this.videoPager.setOnPageChangeListener(this);
        }
        RecyclerView recyclerView = this.videoRecyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(this.mContext));
            Context context = this.mContext;
            // The adapter starts with no data; updateListViewData fills it later.
            WSLBaseAdapter adapter = new WSLBaseAdapter(context, null);
            AssetManager assetManager = context.getAssets();
            adapter.iconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, assetManager);
            this.listAdapter = adapter;
            this.videoRecyclerView.setAdapter(adapter);
            this.listAdapter.setOnItemClickListener(this);
            // Refresh and load-more gestures both report to this activity's RefreshListener
            // methods.
            setRefreshHeader(this.refreshLayout);
            setRefreshFooter(this.refreshLayout);
            this.refreshLayout.setOnRefreshLoadMoreListener(this);
            this.refreshLayout.setEnableLoadMore(true);
        }
        // Needs viewModel from initPresenter, so initPresenter must have run before initView; it
        // loads the video named in the intent.
        this.viewModel.loadShortVideo(this.videoId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            back();
            return;
        }
        if (view.getId() != R.id.bt_follow && view.getId() != R.id.bt_follow_2) {
            if (view.getId() == R.id.iv_good) {
                toggleLike();
                return;
            }
            if (view.getId() == R.id.iv_comment) {
                VideoCourse videoCourse = this.currentVideo;
                if (videoCourse != null) {
                    // Asks the view model for data keyed by the current video's id.
                    this.viewModel.searchVideos(videoCourse.getId());
                    return;
                }
                return;
            }
            if (view.getId() == R.id.iv_share) {
                if (this.currentVideo == null) {
                    return;
                }
                Activity activity = this.mContext;
                // The share dialog is created and shown only while the activity is alive; if it
                // was never created, the branch ends after this.
                if (activity != null && !activity.isFinishing() && !this.mContext.isDestroyed()) {
                    if (this.shareDialog == null) {
                        Activity dialogContext = this.mContext;
                        ShareVideoDialog dialog = new ShareVideoDialog(dialogContext, R.style.ActionSheetDialogStyle);
                        dialog.context = dialogContext;
                        dialog.viewModel = this.viewModel;
                        this.shareDialog = dialog;
                    }
                    this.shareDialog.show();
                }
                ShareVideoDialog shareVideoDialog = this.shareDialog;
                if (shareVideoDialog != null) {
                    shareVideoDialog.video = this.currentVideo;
                    // Fetches up to 500 conversations from the start of the list and passes them
                    // to a callback that holds the dialog.
                    V2TIMManager.getConversationManager().getConversationList(0L, 500, new ShareConversationCallback(shareVideoDialog));
                    return;
                }
                return;
            }
            if (view.getId() != R.id.iv_portrait && view.getId() != R.id.iv_portrait_2) {
                if (view.getId() == R.id.iv_buy) {
                    showBuyDialog();
                    return;
                }
                if (view.getId() != R.id.bt_report) {
                    super.onClick(view);
                    return;
                }
                // Reporting needs a bound video, a logged-in user and a MainActivity in the
                // activity stack; without all three the click is dropped.
                if (this.currentVideo != null && LoginSession.getInstance().isLoggedIn()) {
                    ActivityStack activityStack = ActivityStack.instance;
                    if (ActivityStack.findActivity(MainActivity.class) != null) {
                        ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showReportDialog(4, this.currentVideo.getId(), "");
                        return;
                    }
                }
                return;
            }
            // Avatar clicks go one of three ways: the user's own uid opens profile editing, a
            // cached expert entry opens the detail screen at once, and otherwise the expert info
            // is requested from the server, with the results going to the view model's consumers.
            VideoCourse video = this.currentVideo;
            if (video != null && !TextUtils.isEmpty(video.getUid())) {
                if (this.currentVideo.getUid().equals(LoginSession.getInstance().getUserId())) {
                    UserInfoEditActivity.onStartActivity();
                    return;
                }
                UserInfoManager userInfoManager = UserInfoManager.getInstance();
                String uid = this.currentVideo.getUid();
                userInfoManager.getClass();
                ExpertInfo expertInfo = UserInfoManager.getInstance().getExpertInfo(uid);
                if (expertInfo != null) {
                    AppRouter.getInstance().getClass();
                    AppRouter.openUserDetail(expertInfo);
                    return;
                }
                VideoListViewModel videoListViewModel = this.viewModel;
                String expertUid = this.currentVideo.getUid();
                videoListViewModel.getClass();
                GeiliApi.getInstance().getClass();
                Flowable observable = GeiliApi.getExpertTalkInfo(expertUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ExpertInfoConsumer onSuccess = new ExpertInfoConsumer(videoListViewModel, 2);
                ExpertInfoErrorConsumer onError = new ExpertInfoErrorConsumer(videoListViewModel, 1);
                Disposable subscriber = observable.subscribe(onSuccess, onError);
                videoListViewModel.disposables.add(subscriber);
                return;
            }
            return;
        }
        VideoCourse video = this.currentVideo;
        if (video == null) {
            return;
        }
        // Follow clicks: isGuanzhu chooses between removing and adding the expert, and an empty
        // uid sends nothing. As with likes, the local flag is not changed here.
        boolean isGuanzhu = video.isGuanzhu();
        VideoListViewModel videoListViewModel = this.viewModel;
        VideoCourse current = this.currentVideo;
        if (isGuanzhu) {
            String uid = current.getUid();
            videoListViewModel.getClass();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            GeiliApi.getInstance().getClass();
            Flowable observable = GeiliApi.deleteExpert(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            UnfollowConsumer onSuccess = new UnfollowConsumer(videoListViewModel);
            UnfollowErrorConsumer onError = new UnfollowErrorConsumer(videoListViewModel, 2);
            Disposable subscriber = observable.subscribe(onSuccess, onError);
            videoListViewModel.disposables.add(subscriber);
            return;
        }
        String uid = current.getUid();
        videoListViewModel.getClass();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        GeiliApi.getInstance().getClass();
        Flowable observable = GeiliApi.addExpert(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        FollowConsumer onSuccess = new FollowConsumer(videoListViewModel, 1);
        FollowErrorConsumer onError = new FollowErrorConsumer(videoListViewModel, 0);
        Disposable subscriber = observable.subscribe(onSuccess, onError);
        videoListViewModel.disposables.add(subscriber);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dialogs are cleared after the base teardown, so none of them keeps a window of the
        // destroyed activity.
        dismissDialogs();
    }

    @Override
    public final void onItemClick(View view, int position) {
        VideoCourse videoCourse = this.listAdapter.getItem(position);
        if (videoCourse == null) {
            return;
        }
        this.listAdapter.selectedVideo = videoCourse;
        this.listAdapter.notifyDataSetChanged();
        bindVideo(videoCourse);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // A snap-back to the last accepted position selects that page again and is not a move.
        if (position == this.currentPosition) {
            return;
        }
        boolean isBackward = position < this.currentPosition;
        if (this.refreshLayout.getVisibility() == View.VISIBLE) {
            List<VideoCourse> dataList = this.listAdapter.getDataList();
            int selectedIndex = -1;
            // Finds the index of the selected video by id, or -1 if none is selected or it is not
            // in the list; when ids repeat, the last match wins.
            for (int index = 0; index < dataList.size(); index++) {
                VideoCourse selected = this.listAdapter.selectedVideo;
                if (selected != null && selected.getId().equals(dataList.get(index).getId())) {
                    selectedIndex = index;
                }
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.videoRecyclerView.getLayoutManager();
            int firstVisible = 0;
            int lastVisible = 0;
            // Without a layout manager both bounds stay 0, so only row 0 counts as visible.
            if (linearLayoutManager != null) {
                firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            }
            // Example going backward: with index 0 selected the target is -1, so the pager returns
            // to currentPosition and the message appears.
            if (isBackward) {
                int targetIndex = selectedIndex - 1;
                if (targetIndex >= 0 && targetIndex < this.listAdapter.getCount()) {
                    this.currentPosition = position;
                    this.viewModel.loadShortVideo(dataList.get(targetIndex).getId());
                    // No scroll is needed when the target row is already fully visible.
                    if (targetIndex >= firstVisible && targetIndex <= lastVisible) {
                        return;
                    }
                    final int anchorIndex = selectedIndex;
                    View view = this.videoRecyclerView;
                    if (view != null) {
                        // After a 100 ms delay, scrolls to the row before the selection captured
                        // now, which is the target row.
                        view.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                ExpertShotVideoDetailActivity.this.videoRecyclerView.scrollToPosition(anchorIndex - 1);
                            }
                        }, 100L);
                    }
                    return;
                }
                // Passing false jumps back without animation.
                this.videoPager.setCurrentItem(this.currentPosition, false);
                showMsg(R.string.common_none_more_video_data);
                return;
            }
            int targetIndex = selectedIndex + 1;
            // The lower bound of 1 also refuses the case where nothing was selected, since -1 + 1
            // is 0. Example going forward: with 4 items and index 3 selected, a target of 4 fails
            // the upper bound and the pager snaps back.
            if (targetIndex > 0 && targetIndex < this.listAdapter.getCount()) {
                this.currentPosition = position;
                this.viewModel.loadShortVideo(dataList.get(targetIndex).getId());
                if (targetIndex >= firstVisible && targetIndex <= lastVisible) {
                    return;
                }
                final int anchorIndex = selectedIndex;
                View view = this.videoRecyclerView;
                if (view != null) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ExpertShotVideoDetailActivity.this.videoRecyclerView.scrollToPosition(anchorIndex + 1);
                        }
                    }, 100L);
                }
                return;
            }
            this.videoPager.setCurrentItem(this.currentPosition, false);
            showMsg(R.string.common_none_more_video_data);
            return;
        }
        // Without a side list there is no index to check, so the new pager position is passed
        // along with the current id. currentPosition is not updated on this path.
        VideoCourse videoCourse = this.currentVideo;
        if (videoCourse != null) {
            if (isBackward) {
                this.viewModel.loadOtherVideos(1, position, videoCourse.getId());
            } else {
                this.viewModel.loadOtherVideos(2, position, videoCourse.getId());
            }
        }
    }

    @Override
    public final void onLoadMoreData(RefreshLayout layout) {
        VideoCourse videoCourse = this.currentVideo;
        if (videoCourse == null) {
            return;
        }
        VideoListViewModel videoListViewModel = this.viewModel;
        String uid = videoCourse.getUid();
        int page = videoListViewModel.firstPage + 1;
        GeiliApi.getInstance().getClass();
        Flowable observable = GeiliApi.getShortVideoList(page, 0, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        VideoListLoadMoreConsumer onSuccess = new VideoListLoadMoreConsumer(videoListViewModel, page, 0);
        VideoListLoadMoreErrorConsumer onError = new VideoListLoadMoreErrorConsumer(videoListViewModel, 1);
        Disposable subscriber = observable.subscribe(onSuccess, onError);
        videoListViewModel.disposables.add(subscriber);
    }

    @Override
    public final void onRefreshData(RefreshLayout layout) {
        VideoCourse videoCourse = this.currentVideo;
        if (videoCourse == null) {
            return;
        }
        VideoListViewModel videoListViewModel = this.viewModel;
        String uid = videoCourse.getUid();
        videoListViewModel.firstPage = 1;
        videoListViewModel.videoList.clear();
        GeiliApi apiClient = GeiliApi.getInstance();
        int page = videoListViewModel.firstPage;
        apiClient.getClass();
        Flowable observable = GeiliApi.getShortVideoList(page, 0, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        VideoListRefreshConsumer onSuccess = new VideoListRefreshConsumer(videoListViewModel, 2);
        VideoListErrorConsumer onError = new VideoListErrorConsumer(videoListViewModel, 0);
        Disposable subscriber = observable.subscribe(onSuccess, onError);
        videoListViewModel.disposables.add(subscriber);
    }

    @Override
    public final void updateListViewData(List list) {
        super.updateListViewData(list);
        this.listAdapter.update(list);
        VideoCourse videoCourse = this.currentVideo;
        if (videoCourse != null) {
            this.listAdapter.selectedVideo = videoCourse;
            this.listAdapter.notifyDataSetChanged();
        }
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            this.refreshLayout.finishLoadMore(true);
            this.refreshLayout.setEnableLoadMore(true);
        }
    }
}
