/*
 * Displays one listener's profile screen in a pull-to-refresh scroll view: a header photo, online
 * status, location and age, stats, an average rating, specialty tags, detail text with an image
 * carousel, comments and short videos. The ListenerDetailPresenter loads the data and hands it
 * back through the contract's view methods, such as updateView, updateImages, finishLoading,
 * updateComments, updateCommentsWithMore and setGuanZhu. A second MakeCallBackPresenter sends
 * callback requests from the call dialog. friendEntity is the shared state: setFriendEntity or
 * updateView writes it, getListenerId and the click handlers read it, and setGuanZhu rewrites its
 * follow flag. Most update methods first check that the host activity is still alive, so results
 * that arrive after it starts finishing touch no views.
 */
package com.peltavan.android.full.user.consultation.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.consultation.interfaces.ListenerDetailContract;
import com.peltavan.android.full.user.consultation.presenter.ListenerDetailPresenter;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertCommentAdapter;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.main.db.UserBlackDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.interfaces.MakeCallBackContract;
import com.peltavan.android.full.user.publics.presenter.MakeCallBackPresenter;
import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import com.peltavan.android.full.user.publics.ui.view.CallSelectDialog;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.peltavan.android.full.user.publics.ui.view.ScrollBottomScrollView;
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView;
import com.peltavan.android.full.user.publics.ui.view.viewpage.adapter.ImageLoopAdapter;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.peltavan.android.full.user.publics.util.VersionUtils;
import com.peltavan.android.full.user.publics.util.ViewUtils;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity;
import com.peltavan.android.full.user.shotvideo.ui.adapter.ShotVideoHomeAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.HomeItem;
import unnamed.ImageLoadUtils;
import unnamed.LoginSession;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;

/**
 * 聆听师详情
 */
public class ListenerDetailFragment extends BaseFragment<ListenerDetailPresenter> implements ListenerDetailContract.View, OnRefreshLoadMoreListener, ScrollBottomScrollView.ScrollViewListener, MakeCallBackContract.View {
    /**
     * Used only as the tag for the debug log lines in initView, onResume and
     * updateCommentsWithMore.
     */
    private static final String TAG = ListenerDetailFragment.class.getName();
    /**
     * Built in initImageLoop with a cap of 10 items and filled by updateImages; its click handler
     * reads back all of its data to open the preview.
     */
    private ImageLoopAdapter imageLoopAdapter;
    /**
     * The listener being shown. It may arrive from setFriendEntity before loading, and updateView
     * replaces it on each non-null result. While it is null, the call, chat, video and training
     * buttons do nothing and getListenerId returns an empty string.
     */
    private BaseFriendEntity friendEntity;
    private RatingBar avgRatingBar;
    private ImageView photoView;
    private ImageView certifiedView;
    private TextView backButton;
    private TextView zanButton;
    private TextView locationIconView;
    private TextView statusIconView;
    private TextView middleEvaluateButton;
    private TextView privateChatButton;
    private TextView callingButton;
    private TextView goodEvaluateButton;
    private TextView callIconView;
    private TextView seeMoreEvaluateView;
    private TextView seeMoreIconView;
    private TextView toppingIconView;
    private TextView nameView;
    private TextView statusView;
    private TextView locationAgeView;
    private TextView energyView;
    private TextView summaryView;
    private TextView idView;
    private TextView perCapitaView;
    private TextView cumulativeView;
    private TextView serviceNumView;
    private TextView monthlySalesView;
    private TextView avgScoreView;
    private TextView priceView;
    private TextView badEvaluateButton;
    private TextView detailView;
    private TextView photoCountView;
    private TextView sexIconView;
    private TextView shotVideoMoreIconView;
    private RollPagerView detailLoopView;
    private RoundedImageView portraitView;
    private RelativeLayout topLayout;
    private RelativeLayout summaryLayout;
    private RelativeLayout evaluateLayout;
    private RelativeLayout detailLayout;
    private LinearLayout callButton;
    private LinearLayout toppingButton;
    private LinearLayout seeMoreEvaluateButton;
    private LinearLayout evaluateEmptyLayout;
    private LinearLayout detailEmptyLayout;
    private LinearLayout specialtyLayout;
    private LinearLayout shotVideoLayout;
    private RecyclerView evaluateList;
    private RecyclerView shotVideoList;
    private ExpertCommentAdapter commentAdapter;
    private ShotVideoHomeAdapter shotVideoAdapter;
    private ScrollBottomScrollView rootScroll;
    /**
     * Icon font loaded once in onResume. Once it is non-null, later resumes skip reloading the
     * font and rebuilding the back and zan button layout params.
     */
    private Typeface typeface;
    /**
     * Created lazily by showCallDialog and reused across calls; dismissCallDialog cancels it and
     * sets it back to null on every resume and in onDestroy.
     */
    private CallSelectDialog callSelectDialog;
    /**
     * Raw TagAdapter whose items are ExpertSpecialtyEntity; created empty in initView and filled
     * by updateView through updateData.
     */
    private TagAdapter specialtyAdapter;
    /**
     * Hosts the specialty tags; updateView shows it only when the entity has at least one
     * specialty.
     */
    private TagFlowLayout specialtyFlowLayout;

    /**
     * Found in initView. Pull-to-refresh calls onRefresh, and updateView ends the refresh
     * animation when the data arrives.
     */
    protected RefreshLayout refreshLayout;

    /**
     * No-argument constructor; the listener to show is supplied later through setFriendEntity or
     * by updateView.
     */
    public ListenerDetailFragment() {
        List<String> categorys = new ArrayList<>();
    }

