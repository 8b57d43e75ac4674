/*
 * Builds and drives the home screen: a header of banners, a news ticker, shortcut buttons, good
 * reviews, psychological tests, live rooms and short videos sits above a list of expert articles.
 * initContentView inflates the header, wires every adapter and click listener, then fills the
 * header from the cached home JSON through updateView. After that, HomePresenter pushes fresh data
 * through the HomeContract.View callbacks (showBanners, showComments, showNews,
 * showPsychologicalTests, showLiveRooms, showShotVideos, showExpert), and each callback shows or
 * hides its own section. Clicks are routed through one onClick switch to the app's screens, web
 * pages or MainActivity tabs.
 */
package com.peltavan.android.full.user.home.ui.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertArticleAdapter;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.home.entity.HomeEntity;
import com.peltavan.android.full.user.home.entity.NewsEntity;
import com.peltavan.android.full.user.home.entity.PsychologicalTestEntity;
import com.peltavan.android.full.user.home.interfaces.HomeContract;
import com.peltavan.android.full.user.home.presenter.HomePresenter;
import com.peltavan.android.full.user.home.runnable.SetGoodVpRunnable;
import com.peltavan.android.full.user.home.ui.activity.PsychologicaArticleListActivity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import com.peltavan.android.full.user.home.ui.adapter.HomeGoodCommentAdapter;
import com.peltavan.android.full.user.home.ui.adapter.PsychologicalTestAdapter;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.entity.BaseLiveRoomEntity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import unnamed.DeepLinkData;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.view.CustomGridLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.DialogConfirm;
import com.peltavan.android.full.user.publics.ui.view.ScrollTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView;
import com.peltavan.android.full.user.publics.ui.view.viewpage.adapter.ImageLoopAdapter;
import unnamed.AppRouter;
import unnamed.DensityUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.LogUtils;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import com.peltavan.android.full.user.publics.util.RomUtil;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity;
import com.peltavan.android.full.user.shotvideo.ui.adapter.ShotVideoHomeAdapter;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;
import com.peltavan.android.full.user.publics.network.MajorEx;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.live.scenes.adapter.RoomListAdapter;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.ExpertInfo;
import unnamed.ExpertLiveRoom;

/**
 * 首页
 */
public class HomeFragment extends BaseWithListViewFragment<HomePresenter> implements HomeContract.View {
    /**
     * Tag passed to LogUtils.logError for the lifecycle and page-change traces below.
     */
    private static final String logTag = HomeFragment.class.getName();

    // 轮播图
    private RollPagerView photoPager;
    // 消息提示
    private TextView homeNotifyIcon;
    // 心理测试查看更多
    private TextView testSeeMoreIcon;
    // 短视频查看更多图标
    private TextView shotVideoMoreIcon;
    // 心理测试列表
    private RecyclerView psychologicalTestRecycler;
    // 心理测试列表适配器
    private PsychologicalTestAdapter psychologicalTestAdapter;
    // 好评列表适配器
    private HomeGoodCommentAdapter goodCommentAdapter;
    // 好评列表
    private ViewPager goodReviewsPager;
    // 单张轮播图片
    private ImageView photoImage;
    // 单张轮播图的数据
    private VpImageEntity topPhoto;
    // 信息滚动
    private ScrollTextView notifyText;
    // 专栏标题
    private TextView columnTitle;
    // 好评view
    private RelativeLayout goodLayout;
    // 心理测试view
    private RelativeLayout testLayout;
    // 主题直播课
    private RelativeLayout themeLiveClassLayout;
    // 主题直播封面
    private RoundedImageView portraitBig;
    // 主题直播封面
    private RoundedImageView portrait;
    // 直播动画icon
    private ImageView liveAnimIcon;
    // 直播标题
    private TextView themeLiveClassTitle;
    //直播时间
    private TextView liveBroadcastDuration;
    // 主讲人名字
    private TextView expertName;
    // 主讲人位置图标
    private TextView locationIcon;
    // 主讲人位置
    private TextView location;
    // 心理咨询按钮
    private LinearLayout counselingButton;
    // 轮播图适配器
    private ImageLoopAdapter imageLoopAdapter;
    // 自定义Dialog
    private DialogConfirm confirmDialog;
    //直播列表
    private TextView liveTitle;
    /**
     * Three-column live room grid in the header; showLiveRooms hides it with liveTitle unless it
     * gets a non-null list.
     */
    private RecyclerView liveRecyclerView;
    /**
     * Its entries can include one trailing null slot that showLiveRooms appends, so its item click
     * checks getItem for null.
     */
    private RoomListAdapter roomListAdapter;
    // 短视频
    private LinearLayout shotVideoLayout;
    /**
     * Horizontal short video strip; shown together with shotVideoLayout only when showShotVideos
     * gets a non-null list.
     */
    private RecyclerView shotVideoRecyclerView;
    private ShotVideoHomeAdapter shotVideoAdapter;

