/*
 * Shows one expert's profile page inside a single scroll view with four sections in order:
 * products, evaluations, detail, and articles. ExpertDetailPresenter loads data on every resume
 * and on pull-to-refresh, then calls back through updateExpertView, updateProductView,
 * updateComments, updateCommentsWithMore, updateListViewData, updateImages and updateVideoView,
 * and each of these fills its own section. Two identical tab bars mirror the four sections.
 * Tapping a tab scrolls to that section's top, and scrolling moves the tab indicators only while
 * userTouching is set. A second presenter, MakeCallBackPresenter, kept at index 0 of
 * mOtherPresenter, serves the call-back requests that come from CallSelectDialog. State shared
 * across methods includes expertEntity, productList, tabHeight and the text of the "see more"
 * labels, which doubles as the expand/collapse state.
 */
package com.peltavan.android.full.user.consultation.ui.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;
import com.peltavan.android.full.user.consultation.interfaces.ExpertDetailContract;
import com.peltavan.android.full.user.consultation.presenter.ExpertDetailPresenter;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertArticleAdapter;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertCommentAdapter;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertProductAdapter;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertTagsAdapter;
import com.peltavan.android.full.user.consultation.ui.view.ExpertProductDialog;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.interfaces.MakeCallBackContract;
import com.peltavan.android.full.user.publics.presenter.MakeCallBackPresenter;
import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import com.peltavan.android.full.user.publics.ui.view.CallSelectDialog;
import com.peltavan.android.full.user.publics.ui.view.CustomGridLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.peltavan.android.full.user.publics.ui.view.ScrollBottomScrollView;
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView;
import com.peltavan.android.full.user.publics.ui.view.viewpage.adapter.ImageLoopAdapter;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.VersionUtils;
import com.peltavan.android.full.user.publics.util.ViewUtils;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity;
import com.peltavan.android.full.user.shotvideo.ui.adapter.ShotVideoHomeAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DeepLinkData;
import unnamed.DensityUtil;
import unnamed.ExpertLiveRoom;
import unnamed.HomeItem;
import unnamed.ImageLoadUtils;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;

/**
 * The fragment registers itself as the listener for clicks, scrolling, both tab bars, the product
 * adapter and dialog, the refresh layout, and the call dialog. Each handler below is therefore
 * reached from the view or dialog it was attached to in initView, initTabs, initRecyclerViews,
 * initRefreshLayout, showProductDialog or showCallDialog.
 */
public class ExpertDetailFragment extends BaseFragment<ExpertDetailPresenter> implements ExpertDetailContract.View, ScrollBottomScrollView.ScrollViewListener, TabLayout.BaseOnTabSelectedListener, ExpertProductAdapter.OnPurchaseClickListener, ExpertProductDialog.OnPurchaseDialogClickListener, OnRefreshLoadMoreListener, CallSelectDialog.OnDialogClickListener, MakeCallBackContract.View {
    /**
     * The full class name serves as the log tag for every LogUtils call in this fragment.
     */
    private static final String TAG = ExpertDetailFragment.class.getName();
    private ScrollBottomScrollView scrollRootView;
    private ImageView photoImage;
    private TextView nameText;
    private TextView sexText;
    private TextView statusText;
    private TextView idAgeText;
    private TextView locationText;
    private TextView longNumText;
    private TextView avgHousePriceText;
    private TextView summaryText;
    private TextView addOrderText;
    /**
     * Badge next to addOrderText. updateExpertView shows it at one of two levels when the addOrder
     * percentage is above 35 and hides it otherwise.
     */
    private TextView addOrderHeightText;
    private TextView xinJiaBiText;
    /**
     * Badge next to xinJiaBiText. updateExpertView shows it at one of two levels when the xinJiaBi
     * value is above 2.5 and hides it otherwise.
     */
    private TextView xinJiaBiHeightText;
    private TextView serviceNumText;
    private TextView expertAvgHouseText;
    private TextView rateText;
    private TextView callHoursText;
    private TextView freeAnswerText;
    private TextView geAnBiText;
    private TextView creditText;
    private TextView articleNumText;
    private TextView fansText;
    private TagFlowLayout specialtyFlowLayout;
    /**
     * Adapter for the specialty flow layout. It is created in initView with an empty list and
     * refilled from updateExpertView through updateData.
     */
    private TagAdapter specialtyAdapter;
    private TextView specialtyText;
    private TextView zanButton;
    private TextView callButton;
    private TextView privateChatButton;
    private TabLayout tabLayout;
    /**
     * Second copy of the tab bar with the same titles and the same listener. onScrollChanged shows
     * it whenever topLayout has scrolled out of the window.
     */
    private TabLayout topTabLayout;
    /**
     * Back-to-top button. It is visible only while topLayout is out of view, and clicking it jumps
     * instantly to scroll position 0.
     */
    private LinearLayout toppingButton;
    private TextView toppingIconText;
    private RelativeLayout orderLayout;
    private RecyclerView orderRecyclerView;
    private LinearLayout orderEmptyLayout;
    /**
     * Icon font loaded once in onResume. While it is null, the icon text views have not yet
     * received the typeface.
     */
    private Typeface iconTypeface;
    private RelativeLayout evaluateLayout;
    private LinearLayout evaluateEmptyLayout;
    private TextView avgScoreText;
    private TextView goodEvaluateButton;
    private TextView middleEvaluateButton;
    private TextView badEvaluateButton;
    private RecyclerView evaluateRecyclerView;
    private LinearLayout seeMoreEvaluateLayout;
    private TextView seeMoreEvaluateIconText;
    private RelativeLayout detailLayout;
    private RollPagerView photoRollPager;
    private TextView detailText;
    private RelativeLayout articleLayout;
    private RecyclerView articleRecyclerView;
    private LinearLayout articleEmptyLayout;
    private RatingBar scoreRatingBar;
    /**
     * Set from outside through setExpertEntity and replaced by each non-null updateExpertView.
     * getExpertId and most click handlers read it, and setGuanZhu keeps its followed flag in step
     * with the button icon.
     */
    private BaseExpertFriendEntity expertEntity;
    /**
     * When true, every onResume scrolls the page to the product section after layout.
     */
    private boolean needScrollOnResume;
    private ExpertProductAdapter productAdapter;
    private LinearLayout seeMoreOrderLayout;
    private TextView seeMoreOrderText;
    /**
     * Created lazily by showProductDialog. dismissDialog nulls it on every resume and on destroy,
     * so a fresh dialog is built the next time one is shown.
     */
    private ExpertProductDialog productDialog;
    private TextView seeMoreOrderIconText;
    private ExpertCommentAdapter commentAdapter;
    private ExpertArticleAdapter articleAdapter;
    private TextView seeMoreEvaluateText;
    private LinearLayout specialtyLayout;
    private RelativeLayout topLayout;
    protected RefreshLayout refreshLayout;
    private TextView callNowButton;
    private TextView locationIconText;
    private ExpertTagsAdapter tagsAdapter;
    private TextView statusIconText;
    private RecyclerView tagRecyclerView;
    private TextView priceText;
    private TextView photoCountText;
    private TextView backButton;
    private RelativeLayout orderEmptyCallLayout;
    private LinearLayout detailEmptyLayout;
    private LinearLayout liveTopLayout;
    private LinearLayout liveVideoLayout;
    private TextView liveVideoIconText;
    /**
     * Created lazily by showCallDialog and nulled by dismissCallDialog in onDestroy.
     */
    private CallSelectDialog callSelectDialog;
    private ImageLoopAdapter photoLoopAdapter;
    private ImageView liveAnimImage;
    private LinearLayout shotVideoLayout;
    private TextView shotVideoMoreIconText;
    private RecyclerView shotVideoRecyclerView;
    private ShotVideoHomeAdapter shotVideoAdapter;
    /**
     * Set true on ACTION_DOWN in the scroll view and cleared in onTabSelected. updateTabIndex
     * moves the tab indicators only while it is true, so the smooth scroll started by a tab tap
     * does not drag the indicator through the sections it passes.
     */
    private boolean userTouching = false;

