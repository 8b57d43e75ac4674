/*
 * Shows one post in full: the author header, the text, pictures, a forwarded item, like avatars
 * and comments, with share, comment and like actions below. onCreate reads the post id and an
 * optional comment id from the intent, binds every view, gets the view model, observes its
 * LiveData streams through helper observers, and only then calls load. bindData and
 * refreshReplyTarget both read the shared wbInfo field and do nothing while it is null. onClick
 * sends each tap to share, like, delete or follow, comment input, forward, profile or report, and
 * a logged-out user is sent to login first. Dialogs are created lazily, kept in fields, and
 * cancelled and cleared by dismissDialogs, which onDestroy calls.
 */
package com.peltavan.android.full.user.wb.ui.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.NestedRecyclerView;
import com.peltavan.android.full.user.publics.ui.view.expandtextview.ExpandTextView;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.component.PopupList;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import unnamed.ActionBarType;
import unnamed.ActionErrorConsumer;
import unnamed.FlavorUtil;
import unnamed.ActivityResultHandler2;
import unnamed.ActivityStack;
import unnamed.AppRouter;
import unnamed.ScaleRatioHelper;
import unnamed.ButtonEnableWatcher;
import unnamed.ClickActionListener;
import unnamed.CommentAdapter;
import unnamed.ComposeDialog;
import unnamed.DeepLinkData;
import unnamed.DensityUtil;
import unnamed.FollowResultConsumer;
import unnamed.IconFontLoader;
import unnamed.GeiliApi;
import unnamed.HarassForbidDialog;
import unnamed.ImageLoadUtils;
import unnamed.KeyboardLayoutListener;
import unnamed.LikeAvatarAdapter;
import unnamed.LoginSession;
import unnamed.OrientationUtils;
import unnamed.PrefsCache;
import unnamed.RecordErrorHandler;
import unnamed.ResourceCloser;
import unnamed.Reply;
import unnamed.ScreenUtil2;
import unnamed.ShareDialog;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;
import unnamed.ToastUtils;
import unnamed.UnfollowResultConsumer;
import unnamed.UserInfoManager;
import unnamed.VipCountdown;
import unnamed.WbDetailActionClickListener;
import unnamed.WbDetailViewModel;
import unnamed.WbPicAdapter;
import unnamed.ExpertInfo;
import unnamed.WeiboPost;
import unnamed.BoundActionHandler;
import unnamed.DeleteDialogClickListener;
import unnamed.CopyActionClickListener;
import unnamed.ReportActionClickListener;
import unnamed.PopupItemClickListener;
import unnamed.PopupDismissRunnable;
import unnamed.ReplySendClickListener;
import unnamed.ReplyRunnable;
import unnamed.CommentSendListener;
import unnamed.CommentListener;
import unnamed.WbItemClickListener;
import unnamed.CommentCountObserver;
import unnamed.LikeStateObserver;
import unnamed.LikeCountObserver;
import unnamed.CommentListObserver;
import unnamed.LikeListObserver;
import unnamed.PicListObserver;
import unnamed.ForwardObserver;
import unnamed.WbInfoObserver;
import unnamed.ErrorObserver;
import unnamed.FastClickHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as its own click listener, so one onClick serves every view registered below and branches
 * on the view id.
 */