    /**
     * 信息窗口
     *
     * @param variousMsg 信息
     */
    private void showConfirmDialog(String variousMsg) {
        // The dialog is built once and kept in confirmDialog, so later calls reuse the same
        // instance and only change its text.
        if (confirmDialog == null) {
            DialogConfirm.Builder builder = new DialogConfirm.Builder(mContext);
            builder.setButtonText(getString(R.string.close));
            // The one-button callback does nothing itself, and setCanceledOnTouchOutside below
            // lets a tap outside close the dialog.
            builder.setOnOneBtClickListener(new DialogConfirm.OnOneBtClickListener() {
                @Override
                public void onBtOkClick(View v) {
                }
            });
            confirmDialog = builder.create();
        }
        confirmDialog.show();
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setCancelable(true);
        // The message is set on every call after show, so a reused dialog always shows the latest
        // text rather than the text it was first built with.
        confirmDialog.setMessage(variousMsg);
    }

    /**
     * 更新视图
     */
    private void updateView() {
        // The home cache is a JSON string of a HomeEntity; when it is empty the header keeps its
        // inflated state until the presenter delivers data.
        String homeJsonString = DataPreferences.getInstance().getHomeCache();
        if (TextUtils.isEmpty(homeJsonString)) {
            return;
        }
        // Any failure is printed and dropped, including a malformed string or a JSON "null" that
        // makes entity null, so a bad cache never stops the fragment from starting.
        try {
            // Only comments, banners and news are restored from the cache; the tests, live rooms
            // and short videos wait for the presenter.
            HomeEntity entity = new Gson().fromJson(homeJsonString, HomeEntity.class);
            // 刷新评论列表
            showComments(entity.getComments());
            // 显示轮播图
            showBanners(entity.getBanners());
            // 通知
            showNews(entity.getNews());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNews(List<NewsEntity> newsEntities) {
        // notifyText is bound in initContentView, so a call that arrives before the header exists
        // is ignored.
        if (notifyText == null) {
            return;
        }
        // An empty or null list hides the ticker entirely rather than leaving an empty scrolling
        // bar.
        if (newsEntities != null && newsEntities.size() > 0) {
            notifyText.setVisibility(View.VISIBLE);
            notifyText.setList(newsEntities);
            notifyText.startScroll();
        } else {
            notifyText.setVisibility(View.GONE);
        }
    }

    /**
     * Public so the host can jump the article list back to its first position without animation;
     * nothing happens before the list exists.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The view argument is not used; a null or empty message shows no dialog.
     */
    public void showMessage(View view, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showConfirmDialog(msg);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment as its HomeContract.View, so every show* callback
        // below is how its results come back.
        mPresenter = new HomePresenter(mContext, this);
    }

    @Override
    public void onClick(View v) {
        // Each id here is one registered with this listener in initContentView; any other id goes
        // to the base fragment's handler.
        switch (v.getId()) {
            case R.id.tv_notify: {
                // 通知点击
                NewsEntity newsEntity = notifyText.getCurrent();
                if (newsEntity == null) {
                    return;
                }
                AppRouter.routeUrl(newsEntity.getMessageUrl(), "");
            }
            break;
            case R.id.bt_talk_hotline:
                // Tab switches only happen while a MainActivity is on the activity stack;
                // otherwise the tap does nothing.
                if (ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showHotlineTab();
                }
                break;
            case R.id.bt_psychological_counseling:
                if (ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showConsultationTab();
                }
                break;
            case R.id.bt_psychological_articles:
                PsychologicaArticleListActivity.onStartActivity();
                break;
            // The "see more" link and the shortcut button open the same test list.
            case R.id.bt_psychological_test_see_more:
            case R.id.bt_psychological_test:
                PsychologicalTestListActivity.onStartActivity();
                break;
            // Both short video ids open the same list screen.
            case R.id.bt_shot_video_more:
            case R.id.bt_shot_video:
                ShotVideoListActivity.onStartActivity();
                break;
            // Opens PsychologicalArticleListActivity, while the articles shortcut above opens
            // PsychologicaArticleListActivity; the two names are distinct classes.
            case R.id.bt_article_see_more:
                ActivityNavigator.start(PsychologicalArticleListActivity.class);
                break;
            case R.id.bt_wb:
                ActivityNavigator.start(WbAllListActivity.class);
                break;
            case R.id.bt_publish_wb:
                WbPublishActivity.onStartActivity();
                break;
            case R.id.iv_photo:
                // the one banner drawn as a still picture opens its link
                if (topPhoto != null && !TextUtils.isEmpty(topPhoto.getUrl())) {
                    AppRouter.routeUrl(topPhoto.getUrl(), topPhoto.getTitle());
                }
                break;
            case R.id.bt_psychological_classroom: {
                // 心理课堂: a visitor signs in first; the study page gets the user's signed fields
                if (!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                // The user parameters are built for the current time in milliseconds, which also
                // fills the timestamp key.
                TreeMap<String, Object> params = MajorEx.getUserParams(System.currentTimeMillis());
                StringBuilder link = new StringBuilder(getString(R.string.url_study_classroom));
                // Keys are appended in this fixed order; the first gets '?' when the base string
                // has none, the rest get '&'. For a base without '?', the link reads
                // base?userid=…&openid=…&logintype=…&code=…&md5check=…&timestamp=….
                for (String key : new String[]{"userid", "openid", "logintype", "code", "md5check", "timestamp"}) {
                    // StringBuilder.append(Object) writes a missing key's value as the text "null"
                    // rather than failing.
                    link.append(link.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(params.get(key));
                }
                DeepLinkData classroom = new DeepLinkData();
                classroom.applinkurl = link.toString();
                classroom.pagetitle = getString(R.string.home_bt_psychological_classroom);
                classroom.isShare = true;
                // Unlike the article and test links, this call passes true as its last argument.
                JsWebActivity.startWeb(classroom, 1, true);
            }
            break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(logTag, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 按条件隐藏心理咨询按钮
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
        float balance = userEntity != null ? userEntity.getMoneyValue() : 0;
        // The counseling button is hidden only when all three hold: an EMUI system, the counseling
        // switch equal to "0", and a balance of 0 or less. For example, with EMUI and a "0"
        // switch, a balance of 12.5 keeps it visible. This runs on every resume, so a balance
        // change shows up on return.
        if (RomUtil.isEmui() && "0".equals(DataPreferences.getInstance().getCounselingSwitch()) && balance <= 0) {
            counselingButton.setVisibility(View.GONE);
        } else {
            counselingButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestDataOnShowFragment() {
        super.requestDataOnShowFragment();
        LogUtils.logError(logTag, "requestDataOnShowFragment");
        // Redraws the article rows whenever the fragment is shown, so read marks added by
        // addReadId can appear.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateListViewData(List data) {
        super.updateListViewData(data);
        // The column title above the articles is shown only when the article list has at least one
        // item.
        if (data != null && data.size() > 0) {
            columnTitle.setVisibility(View.VISIBLE);
        } else {
            columnTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildItemClick(View view, int position) {
        // Items of the article adapter are BaseExpertArticleEntity, taken by the position the list
        // reports.
        BaseExpertArticleEntity entity = (BaseExpertArticleEntity) adapter.getDataList().get(position);
        if (entity == null) {
            return;
        }
        // The article id is stored as read before the web page opens.
        DataPreferences.getInstance().addReadId(entity.getId());
        DeepLinkData webLinkUrlEntity = new DeepLinkData();
        // The detail link is the base string with the article id appended directly, with no
        // separator added here.
        webLinkUrlEntity.applinkurl = getString(R.string.url_listener_home_article_detail).concat(entity.getId());
        webLinkUrlEntity.pagetitle = getString(R.string.share_msg_article_title);
        webLinkUrlEntity.content = getString(R.string.share_msg_article_content);
        webLinkUrlEntity.isShare = true;
        JsWebActivity.startWeb(webLinkUrlEntity, 1, false);
    }

    @Override
    public void initContentView(View contentView) {
        LogUtils.logError(logTag, "initChildView");
        // The header is inflated with no parent, so its XML layout params are dropped; they are
        // set by hand further down before it is added to the list.
        View header = LayoutInflater.from(mContext).inflate(R.layout.home_header_layout, null);
        photoPager = header.findViewById(R.id.vp_photo);
        homeNotifyIcon = header.findViewById(R.id.iv_home_notify);
        testSeeMoreIcon = header.findViewById(R.id.iv_psychological_test_see_more);
        psychologicalTestRecycler = header.findViewById(R.id.rv_psychological_test);
        goodReviewsPager = header.findViewById(R.id.vp_good_reviews);
        photoImage = header.findViewById(R.id.iv_photo);
        goodLayout = header.findViewById(R.id.rl_good);
        testLayout = header.findViewById(R.id.rl_test);
        notifyText = header.findViewById(R.id.tv_notify);
        columnTitle = header.findViewById(R.id.tv_column_title);
        themeLiveClassLayout = header.findViewById(R.id.rl_theme_live_class);
        portraitBig = header.findViewById(R.id.iv_portrait_big);
        portrait = header.findViewById(R.id.iv_portrait);
        liveAnimIcon = header.findViewById(R.id.ic_live_ani);
        themeLiveClassTitle = header.findViewById(R.id.tv_theme_live_class_title);
        liveBroadcastDuration = header.findViewById(R.id.tv_live_broadcast_duration);
        expertName = header.findViewById(R.id.tv_expert_name);
        locationIcon = header.findViewById(R.id.iv_location);
        location = header.findViewById(R.id.tv_location);
        liveRecyclerView = header.findViewById(R.id.rv_live);
        liveTitle = header.findViewById(R.id.tv_live_title);
        shotVideoLayout = header.findViewById(R.id.ll_shot_video);
        shotVideoRecyclerView = header.findViewById(R.id.rv_shot_video);
        shotVideoMoreIcon = header.findViewById(R.id.ic_shot_video_more);

        // 轮播图开始
        imageLoopAdapter = new ImageLoopAdapter(mContext, photoPager);
        // The banner loop adapter is given the pager at construction and then attached to it.
        photoPager.setAdapter(imageLoopAdapter);
        // The pager's own parent in the header is passed as its nest parent.
        photoPager.setNestParent((ViewGroup) photoPager.getParent());
        // The page indicator is padded 16 dp on the left, top and right and 25 dp at the bottom.
        photoPager.setHintPadding(DensityUtil.dp2px(mContext, 16), DensityUtil.dp2px(mContext, 16)
                , DensityUtil.dp2px(mContext, 16), DensityUtil.dp2px(mContext, 25));
        // 轮播图结束

        // 心理测试适配器开始
        psychologicalTestAdapter = new PsychologicalTestAdapter(mContext, null);
        psychologicalTestRecycler.setAdapter(psychologicalTestAdapter);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        // canScroll is turned off for the test list, which sits inside the scrolling article
        // list's header.
        linearLayoutManager.canScroll = false;
        psychologicalTestRecycler.setLayoutManager(linearLayoutManager);
        psychologicalTestAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is read from the adapter's current list, which showPsychologicalTests
                // caps at three.
                PsychologicalTestEntity testEntity = psychologicalTestAdapter.getDataList().get(position);
                if (testEntity == null) {
                    return;
                }
                DataPreferences.getInstance().addReadId(testEntity.getId());
                DeepLinkData webLinkUrlEntity = new DeepLinkData();
                webLinkUrlEntity.applinkurl = getString(R.string.url_listener_psychological_test_detail).concat(testEntity.getId());
                webLinkUrlEntity.pagetitle = getString(R.string.home_bt_psychological_test_detail);
                webLinkUrlEntity.content = getString(R.string.share_msg_test_content);
                webLinkUrlEntity.isShare = true;
                // Only the test link sets urlType to 1; the article link leaves it at its default.
                webLinkUrlEntity.urlType = 1;
                JsWebActivity.startWeb(webLinkUrlEntity, 1, false);
            }
        });
        // getActivity is cast to MainActivity, so the fragment expects to be hosted there; it is
        // null when the fragment is detached.
        MainActivity activity = (MainActivity) getActivity();
        List<ExpertCommentEntity> dataList = null;
        if (activity != null) {
            // Reviews already held by MainActivity fill the pager straight away instead of waiting
            // for the presenter.
            dataList = activity.getGoodComments();
        }
        // 心理测试适配器结束

        // 好评列表适配器开始
        // The adapter posts this runnable to show a comment opened in full on MainActivity.
        goodCommentAdapter = new HomeGoodCommentAdapter(mContext, activity != null ? new SetGoodVpRunnable(activity) : null);
        // Without a host or without held reviews the adapter starts empty until showComments runs.
        if (dataList != null) {
            goodCommentAdapter.setComments(dataList);
        }
        goodCommentAdapter.setOnCommentItemClickListener(new HomeGoodCommentAdapter.OnCommentItemClickListener() {
            @Override
            public void onCommentItemClick(int position) {
                // The review at the tapped position supplies the expert id for the lookup.
                ExpertCommentEntity comment = goodCommentAdapter.getComments().get(position);
                if (comment == null) {
                    return;
                }
                // A friend record stored on the device opens the profile at once without a network
                // call.
                BaseExpertFriendEntity friendEntity = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(comment.getExpertId());
                if (friendEntity != null) {
                    // Only the expert id and type are copied into the ExpertInfo passed to
                    // openUserDetail.
                    ExpertInfo friend = new ExpertInfo(friendEntity.getExpertId());
                    friend.setType(friendEntity.getType());
                    AppRouter.openUserDetail(friend);
                } else if (mPresenter != null) {
                    // With no stored record the presenter is asked to fetch the user by expert id;
                    // nothing opens here.
                    mPresenter.fetchUserInfo(comment.getExpertId());
                }
            }
        });
        goodReviewsPager.setAdapter(goodCommentAdapter);
        // A 10 dp gap separates pages, and turning off clipping lets pages draw past the pager's
        // padding.
        goodReviewsPager.setPageMargin(DensityUtil.dp2px(mContext, 10));
        goodReviewsPager.setClipToPadding(false);
        goodReviewsPager.setClipChildren(false);
        goodReviewsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are only logged; the adapter learns the current page from
                // showComments.
                LogUtils.logError(logTag, "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 好评列表适配器结束

        // 设置icon字体
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        // The four icon TextViews draw glyphs from the icon font loaded from assets, not from
        // image files.
        homeNotifyIcon.setTypeface(tf);
        testSeeMoreIcon.setTypeface(tf);
        locationIcon.setTypeface(tf);
        shotVideoMoreIcon.setTypeface(tf);

        // 直播动画
        liveAnimIcon.setImageResource(R.drawable.ani_live);
        // The cast needs R.drawable.ani_live to be an animation drawable; the animation starts
        // once here and is not stopped in this class.
        AnimationDrawable animationDrawable = (AnimationDrawable) liveAnimIcon.getDrawable();
        animationDrawable.start();

        // 监听开始
        counselingButton = header.findViewById(R.id.bt_psychological_counseling);
        // The counseling button is stored as a field so onResume can hide or show it.
        counselingButton.setOnClickListener(this);
        header.findViewById(R.id.bt_talk_hotline).setOnClickListener(this);
        header.findViewById(R.id.bt_psychological_test).setOnClickListener(this);
        header.findViewById(R.id.bt_psychological_articles).setOnClickListener(this);
        header.findViewById(R.id.bt_shot_video).setOnClickListener(this);
        header.findViewById(R.id.bt_shot_video_more).setOnClickListener(this);
        header.findViewById(R.id.bt_psychological_test_see_more).setOnClickListener(this);
        header.findViewById(R.id.bt_article_see_more).setOnClickListener(this);
        header.findViewById(R.id.bt_wb).setOnClickListener(this);
        header.findViewById(R.id.bt_psychological_classroom).setOnClickListener(this);
        photoImage.setOnClickListener(this);
        // 悬浮标题栏：列表滚动后显示，可发布动态
        View.inflate(mContext, R.layout.home_header_layout_2, suspensionLayout);
        // The floating bar is inflated into suspensionLayout, and only its publish button is wired
        // here.
        suspensionLayout.findViewById(R.id.bt_publish_wb).setOnClickListener(this);
        // The bar starts hidden; the scroll listener below decides when it appears.
        suspensionLayout.setVisibility(View.GONE);
        notifyText.setOnClickListener(this);
        // These params replace the ones lost by inflating with a null parent, giving the header
        // full width and its content's height.
        header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // 专栏适配器
        adapter = new ExpertArticleAdapter(mContext, null);
        // The article adapter is created before initRecyclerView runs, and the header is attached
        // after it.
        initRecyclerView(contentView);
        adapter.addHeaderView(header);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // The bar shows as soon as the list has scrolled at all and hides again at offset
                // 0, so it is hidden at the very top.
                suspensionLayout.setVisibility(list.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // 直播适配器开始
        roomListAdapter = new RoomListAdapter(mContext, null);
        roomListAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every live room tap checks login first, so a visitor is sent to login before any
                // room or permission check.
                boolean isLogin = DataUserPreferences.getInstance().isLogin();
                // 未登录时跳转登录
                if (!isLogin) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                // The trailing null slot from showLiveRooms yields null here, so a logged-in tap
                // on it does nothing.
                BaseLiveRoomEntity room = roomListAdapter.getItem(position);
                if (room == null) {
                    return;
                }
                // When already inside a room, the tap reopens the anchor or audience screen after
                // a permission check for that role, and the tapped room is ignored.
                if (DataLivePreferences.getInstance().isEnterRoom()) {
                    if (!(PermissionUtils.checkLivePermission(HomeFragment.this.getActivity(), DataLivePreferences.getInstance().isAnchor()))) {
                        return;
                    }
                    if (DataLivePreferences.getInstance().isAnchor()) {
                        LiveRoomAnchorActivity.onStartActivity();
                    } else {
                        LiveRoomAudienceActivity.onStartActivity();
                    }
                } else {
                    // A new room is always entered as audience, so the permission check passes
                    // false for the anchor flag.
                    if (!(PermissionUtils.checkLivePermission(HomeFragment.this.getActivity(), false))) {
                        return;
                    }
                    // The home list's room (BaseLiveRoomEntity) has the same fields as the live
                    // screens' ExpertLiveRoom, which enterRoom takes.
                    Gson gson = new Gson();
                    // The Gson round trip keeps only fields whose names match; fields missing on
                    // either side are dropped or left at their defaults.
                    LiveRoomAudienceActivity.enterRoom(gson.fromJson(gson.toJson(room), ExpertLiveRoom.class));
                }
            }
        });
        // Three columns with scrolling off; the cap of 9 entries in showLiveRooms fills at most
        // three rows.
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(mContext, 3);
        customGridLayoutManager.canScroll = false;
        liveRecyclerView.setLayoutManager(customGridLayoutManager);
        liveRecyclerView.setAdapter(roomListAdapter);
        // 直播适配器结束

        // 短视频适配器开始
        shotVideoAdapter = new ShotVideoHomeAdapter(mContext, null);
        shotVideoAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null item, for example a position outside the list, is ignored.
                BaseShotVideoEntity item = shotVideoAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                ExpertShotVideoDetailActivity.startActivity(item.getId());
            }
        });
        LinearLayoutManager horizontalLayoutManager = new CustomLinearLayoutManager(mContext);
        // The custom manager is reused here with horizontal orientation; canScroll is left at
        // whatever its default is.
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shotVideoRecyclerView.setLayoutManager(horizontalLayoutManager);
        shotVideoRecyclerView.setAdapter(shotVideoAdapter);
        // 短视频适配器结束

        updateView();
    }

    @Override
    public void showExpert(BaseExpertFriendEntity expert) {
        // A null result from the presenter opens nothing.
        if (expert == null) {
            return;
        }
        // The type picks the profile screen: 2 opens the expert list, 3 the listener list, 1 the
        // normal user page, and any other type does nothing. Each list screen gets a single entry
        // and starts at index 0.
        switch (expert.getType()) {
            case 2:
                ArrayList<ExpertInfo> experts = new ArrayList<>();
                experts.add(new ExpertInfo(expert.getExpertId()));
                ExpertDetailListActivity.Launcher.start(0, experts, false);
                break;
            case 3:
                ArrayList<BaseFriendEntity> friends = new ArrayList<>();
                friends.add(new BaseFriendEntity(expert.getExpertId()));
                ListenerDetailListActivity.Launcher.start(0, friends);
                break;
            case 1:
                NormalUserDetailActivity.startWithId(expert.getExpertId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showBanners(List<VpImageEntity> vpImageEntities) {
        // 轮播图
        if (vpImageEntities != null && vpImageEntities.size() > 0) {
            // A single banner is drawn as a still picture and stored in topPhoto for the iv_photo
            // click, and the loop pager is hidden.
            if (vpImageEntities.size() == 1) {
                topPhoto = vpImageEntities.get(0);
                ImageLoaderUtils.loadImage(photoImage, vpImageEntities.get(0).getImg());
                photoPager.setVisibility(View.GONE);
            } else {
                if (imageLoopAdapter != null) {
                    List<VpImageEntity> vpImages = vpImageEntities;
                    // More than 20 banners are cut to the first 20; for example, 25 banners show
                    // the first 20.
                    if (vpImageEntities.size() > 20) {
                        vpImages = vpImageEntities.subList(0, 20);
                    }
                    imageLoopAdapter.setImages(vpImages);
                }
                photoPager.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty list hides the loop pager.
            photoPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFirstData() {
        super.getFirstData();
        if (recyclerView != null && getActivity() != null) {
            // The refresh runnable comes from MainActivity and is posted to the list's queue, so
            // it runs after the current UI work rather than inside this call.
            recyclerView.post(((MainActivity) getActivity()).getRefreshRunnable());
        }
    }

    @Override
    public void showComments(List<ExpertCommentEntity> featuredCommentEntities) {
        // 好评列表
        if (goodCommentAdapter == null || goodLayout == null) {
            return;
        }
        if (featuredCommentEntities != null && featuredCommentEntities.size() > 0) {
            goodLayout.setVisibility(View.VISIBLE);
            // The adapter is told the pager's current page before it receives the new list.
            goodCommentAdapter.onPageSelected(goodReviewsPager.getCurrentItem());
            goodCommentAdapter.setComments(featuredCommentEntities);
        } else {
            goodLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPsychologicalTests(List<PsychologicalTestEntity> psychologicalTestEntities) {
        // 心理测试
        if (psychologicalTestEntities != null && psychologicalTestEntities.size() > 0
                && psychologicalTestAdapter != null) {
            List<PsychologicalTestEntity> data = new ArrayList<>();
            // At most three tests are shown; five tests become the first three, and two tests are
            // copied as they are into a new list.
            if (psychologicalTestEntities.size() > 3) {
                data = psychologicalTestEntities.subList(0, 3);
            } else {
                data.addAll(psychologicalTestEntities);
            }
            psychologicalTestAdapter.update(data);
            testLayout.setVisibility(View.VISIBLE);
        } else {
            testLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null && getActivity() != null) {
            // After the tests change, MainActivity's refresh runnable is posted again, as in
            // getFirstData.
            recyclerView.post(((MainActivity) getActivity()).getRefreshRunnable());
        }
    }


    @Override
    public void showLiveRooms(List<BaseLiveRoomEntity> list) {
        // Both views start hidden, so a null list leaves the live section hidden.
        liveRecyclerView.setVisibility(View.GONE);
        liveTitle.setVisibility(View.GONE);
        if (list == null) {
            return;
        }
        if (roomListAdapter != null) {
            liveRecyclerView.setVisibility(View.VISIBLE);
            liveTitle.setVisibility(View.VISIBLE);
            UserEntity userInfo = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
            // A missing user record counts as not a tourist.
            boolean isTour = userInfo != null ? userInfo.isTourist() : false;
            // 满足条件且不足9个时追加一个空项
            if ((DataPreferences.getInstance().isLiveEnabled() || isTour) && list.size() < 9) {
                // With live enabled or a tourist, and fewer than 9 rooms, one null slot is added
                // to the caller's own list; 4 rooms become 5 entries, 9 rooms get none. A non-null
                // empty list becomes a single null slot.
                list.add(null);
            }
            roomListAdapter.update(list);
        }
    }

    @Override
    public void showShotVideos(List<BaseShotVideoEntity> list) {
        // Both views start hidden, so a null list leaves the short video section hidden, while an
        // empty non-null list shows it with no items.
        shotVideoRecyclerView.setVisibility(View.GONE);
        shotVideoLayout.setVisibility(View.GONE);
        if (list == null) {
            return;
        }
        if (shotVideoAdapter != null) {
            shotVideoRecyclerView.setVisibility(View.VISIBLE);
            shotVideoLayout.setVisibility(View.VISIBLE);
            shotVideoAdapter.update(list);
        }
    }
}