    private RelativeLayout summaryLayout;
    /**
     * Four titles in section order. Index 0 is products, 1 evaluations, 2 detail, 3 articles,
     * matching the positions handled in onTabSelected and updateTabByScroll. The strings are read
     * from App when the fragment object is constructed.
     */
    private String[] tabTitles = {App.getInstance().getString(R.string.expert_detail_tab_service_list), App.getInstance().getString(R.string.expert_detail_tab_service_evaluate), App.getInstance().getString(R.string.expert_detail_tab_detail), App.getInstance().getString(R.string.expert_detail_tab_article)};

    /**
     * 当前的Tab索引
     */
    private int currentTabIndex = 0;

    /**
     * 标记 Tab 切换正在处理中（防重复进入）
     */
    private boolean tabSwitchPending = false;
    /**
     * Full product list from the last non-empty updateProductView. The product adapter shows
     * either its first six items or all of them, depending on the see-more toggle.
     */
    private List<ExpertProductEntity> productList = new ArrayList<>();

    /**
     * Called by CallSelectDialog when the user asks for a call-back. It requires a login and a
     * non-empty mobile number, and shows a message in the second case.
     */
    @Override
    public void onCallBack(String userId, String mobile, String callId) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showMsg(R.string.call_back_mobile_empty);
            return;
        }
        // Index 0 holds the MakeCallBackPresenter, because initPresenter adds it as the only extra
        // presenter.
        MakeCallBackPresenter presenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
        if (presenter != null) {
            presenter.submitCallBack(userId, mobile, callId);
        }
    }

    /**
     * The base class's view setup hook. All view lookup and wiring happens in initView.
     */
    @Override
    protected void baseInit(View view) {
        initView(view);
    }

    /**
     * Called by CallSelectDialog to save the answering number. It skips the login check that
     * onCallBack performs and passes the number straight to the call-back presenter.
     */
    @Override
    public void onMobileConfirm(String mobile) {
        MakeCallBackPresenter presenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
        if (presenter != null) {
            presenter.updateAnswerTel(mobile);
        }
    }

    /**
     * Gives the presenter the expert id. It returns an empty string until setExpertEntity or
     * updateExpertView has supplied an entity.
     */
    @Override
    public String getExpertId() {
        if (expertEntity == null)
            return "";
        return expertEntity.getExpertId();
    }

    /**
     * Creates the main presenter and registers MakeCallBackPresenter as the first extra presenter.
     * onCallBack and onMobileConfirm both rely on it sitting at index 0.
     */
    @Override
    public void initPresenter() {
        mPresenter = new ExpertDetailPresenter(mContext, this);
        addOtherPresenter(new MakeCallBackPresenter(mContext, this));
    }

    /**
     * Runs on every scroll step of the root scroll view. It first toggles the pinned tab bar and
     * the back-to-top button, then lets updateTabByScroll pick the tab for the new position.
     */
    @Override
    public void onScrollChanged(ScrollBottomScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (view == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        // While topLayout is still visible at the current scroll offset, the pinned tab bar is
        // made INVISIBLE, which keeps its space in the layout, and the back-to-top button is
        // removed.
        if (ViewUtils.isViewVisibleInWindow(mContext, topLayout, view.getScrollY())) {
            toppingButton.setVisibility(View.GONE);
            topTabLayout.setVisibility(View.INVISIBLE);
        } else {
            toppingButton.setVisibility(View.VISIBLE);
            topTabLayout.setVisibility(View.VISIBLE);
        }
        updateTabByScroll(view);
    }

    /**
     * Fills the detail section's photo banner. An empty or null list hides the banner and its
     * counter.
     */
    @Override
    public void updateImages(List<VpImageEntity> entityList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (entityList != null && entityList.size() > 0) {
            if (photoLoopAdapter != null) {
                // The banner adapter is capped at 10 images in initPhotoBanner, and the pager is
                // reset when more than that arrive. The counter still shows the full size, so 12
                // images give a count of 12.
                if (entityList.size() > 10) {
                    photoRollPager.resetPager();
                }
            }
            photoCountText.setText(getString(R.string.expert_detail_photo_count, entityList.size()));
            photoRollPager.setVisibility(View.VISIBLE);
            photoCountText.setVisibility(View.VISIBLE);
            photoLoopAdapter.setImageList(entityList);
            detailEmptyLayout.setVisibility(View.GONE);
        } else {
            photoRollPager.setVisibility(View.GONE);
            photoCountText.setVisibility(View.GONE);
            // The empty placeholder appears only when the detail text is also hidden.
            // updateExpertView runs the mirror check on the banner, so whichever of the two
            // callbacks runs second decides whether the placeholder stays.
            if (detailText.getVisibility() == View.GONE) {
                detailEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Supplies the expert before loading. getExpertId reads this entity, and updateExpertView
     * later replaces it with the loaded one.
     */
    public void setExpertEntity(BaseExpertFriendEntity expertEntity) {
        this.expertEntity = expertEntity;
    }

    /**
     * When set to true, each onResume scrolls the page down to the product section.
     */
    public void setNeedScrollOnResume(boolean needScrollOnResume) {
        this.needScrollOnResume = needScrollOnResume;
    }


    /**
     * Inflates the page layout with attachToRoot false, so the returned view is not added to
     * container here.
     */
    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expert_detail_activity, container, false);
    }

    /**
     * Looks up every view, attaches click, scroll and touch listeners, builds the tag, specialty,
     * video, tab, list, refresh and banner components, and schedules the tab height measurement.
     * Nothing is done if the hosting activity is already finishing or destroyed.
     */
    protected void initView(View view) {
        LogUtils.logError(TAG, "initView isAdded:" + isAdded());
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        scrollRootView = view.findViewById(R.id.sc_root);
        topLayout = view.findViewById(R.id.rl_top_layout);
        photoImage = view.findViewById(R.id.iv_photo);
        backButton = view.findViewById(R.id.bt_back_expert);
        zanButton = view.findViewById(R.id.bt_zan);
        nameText = view.findViewById(R.id.tv_name);
        sexText = view.findViewById(R.id.iv_sex);
        statusIconText = view.findViewById(R.id.iv_status);
        statusText = view.findViewById(R.id.tv_status);
        idAgeText = view.findViewById(R.id.tv_id_age);
        locationIconText = view.findViewById(R.id.iv_location);
        locationText = view.findViewById(R.id.tv_location);
        longNumText = view.findViewById(R.id.tv_expert_long_num);
        avgHousePriceText = view.findViewById(R.id.tv_avg_house_money);
        summaryText = view.findViewById(R.id.tv_expert_detail_summary);
        summaryLayout = view.findViewById(R.id.rl_summary);
        addOrderText = view.findViewById(R.id.tv_expert_add_order);
        addOrderHeightText = view.findViewById(R.id.tv_add_order_height);
        xinJiaBiText = view.findViewById(R.id.tv_expert_xin_jia_bi);
        xinJiaBiHeightText = view.findViewById(R.id.tv_xin_jia_bi_height);
        serviceNumText = view.findViewById(R.id.tv_expert_service_num);
        expertAvgHouseText = view.findViewById(R.id.tv_expert_avg_house_money);
        rateText = view.findViewById(R.id.tv_expert_detail_rate);
        callHoursText = view.findViewById(R.id.tv_expert_call_hours);
        freeAnswerText = view.findViewById(R.id.tv_expert_free_answer);
        geAnBiText = view.findViewById(R.id.tv_expert_detail_ge_an_bi);
        creditText = view.findViewById(R.id.tv_expert_detail_credit);
        articleNumText = view.findViewById(R.id.tv_expert_detail_article_num);
        fansText = view.findViewById(R.id.tv_expert_detail_fans);
        specialtyText = view.findViewById(R.id.tv_specialty);
        specialtyLayout = view.findViewById(R.id.ll_specialty);
        toppingButton = view.findViewById(R.id.bt_topping);
        toppingIconText = view.findViewById(R.id.iv_topping);
        callButton = view.findViewById(R.id.bt_call);
        privateChatButton = view.findViewById(R.id.bt_private_chat);
        tabLayout = view.findViewById(R.id.tb_expert);
        topTabLayout = view.findViewById(R.id.tb_expert_top);
        orderLayout = view.findViewById(R.id.rl_order);
        orderRecyclerView = view.findViewById(R.id.rv_service_order);
        seeMoreOrderLayout = view.findViewById(R.id.bt_see_more_order);
        seeMoreOrderIconText = view.findViewById(R.id.iv_see_more_order);
        evaluateLayout = view.findViewById(R.id.rl_evaluate);
        avgScoreText = view.findViewById(R.id.tv_avg_score);
        goodEvaluateButton = view.findViewById(R.id.bt_good_evaluate);
        // The good filter starts selected. In onClick the three filter buttons behave as a
        // single-choice group.
        goodEvaluateButton.setSelected(true);
        middleEvaluateButton = view.findViewById(R.id.bt_middle_evaluate);
        badEvaluateButton = view.findViewById(R.id.bt_bad_evaluate);
        evaluateRecyclerView = view.findViewById(R.id.rv_evaluate);
        seeMoreEvaluateLayout = view.findViewById(R.id.bt_see_more_evaluate);
        seeMoreEvaluateIconText = view.findViewById(R.id.iv_see_more_evaluate);
        detailLayout = view.findViewById(R.id.rl_detail);
        photoRollPager = view.findViewById(R.id.vp_detail_loop);
        detailText = view.findViewById(R.id.tv_detail);
        articleLayout = view.findViewById(R.id.rl_article);
        articleRecyclerView = view.findViewById(R.id.rv_article);
        scoreRatingBar = view.findViewById(R.id.rb_avg_score);
        orderEmptyLayout = view.findViewById(R.id.ll_order_empty);
        evaluateEmptyLayout = view.findViewById(R.id.ll_evaluate_empty);
        articleEmptyLayout = view.findViewById(R.id.ll_article_empty);
        seeMoreOrderText = view.findViewById(R.id.tv_see_more_order);
        seeMoreEvaluateText = view.findViewById(R.id.tv_see_more_evaluate);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tagRecyclerView = view.findViewById(R.id.rv_tag);
        callNowButton = view.findViewById(R.id.bt_call_now);
        priceText = view.findViewById(R.id.tv_price);
        photoCountText = view.findViewById(R.id.tv_photo_count);
        orderEmptyCallLayout = view.findViewById(R.id.rl_order_empty_call);
        detailEmptyLayout = view.findViewById(R.id.ll_detail_empty);
        liveTopLayout = view.findViewById(R.id.ll_live_top);
        liveVideoLayout = view.findViewById(R.id.ll_live_video);
        liveAnimImage = view.findViewById(R.id.ic_live_ani);
        liveVideoIconText = view.findViewById(R.id.iv_live_video);
        shotVideoMoreIconText = view.findViewById(R.id.ic_shot_video_more);
        specialtyFlowLayout = view.findViewById(R.id.fl_specialty);
        shotVideoRecyclerView = view.findViewById(R.id.rv_shot_video);
        shotVideoLayout = view.findViewById(R.id.ll_shot_video);

        // Every registered view routes to onClick. Ids that are not handled there fall through to
        // super.onClick.
        backButton.setOnClickListener(this);
        zanButton.setOnClickListener(this);
        toppingButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        privateChatButton.setOnClickListener(this);
        seeMoreOrderLayout.setOnClickListener(this);
        goodEvaluateButton.setOnClickListener(this);
        middleEvaluateButton.setOnClickListener(this);
        badEvaluateButton.setOnClickListener(this);
        seeMoreEvaluateLayout.setOnClickListener(this);
        callNowButton.setOnClickListener(this);
        liveTopLayout.setOnClickListener(this);
        view.findViewById(R.id.bt_shot_video_more).setOnClickListener(this);
        view.findViewById(R.id.bt_certified_training_more).setOnClickListener(this);

        // Follow and private chat stay disabled until updateExpertView has a loaded entity to act
        // on.
        zanButton.setEnabled(false);
        privateChatButton.setEnabled(false);

        scrollRootView.setScrollViewListener(this);

        // Marks the coming scroll as user-driven so that updateTabIndex may move the tab
        // indicators. Returning false leaves the touch for the scroll view to handle normally.
        scrollRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.logError(TAG, "setOnTouchListener 1");
                    userTouching = true;
                }
                return false;
            }
        });

        // Tag grid with three columns and scrolling turned off, so the outer scroll view does all
        // scrolling. updateExpertView caps the tags at nine, which is at most three rows.
        tagsAdapter = new ExpertTagsAdapter(mContext, null);
        final CustomGridLayoutManager manager = new CustomGridLayoutManager(mContext, 3);
        manager.canScroll = false;
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setAdapter(tagsAdapter);

        // Each specialty chip takes its text color and border from the numeric num value.
        specialtyFlowLayout.setAdapter(specialtyAdapter = new TagAdapter<ExpertSpecialtyEntity>(new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, ExpertSpecialtyEntity url) {
                // Inflated with a null parent, so the layout's root parameters are ignored and the
                // flow layout positions the chip itself.
                View typeView = LayoutInflater.from(mContext).inflate(R.layout.expert_specialty_item, null);
                TextView typeNameText = typeView.findViewById(R.id.tv_specialty);
                typeNameText.setText(url.getName());
                // num is parsed only when it is an integer or numeric, and counts as 0 otherwise.
                // The result picks the color: 100 and above is red, 50 up to 100 is blue, and
                // below 50 is black. For example, "75" gives blue and a non-number gives black.
                double price = StringHelper.isInteger(url.getNum()) || StringHelper.isNumeric(url.getNum()) ? Double.parseDouble(url.getNum()) : 0;
                if (price >= 100) {
                    typeNameText.setTextColor(mContext.getResources().getColor(R.color.red));
                    typeView.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                } else {
                    if (price >= 50) {
                        typeNameText.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        typeView.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        typeNameText.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        typeView.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                }
                return typeView;
            }
        });

        // Horizontal short-video strip. A tap on an item opens that video's detail by id.
        shotVideoAdapter = new ShotVideoHomeAdapter(mContext, null);
        shotVideoAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BaseShotVideoEntity entity = shotVideoAdapter.getItem(position);
                // A position with no item is ignored.
                if (entity == null) {
                    return;
                }
                ExpertShotVideoDetailActivity.startActivity(entity.getId());
            }
        });
        LinearLayoutManager videoManager = new CustomLinearLayoutManager(mContext);
        videoManager.setOrientation(RecyclerView.HORIZONTAL);
        shotVideoRecyclerView.setLayoutManager(videoManager);
        shotVideoRecyclerView.setAdapter(shotVideoAdapter);

        // setResumeRefresh(true) comes after the tabs, lists, refresh layout and banner are built.
        initTabs();
        initRecyclerViews();
        initRefreshLayout();
        initPhotoBanner();
        setResumeRefresh(true);
        // Posted so that the tab bar has been measured. tabHeight is read once, while it is still
        // 0, and is subtracted in every scroll-to-section calculation. Until this runs, those
        // targets do not account for the tab bar.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabHeight == 0) {
                    tabHeight = tabLayout.getHeight();
                    LogUtils.logError(TAG, "tabHeight:" + tabHeight);
                }
            }
        });
    }

    /**
     * Replaces the evaluation list with a filtered result and hides see-more. A null or empty
     * list, or a missing adapter, shows the empty placeholder instead.
     */
    @Override
    public void updateComments(List<ExpertCommentEntity> entityList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        seeMoreEvaluateLayout.setVisibility(View.GONE);
        if (entityList != null && entityList.size() > 0 && commentAdapter != null) {
            commentAdapter.update(entityList);
            evaluateRecyclerView.setVisibility(View.VISIBLE);
            evaluateEmptyLayout.setVisibility(View.GONE);
        } else {
            evaluateRecyclerView.setVisibility(View.GONE);
            evaluateEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-running the selection makes a tap on the current tab scroll back to the top of its
     * section.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtils.logError(TAG, "onTabReselected");
        onTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LogUtils.logError(TAG, "onTabUnselected");
    }

    /**
     * Both tab bars call this method. Each branch scrolls to the section's top minus tabHeight,
     * and minus the status bar height when the status bar is translucent. For example, with a top
     * of 1200, tabHeight 120 and a status bar of 60, the target is 1020. Both indicators are then
     * moved to pos so the two bars agree.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        // Cleared so the onScrollChanged calls produced by the smooth scroll below leave the
        // indicators where this method puts them.
        userTouching = false;
        if (pos == 0) {
            LogUtils.logError(TAG, "Tab rl_order");
            int top = orderLayout.getTop() - tabHeight;
            if (VersionUtils.isTranslucentStatusBar()) {
                top -= StatusBarUtil.getStatusBarHeight(mContext);
            }
            scrollRootView.smoothScrollTo(0, top);
            tabLayout.setScrollPosition(0, 0, true);
            topTabLayout.setScrollPosition(0, 0, true);
        }
        if (pos == 1) {
            LogUtils.logError(TAG, "Tab rl_evaluate");
            int top = evaluateLayout.getTop() - tabHeight;
            if (VersionUtils.isTranslucentStatusBar()) {
                top -= StatusBarUtil.getStatusBarHeight(mContext);
            }
            scrollRootView.smoothScrollTo(0, top);
            tabLayout.setScrollPosition(1, 0, true);
            topTabLayout.setScrollPosition(1, 0, true);
        }
        if (pos == 2) {
            LogUtils.logError(TAG, "Tab rl_detail");
            int top = detailLayout.getTop() - tabHeight;
            if (VersionUtils.isTranslucentStatusBar()) {
                top -= StatusBarUtil.getStatusBarHeight(mContext);
            }
            scrollRootView.smoothScrollTo(0, top);
            tabLayout.setScrollPosition(2, 0, true);
            topTabLayout.setScrollPosition(2, 0, true);
        }
        if (pos == 3) {
            LogUtils.logError(TAG, "Tab rl_article");
            int top = articleLayout.getTop() - tabHeight;
            if (VersionUtils.isTranslucentStatusBar()) {
                top -= StatusBarUtil.getStatusBarHeight(mContext);
            }
            scrollRootView.smoothScrollTo(0, top);
            tabLayout.setScrollPosition(3, 0, true);
            topTabLayout.setScrollPosition(3, 0, true);
        }
    }

    /**
     * Handles every click registered in initView. Login-gated actions redirect to login and stop
     * there.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.bt_see_more_order:
                // The label text is the expand state. If it reads "see more", the full productList
                // is shown and the label flips. Otherwise the list collapses back to six items
                // through refreshProductPreview.
                if (productAdapter != null && getString(R.string.expert_detail_see_more).equals(seeMoreOrderText.getText().toString())) {
                    productAdapter.update(productList);
                    seeMoreOrderText.setText(R.string.expert_detail_pack_up);
                    seeMoreOrderIconText.setText(R.string.icons_font_up_arrow);
                } else {
                    refreshProductPreview();
                    seeMoreOrderText.setText(R.string.expert_detail_see_more);
                    seeMoreOrderIconText.setText(R.string.icons_font_down_arrow);
                    // After collapsing, the list is shorter, so the page scrolls back to the
                    // product section once the new layout has been measured.
                    if (scrollRootView != null) {
                        scrollRootView.post(new Runnable() {
                            @Override
                            public void run() {
                                int top = orderLayout.getTop() - tabHeight;
                                if (VersionUtils.isTranslucentStatusBar()) {
                                    top -= StatusBarUtil.getStatusBarHeight(mContext);
                                }
                                scrollRootView.smoothScrollTo(0, top);
                            }
                        });
                    }
                }
                break;
            // The three filter buttons request comments of type 1, 2 or 3 and mark only the tapped
            // button as selected.
            case R.id.bt_good_evaluate:
                goodEvaluateButton.setSelected(true);
                middleEvaluateButton.setSelected(false);
                badEvaluateButton.setSelected(false);
                if (mPresenter != null) {
                    mPresenter.requestComments(1);
                }
                break;
            case R.id.bt_middle_evaluate:
                goodEvaluateButton.setSelected(false);
                middleEvaluateButton.setSelected(true);
                badEvaluateButton.setSelected(false);
                if (mPresenter != null) {
                    mPresenter.requestComments(2);
                }
                break;
            case R.id.bt_bad_evaluate:
                goodEvaluateButton.setSelected(false);
                middleEvaluateButton.setSelected(false);
                badEvaluateButton.setSelected(true);
                if (mPresenter != null) {
                    mPresenter.requestComments(3);
                }
                break;
            // When the label reads "see more" and the adapter shows exactly the three-item preview
            // from finishLoading, up to 100 already-loaded comments are shown locally, and a
            // longer list is requested again as type 1. Any other count asks the presenter for
            // good comments. In the collapse branch, finishLoading rebuilds the three-item preview
            // and the page scrolls back to the evaluation section.
            case R.id.bt_see_more_evaluate:
                if (mPresenter != null && commentAdapter != null && getString(R.string.expert_detail_see_more).equals(seeMoreEvaluateText.getText().toString())) {
                    if (commentAdapter.getDataList().size() == 3) {
                        if (mPresenter.getCommentList().size() <= 100) {
                            commentAdapter.update(mPresenter.getCommentList());
                            seeMoreEvaluateLayout.setVisibility(View.GONE);
                        } else {
                            mPresenter.requestComments(1);
                        }
                    } else {
                        mPresenter.requestGoodComments();
                    }
                } else {
                    finishLoading();
                    seeMoreEvaluateText.setText(R.string.expert_detail_see_more);
                    seeMoreEvaluateIconText.setText(R.string.icons_font_down_arrow);
                    if (scrollRootView != null) {
                        scrollRootView.post(new Runnable() {
                            @Override
                            public void run() {
                                int top = evaluateLayout.getTop() - tabHeight;
                                if (VersionUtils.isTranslucentStatusBar()) {
                                    top -= StatusBarUtil.getStatusBarHeight(mContext);
                                }
                                scrollRootView.smoothScrollTo(0, top);
                            }
                        });
                    }
                }
                break;
            case R.id.bt_back_expert:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            // Chooses unfollow or follow from the entity's followed flag, which setGuanZhu keeps
            // in line with the button.
            case R.id.bt_zan:
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                if (expertEntity == null) {
                    return;
                }
                if (expertEntity.isFollowed()) {
                    mPresenter.unfollow();
                } else {
                    mPresenter.follow();
                }
                break;
            // Jumps to the top at once, without a smooth scroll.
            case R.id.bt_topping:
                scrollRootView.scrollTo(0, 0);
                break;
            case R.id.bt_call:
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                // updateExpertView sets the purchase label when the expert's orderNum is 0 or
                // less. In that case the button scrolls to the product list; otherwise it opens
                // this expert's order list.
                if (getString(R.string.bt_purchase_service).equals(callButton.getText().toString())) {
                    int top = orderLayout.getTop() - tabHeight;
                    if (VersionUtils.isTranslucentStatusBar()) {
                        top -= StatusBarUtil.getStatusBarHeight(mContext);
                    }
                    scrollRootView.smoothScrollTo(0, top);
                } else {
                    if (expertEntity != null) {
                        MyOrderListActivity.launchWithTargetId(expertEntity.getExpertId());
                    }
                }
                break;
            case R.id.bt_call_now:
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                // A missing entity counts as zero orders, so the call dialog is tried
                // (showCallDialog itself returns when there is no entity). Experts with orders
                // open the order list instead.
                if ((expertEntity != null ? expertEntity.getOrderNum() : 0) <= 0) {
                    showCallDialog();
                } else {
                    if (expertEntity != null) {
                        MyOrderListActivity.launchWithTargetId(expertEntity.getExpertId());
                    }
                }
                break;
            case R.id.bt_private_chat:
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if (expertEntity == null) {
                    return;
                }
                // Opens a type-1 chat keyed by the expert id. The title is the name as displayed,
                // which may be the "unknown" fallback text.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(expertEntity.getExpertId());
                chatInfo.setChatName(nameText.getText().toString());
                ConversationActivity.ConversationLauncher.start(requireActivity(), chatInfo);
                break;
            case R.id.ll_live_top:
                // If a live room is already entered, the user is returned to it as anchor or
                // audience, according to the stored role. Otherwise the user joins this expert's
                // room as audience. A failed permission check does nothing.
                if (DataLivePreferences.getInstance().isEnterRoom()) {
                    if (!PermissionUtils.checkLivePermission(getActivity(), DataLivePreferences.getInstance().isAnchor())) {
                        return;
                    }
                    if (DataLivePreferences.getInstance().isAnchor()) {
                        LiveRoomAnchorActivity.onStartActivity();
                    } else
                        LiveRoomAudienceActivity.onStartActivity();
                } else {
                    if (!PermissionUtils.checkLivePermission(getActivity(), false)) {
                        return;
                    }
                    LiveRoomAudienceActivity.enterRoom(new ExpertLiveRoom(expertEntity.getExpertId()));
                }
                break;
            case R.id.bt_shot_video_more:
                if (expertEntity == null) {
                    return;
                }
                ShotVideoListActivity.launch(expertEntity.getExpertId());
                break;
            // Opens the certified-training list for this expert, passing the id and the nickname.
            case R.id.bt_certified_training_more:
                if (expertEntity != null) {
                    CertifiedTrainingListActivity.startFromNotification(expertEntity.getExpertId(), expertEntity.getNickname());
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }


    /**
     * Delegates to the base class; the content comes from getChildView.
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Detaches and releases the scroll view so no scroll callbacks reach this fragment after it is
     * destroyed, then closes both dialogs if they are open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scrollRootView != null) {
            scrollRootView.clearScrollViewListener();
            scrollRootView.release();
        }
        dismissDialog();
        dismissCallDialog();
    }

    /**
     * On every resume, the product dialog is closed, the page optionally scrolls to products, the
     * icon font is applied the first time, and the presenter reloads all data.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError(TAG, "onResume");
        LogUtils.logError(TAG, "isAdded:" + isAdded());
        dismissDialog();
        if (needScrollOnResume) {
            // Posted so that orderLayout has a measured top to scroll to.
            scrollRootView.post(new Runnable() {
                @Override
                public void run() {
                    int top = orderLayout.getTop() - tabHeight;
                    if (VersionUtils.isTranslucentStatusBar()) {
                        top -= StatusBarUtil.getStatusBarHeight(mContext);
                    }
                    scrollRootView.smoothScrollTo(0, top);
                }
            });
        }
        // The font is loaded only once, and only when every icon view has been found, so a
        // partially initialised view never gets a half-applied typeface.
        if (isAdded() && iconTypeface == null) {
            if (sexText != null && statusIconText != null && locationIconText != null && toppingIconText != null && zanButton != null && backButton != null && seeMoreOrderIconText != null && seeMoreEvaluateIconText != null && liveVideoIconText != null && shotVideoMoreIconText != null) {
                iconTypeface = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string.icon_font_path));
                sexText.setTypeface(iconTypeface);
                statusIconText.setTypeface(iconTypeface);
                locationIconText.setTypeface(iconTypeface);
                toppingIconText.setTypeface(iconTypeface);
                zanButton.setTypeface(iconTypeface);
                backButton.setTypeface(iconTypeface);
                seeMoreOrderIconText.setTypeface(iconTypeface);
                seeMoreEvaluateIconText.setTypeface(iconTypeface);
                liveVideoIconText.setTypeface(iconTypeface);
                shotVideoMoreIconText.setTypeface(iconTypeface);
                // Under a translucent status bar, the back and follow buttons become 28dp squares
                // pushed below the bar by its height plus public_margin. The follow button stays
                // right-aligned, and the pinned tab bar is padded down by the bar height.
                if (VersionUtils.isTranslucentStatusBar()) {
                    RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(mContext, 28.0F), DensityUtil.dp2px(mContext, 28.0F));
                    backParams.topMargin = (int) (StatusBarUtil.getStatusBarHeight(mContext) + getResources().getDimension(R.dimen.public_margin));
                    backParams.bottomMargin = (int) getResources().getDimension(R.dimen.public_margin);
                    backParams.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
                    backParams.rightMargin = (int) getResources().getDimension(R.dimen.public_margin);
                    backButton.setLayoutParams(backParams);
                    RelativeLayout.LayoutParams zanParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(mContext, 28.0F), DensityUtil.dp2px(mContext, 28.0F));
                    zanParams.topMargin = (int) (StatusBarUtil.getStatusBarHeight(mContext) + getResources().getDimension(R.dimen.public_margin));
                    zanParams.bottomMargin = (int) getResources().getDimension(R.dimen.public_margin);
                    zanParams.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
                    zanParams.rightMargin = (int) getResources().getDimension(R.dimen.public_margin);
                    zanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zanButton.setLayoutParams(zanParams);
                    topTabLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
                }
            }
        }
        // Reloading on every resume refreshes the page whenever the user comes back to it.
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    /**
     * Both bars use fixed mode and receive identical tabs in tabTitles order. The listener is
     * added after the tabs, so building them does not trigger onTabSelected.
     */
    private void initTabs() {
        topTabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        topTabLayout.setHorizontalFadingEdgeEnabled(false);
        tabLayout.setHorizontalFadingEdgeEnabled(false);
        for (String tabTitle : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitle);
            tabLayout.addTab(tab);
            TabLayout.Tab topTab = topTabLayout.newTab();
            topTab.setText(tabTitle);
            topTabLayout.addTab(topTab);
        }
        tabLayout.addOnTabSelectedListener(this);
        topTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * The banner shows at most 10 images. A tap opens the preview at that position with every
     * banner image.
     */
    private void initPhotoBanner() {
        photoLoopAdapter = new ImageLoopAdapter(mContext, photoRollPager);
        photoLoopAdapter.setMaxCount(10);
        photoLoopAdapter.setOnItemClickListener(new ImageLoopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<HomeItem> images = new ArrayList<>();
                // The adapter returns untyped items. Each is cast to VpImageEntity and wrapped as
                // a HomeItem of its image URL.
                for (Object image : photoLoopAdapter.getImageList()) {
                    images.add(new HomeItem(((VpImageEntity) image).getImg()));
                }
                PreviewActivity.launchPreview(position, images, false);
            }
        });
        photoRollPager.setAdapter(photoLoopAdapter);
        // The banner's direct parent is passed as its nesting parent.
        photoRollPager.setNestParent((ViewGroup) photoRollPager.getParent());
    }

    /**
     * Called by the product dialog to pay for the chosen product by id. The login check already
     * happened in OnPurchase before the dialog was shown.
     */
    @Override
    public void onPurchase(ExpertProductEntity product) {
        if (mPresenter != null) {
            mPresenter.pay(product.getId());
        }
    }

    /**
     * Called by the product adapter's buy action. It requires a login and then opens the product
     * dialog for that product.
     */
    @Override
    public void OnPurchase(ExpertProductEntity product) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        showProductDialog(product);
    }

    /**
     * The article, comment and product lists all use vertical managers with scrolling off, so each
     * list grows to its full height inside the outer scroll view.
     */
    private void initRecyclerViews() {
        articleAdapter = new ExpertArticleAdapter(mContext, null);
        commentAdapter = new ExpertCommentAdapter(mContext, null);
        productAdapter = new ExpertProductAdapter(mContext, null);
        articleRecyclerView.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the article as read, then opens it in the web activity. The URL is the
                // article-detail prefix string followed by the article id, and sharing is enabled.
                BaseExpertArticleEntity articleEntity = articleAdapter.getDataList().get(position);
                if (articleEntity == null) {
                    return;
                }
                PrefsCache.getInstance().addReadArticle(articleEntity.getId());
                DeepLinkData entity = new DeepLinkData();
                entity.applinkurl = getString(R.string.url_listener_home_article_detail).concat(articleEntity.getId());
                entity.pagetitle = getString(R.string.share_msg_article_title);
                entity.content = getString(R.string.share_msg_article_content);
                entity.isShare = true;
                JsWebActivity.startWeb(entity, 1, false);
            }
        });
        evaluateRecyclerView.setAdapter(commentAdapter);
        orderRecyclerView.setAdapter(productAdapter);
        CustomLinearLayoutManager articleManager = new CustomLinearLayoutManager(mContext);
        articleManager.canScroll = false;
        articleRecyclerView.setLayoutManager(articleManager);
        CustomLinearLayoutManager commentManager = new CustomLinearLayoutManager(mContext);
        commentManager.canScroll = false;
        evaluateRecyclerView.setLayoutManager(commentManager);
        CustomLinearLayoutManager orderManager = new CustomLinearLayoutManager(mContext);
        orderManager.canScroll = false;
        orderRecyclerView.setLayoutManager(orderManager);
        productAdapter.setOnPurchaseClickListener(this);
    }

    /**
     * Shows at most six products and shows see-more only when there are more. For example, 8
     * products show the first 6 with the button, and 6 products show all 6 without it.
     */
    private void refreshProductPreview() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        List<ExpertProductEntity> list = new ArrayList<>();
        if (productList.size() > 6) {
            list = productList.subList(0, 6);
            seeMoreOrderLayout.setVisibility(View.VISIBLE);
        } else {
            seeMoreOrderLayout.setVisibility(View.GONE);
            list.addAll(productList);
        }
        productAdapter.update(list);
    }

    /**
     * Rebuilds the three-item evaluation preview from the presenter's comment list and hides the
     * loading indicator. For example, 5 comments show 3 plus see-more, and 0 comments show the
     * placeholder.
     */
    @Override
    public void finishLoading() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        if (mPresenter.getCommentList().size() <= 0) {
            evaluateRecyclerView.setVisibility(View.GONE);
            evaluateEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            evaluateRecyclerView.setVisibility(View.VISIBLE);
            evaluateEmptyLayout.setVisibility(View.GONE);
        }
        List<ExpertCommentEntity> commentList = new ArrayList<>();
        if (mPresenter.getCommentList().size() > 3) {
            seeMoreEvaluateLayout.setVisibility(View.VISIBLE);
            commentList = mPresenter.getCommentList().subList(0, 3);
        } else {
            seeMoreEvaluateLayout.setVisibility(View.GONE);
            commentList.addAll(mPresenter.getCommentList());
        }
        commentAdapter.update(commentList);
        dismissLoading();
    }

    /**
     * The fragment receives both pull-to-refresh and load-more events from the refresh layout.
     */
    private void initRefreshLayout() {
        setRefreshHeader(refreshLayout);
        setRefreshFooter(refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Fills the header and summary sections from the loaded entity. A pending refresh is finished
     * first, so even a null entity stops the spinner. The entity is stored before the isAdded
     * check, so click handlers can use it even when the views are not updated.
     */
    @Override
    public void updateExpertView(final BaseExpertFriendEntity entity) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (refreshLayout != null) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(true);
            }
            refreshLayout.setEnableRefresh(true);
        }
        if (entity == null) {
            return;
        }
        this.expertEntity = entity;
        if (!isAdded()) {
            return;
        }

        zanButton.setEnabled(true);
        privateChatButton.setEnabled(true);
        // The header photo is 7/9 of the screen width tall. For example, a 1080px wide screen
        // gives 840px.
        int photoHeight = ViewUtils.getDisplayWidth() * 7 / 9;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, photoHeight);
        photoImage.setLayoutParams(layoutParams);
        // Photo source order: the XingxiangJpgUrl, then the face URL, then the default icon.
        if (!TextUtils.isEmpty(entity.getXingxiangJpgUrl())) {
            ImageLoadUtils.loadImage(photoImage, entity.getXingxiangJpgUrl());
        } else {
            if (!TextUtils.isEmpty(entity.getFaceJpgUrl())) {
                ImageLoadUtils.loadImage(photoImage, entity.getFaceJpgUrl());
            } else {
                photoImage.setImageResource(R.mipmap.icon_pc_default);
            }
        }
        setGuanZhu(entity.isFollowed());

        // At most nine tags are shown. INVISIBLE rather than GONE keeps the header height when
        // there are no tags.
        if (entity.getTags() != null && entity.getTags().size() > 0 && tagsAdapter != null) {
            List<ExpertTagEntity> tags = new ArrayList<>();
            if (entity.getTags().size() > 9) {
                tags = entity.getTags().subList(0, 9);
            } else {
                tags.addAll(entity.getTags());
            }
            tagsAdapter.update(tags);
            tagRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tagRecyclerView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getNickname())) {
            nameText.setText(entity.getNickname());
        } else {
            nameText.setText(App.getInstance().getString(R.string.unknown));
        }
        // Sex 0 shows the pink icon and 1 the blue icon. Any other value hides the icon but keeps
        // its space.
        switch (entity.getSex()) {
            case 0:
                sexText.setText(R.string.icon_font_sex_0);
                sexText.setTextColor(App.getInstance().getColor(R.color.pink));
                sexText.setVisibility(View.VISIBLE);
                break;
            case 1:
                sexText.setText(R.string.icon_font_sex_1);
                sexText.setTextColor(App.getInstance().getColor(R.color.blue));
                sexText.setVisibility(View.VISIBLE);
                break;
            default:
                sexText.setVisibility(View.INVISIBLE);
                break;
        }
        // Login status 0 is offline (gray, with the last login time when available), 1 is online
        // (green), 2 is on a call (call-now disabled), and 3 is live (status hidden, live entries
        // shown, animation started). Any other value leaves these views as they were.
        switch (entity.getLoginStatus()) {
            case 0:
                statusIconText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                liveVideoLayout.setVisibility(View.GONE);
                liveTopLayout.setVisibility(View.GONE);
                liveAnimImage.clearAnimation();
                statusIconText.setTextColor(App.getInstance().getColor(R.color.gray_offline));
                statusIconText.setText(R.string.icon_font_status);
                if (!TextUtils.isEmpty(entity.getLoginTime())) {
                    statusText.setText(entity.getLoginTime());
                } else {
                    statusText.setText(App.getInstance().getString(R.string.user_state_logout));
                }
                callNowButton.setClickable(true);
                callNowButton.setText(R.string.expert_detail_bt_call_now);
                callNowButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);
                break;
            case 1:
                statusIconText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                liveVideoLayout.setVisibility(View.GONE);
                liveTopLayout.setVisibility(View.GONE);
                liveAnimImage.clearAnimation();
                statusIconText.setTextColor(App.getInstance().getColor(R.color.green));
                statusIconText.setText(R.string.icon_font_status);
                statusText.setText(App.getInstance().getString(R.string.user_state_login));
                callNowButton.setClickable(true);
                callNowButton.setText(R.string.expert_detail_bt_call_now);
                callNowButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);
                break;
            case 2:
                statusIconText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                liveVideoLayout.setVisibility(View.GONE);
                liveTopLayout.setVisibility(View.GONE);
                liveAnimImage.clearAnimation();
                statusIconText.setTextColor(App.getInstance().getColor(R.color.blue));
                statusText.setText(App.getInstance().getString(R.string.user_state_call_ing));
                statusIconText.setText(R.string.icon_font_status_calling);
                callNowButton.setClickable(false);
                callNowButton.setText(R.string.expert_detail_call_ing);
                callNowButton.setBackgroundResource(R.drawable.bg_blue_r_100);
                break;
            case 3:
                statusIconText.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                liveVideoLayout.setVisibility(View.VISIBLE);
                liveTopLayout.setVisibility(View.VISIBLE);
                liveAnimImage.setImageResource(R.drawable.ani_live);
                ((AnimationDrawable) liveAnimImage.getDrawable()).start();
                callNowButton.setClickable(false);
                callNowButton.setText(R.string.expert_detail_live_ing_bt);
                callNowButton.setBackgroundResource(R.drawable.bg_blue_r_100);
                break;
        }
        // The id and age line is filled only when the expert has an id; otherwise it is cleared.
        String idAge = "";
        if (!TextUtils.isEmpty(entity.getExpertId())) {
            idAge = getString(R.string.expert_detail_id_age, entity.getExpertId(), entity.getAge());
        }
        idAgeText.setText(idAge);
        // The city is preferred over the province. The location icon is hidden but keeps its space
        // when neither is set.
        String location = "";
        if (!TextUtils.isEmpty(entity.getCity())) {
            location = entity.getCity();
        } else {
            if (!TextUtils.isEmpty(entity.getProvince())) {
                location = entity.getProvince();
            }
        }
        if (!TextUtils.isEmpty(location)) {
            locationIconText.setVisibility(View.VISIBLE);
        } else {
            locationIconText.setVisibility(View.INVISIBLE);
        }
        locationText.setText(location);
        // The average house money is shown with the currency unit in CurrentBalanceStyle.
        avgHousePriceText.setText(StringHelper.applyTextAppearance(mContext, getString(R.string.company_element, entity.getAvgHouseMoney()), getString(R.string.company_element_only), R.style.CurrentBalanceStyle));
        if (!TextUtils.isEmpty(entity.getSummary())) {
            // The summary is shown after a fixed run of leading spaces. The summary block is
            // removed entirely when the summary is empty.
            summaryText.setText("           ".concat(entity.getSummary()));
            summaryText.setVisibility(View.VISIBLE);
            summaryLayout.setVisibility(View.VISIBLE);
        } else {
            summaryText.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.GONE);
        }
        longNumText.setText(StringHelper.formatCount(entity.getLongNum()));
        // The percent sign is stripped before parsing, and a non-number counts as 0. Above 45
        // shows the "better" badge, above 35 the plain badge, and anything else hides it. For
        // example, "40%" gives 40 and the plain badge. The number is displayed with 0 decimals.
        String temp = entity.getAddOrder().replace(mContext.getString(R.string.company_percentage), "");
        double tempPercentage = StringHelper.isNumeric(temp) ? Double.parseDouble(temp) : 0;
        if (tempPercentage > 45.0) {
            addOrderHeightText.setText(R.string.expert_add_order_height_better);
            addOrderHeightText.setVisibility(View.VISIBLE);
        } else {
            if (tempPercentage > 35.0) {
                addOrderHeightText.setText(R.string.expert_add_order_height);
                addOrderHeightText.setVisibility(View.VISIBLE);
            } else {
                addOrderHeightText.setVisibility(View.GONE);
            }
        }
        addOrderText.setText(DataFormatUtil.formatDecimal(temp, 0));
        // Same rule as addOrder with thresholds 3.5 and 2.5, displayed with one decimal. For
        // example, "3.0" shows the plain badge and "4" shows the "better" one.
        temp = entity.getXinjiaBi().replace(mContext.getString(R.string.company_percentage), "");
        float tempNumber = StringHelper.isNumeric(temp) ? Float.parseFloat(temp) : 0;
        if (tempNumber > 3.5) {
            xinJiaBiHeightText.setText(R.string.expert_add_order_height_better);
            xinJiaBiHeightText.setVisibility(View.VISIBLE);
        } else {
            if (tempNumber > 2.5) {
                xinJiaBiHeightText.setText(R.string.expert_add_order_height);
                xinJiaBiHeightText.setVisibility(View.VISIBLE);
            } else {
                xinJiaBiHeightText.setVisibility(View.GONE);
            }
        }
        xinJiaBiText.setText(DataFormatUtil.formatDecimal(temp, 1));
        serviceNumText.setText(StringHelper.formatCount(entity.getServiceNum()));
        expertAvgHouseText.setText(entity.getAvgHouseMoney());
        rateText.setText(getString(R.string.company_element_cn, entity.getRate()));
        callHoursText.setText(String.valueOf(entity.getCallHours()));
        freeAnswerText.setText(StringHelper.formatCount(entity.getFreeAnswer()));
        // geAnBi is shown with its percent sign in PercentageStyle.
        geAnBiText.setText(StringHelper.applyTextAppearance(mContext, entity.getGeanBi(), mContext.getString(R.string.company_percentage), R.style.PercentageStyle));
        creditText.setText(StringHelper.formatCount(entity.getCredit()));
        articleNumText.setText(StringHelper.formatCount(entity.getArticleNum()));
        fansText.setText(StringHelper.formatCount(entity.getFans()));
        // The structured specialty list is preferred as chips. Otherwise the plain specialty text
        // is used, and with neither the whole block is hidden.
        if (entity.getSpecialties() != null && entity.getSpecialties().size() > 0) {
            specialtyLayout.setVisibility(View.VISIBLE);
            specialtyFlowLayout.setVisibility(View.VISIBLE);
            specialtyText.setVisibility(View.GONE);
            specialtyAdapter.updateData(entity.getSpecialties());
        } else {
            if (!TextUtils.isEmpty(entity.getSpecialty())) {
                specialtyText.setText(entity.getSpecialty());
                specialtyLayout.setVisibility(View.VISIBLE);
                specialtyFlowLayout.setVisibility(View.GONE);
                specialtyText.setVisibility(View.VISIBLE);
            } else {
                specialtyLayout.setVisibility(View.GONE);
            }
        }

        // The average score is shown with its unit in CurrentBalanceStyle. The stars below are
        // derived from the same string.
        avgScoreText.setText(StringHelper.applyTextAppearance(mContext, getString(R.string.company_mark, entity.getAvgScore()), getString(R.string.company_mark_only), R.style.CurrentBalanceStyle));
        double scoreNumber = 0;
        if (StringHelper.isNumeric(entity.getAvgScore()) && StringHelper.isNumeric(entity.getAvgScore())) {
            scoreNumber = Double.parseDouble(entity.getAvgScore());
        }
        // Stars are the score's whole part halved, capped at 5. For example, 8.7 gives 4.0, 9.2
        // gives 4.5, and 10 or more gives 5. A non-numeric score counts as 0, which gives no
        // stars.
        if (scoreNumber >= 10) {
            scoreRatingBar.setRating(5f);
        } else {
            if (scoreNumber >= 9) {
                scoreRatingBar.setRating(4.5f);
            } else {
                if (scoreNumber >= 8) {
                    scoreRatingBar.setRating(4f);
                } else {
                    if (scoreNumber >= 7) {
                        scoreRatingBar.setRating(3.5f);
                    } else {
                        if (scoreNumber >= 6) {
                            scoreRatingBar.setRating(3f);
                        } else {
                            if (scoreNumber >= 5) {
                                scoreRatingBar.setRating(2.5f);
                            } else {
                                if (scoreNumber >= 4) {
                                    scoreRatingBar.setRating(2f);
                                } else {
                                    if (scoreNumber >= 3) {
                                        scoreRatingBar.setRating(1.5f);
                                    } else {
                                        if (scoreNumber >= 2) {
                                            scoreRatingBar.setRating(1f);
                                        } else {
                                            if (scoreNumber >= 1) {
                                                scoreRatingBar.setRating(0.5f);
                                            } else {
                                                scoreRatingBar.setRating(0f);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The good, middle and bad filter buttons show their counts in the shared count format.
        goodEvaluateButton.setText(getString(R.string.expert_detail_good_evaluate, StringHelper.formatCount(entity.getGoodNums())));
        middleEvaluateButton.setText(getString(R.string.expert_detail_middle_evaluate, StringHelper.formatCount(entity.getMiddleNums())));
        badEvaluateButton.setText(getString(R.string.expert_detail_bad_evaluate, StringHelper.formatCount(entity.getBadNums())));
        // A non-empty detail text hides the placeholder. Otherwise the placeholder appears only if
        // updateImages has already hidden the banner.
        if (!TextUtils.isEmpty(entity.getDetails())) {
            detailText.setText(entity.getDetails());
            detailText.setVisibility(View.VISIBLE);
            detailEmptyLayout.setVisibility(View.GONE);
        } else {
            if (photoRollPager.getVisibility() == View.GONE) {
                detailEmptyLayout.setVisibility(View.VISIBLE);
            }
            detailText.setVisibility(View.GONE);
        }

        // This label is what onClick reads for bt_call. Experts with orders get the call label,
        // and the others get the purchase label.
        if (entity.getOrderNum() > 0) {
            callButton.setText(R.string.bt_call);
        } else {
            callButton.setText(R.string.bt_purchase_service);
        }
        // The bottom price text uses the rate value with the currency unit styled.
        String priceStart = mContext.getString(R.string.company_element, entity.getRate());
        String priceEnd = mContext.getString(R.string.company_element_only);
        priceText.setText(StringHelper.applyTextAppearance(mContext, priceStart, priceEnd, R.style.CurrentBalanceStyle));

        // Videos embedded in the entity fill the short-video strip here, through the same method
        // the presenter can call directly.
        if (expertEntity != null && expertEntity.getVideoList() != null) {
            updateVideoView(expertEntity.getVideoList());
        }
    }

    /**
     * The section starts hidden. It is shown only for a non-null list with an adapter present, and
     * a non-null empty list still shows it.
     */
    @Override
    public void updateVideoView(List<BaseShotVideoEntity> entityList) {
        shotVideoLayout.setVisibility(View.GONE);
        if (entityList == null) {
            return;
        }
        if (shotVideoAdapter != null) {
            shotVideoLayout.setVisibility(View.VISIBLE);
            shotVideoAdapter.update(entityList);
        }
    }

    /**
     * Sets the follow button's icon and color, then writes 1 or 0 into the entity's followed flag
     * so the next bt_zan click picks the right request.
     */
    @Override
    public void setGuanZhu(boolean isGuanZhu) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (isGuanZhu) {
            zanButton.setText(R.string.icon_font_zan_selected);
            zanButton.setTextColor(getResources().getColor(R.color.red));
            if (expertEntity == null) {
                return;
            }
            expertEntity.setFollowed(1);
        } else {
            zanButton.setText(R.string.icon_font_zan);
            zanButton.setTextColor(getResources().getColor(R.color.white));
            if (expertEntity == null) {
                return;
            }
            expertEntity.setFollowed(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the whole page; the presenter's stop asks for the next article
        // page, on load-more.
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    /**
     * Replaces the evaluation list with a longer result. When isFinishing is false the label
     * switches to "pack up", so the next tap collapses. When it is true the label stays "see
     * more", so the next tap asks for more.
     */
    @Override
    public void updateCommentsWithMore(List<ExpertCommentEntity> commentEntityList, boolean isFinishing) {
        LogUtils.logError(TAG, "updateGoodCommentView3");
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (commentEntityList != null && commentEntityList.size() > 0 && commentAdapter != null) {
            commentAdapter.update(commentEntityList);
            evaluateRecyclerView.setVisibility(View.VISIBLE);
            evaluateEmptyLayout.setVisibility(View.GONE);
        } else {
            evaluateRecyclerView.setVisibility(View.GONE);
            evaluateEmptyLayout.setVisibility(View.VISIBLE);
        }
        if (!isFinishing) {
            seeMoreEvaluateText.setText(R.string.expert_detail_pack_up);
            seeMoreEvaluateIconText.setText(R.string.icons_font_up_arrow);
        } else {
            seeMoreEvaluateText.setText(R.string.expert_detail_see_more);
            seeMoreEvaluateIconText.setText(R.string.icons_font_down_arrow);
        }
        dismissLoading();
        LogUtils.logError(TAG, "updateGoodCommentView4");
    }

    /**
     * Receives an article page after the base class has handled it. It finishes any refresh and
     * load-more in progress and re-enables refresh. A non-empty list replaces the adapter data; an
     * empty one only shows the placeholder.
     */
    @Override
    public void updateListViewData(List list, boolean isSticky) {
        super.updateListViewData(list, isSticky);
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (refreshLayout != null) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(true);
            }
            refreshLayout.finishLoadMore(true);
            refreshLayout.setEnableRefresh(true);
        }
        dismissLoading();
        if (list != null && list.size() > 0 && articleAdapter != null) {
            articleAdapter.update(list);
            articleEmptyLayout.setVisibility(View.GONE);
        } else {
            articleEmptyLayout.setVisibility(View.VISIBLE);
        }
        if (isSticky) {
            // When isSticky is set, the article list jumps to its last item after a 10ms delay,
            // once the new items are in place.
            articleRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    articleRecyclerView.scrollToPosition(articleAdapter.getDataList().size() - 1);
                }
            }, 10);
        }
    }

    /**
     * Copies a non-empty product list into productList, clearing and refilling it so the same list
     * object stays in use, then shows the preview. An empty result shows the placeholder and hides
     * the list and see-more.
     */
    @Override
    public void updateProductView(List<ExpertProductEntity> entityList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (entityList != null && entityList.size() > 0 && productAdapter != null) {
            productList.clear();
            productList.addAll(entityList);
            refreshProductPreview();
            orderEmptyLayout.setVisibility(View.GONE);
            // Runs after refreshProductPreview and applies the same more-than-6 rule for the button.
            seeMoreOrderLayout.setVisibility(productList.size() > 6 ? View.VISIBLE : View.GONE);
            orderRecyclerView.setVisibility(View.VISIBLE);
        } else {
            orderEmptyLayout.setVisibility(View.VISIBLE);
            seeMoreOrderLayout.setVisibility(View.GONE);
            orderRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Results of load-more come back through updateListViewData, which finishes the footer.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    /**
     * The dialog is built once and reused until dismissDialog nulls it. It is shown before the
     * product is bound to it.
     */
    private void showProductDialog(ExpertProductEntity product) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (productDialog == null) {
            productDialog = new ExpertProductDialog(mContext);
            productDialog.setPurchaseListener(this);
        }
        productDialog.show();
        productDialog.bindProduct(product);
    }

    /**
     * Cancels the product dialog if it is showing and drops the reference, so the next
     * showProductDialog creates a new one.
     */
    private void dismissDialog() {
        if (mContext == null) {
            return;
        }
        if (productDialog != null) {
            if (productDialog.isShowing()) {
                productDialog.cancel();
            }
            productDialog = null;
        }
    }

    /**
     * The dialog is created even when there is no entity, but it is shown only when there is one.
     * The expert's id, nickname and face URL are passed after showing.
     */
    private void showCallDialog() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (mContext.isFinishing()) {
            return;
        }
        if (callSelectDialog == null) {
            callSelectDialog = new CallSelectDialog(mContext);
            callSelectDialog.setOnDialogClickListener(this);
        }
        if (expertEntity == null) {
            return;
        }
        callSelectDialog.show();
        callSelectDialog.setExpertInfo(expertEntity.getExpertId(), expertEntity.getNickname(), expertEntity.getFaceJpgUrl(), true);
    }

    /**
     * Cancels the call dialog if it is showing and drops the reference.
     */
    private void dismissCallDialog() {
        if (mContext == null) {
            return;
        }
        if (callSelectDialog != null) {
            if (callSelectDialog.isShowing()) {
                callSelectDialog.cancel();
            }
            callSelectDialog = null;
        }
    }

    /**
     * Runs at most once per index change: a repeated index returns early, and a new index clears
     * the pending flag and goes ahead. For example, indexes 0, 0, 1 run the first call, skip the
     * second and run the third. Indicators move only during user touch, but currentTabIndex always
     * follows the scroll.
     */
    private void updateTabIndex(int newIndex) {
        // 检查是否在活动状态
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        // 如果索引变化了，重置标记
        if (currentTabIndex != newIndex) {
            tabSwitchPending = false;
        }

        // 如果正在切换中，跳过
        if (tabSwitchPending) {
            return;
        }

        tabSwitchPending = true;

        if (userTouching) {
            tabLayout.setScrollPosition(newIndex, 0f, true);
            topTabLayout.setScrollPosition(newIndex, 0f, true);
        }

        currentTabIndex = newIndex;
    }

    /**
     * Maps the raw scroll offset to a section by comparing it with the section tops, without the
     * tabHeight offset used when scrolling to a section. For example, with tops at 2000, 3500 and
     * 5000, an offset of 2500 selects tab 1. The final else is reached only if the tops are out of
     * order.
     */
    private void updateTabByScroll(ScrollBottomScrollView scrollView) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        if (scrollView == null) {
            return;
        }

        int scrollY = scrollView.getScrollY();
        // 根据滚动位置自动更新Tab
        if (scrollY < evaluateLayout.getTop()) {
            updateTabIndex(0);
        } else if (scrollY >= evaluateLayout.getTop() && scrollY < detailLayout.getTop()) {
            updateTabIndex(1);
        } else if (scrollY >= detailLayout.getTop() && scrollY < articleLayout.getTop()) {
            updateTabIndex(2);
        } else if (scrollY >= articleLayout.getTop()) {
            updateTabIndex(3);
        } else {
            updateTabIndex(0);
        }
    }

    /**
     * Height of the tab bar in pixels. It is measured once after the first layout and stays 0
     * until then.
     */
    int tabHeight;
}