public class WbDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Fetched in onCreate under the provider's default key for this class, so it lives in this
     * activity's ViewModelStore; it stays null if onCreate returns early at the canonical-name
     * check.
     */
    public WbDetailViewModel viewModel;

    /**
     * Set from the "wb_id" extra in onCreate; onNewIntent replaces it only when a non-empty,
     * different id arrives.
     */
    public String wbId;
    /** 要定位的评论ID（可空） */
    public String replyCommentId;
    /**
     * Set true by refreshReplyTarget once a target is found; each onNewIntent sets it back to
     * false.
     */
    public boolean replyScrolled; // 仅定位一次

    public String savedText;
    public String savedExtra;

    /**
     * The view that gets the window insets listener in onCreate.
     */
    public RelativeLayout rootLayout;
    /**
     * Post currently rendered; null until assigned, and cleared again in onNewIntent when the post
     * changes. onClick ignores every tap while it is null.
     */
    public WeiboPost wbInfo;
    // 头部
    public ImageView avatarView;
    public TextView nameView;
    public ImageView vipIcon;
    public TextView tagView;
    public TextView timeView;
    public TextView deleteButton;
    public ExpandTextView messageView;
    // 底部操作条
    public TextView shareIcon;
    public TextView shareText;
    public TextView commentIcon;
    public TextView commentText;
    public TextView likeIcon;
    public TextView likeText;
    // 底部列表容器
    public RelativeLayout bottomLayout;
    public TextView likeCountView;
    public NestedRecyclerView likeList;
    /**
     * Shown only when the like and comment sections are both visible.
     */
    public View dividerView;
    public TextView commentCountView;
    public NestedRecyclerView commentList;
    // 图片列表
    public NestedRecyclerView picList;
    /**
     * Hidden whenever comments are shown; onClick handles its id by expanding the comments and
     * calling bindData again.
     */
    public TextView seeMoreButton;

    /* 转发布局 */
    public LinearLayout forwardLayout;
    public ImageView forwardAvatar;
    public TextView forwardMessage;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Order matters: setContentView must run before the content's first child is read and before
     * the findViewById calls. The view model and observers come after every view field is bound,
     * and load is called last.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge drawing: the window stops padding for the system bars, so the insets
        // listener set on rootLayout below must handle them. The navigation bar is made
        // transparent to match.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // 系统栏外观
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Dark status bar icons, for a light background.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);

        StatusBarUtil.setStatusBarStyle(this, Boolean.TRUE, 0);

        wbId = getIntent().getStringExtra("wb_id");
        // Either extra may be missing; a null replyCommentId means there is no comment to jump to.
        replyCommentId = getIntent().getStringExtra("reply_comment_id");

        setContentView(R.layout.wb_detail_activity);

        // 安装键盘高度监听
        KeyboardLayoutListener keyboardListener = new KeyboardLayoutListener();
        // The listener's fields are filled before it is registered, so it is set up before any
        // layout pass reaches it.
        keyboardListener.listener = null;
        keyboardListener.activity = this;
        keyboardListener.enabled = true;
        // Needs setContentView above: the first child of the content frame is the root inflated
        // from wb_detail_activity, and its params are cast to FrameLayout.LayoutParams.
        View contentChild = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        keyboardListener.childView = contentChild;
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        keyboardListener.layoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();

        // 绑定控件
        avatarView = findViewById(R.id.iv_portrait);
        nameView = findViewById(R.id.tv_name);
        vipIcon = findViewById(R.id.iv_vip);
        tagView = findViewById(R.id.tv_tag);
        timeView = findViewById(R.id.tv_time);
        deleteButton = findViewById(R.id.bt_del);
        messageView = findViewById(R.id.tv_msg);

        shareIcon = findViewById(R.id.iv_share);
        shareText = findViewById(R.id.tv_share);
        commentIcon = findViewById(R.id.iv_comment);
        commentText = findViewById(R.id.tv_comment);
        likeIcon = findViewById(R.id.iv_like);
        likeText = findViewById(R.id.tv_like);

        bottomLayout = findViewById(R.id.rl_bottom);
        likeCountView = findViewById(R.id.iv_like_2);
        likeList = findViewById(R.id.rv_like);
        dividerView = findViewById(R.id.v_line);
        commentCountView = findViewById(R.id.iv_comment_2);
        commentList = findViewById(R.id.rv_comment);
        picList = findViewById(R.id.rv_pic);
        seeMoreButton = findViewById(R.id.bt_see_more);

        forwardLayout = findViewById(R.id.ll_zf);
        forwardAvatar = findViewById(R.id.iv_zf_portrait);
        forwardMessage = findViewById(R.id.tv_zf_msg);

        rootLayout = findViewById(R.id.rl_wb_root);

        // Set icon fonts
        Typeface iconTypeface = IconFontLoader.loadTypeface(
                App.appContext, R.string.icon_font_path, getAssets());

        shareIcon.setTypeface(iconTypeface);
        commentIcon.setTypeface(iconTypeface);
        likeIcon.setTypeface(iconTypeface);
        likeCountView.setTypeface(iconTypeface);
        commentCountView.setTypeface(iconTypeface);

        // Each of these views leads to onClick, which picks its branch from the view id.
        shareIcon.setOnClickListener(this);
        shareText.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentText.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        likeText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        findViewById(R.id.bt_report).setOnClickListener(this);

        CustomActionbar actionbar = findViewById(R.id.ic_actionbar);
        String title =getString(R.string.wb_detail_title);
        // Back-button layout with the title centred; slots this layout does not use get empty
        // strings and zeros.
        actionbar.updateActionbar(
                ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, null, title,
                "", "", 0, 0, 0);

        // 返回按钮
        View backButton = actionbar.findViewById(R.id.bt_back);
        // bt_back is wired only if the bar contains that view.
        if (backButton != null) {
            backButton.setOnClickListener(new ClickActionListener(WbDetailActivity.this, 2));
        }

        // 设置 insets 监听
        ViewCompat.setOnApplyWindowInsetsListener(this.rootLayout, new ResourceCloser());

        // 以默认 Key 获取 viewModel
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        String className = WbDetailViewModel.class.getCanonicalName();
        // getCanonicalName is null only for local or anonymous classes; in that case no observers
        // are set and nothing loads.
        if (className == null) {
            Log.e("WbDetailActivity", "Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className),
                WbDetailViewModel.class);

        // Each observer is tied to this activity's lifecycle, so it gets values only while the
        // activity is at least started and is removed on destroy.
        viewModel.commentCountLive.observe(this, new CommentCountObserver(this, 2));

        viewModel.likeStateLive.observe(this, new ActivityResultHandler2(this, 5));

        viewModel.likeFlagLive.observe(this, new LikeStateObserver(this, 4));

        viewModel.likeCountLive.observe(this, new LikeCountObserver(this, 4));

        viewModel.commentListLive.observe(this, new CommentListObserver(this, 4));

        viewModel.likeListLive.observe(this, new LikeListObserver(this, 2));

        viewModel.picListLive.observe(this, new PicListObserver(this, 1));

        viewModel.forwardLive.observe(this, new ForwardObserver(this, 1));

        viewModel.wbInfoLive.observe(this, new WbInfoObserver(this, 2));

        viewModel.errorLive.observe(this, new ErrorObserver(this, 1));

        // A second stream, handled by another WbInfoObserver built with the same arguments as the
        // one for wbInfoLive.
        viewModel.wbInfoAltLive.observe(this, new WbInfoObserver(this, 2));

        // 加载微博详情数据
        viewModel.load(wbId);
    }

    /**
     * Redraws the whole screen from wbInfo and builds new adapters and layout managers on every
     * call, so calling it again, as the see-more tap does, replaces the lists instead of adding to
     * them.
     */
    public final void bindData() {
        if (wbInfo == null) return;

        ImageLoadUtils.loadUserAvatar(avatarView, wbInfo.getAvatarUrl());
        avatarView.setOnClickListener(this);

        // Each else branch resets the view, so a rebind never keeps a value from an older post.
        if (!TextUtils.isEmpty(wbInfo.getNickName())) {
            nameView.setText(wbInfo.getNickName());
        } else {
            nameView.setText("");
        }

        if (!TextUtils.isEmpty(wbInfo.getTime())) {
            timeView.setText(wbInfo.getTime());
        } else {
            timeView.setText(R.string.tx_default);
        }

        // 标签 / VIP 图标
        int j = wbInfo.getUserType();
        if (j == 2) {
            tagView.setText(R.string.my_wb_tag_1);
            tagView.setVisibility(VISIBLE);
            vipIcon.setVisibility(GONE);
        } else if (j == 3) {
            tagView.setText(R.string.my_wb_tag_2);
            tagView.setVisibility(VISIBLE);
            vipIcon.setVisibility(GONE);
        } else {
            tagView.setVisibility(GONE);

            int l = wbInfo.getVipLevel();
            if (l == 1) {
                vipIcon.setVisibility(VISIBLE);
                vipIcon.setImageResource(R.mipmap.ic_vip_1);
            } else if (l == 2) {
                vipIcon.setVisibility(VISIBLE);
                vipIcon.setImageResource(R.mipmap.ic_vip_2);
            } else if (l == 3) {
                vipIcon.setVisibility(VISIBLE);
                vipIcon.setImageResource(R.mipmap.ic_vip_3);
            } else {
                vipIcon.setVisibility(GONE);
            }
        }

        // 删除 / 关注按钮
        if (!TextUtils.isEmpty(wbInfo.getUserId()) && wbInfo.getUserId().equals(LoginSession.getInstance().getUserId())) {
            deleteButton.setText(R.string.my_wb_bt_2);
            deleteButton.setVisibility(VISIBLE);
        } else {
            int l = wbInfo.getIsFollowed();
            if (l == 1) {
                deleteButton.setText(R.string.my_wb_bt_6);
                deleteButton.setVisibility(VISIBLE);
            } else {
                deleteButton.setText(R.string.my_wb_bt_5);
                deleteButton.setVisibility(VISIBLE);
            }
        }

        // 文字信息
        if (TextUtils.isEmpty(wbInfo.msg)) {
            messageView.setText(getString(R.string.tx_default));
        } else {
            messageView.viewWidth = ScreenUtil2.getScreenWidth();
            // 微博详情：最多展开 20 行
            messageView.setMaxLines(20);
            messageView.setCloseText(wbInfo.msg);
        }

        // 图片列表
        List<String> urlList = null;
        if (wbInfo.getPicList() != null) {
            urlList = new ArrayList<>();
            for (String wbPicUrl : wbInfo.getPicList()) {
                if (!TextUtils.isEmpty(wbPicUrl)) {
                    urlList.add(wbPicUrl);
                }
            }
        }
        if (urlList == null || urlList.isEmpty()) {
            picList.setVisibility(GONE);
        } else {
            picList.setVisibility(VISIBLE);
            WbPicAdapter wbPicAdapter = new WbPicAdapter(this, wbInfo.getPicList());
            picList.setAdapter(wbPicAdapter);
            // One picture gets a single full-width column; two or more are laid out three per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                    wbInfo.getPicList().size() > 1 ? 3 : 1);
            picList.setLayoutManager(gridLayoutManager);
            ((LinearLayoutManager) picList.getLayoutManager()).setItemPrefetchEnabled(false);
        }

        // 转发信息
        if (!TextUtils.isEmpty(wbInfo.getForwardMsg())) {
            // The forward card and its click, which onClick handles under the ll_zf id, exist only
            // when there is forward text.
            forwardLayout.setVisibility(VISIBLE);
            forwardMessage.setText(wbInfo.getForwardMsg());
            forwardLayout.setOnClickListener(this);
            ImageLoadUtils.loadUserAvatar(forwardAvatar, wbInfo.getForwardAvatar());
        } else {
            forwardLayout.setVisibility(GONE);
        }

        // haveLikes and haveComments record which sections were shown, so the container and
        // divider can be decided after both are known.
        boolean haveLikes = false;
        if (wbInfo.getLikeList() != null && wbInfo.getLikeList().size() > 0) {
            likeCountView.setVisibility(VISIBLE);
            likeList.setVisibility(VISIBLE);
            LikeAvatarAdapter likeAvatarAdapter = new LikeAvatarAdapter(this, wbInfo.getLikeList());
            likeList.setAdapter(likeAvatarAdapter);
            // Columns = (screen width − 60dp) / 35dp with integer division. For example, on a
            // 1080px screen where 60dp and 35dp come to 180px and 105px, (1080 − 180) / 105 = 8
            // avatars per row.
            int lineItemCount = (ScreenUtil2.getScreenWidth() - DensityUtil.dpToPx(this, 60)) / DensityUtil.dpToPx(this, 35);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, lineItemCount);
            likeList.setLayoutManager(gridLayoutManager);
            ((LinearLayoutManager) likeList.getLayoutManager()).setItemPrefetchEnabled(false);
            haveLikes = true;
        } else {
            likeCountView.setVisibility(GONE);
            likeList.setVisibility(GONE);
        }

        boolean haveComments = false;
        if (wbInfo.getCommentList() != null && !wbInfo.getCommentList().isEmpty()) {
            commentCountView.setVisibility(VISIBLE);
            commentList.setVisibility(VISIBLE);
            seeMoreButton.setVisibility(GONE);
            // A new adapter on every bind, with its item click and its listener both leading back
            // to this activity.
            CommentAdapter wbDetailCommentAdapter = new CommentAdapter(this, (List) wbInfo.getCommentList(), 0);
            wbDetailCommentAdapter.setOnItemClickListener(new WbItemClickListener(this, wbDetailCommentAdapter));
            wbDetailCommentAdapter.listener = new CommentListener(this);
            commentList.setAdapter(wbDetailCommentAdapter);
            commentList.setLayoutManager(new CustomLinearLayoutManager(this));
            haveComments = true;
        } else {
            commentCountView.setVisibility(GONE);
            commentList.setVisibility(GONE);
        }

        // No section shown: the container is gone. One section: the container is shown with no
        // divider. Both sections: the divider is shown too.
        if (!haveComments && !haveLikes) {
            bottomLayout.setVisibility(GONE);
        } else {
            bottomLayout.setVisibility(VISIBLE);
            if (haveComments && haveLikes) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
        }

        int likeValue = wbInfo.getIsLiked();
        // isLiked 1 shows the filled glyph in red; any other value shows the outline glyph in
        // grey.
        if (likeValue == 1) {
            likeIcon.setText(R.string.icons_font_wb_like_ing);
            likeIcon.setTextColor(Color.parseColor("#F84B4B"));
        } else {
            likeIcon.setText(R.string.icons_font_wb_like);
            likeIcon.setTextColor(Color.parseColor("#999999"));
        }

        commentText.setText(StringHelper.formatCount(wbInfo.getCommentCount()));
        likeText.setText(StringHelper.formatCount(wbInfo.getLikeCount()));
    }

    /**
     * 在评论及其回复中查找 replyCommentId 对应的评论，找到后交给 ReplyRunnable 处理（只执行一次）
     */
    public final void refreshReplyTarget() {
        // The guards return early in this order: already done, no id requested, no comments yet. A
        // search that finds nothing leaves replyScrolled false, so a later call can try again.
        if (replyScrolled) return;
        if (TextUtils.isEmpty(replyCommentId)) return;
        if (wbInfo == null || wbInfo.getCommentList() == null) return;

        Reply target = null;

        // The search goes two levels deep: each top-level comment, then its direct children. The
        // inner break only leaves the child loop, so the check after it stops the outer loop.
        for (Reply r : wbInfo.getCommentList()) {
            if (TextUtils.equals(r.getId(), replyCommentId)) { target = r; break; }
            if (r.getChildList() != null) {
                for (Reply c : r.getChildList()) {
                    if (TextUtils.equals(c.getId(), replyCommentId)) { target = c; break; }
                }
            }
            if (target != null) break;
        }

        if (target == null) return;

        // Set before posting, so a second call made while the runnable is still waiting returns at
        // the first guard.
        replyScrolled = true;

        final String wbId = this.wbId; // 快照
        final String replyId = this.replyCommentId;
        final Reply replyRef = target;

        // Posting makes it run on a later pass of the main loop, after the work now in progress,
        // such as setting the comment list's adapter, has finished.
        commentList.post(new ReplyRunnable(this, wbId, replyId, replyRef));
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        // Login is checked before every other guard, so a logged-out tap on any view only
        // redirects to login.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        // FastClickHelper.isBusy drops rapid repeat taps. After this guard, wbInfo is non-null in
        // every branch below.
        if (FastClickHelper.isBusy() || wbInfo == null) return;

        if (v.getId() == R.id.iv_share || v.getId() == R.id.tv_share) {
            if (wbInfo != null && !TextUtils.isEmpty(wbInfo.getShareUrl())) {
                DeepLinkData shareData = new DeepLinkData();

                // 自定义跳转链接
                shareData.applinkurl = wbInfo.getShareUrl();

                // 缩略图：首张图片或用户头像
                String logoUrl = App.appContext.getString(R.string.url_logo);
                // The thumbnail falls back in order: the first picture if it is an image URL, then
                // the avatar, then the url_logo resource.
                if (wbInfo.getPicList() != null && !wbInfo.getPicList().isEmpty()
                        && StringHelper.isImageUrl(wbInfo.getPicList().get(0))) {
                    logoUrl = wbInfo.getPicList().get(0);
                } else if (!TextUtils.isEmpty(wbInfo.getAvatarUrl())) {
                    logoUrl = wbInfo.getAvatarUrl();
                }
                shareData.imgurl = logoUrl;

                // 描述内容
                String desc = App.appContext.getString(R.string.share_msg_default);
                if (!TextUtils.isEmpty(wbInfo.getShareContent())) {
                    desc = wbInfo.getShareContent();
                }
                shareData.content = desc;

                // 微博内容
                String msg = App.appContext.getString(R.string.share_bitmap_tx);
                if (!TextUtils.isEmpty(wbInfo.msg)) {
                    msg = wbInfo.msg;
                }
                // 标题：优先用分享标题，否则用微博内容
                String title = desc;
                // The title prefers the share title, then the post text, and msg itself falls back
                // to the share_bitmap_tx resource when the text is empty.
                if (!TextUtils.isEmpty(wbInfo.getShareTitle())) {
                    title = wbInfo.getShareTitle();
                } else {
                    title = msg;
                }
                shareData.pagetitle = title;

                // 3 is passed on as the second argument of ShareDialog.setShareData.
                showShareDialog(shareData, 3);
            } else {
                // The error toast is skipped once the activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    ToastUtils.show(R.string.share_msg_err);
                }
            }
        } else if (v.getId() == R.id.iv_like || v.getId() == R.id.tv_like) {
            // The request and its result callbacks are kept in the view model, so they are
            // disposed with the model.
            viewModel.toggleLike();
        } else if (v.getId() == R.id.bt_del) {
            // 自己的微博：删除；否则：关注 / 取消关注
            if (!TextUtils.isEmpty(wbInfo.getUserId()) && wbInfo.getUserId().equals(LoginSession.getInstance().getUserId())) {
                // Built on first use and reused afterwards; dismissDialogs sets it to null, so the
                // next tap builds a new one.
                if (deleteDialog == null) {
                    ComposeDialog dialog = new ComposeDialog(WbDetailActivity.this);
                    dialog.cancelListener = new DeleteDialogClickListener(WbDetailActivity.this);
                    deleteDialog = dialog;
                }
                deleteDialog.show();
                deleteDialog.setTitleAndClearMessage(getString(R.string.delete_dialog_tip));
            } else {
                // isFollowed 1 means this tap unfollows. User types 2 and 3 use the expert
                // endpoint and all other types use the friend endpoint.
                int j = wbInfo.getIsFollowed();
                WbDetailViewModel model = viewModel;
                if (j == 1) {
                    int userType = wbInfo.getUserType();
                    String userId = wbInfo.getUserId();
                    io.reactivex.Flowable request;
                    if (userType != 2 && userType != 3) {
                        request = GeiliApi.deleteFriend(userId);
                    } else {
                        request = GeiliApi.deleteExpert(userId);
                    }
                    // The request runs on the io scheduler and its result arrives on the main
                    // thread. The Disposable goes into the view model's set, so the request
                    // belongs to the model, not to this activity.
                    io.reactivex.Flowable scheduled = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    UnfollowResultConsumer onSuccess = new UnfollowResultConsumer(model, 4);
                    ActionErrorConsumer onError = new ActionErrorConsumer(model, 6);
                    model.disposables.add(scheduled.subscribe(onSuccess, onError));
                } else {
                    int userType = wbInfo.getUserType();
                    String userId = wbInfo.getUserId();
                    io.reactivex.Flowable request;
                    // Following uses the expert endpoint only for user types 2 or 3 and only when
                    // FlavorUtil.isExpert() is false; otherwise it uses addUserFriend. In the
                    // expert flavor every follow goes to addUserFriend.
                    if (!FlavorUtil.isExpert() && (userType == 2 || userType == 3)) {
                        request = GeiliApi.addExpert(userId);
                    } else {
                        request = GeiliApi.addUserFriend(userId);
                    }
                    io.reactivex.Flowable scheduled = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    FollowResultConsumer onSuccess = new FollowResultConsumer(model, 2);
                    ActionErrorConsumer onError = new ActionErrorConsumer(model, 6);
                    model.disposables.add(scheduled.subscribe(onSuccess, onError));
                }
            }
        } else if (v.getId() == R.id.iv_comment || v.getId() == R.id.tv_comment) {
            // 评论微博
            WeiboPost post = wbInfo;
            // While VipCountdown.isVip() is true, the speaking-ban notice is shown and no input
            // opens.
            if (VipCountdown.isVip()) {
                HarassForbidDialog.showForbidDialog(this,
                        "您因违反《星河社区规范》，已被禁言，期间无法发言。如有异议请联系客服。");
                return;
            }
            @SuppressLint("InflateParams")
            View inputView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply1, null);
            EditText etMessage = inputView.findViewById(R.id.et_message);
            TextView tvSend = inputView.findViewById(R.id.tv_send);
            if (post != null && !TextUtils.isEmpty(post.getNickName())) {
                etMessage.setHint("评论给 " + post.getNickName());
            }
            // A focusable popup, so its EditText can take typing. ADJUST_RESIZE with
            // STATE_ALWAYS_VISIBLE brings up the keyboard and keeps the box above it.
            PopupWindow popupWindow = new PopupWindow(
                    inputView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new PaintDrawable());
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Send starts disabled because the field is empty at this point.
            tvSend.setEnabled(false);
            etMessage.addTextChangedListener(new ButtonEnableWatcher(tvSend));
            // The listener gets the field, the post captured above and the popup.
            tvSend.setOnClickListener(new CommentSendListener(this, etMessage, post, popupWindow));
            etMessage.setFocusable(true);
            etMessage.setFocusableInTouchMode(true);
            etMessage.requestFocus();
        } else if (v.getId() == R.id.bt_see_more) {
            // Expands the comments on the model object, then redraws everything through bindData.
            wbInfo.expandComments();
            bindData();
        } else if (v.getId() == R.id.ll_zf) {
            // Only forward type 1 opens anything: a question detail list holding one entry built
            // from the forward id.
            if (wbInfo.getForwardType() == 1) {
                ArrayList<BaseQuestionEntity> delivery = new ArrayList<>();
                delivery.add(new BaseQuestionEntity(wbInfo.getForwardId()));
                QuestionDetailListActivity.Companion.start(0, delivery);
            }
        } else if (v.getId() == R.id.iv_portrait) {
            // Uses the cached profile if there is one; otherwise an ExpertInfo holding only the
            // user id is used.
            ExpertInfo user = UserInfoManager.getInstance()
                    .getExpertInfo(wbInfo.getUserId());
            if (user == null) {
                user = new ExpertInfo(wbInfo.getUserId());
            }
            AppRouter.getInstance().openUserDetail(user);
        } else if (v.getId() == R.id.bt_report) {
            if (LoginSession.getInstance().isLoggedIn()) {
                // MainActivity shows the report dialog and is looked up in the activity stack; if
                // none is alive, the tap does nothing. The call passes 2, the post id and the post
                // text.
                if (ActivityStack.instance.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.instance.findActivity(MainActivity.class)).showReportDialog(
                            2, wbInfo.getId(), wbInfo.msg);
                }
            }
        }
    }

    /**
     * Created in showShareDialog; dismissDialogs clears it.
     */
    public ShareDialog shareDialog;
    /** The comment picked for deleting in its menu. */
    public String cachedWbId;
    public ComposeDialog deleteDialog;
    public ComposeDialog tipDialog;

    /**
     * Cancels each cached dialog that is showing and sets all three fields to null, so the next
     * show builds a new dialog. Called from onDestroy and at the start of showShareDialog.
     */
    public final void dismissDialogs() {
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.cancel();
            }
            deleteDialog = null;
        }
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.cancel();
            }
            tipDialog = null;
        }
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels any open dialog so none stays on a destroyed
        // window.
        dismissDialogs();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and returns true, so the default back handling does
        // not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // 固定 fontScale 为 1
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        Context context = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getDisplayMetrics() != null) {
            // scaledDensity = density × the app's ratio, so sp text follows the in-app font size;
            // for example density 3 with ratio 1.2 gives 3.6. It is set on every getResources
            // call, so a changed preference applies to later lookups.
            float targetDensity = ScaleRatioHelper.Calculator.getScaleRatio(PrefsCache.getInstance().getFontSize());
            resources.getDisplayMetrics().scaledDensity = resources.getDisplayMetrics().density * targetDensity;
        }
        return resources;
    }

    /** 处理新的 Intent：微博变化则重新加载，否则定位评论 */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets later getIntent calls see the new extras.
        setIntent(intent);
        String newWbId = intent.getStringExtra("wb_id");
        // Replaced even when the extra is missing, which clears an older target.
        replyCommentId = intent.getStringExtra("reply_comment_id");

        replyScrolled = false; // 允许再次定位

        // A non-empty, different id reloads: wbInfo is cleared so bindData and refreshReplyTarget
        // wait for the new data, and the old comments are hidden. A missing or identical id keeps
        // the post and only searches for the comment.
        if (!TextUtils.isEmpty(newWbId) && !TextUtils.equals(this.wbId, newWbId)) {
            this.wbId = newWbId;
            this.wbInfo = null;
            commentList.setVisibility(View.GONE);
            viewModel.load(this.wbId);
        } else {
            refreshReplyTarget();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 最小宽度小于 600dp 时设置屏幕方向
        try {
            // Screens 600dp or wider keep their orientation; an exception while reading the
            // configuration falls through to setting it.
            if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                return;
            }
        } catch (Exception e) {
        }
        // Reached only on screens narrower than 600dp, or when reading the configuration failed.
        OrientationUtils.setOrientation(this, 1);
    }

    /**
     * Starts the activity through a PendingIntent from the application context. NEW_TASK is needed
     * outside an activity context, and REORDER_TO_FRONT brings a running instance forward, which
     * then gets the extras in onNewIntent.
     */
    public static void startDetailFromNotification(String wbId, String replyCommentId) {
        Intent intent = new Intent(App.appContext, WbDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("wb_id", wbId);
        if (!TextUtils.isEmpty(replyCommentId)) {
            intent.putExtra("reply_comment_id", replyCommentId);
        }

        PendingIntent pi;
        int reqCode = 2;
        // From Android 12 (S) a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
        // there. With the fixed request code 2 and FLAG_UPDATE_CURRENT, every call reuses one
        // PendingIntent and overwrites its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(App.appContext, reqCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(App.appContext, reqCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // send() throws CanceledException if the PendingIntent was cancelled; the exception is
        // caught here and the launch is dropped.
        try {
            pi.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

    /**
     * 分享功能
     */
    public final void showShareDialog(DeepLinkData deepLinkData, int g) {
        // Because dismissDialogs sets shareDialog to null, the check below always builds a new
        // dialog, and any open delete or tip dialog is cancelled first.
        dismissDialogs();
        if (shareDialog == null) {
            ShareDialog dialog = new ShareDialog(WbDetailActivity.this);
            dialog.callback = new RecordErrorHandler(WbDetailActivity.this);
            shareDialog = dialog;
        }
        shareDialog.show();
        shareDialog.setShareData(deepLinkData, g);
    }

    /**
     * 回复评论
     */
    public final void showReplyInput(final Reply wbForm) {
        // Same popup setup as the comment branch of onClick, but anchored to the decor view. The
        // hint names the replied user, or uses a generic phrase when wbForm is null or the name is
        // empty.
        if (VipCountdown.isVip()) {
            HarassForbidDialog.showForbidDialog(this,
                    "您因违反《星河社区规范》，已被禁言，期间无法发言。如有异议请联系客服。");
            return;
        }
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View inputView = inflater.inflate(R.layout.layout_input_reply1, null);

        // 初始化控件
        EditText etMessage = inputView.findViewById(R.id.et_message);
        TextView tvSend = inputView.findViewById(R.id.tv_send);
        String replyName = wbForm != null ? wbForm.getUserName() : null;
        String replyTo = !TextUtils.isEmpty(replyName) ? replyName : "这条评论";
        etMessage.setHint("回复 " + replyTo);

        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(
                inputView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // 显示在屏幕底部
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // 初始禁用发送按钮
        tvSend.setEnabled(false);

        // 监听输入框变化
        etMessage.addTextChangedListener(new SendButtonWatcher(tvSend));

        // 发送按钮点击事件
        tvSend.setOnClickListener(new ReplySendClickListener(this, etMessage, wbForm, popupWindow));

        etMessage.setFocusable(true);
        etMessage.setFocusableInTouchMode(true);
        etMessage.requestFocus();
    }

    /**
     * 评论长按菜单
     */
    public static void showPopMenu(WbDetailActivity activity, View v, String wbId, Reply reply) {
        // Reply, copy and report are always in the menu; delete is added only when canDelete is 1.
        // The report listener gets the post id and the reply, not the activity.
        ArrayList<PopMenuAction> popMenuActions = new ArrayList<>();
        PopMenuAction replyAction = new PopMenuAction();
        replyAction.setActionName("回复");
        replyAction.setActionClickListener(new WbDetailActionClickListener(activity, reply));
        popMenuActions.add(replyAction);
        PopMenuAction copyAction = new PopMenuAction();
        copyAction.setActionName("复制");
        copyAction.setActionClickListener(new CopyActionClickListener(activity, reply));
        popMenuActions.add(copyAction);
        PopMenuAction reportAction = new PopMenuAction();
        reportAction.setActionName("举报");
        reportAction.setActionClickListener(new ReportActionClickListener(wbId, reply));
        popMenuActions.add(reportAction);
        if (reply.getCanDelete() == 1) {
            PopMenuAction deleteAction = new PopMenuAction();
            deleteAction.setActionName("删除");
            deleteAction.setActionClickListener(new BoundActionHandler(activity, reply));
            popMenuActions.add(deleteAction);
        }
        PopupList popupList = new PopupList(activity);
        // The names are collected in the same order as the actions, so the two lists line up by
        // index for PopupItemClickListener.
        ArrayList<String> names = new ArrayList<>();
        for (PopMenuAction popMenuAction : popMenuActions) {
            names.add(popMenuAction.getActionName());
        }
        popupList.show(v, names,
                new PopupItemClickListener(popMenuActions));

        // A PopupDismissRunnable for this popup is posted on the pressed view to run after 10000
        // ms.
        v.postDelayed(new PopupDismissRunnable(popupList), 10000L);
    }
}