    /**
     * Also closes the dialog while the activity finishes. The dialog reference is cleared so the
     * next showCallDialog builds a new one.
     */
    private void dismissCallDialog() {
        // With a null mContext nothing happens, so the dialog reference is kept until a later call
        // with a context.
        if (null != mContext) {
            if (callSelectDialog != null) {
                // cancel is only called on a dialog that is showing; a hidden dialog is simply
                // dropped.
                if (callSelectDialog.isShowing()) {
                    callSelectDialog.cancel();
                }
                callSelectDialog = null;
            }
        }
    }

    /**
     * The adapter starts with a null list; rows arrive later through update calls from
     * finishLoading, updateComments, updateCommentsWithMore and the see-more click.
     */
    private void initCommentList() {
        commentAdapter = new ExpertCommentAdapter(mContext, null);
        evaluateList.setAdapter(commentAdapter);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        // canScroll is switched off on this manager before it is attached to the comments list.
        layoutManager.canScroll = false;
        evaluateList.setLayoutManager(layoutManager);
    }

    /**
     * Needs refreshLayout, so it runs only after initView has looked the view up.
     */
    private void initRefreshLayout() {
        setRefreshHeader(refreshLayout);
        setRefreshFooter(refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays disabled, so only pull-to-refresh is active; onLoadMore would just stop
        // the presenter.
        refreshLayout.setEnableLoadMore(false);
    }

    //初始化轮播图
    private void initImageLoop() {
        // Must run after detailLoopView is found in initView, because the adapter is bound to that
        // pager.
        imageLoopAdapter = new ImageLoopAdapter(mContext, detailLoopView);
        imageLoopAdapter.setOnItemClickListener(new ImageLoopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole carousel list is rebuilt on every click, so the preview can page
                // through every image, with the tapped position as its start index. Each item is
                // cast to VpImageEntity, which matches what updateImages puts in.
                ArrayList<HomeItem> images = new ArrayList<>();
                for (Object image : imageLoopAdapter.getData()) {
                    images.add(new HomeItem(((VpImageEntity) image).getImg()));
                }
                PreviewActivity.launchPreview(position, images, false);
            }
        });
        // Caps the carousel at 10 items. updateImages also pauses the pager when more than 10
        // images arrive.
        imageLoopAdapter.setMaxCount(10);
        detailLoopView.setAdapter(imageLoopAdapter);
        // The pager's direct parent is passed in as its nesting parent, so it depends on the
        // layout hierarchy around vp_detail_loop.
        detailLoopView.setNestParent((ViewGroup) detailLoopView.getParent());
    }

    /**
     * Opens the callback dialog for the given listener. It returns early when the host activity or
     * mContext is finishing or destroyed.
     */
    private void showCallDialog(BaseFriendEntity entity) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            // The dialog and its listener are built only once; later calls reuse the same instance
            // until dismissCallDialog clears it.
            if (null == callSelectDialog) {
                callSelectDialog = new CallSelectDialog(mContext);
                callSelectDialog.setOnDialogClickListener(new CallSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onCallBack(String userId, String mMobile, String description) {
                        // Callback requests need a logged-in user; otherwise the user is sent to
                        // login and nothing is submitted.
                        if (!LoginSession.getInstance().isLoggedIn()) {//未登录
                            LoginFirstActivity.LoginRedirect.redirectToLogin();
                            return;
                        }
                        // An empty phone number shows a message instead of sending a request.
                        if (TextUtils.isEmpty(mMobile)) {
                            showMsg(R.string.call_back_mobile_empty);
                            return;
                        }
                        // Reads the first extra presenter and casts it. This relies on
                        // initPresenter adding MakeCallBackPresenter as the first entry of
                        // mOtherPresenter.
                        MakeCallBackPresenter presenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
                        if (presenter != null) {
                            presenter.submitCallBack(userId, mMobile, description);
                        }
                    }

                    @Override
                    public void onMobileConfirm(String mMobile) {
                        MakeCallBackPresenter presenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
                        if (presenter != null) {
                            presenter.updateAnswerTel(mMobile);
                        }
                    }
                });
            }
            // A null entity still leaves the dialog created, but it is not shown.
            if (entity == null) {
                return;
            }

            callSelectDialog.show();
            // Fills the dialog with the listener's user id, nickname and face image URL;
            // onCallBack later receives a user id, mobile and description from it.
            callSelectDialog.showCallBackOnlyDialog(entity.getUserId(), entity.getNickname(), entity.getFaceJpgUrl());
        }
    }

    /**
     * Looks up every view, wires the click listeners and builds the adapters. If the activity or
     * mContext is not alive, it returns before anything is set, leaving every view field null.
     */
    private void initView(View contentView) {
        LogUtils.debug(TAG, "initView isAdded:" + isAdded());
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            rootScroll = (ScrollBottomScrollView) contentView.findViewById(R.id.sc_root);
            topLayout = (RelativeLayout) contentView.findViewById(R.id.rl_top_layout);
            photoView = (ImageView) contentView.findViewById(R.id.iv_photo);
            backButton = (TextView) contentView.findViewById(R.id.bt_back_listener);
            zanButton = (TextView) contentView.findViewById(R.id.bt_zan_listener);
            nameView = (TextView) contentView.findViewById(R.id.tv_name);
            sexIconView = (TextView) contentView.findViewById(R.id.iv_sex);
            statusIconView = (TextView) contentView.findViewById(R.id.iv_status);
            statusView = (TextView) contentView.findViewById(R.id.tv_status);
            locationIconView = (TextView) contentView.findViewById(R.id.iv_location);
            summaryView = (TextView) contentView.findViewById(R.id.tv_expert_detail_summary);
            summaryLayout = (RelativeLayout) contentView.findViewById(R.id.rl_summary);
            serviceNumView = (TextView) contentView.findViewById(R.id.tv_expert_service_num);
            toppingButton = (LinearLayout) contentView.findViewById(R.id.bt_topping);
            toppingIconView = (TextView) contentView.findViewById(R.id.iv_topping);
            callButton = (LinearLayout) contentView.findViewById(R.id.bt_call);
            privateChatButton = (TextView) contentView.findViewById(R.id.bt_private_chat);
            evaluateLayout = (RelativeLayout) contentView.findViewById(R.id.rl_evaluate);
            avgScoreView = (TextView) contentView.findViewById(R.id.tv_avg_score);
            goodEvaluateButton = (TextView) contentView.findViewById(R.id.bt_good_evaluate);
            // The good-comments tab starts selected, so it matches a first comment load of good
            // comments.
            goodEvaluateButton.setSelected(true);
            middleEvaluateButton = (TextView) contentView.findViewById(R.id.bt_middle_evaluate);
            badEvaluateButton = (TextView) contentView.findViewById(R.id.bt_bad_evaluate);
            evaluateList = (RecyclerView) contentView.findViewById(R.id.rv_evaluate);
            seeMoreEvaluateButton = (LinearLayout) contentView.findViewById(R.id.bt_see_more_evaluate);
            seeMoreIconView = (TextView) contentView.findViewById(R.id.iv_see_more_evaluate);
            detailLayout = (RelativeLayout) contentView.findViewById(R.id.rl_detail);
            detailLoopView = (RollPagerView) contentView.findViewById(R.id.vp_detail_loop);
            detailView = (TextView) contentView.findViewById(R.id.tv_detail);
            avgRatingBar = (RatingBar) contentView.findViewById(R.id.rb_avg_score);
            evaluateEmptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_evaluate_empty);
            seeMoreEvaluateView = (TextView) contentView.findViewById(R.id.tv_see_more_evaluate);
            refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
            priceView = (TextView) contentView.findViewById(R.id.tv_price);
            monthlySalesView = (TextView) contentView.findViewById(R.id.tv_monthly_sales_hours);
            perCapitaView = (TextView) contentView.findViewById(R.id.tv_per_capita_minutes);
            callingButton = (TextView) contentView.findViewById(R.id.bt_call_ing);
            locationAgeView = (TextView) contentView.findViewById(R.id.tv_location_age_marriage);
            portraitView = (RoundedImageView) contentView.findViewById(R.id.iv_portrait);
            energyView = (TextView) contentView.findViewById(R.id.tv_positive_energy);
            cumulativeView = (TextView) contentView.findViewById(R.id.tv_cumulative_hours);
            certifiedView = (ImageView) contentView.findViewById(R.id.iv_certified);
            callIconView = (TextView) contentView.findViewById(R.id.iv_call);
            idView = (TextView) contentView.findViewById(R.id.tv_id);
            photoCountView = (TextView) contentView.findViewById(R.id.tv_photo_count);
            detailEmptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_detail_empty);
            specialtyLayout = (LinearLayout) contentView.findViewById(R.id.ll_specialty);
            specialtyFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.fl_specialty);
            shotVideoLayout = (LinearLayout) contentView.findViewById(R.id.ll_shot_video);
            shotVideoList = (RecyclerView) contentView.findViewById(R.id.rv_shot_video);
            shotVideoMoreIconView = (TextView) contentView.findViewById(R.id.ic_shot_video_more);

            // Every clickable view routes to this fragment's onClick, which switches on the view
            // id.
            backButton.setOnClickListener(this);
            zanButton.setOnClickListener(this);
            toppingButton.setOnClickListener(this);
            callButton.setOnClickListener(this);
            privateChatButton.setOnClickListener(this);
            goodEvaluateButton.setOnClickListener(this);
            middleEvaluateButton.setOnClickListener(this);
            badEvaluateButton.setOnClickListener(this);
            seeMoreEvaluateButton.setOnClickListener(this);
            // These two views have no fields; only their ids are matched in onClick.
            contentView.findViewById(R.id.bt_shot_video_more).setOnClickListener(this);
            contentView.findViewById(R.id.bt_certified_training_more).setOnClickListener(this);

            // Scroll events drive onScrollChanged, which shows or hides the back-to-top button.
            rootScroll.setScrollViewListener(this);

            // Chat, call and follow stay disabled until updateView delivers a non-null listener,
            // so they cannot act before friendEntity is known.
            privateChatButton.setEnabled(false);
            callButton.setEnabled(false);
            zanButton.setEnabled(false);

            specialtyAdapter = new TagAdapter<ExpertSpecialtyEntity>(new ArrayList<ExpertSpecialtyEntity>()) {
                @Override
                public View getView(FlowLayout layout, int position, ExpertSpecialtyEntity entity) {
                    View specialityView = LayoutInflater.from(mContext).inflate(R.layout.expert_specialty_item, null);
                    TextView titleView = (TextView) specialityView.findViewById(R.id.tv_specialty);
                    titleView.setText(entity.getName());
                    // The tag's number picks its colour: at least 100 gives red, at least 50 gives
                    // blue, anything else black. For example, "75" parses to 75 and shows blue. A
                    // value that fails both numeric checks stays 0 and shows black.
                    double grade = 0;
                    if (StringHelper.isInteger(entity.getNum()) || StringHelper.isNumeric(entity.getNum())) {
                        grade = Double.parseDouble(entity.getNum());
                    }
                    if (grade >= 100) {
                        titleView.setTextColor(mContext.getResources().getColor(R.color.red));
                        specialityView.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    } else if (grade >= 50) {
                        titleView.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        specialityView.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        specialityView.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                    return specialityView;
                }
            };
            specialtyFlowLayout.setAdapter(specialtyAdapter);

            // Created with no data; updateShotVideos fills it.
            shotVideoAdapter = new ShotVideoHomeAdapter(mContext ,null);
            shotVideoAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A null item for the tapped position opens nothing.
                    BaseShotVideoEntity entity = shotVideoAdapter.getItem(position);
                    if (entity == null) {
                        return;
                    }
                    ExpertShotVideoDetailActivity.startActivity(entity.getId());
                }
            });
            LinearLayoutManager linearManager = new CustomLinearLayoutManager(mContext);
            // The short videos scroll sideways in one row.
            linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shotVideoList.setLayoutManager(linearManager);
            shotVideoList.setAdapter(shotVideoAdapter);

            // Run after all views are found, because each helper uses fields assigned above:
            // evaluateList, refreshLayout and detailLoopView.
            initCommentList();
            initRefreshLayout();
            initImageLoop();
            setResumeRefresh(true);
        }
    }

    /**
     * Shows the back-to-top button only while the top layout is scrolled out of the visible
     * window, using the scroll view's current Y offset.
     */
    @Override
    public void onScrollChanged(ScrollBottomScrollView view, int x, int y, int oldx, int oldy) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            if (ViewUtils.isViewVisibleInWindow(mContext, topLayout, view.getScrollY())) {
                toppingButton.setVisibility(View.GONE);
            } else {
                toppingButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Can be called before the fragment loads, so getListenerId has an id to return; updateView
     * later replaces the value.
     */
    public void setFriendEntity(BaseFriendEntity entity) {
        this.friendEntity = entity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    protected void baseInit(View contentView) {
        initView(contentView);
    }

    @Override
    public String getListenerId() {
        if (friendEntity == null) {
            return "";
        }
        return friendEntity.getUserId();
    }

    /**
     * 界面更新后(大图)
     */
    @Override
    public void updateImages(List<VpImageEntity> images) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            // The fragment must also be attached, since getString below needs it.
            if(!isAdded()){
                return;
            }
            // With no images, the carousel and its count are hidden. The empty placeholder appears
            // only when the detail text is hidden too. For example, with no images and empty
            // details, updateView hides detailView and this branch shows detailEmptyLayout.
            if (null == images || images.size() <= 0) {
                detailLoopView.setVisibility(View.GONE);
                photoCountView.setVisibility(View.GONE);
                if (detailView.getVisibility() == View.GONE) {
                    detailEmptyLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // More than 10 images pauses the pager; the adapter itself holds at most 10 items.
            if (null != imageLoopAdapter && images.size() > 10) {
                detailLoopView.pause();
            }
            // The count shows the full list size, even when it is more than the carousel's cap of
            // 10.
            photoCountView.setText(getString(R.string.expert_detail_photo_count, images.size()));
            detailLoopView.setVisibility(View.VISIBLE);
            photoCountView.setVisibility(View.VISIBLE);
            imageLoopAdapter.setData(images);
            // The placeholder is hidden whenever there is at least one image, whatever the detail
            // text holds.
            detailEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listener_detail_activity, container, false);
    }

    @Override
    public void initPresenter() {
        // MakeCallBackPresenter is added as an extra presenter; the call dialog's callbacks read
        // it back at index 0.
        this.mPresenter = new ListenerDetailPresenter(mContext, this);
        addOtherPresenter(new MakeCallBackPresenter(mContext, this));
    }

    @Override
    public void updateComments(List<ExpertCommentEntity> entities) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            seeMoreEvaluateButton.setVisibility(View.GONE);
            // This hides "see more" on every call, including non-empty results. Only
            // finishLoading shows it again.
            if (null == entities || entities.size() <= 0 || null == commentAdapter) {
                evaluateList.setVisibility(View.GONE);
                evaluateEmptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            commentAdapter.update(entities);
            evaluateList.setVisibility(View.VISIBLE);
            evaluateEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back_listener:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.bt_call:
                if (!LoginSession.getInstance().isLoggedIn()) {//未登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if (friendEntity == null) {
                    return;
                }
                // friendEntity is set by now, but showCallDialog still checks the activity state
                // before building or showing the dialog.
                showCallDialog(friendEntity);
                break;
            case R.id.bt_private_chat:
                if (!LoginSession.getInstance().isLoggedIn()) {//未登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if (friendEntity == null) {
                    return;
                }
                // Two blacklist checks: the entity's own isBlack flag, then the local user
                // blacklist store by user id. Each shows its own toast and stops.
                if (friendEntity.isBlack()) {
                    ToastUtil.showShortRes(R.string.conversation_black_toast);
                    return;
                }
                if (UserBlackDataBaseManagerAbstract.getInstance().existsByUserId(friendEntity.getUserId())) {
                    ToastUtil.showShortRes(R.string.conversation_black_toast_2);
                    return;
                }
                // Sending limits use the current user's stored record: blacklist count minus zan
                // count, checked against the money value. For example, 12 and 1 give 11, which is
                // at least 10, so money 150 (< 200) blocks with toast 2. 7 and 0 give 7, so money
                // 10 (< 20) blocks with toast 1. When no stored record is found, nothing is
                // blocked.
                UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(LoginSession.getInstance().getUserId());
                if (userEntity != null) {
                    if (userEntity.getBlackListCount() - userEntity.getZanCount() >= 10 && userEntity.getMoneyValue() < 200) {
                        ToastUtil.showShortRes(R.string.send_msg_error_toast_2);
                        return;
                    } else if (userEntity.getBlackListCount() - userEntity.getZanCount() >= 5 && userEntity.getMoneyValue() < 20) {
                        ToastUtil.showShortRes(R.string.send_msg_error_toast_1);
                        return;
                    }
                }
                // Type 1 with the listener's user id opens the conversation; the chat title is
                // whatever nameView shows, including the unknown fallback.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(friendEntity.getUserId());
                chatInfo.setChatName(nameView.getText().toString());
                ConversationActivity.ConversationLauncher.start(requireActivity(), chatInfo);
                break;
            case R.id.bt_zan_listener:
                if (!LoginSession.getInstance().isLoggedIn()) {//未登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                // The follow state lives in the listener info, so without it the button does
                // nothing.
                if (friendEntity == null || friendEntity.getListenerInfo() == null) {
                    return;
                }

                // isFollowed is the same flag that updateView passes to setGuanZhu. True sends
                // unfollow and false sends follow, so the button toggles.
                if (friendEntity.getListenerInfo().isFollowed()) {
                    mPresenter.unfollow();
                } else {
                    mPresenter.follow();
                }
                break;
            case R.id.bt_see_more_evaluate:
                // The see-more label text picks the action. While it reads see-more, the list is
                // expanded. Any other label, such as the pack-up text set by
                // updateCommentsWithMore, collapses it.
                if (mPresenter != null && commentAdapter != null
                        && getString(R.string.expert_detail_see_more).equals(seeMoreEvaluateView.getText().toString())) {
                    // Exactly 3 shown rows means the list is still the collapsed preview built by
                    // finishLoading. Up to 100 cached comments are then shown directly from the
                    // presenter with no new load. Beyond 100, type 1 is loaded again through the
                    // presenter instead. Any other row count asks the presenter for the first page
                    // of good comments.
                    if (commentAdapter.getDataList().size()  == 3) {
                        if (mPresenter.getComments().size() <= 100) {
                            commentAdapter.update(mPresenter.getComments());
                            seeMoreEvaluateButton.setVisibility(View.GONE);
                        } else {
                            mPresenter.loadCommentsByType(1);
                        }
                    } else {
                        mPresenter.loadGoodCommentsFirstPage();
                    }
                } else {
                    // Collapsing rebuilds the three-row preview from the presenter's comments and
                    // resets the label and arrow to their see-more form.
                    finishLoading();
                    seeMoreEvaluateView.setText(R.string.expert_detail_see_more);
                    seeMoreIconView.setText(R.string.icons_font_down_arrow);
                    if(rootScroll!=null){
                        // The scroll is posted so it runs after the collapsed list has been laid
                        // out, and evaluateLayout.getTop() then reflects the new positions.
                        rootScroll.post(new Runnable() {
                            @Override
                            public void run() {
                                rootScroll.smoothScrollTo(0, evaluateLayout.getTop());// 滚动到评价区域
                            }
                        });
                    }
                }
                break;
            case R.id.bt_topping:
                // Jumps straight back to the top without animation; onScrollChanged then hides
                // this button again.
                rootScroll.scrollTo(0, 0);
                break;
            case R.id.bt_good_evaluate:
                // The three tabs are mutually exclusive. Good, middle and bad load comment types
                // 1, 2 and 3 through the presenter.
                goodEvaluateButton.setSelected(true);
                middleEvaluateButton.setSelected(false);
                badEvaluateButton.setSelected(false);
                if (mPresenter != null) {
                    mPresenter.loadCommentsByType(1);
                }
                break;
            case R.id.bt_middle_evaluate:
                goodEvaluateButton.setSelected(false);
                middleEvaluateButton.setSelected(true);
                badEvaluateButton.setSelected(false);
                if (mPresenter != null) {
                    mPresenter.loadCommentsByType(2);
                }
                break;
            case R.id.bt_bad_evaluate:
                goodEvaluateButton.setSelected(false);
                middleEvaluateButton.setSelected(false);
                badEvaluateButton.setSelected(true);
                if (mPresenter != null) {
                    mPresenter.loadCommentsByType(3);
                }
                break;
            case R.id.bt_shot_video_more:
                // Without a listener set, the video and training links do nothing.
                if (friendEntity != null) {
                    ShotVideoListActivity.launch(friendEntity.getUserId());
                }
                break;
            case R.id.bt_certified_training_more:
                if (friendEntity != null) {
                    CertifiedTrainingListActivity.startFromNotification(friendEntity.getUserId(), friendEntity.getNickname());
                }
                break;
            default:
                super.onClick(v);
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Clearing the listener and releasing the scroll view stops onScrollChanged from being
        // called on a destroyed fragment.
        super.onDestroy();
        // Also when the activity finishes: the scroll listener is cleared and the dialog closed.
        if (rootScroll != null) {
            rootScroll.clearScrollViewListener();
            rootScroll.release();
        }
        dismissCallDialog();
    }

    /**
     * Runs on every resume: any open call dialog is closed, the icon font is applied once, and the
     * presenter is refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug(TAG, "onResume");
        dismissCallDialog();
        LogUtils.debug(TAG, "isAdded:" + isAdded());
        // The font is applied only once, and only after initView has found every icon view. If
        // initView returned early, these views are null and the setup is skipped until a later
        // resume.
        if (isAdded() && typeface == null && sexIconView != null && statusIconView != null && locationIconView != null && toppingIconView != null && seeMoreIconView != null
                && backButton != null && zanButton != null && callIconView != null && shotVideoMoreIconView != null) {
            typeface = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string.icon_font_path));
            sexIconView.setTypeface(typeface);
            statusIconView.setTypeface(typeface);
            locationIconView.setTypeface(typeface);
            toppingIconView.setTypeface(typeface);
            seeMoreIconView.setTypeface(typeface);
            backButton.setTypeface(typeface);
            zanButton.setTypeface(typeface);
            callIconView.setTypeface(typeface);
            shotVideoMoreIconView.setTypeface(typeface);
            // With a translucent status bar, the back and zan buttons are rebuilt as 28 dp
            // squares, and their top margin is the status bar height plus public_margin. Zan is
            // aligned to the right edge.
            if (VersionUtils.isTranslucentStatusSupported()) {
                RelativeLayout.LayoutParams backButtonParam = new RelativeLayout.LayoutParams(DensityUtil.dp2px(mContext, 28), DensityUtil.dp2px(mContext, 28));
                backButtonParam.topMargin = (int) (StatusBarUtil.getStatusBarHeight(mContext) + getResources().getDimension(R.dimen.public_margin));
                backButtonParam.bottomMargin = (int) getResources().getDimension(R.dimen.public_margin);
                backButtonParam.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
                backButtonParam.rightMargin = (int) getResources().getDimension(R.dimen.public_margin);
                backButton.setLayoutParams(backButtonParam);
                RelativeLayout.LayoutParams zanButtonParam = new RelativeLayout.LayoutParams(DensityUtil.dp2px(mContext, 28), DensityUtil.dp2px(mContext, 28));
                zanButtonParam.topMargin = (int) (StatusBarUtil.getStatusBarHeight(mContext) + getResources().getDimension(R.dimen.public_margin));
                zanButtonParam.bottomMargin = (int) getResources().getDimension(R.dimen.public_margin);
                zanButtonParam.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
                zanButtonParam.rightMargin = (int) getResources().getDimension(R.dimen.public_margin);
                zanButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                zanButton.setLayoutParams(zanButtonParam);
            }
        }
        // Each resume reloads the listener, so data changed elsewhere shows when the user returns.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void finishLoading() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            if (mPresenter == null) {
                return;
            }
            if (mPresenter.getComments().size() <= 0) {
                evaluateList.setVisibility(View.GONE);
                evaluateEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                evaluateList.setVisibility(View.VISIBLE);
                evaluateEmptyLayout.setVisibility(View.GONE);
            }
            List<ExpertCommentEntity> entityList = new ArrayList<>();
            // For example, 5 comments show rows 0 to 2 and the button. With 3 or fewer, all of
            // them are copied and the button is hidden. The onClick branch tests for exactly 3
            // rows to tell this preview apart.
            if (mPresenter.getComments().size() > 3) {
                seeMoreEvaluateButton.setVisibility(View.VISIBLE);
                // subList returns a view backed by the presenter's list, not a copy.
                entityList = mPresenter.getComments().subList(0, 3);
            } else {
                seeMoreEvaluateButton.setVisibility(View.GONE);
                entityList.addAll(mPresenter.getComments());
            }
            commentAdapter.update(entityList);
            // Ends the loading indicator started elsewhere once the preview is in place.
            dismissLoading();
        }
    }

    /**
     * Hides the video section first, so a null list leaves it hidden. Any non-null list, even an
     * empty one, shows the section when the adapter exists.
     */
    public void updateShotVideos(List<BaseShotVideoEntity> data) {
        shotVideoLayout.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        if (shotVideoAdapter != null) {
            shotVideoLayout.setVisibility(View.VISIBLE);
            shotVideoAdapter.update(data);
        }
    }

    @Override
    public void setGuanZhu(boolean isGuanZhu) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            if(!isAdded()){
                return;
            }
            if (isGuanZhu) {
                zanButton.setText(R.string.icon_font_zan_selected);
                zanButton.setTextColor(getResources().getColor(R.color.red));
                // The button still changes when there is no listener info; only the stored flag is
                // skipped.
                if (friendEntity == null || friendEntity.getListenerInfo() == null) {
                    return;
                }
                friendEntity.getListenerInfo().setIsGuanzhu(1);
            } else {
                zanButton.setText(R.string.icon_font_zan);
                zanButton.setTextColor(getResources().getColor(R.color.white));
                if (friendEntity == null || friendEntity.getListenerInfo() == null) {
                    return;
                }
                friendEntity.getListenerInfo().setIsGuanzhu(0);
            }
        }
    }

    @Override
    public void updateCommentsWithMore(List<ExpertCommentEntity> entities, boolean isSeeMore) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            if(!isAdded()){
                return;
            }
            LogUtils.debug(TAG, "updateGoodCommentView3");
            // An empty result keeps the adapter's old rows but hides the list behind the empty
            // layout.
            if (null == entities || entities.size() <= 0 || null == commentAdapter) {
                evaluateList.setVisibility(View.GONE);
                evaluateEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                commentAdapter.update(entities);
                evaluateList.setVisibility(View.VISIBLE);
                evaluateEmptyLayout.setVisibility(View.GONE);
            }

            if (!isSeeMore) {
                seeMoreEvaluateView.setText(R.string.expert_detail_pack_up);
                seeMoreIconView.setText(R.string.icons_font_up_arrow);
            } else {
                seeMoreEvaluateView.setText(R.string.expert_detail_see_more);
                seeMoreIconView.setText(R.string.icons_font_down_arrow);
            }

            // Ends the loading indicator even when the result was empty.
            dismissLoading();
            LogUtils.debug(TAG, "updateGoodCommentView4");
        }
    }

    @Override
    public void updateView(BaseFriendEntity entity) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed()) {
            // The refresh is finished even when the entity is null, so the spinner never keeps
            // running after a load returns nothing.
            if (refreshLayout != null) {
                if(refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }
                refreshLayout.setEnableRefresh(true);
            }
            if (entity == null) {
                return;
            }
            // Stored before the attach check, so getListenerId and the click handlers use the
            // newest data even if the views are not updated.
            this.friendEntity = entity;
            if(!isAdded()){
                return;
            }
            privateChatButton.setEnabled(true);
            callButton.setEnabled(true);
            zanButton.setEnabled(true);

            if (!TextUtils.isEmpty(entity.getUserId())) {
                idView.setText(getString(R.string.friend_id, entity.getUserId()));
            } else {
                idView.setText("");
            }

            // The header photo is 7/9 of the display width tall; for example, a 1080 px wide
            // display gives 1080 * 7 / 9 = 840 px.
            RelativeLayout.LayoutParams photoViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getDisplayWidth() * 7 / 9);
            photoView.setLayoutParams(photoViewParams);

            // Header image order: the listener portrait URL first, then the face image URL, then
            // the default icon. The small round portrait always uses the face URL, with the
            // default icon as its placeholders.
            if (null != entity.getListenerInfo() && !TextUtils.isEmpty(entity.getListenerInfo().getPortraitUrl())) {
                ImageLoadUtils.loadImage(photoView, entity.getListenerInfo().getPortraitUrl());
            } else if (!TextUtils.isEmpty(entity.getFaceJpgUrl())) {
                ImageLoadUtils.loadImage(photoView, entity.getFaceJpgUrl());
            } else {
                photoView.setImageResource(R.mipmap.default_user_icon);
            }
            ImageLoadUtils.loadImageWithPlaceholders(portraitView, entity.getFaceJpgUrl(), 0, R.mipmap.default_user_icon, R.mipmap.default_user_icon);

            if (entity.getListenerInfo() != null) {
                setGuanZhu(entity.getListenerInfo().isFollowed());
            }
            // Name order: the entity nickname, then the listener info nickname, then the unknown
            // text.
            if (!TextUtils.isEmpty(entity.getNickname())) {
                nameView.setText(entity.getNickname());
            } else if (entity.getListenerInfo() != null && !TextUtils.isEmpty(entity.getListenerInfo().getNickname())){
                nameView.setText(entity.getListenerInfo().getNickname());
            } else {
                nameView.setText(App.getInstance().getString(R.string.unknown));
            }

            // Login status 0 is offline and shows the last login time, if there is one; 1 is
            // online; 2 is in a call and swaps the call button for the calling label. Other values
            // leave these views as they were.
            switch (entity.getLoginStatus()) {
                case 0:
                    statusIconView.setTextColor(App.getInstance().getColor(R.color.gray_offline));
                    statusIconView.setText(R.string.icon_font_status);
                    if (!TextUtils.isEmpty(entity.getLoginTime())) {
                        statusView.setText(entity.getLoginTime());
                    } else {
                        statusView.setText(App.getInstance().getString(R.string.user_state_logout));
                    }
                    callButton.setVisibility(View.VISIBLE);
                    callingButton.setVisibility(View.GONE);
                    break;
                case 1:
                    statusIconView.setTextColor(App.getInstance().getColor(R.color.green));
                    statusIconView.setText(R.string.icon_font_status);
                    statusView.setText(App.getInstance().getString(R.string.user_state_login));
                    callButton.setVisibility(View.VISIBLE);
                    callingButton.setVisibility(View.GONE);
                    break;
                case 2:
                    statusIconView.setTextColor(App.getInstance().getColor(R.color.blue));
                    statusIconView.setText(R.string.icon_font_status_calling);
                    statusView.setText(App.getInstance().getString(R.string.user_state_call_ing));
                    callButton.setVisibility(View.GONE);
                    callingButton.setVisibility(View.VISIBLE);
                    break;
            }

            // Marriage status 1 or 2 picks a text. Any other value, or missing listener info,
            // leaves it empty, and the shorter format without marriage is then used.
            String isMarriage = "";
            if (entity.getListenerInfo() != null) {
                int marriage = entity.getListenerInfo().getMarriageStatus();
                if (marriage == 1) {
                    isMarriage = mContext.getString(R.string.marriage_state_unmarried);
                } else if (marriage == 2) {
                    isMarriage = mContext.getString(R.string.marriage_state_married);
                }
            }
            String locationAgeText = "";
            // With a city, the icon's visibility is left as it is; both branches with no city hide
            // the location icon. With no city and no marriage text, the line is set to an empty
            // string.
            if (!TextUtils.isEmpty(entity.getCity()) && !TextUtils.isEmpty(isMarriage)) {
                locationAgeText = getString(R.string.listener_detail_location_age_m, entity.getCity(), entity.getAge(), isMarriage);
            } else if (!TextUtils.isEmpty(entity.getCity())) {
                locationAgeText = getString(R.string.listener_detail_location_age, entity.getCity(), entity.getAge());
            } else if (!TextUtils.isEmpty(isMarriage)) {
                locationAgeText = getString(R.string.listener_detail_location_age_m, getString(R.string.unknown), entity.getAge(), isMarriage);
                locationIconView.setVisibility(View.GONE);
            } else {
                locationIconView.setVisibility(View.GONE);
            }
            locationAgeView.setText(locationAgeText);

            if (entity.getListenerInfo() != null) {
                // getFreeAnswer 0 or 1 picks one of two icons. Any other value makes the icon
                // invisible, and its space is kept in the layout.
                switch (entity.getListenerInfo().getFreeAnswer()) {
                    case 0:
                        sexIconView.setText(R.string.icon_font_s_sex_0);
                        sexIconView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        sexIconView.setText(R.string.icon_font_s_sex_1);
                        sexIconView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        sexIconView.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            energyView.setText(StringHelper.formatCount(entity.getXineng()));
            // With no listener info, updateView stops here. The summary, stats, rating,
            // specialties, detail text, price, certification and short videos then keep their
            // earlier values.
            if (entity.getListenerInfo() == null) {
                return;
            }
            if (entity.getListenerInfo() != null && !TextUtils.isEmpty(entity.getListenerInfo().getSummary())) {
                // The summary is prefixed with a run of spaces, so its first line starts indented.
                summaryView.setText("           " + entity.getListenerInfo().getSummary());
                summaryView.setVisibility(View.VISIBLE);
                summaryLayout.setVisibility(View.VISIBLE);
            } else {
                summaryView.setVisibility(View.GONE);
                summaryLayout.setVisibility(View.GONE);
            }
            // Month hours, the getAuth value and all hours are each turned to text and formatted
            // with 0 decimal places.
            monthlySalesView.setText(DataFormatUtil.formatDecimal(String.valueOf(entity.getListenerInfo().getMonthHours()), 0));
            perCapitaView.setText(DataFormatUtil.formatDecimal(String.valueOf(entity.getListenerInfo().getAuth()), 0));
            cumulativeView.setText(DataFormatUtil.formatDecimal(String.valueOf(entity.getListenerInfo().getAllHours()), 0));
            serviceNumView.setText(StringHelper.formatCount(entity.getListenerInfo().getFans()));
            avgScoreView.setText(StringHelper.applyTextAppearance(mContext, getString(R.string.company_mark, entity.getListenerInfo().getAvgScore()), getString(R.string.company_mark_only), R.style.CurrentBalanceStyle));
            // The average score string becomes stars in half-star steps, one half star per whole
            // point from 1 upward, up to 5 stars. For example, 8.7 gives 4 and 9.2 gives 4.5. A
            // score that is not numeric stays 0 and gives 0 stars.
            double grade = 0;
            if (StringHelper.isNumeric(entity.getListenerInfo().getAvgScore()) || StringHelper.isNumeric(entity.getListenerInfo().getAvgScore())) {
                grade = Double.parseDouble(entity.getListenerInfo().getAvgScore());
            }
            if (grade >= 10) {
                avgRatingBar.setRating(5);
            } else if (grade >= 9) {
                avgRatingBar.setRating((float) 4.5);
            } else if (grade >= 8) {
                avgRatingBar.setRating(4);
            } else if (grade >= 7) {
                avgRatingBar.setRating((float) 3.5);
            } else if (grade >= 6) {
                avgRatingBar.setRating(3);
            } else if (grade >= 5) {
                avgRatingBar.setRating((float) 2.5);
            } else if (grade >= 4) {
                avgRatingBar.setRating(2);
            } else if (grade >= 3) {
                avgRatingBar.setRating((float) 1.5);
            } else if (grade >= 2) {
                avgRatingBar.setRating(1);
            } else if (grade >= 1) {
                avgRatingBar.setRating((float) 0.5);
            } else {
                avgRatingBar.setRating(0);
            }

            // A null or empty specialty list hides the whole section; otherwise the tag adapter
            // gets the new list.
            if (entity.getSpecialties() != null && entity.getSpecialties().size() > 0) {
                specialtyLayout.setVisibility(View.VISIBLE);
                specialtyFlowLayout.setVisibility(View.VISIBLE);
                specialtyAdapter.updateData(entity.getSpecialties());
            } else {
                specialtyLayout.setVisibility(View.GONE);
            }
            goodEvaluateButton.setText(getString(R.string.expert_detail_good_evaluate, StringHelper.formatCount(entity.getListenerInfo().getGoodNums())));
            middleEvaluateButton.setText(getString(R.string.expert_detail_middle_evaluate, StringHelper.formatCount(entity.getListenerInfo().getMiddleNums())));
            badEvaluateButton.setText(getString(R.string.expert_detail_bad_evaluate, StringHelper.formatCount(entity.getListenerInfo().getBadNums())));
            // With empty details, the placeholder is shown only if updateImages has already hidden
            // the carousel. The two methods share this rule, whichever runs last.
            if (!TextUtils.isEmpty(entity.getListenerInfo().getDetails())) {
                detailView.setText(entity.getListenerInfo().getDetails());
                detailView.setVisibility(View.VISIBLE);
                detailEmptyLayout.setVisibility(View.GONE);
            } else {
                if (detailLoopView.getVisibility() == View.GONE) {
                    detailEmptyLayout.setVisibility(View.VISIBLE);
                }
                detailView.setVisibility(View.GONE);
            }
            // The rate is shown with company_element_only styled as CurrentBalanceStyle, the same
            // way as the average score above.
            priceView.setText(StringHelper.applyTextAppearance(mContext, mContext.getString(R.string.company_element, entity.getListenerInfo().getRate()), mContext.getString(R.string.company_element_only), R.style.CurrentBalanceStyle));
            if (entity.getListenerInfo().isAuthed()) {
                certifiedView.setVisibility(View.VISIBLE);
            } else {
                certifiedView.setVisibility(View.GONE);
            }

            // Reads friendEntity, which was set to this entity above; a null video list keeps the
            // section's earlier state.
            if (friendEntity != null && friendEntity.getVideoList() != null) {
                updateShotVideos(friendEntity.getVideoList());
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }
}
