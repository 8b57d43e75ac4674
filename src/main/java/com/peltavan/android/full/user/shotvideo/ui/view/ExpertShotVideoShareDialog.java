/*
 * A bottom-sheet dialog that shares one video entity in one of two ways: into an existing IM
 * conversation, or to an external platform through ShareSDK. loadConversations stores the entity
 * and fills a horizontal row of one-to-one conversations from an asynchronous callback. Tapping a
 * row builds a TextLinkModel JSON message and opens ConversationActivity. The four platform
 * buttons go through onClick to shareTo. Both paths need a non-empty share URL on the stored
 * entity, and both report the share through the presenter. The conversation callback uses
 * friendList and titleView, which are only assigned once onCreate has run initViews.
 */
package com.peltavan.android.full.user.shotvideo.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.presenter.ExpertShotVideoDetailPresenter;
import com.peltavan.android.full.user.shotvideo.ui.adapter.ExpertShotVideoShareAdapter;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.model.TextLinkModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专家视频分享弹窗
 */
public class ExpertShotVideoShareDialog extends Dialog implements View.OnClickListener {
    /*************************
     * 常量
     ***********************/
    private static final String TAG = ExpertShotVideoShareDialog.class.getName();
    /*************************
     * UI
     ***********************/
    private RecyclerView friendList;
    private TextView closeButton;
    private TextView titleView;

    /*************************
     * 属性
     ***********************/
    private ExpertShotVideoShareAdapter adapter;
    /**
     * May be null; each share path checks it before calling reportVideo.
     */
    private ExpertShotVideoDetailPresenter presenter;
    /**
     * Only loadConversations sets this, so it stays null until then and both share paths show
     * share_msg_err. shareTo writes defaults into this same object, and later conversation shares
     * see them.
     */
    private BaseShotVideoEntity entity;
    /**
     * initViews casts this to Activity for the adapter, so the dialog must be built with an
     * Activity context.
     */
    private Context context;


    /**
     * Only stores its arguments; layout lookup and window setup are left to onCreate.
     */
    public ExpertShotVideoShareDialog(@NonNull Context context, ExpertShotVideoDetailPresenter presenter) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 获取控件
        closeButton = findViewById(R.id.bt_close);
        friendList = findViewById(R.id.rv_friend);
        titleView = findViewById(R.id.tv_title);

        // 好友列表
        adapter = new ExpertShotVideoShareAdapter((Activity) context, null);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        // Horizontal, so the conversations scroll as one row; the adapter starts empty and
        // loadConversations fills it later through update.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        friendList.setLayoutManager(layoutManager);
        friendList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The sheet is dismissed before validation, so a tap closes it even when nothing
                // is sent.
                dismiss();
                // 无分享地址
                if (entity == null || TextUtils.isEmpty(entity.getShareUrl())) {
                    // With no share URL, nothing is sent and nothing is reported, even though the
                    // link built below uses the id rather than the share URL.
                    showToast(R.string.share_msg_err);
                    return;
                }
                // 分享视频
                V2TIMConversation conversation = adapter.getItem(position);
                // Rows come from the filtered list in loadConversations, so they are one-to-one
                // conversations; a null item ends the tap without a message.
                if (conversation == null) return;
                // ChatInfo names the target conversation and carries the message payload in its
                // content for ConversationActivity.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(conversation.getType());
                chatInfo.setId(conversation.getUserID());
                chatInfo.setChatName(conversation.getShowName());

                TextLinkModel textLinkModel = new TextLinkModel();
                textLinkModel.setBussinessID(TextLinkModel.SIGNALING_EXTRA_KEY_BUSINESS_ID_1);
                textLinkModel.setVersion("1");
                textLinkModel.setTitle(entity.getExpertName());
                textLinkModel.setText(entity.getTitle());
                // The link is the url_video_detail string with vid= and the entity id appended;
                // for an id of 42 the result ends in vid=42.
                textLinkModel.setLink(context.getString(R.string.url_video_detail).concat("vid=").concat(entity.getId()));
                textLinkModel.setImg(entity.getImageUrl());
                // Gson serializes the model, so ConversationActivity receives the card as a JSON
                // string.
                chatInfo.setContent(new Gson().toJson(textLinkModel));
                ConversationActivity.onStartActivity(chatInfo);

                // 上报分享数
                if (presenter != null) {
                    // The report is made only after the chat screen has been started.
                    presenter.reportVideo(entity.getId());
                }
            }
        });

        // 设置监听
        closeButton.setOnClickListener(this);
        // Every platform row uses this dialog as its click handler, and onClick tells the rows
        // apart by view id.
        View wxCircle = findViewById(R.id.ll_wx_circle);
        wxCircle.setOnClickListener(this);
        View weixin = findViewById(R.id.ll_wx);
        weixin.setOnClickListener(this);
        View QQ = findViewById(R.id.ll_qq);
        QQ.setOnClickListener(this);
        View QQZone = findViewById(R.id.ll_qq_zone);
        QQZone.setOnClickListener(this);

        // The font is loaded from the asset path in icon_font_path and applied to the four
        // platform icon TextViews and the close button.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        ((TextView) findViewById(R.id.iv_qq)).setTypeface(typeface);
        ((TextView) findViewById(R.id.iv_qq_zone)).setTypeface(typeface);
        ((TextView) findViewById(R.id.iv_weixin)).setTypeface(typeface);
        ((TextView) findViewById(R.id.iv_weixin_moments)).setTypeface(typeface);
        closeButton.setTypeface(typeface);
    }

    /**
     * Shares the stored entity as a webpage to the ShareSDK platform with the given name. The
     * share is reported before the platform call, so a report is made even if the user later
     * cancels. The complete, error and cancel callbacks map to the share_success, share_fail and
     * share_cancel toasts through showToast.
     */
    public void shareTo(String name) {
        if (entity != null && !TextUtils.isEmpty(entity.getShareUrl())) {
            // 上报分享数
            if (presenter != null) {
                presenter.reportVideo(entity.getId());
            }

            // 获取分享平台
            Platform qq = ShareSDK.getPlatform(name);
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    showToast(R.string.share_success);
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    showToast(R.string.share_fail);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    showToast(R.string.share_cancel);
                }
            });
            Platform.ShareParams sp = new Platform.ShareParams();
            // Empty title, expert name and image URL are replaced on the entity itself with app
            // defaults before they are read, so the defaults stay on the entity afterwards.
            if (TextUtils.isEmpty(entity.getTitle())) {
                entity.setTitle(App.getInstance().getString(R.string.share_msg_default));
            }
            if (TextUtils.isEmpty(entity.getExpertName())) {
                entity.setExpertName(App.getInstance().getString(R.string.app_name));
            }
            sp.setText(entity.getTitle());
            sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
            sp.setTitle(entity.getExpertName());
            // Both url and titleUrl carry the share URL, while siteUrl is always the url_logo
            // string.
            sp.setUrl(entity.getShareUrl());
            if (TextUtils.isEmpty(entity.getImageUrl())) {
                entity.setImageUrl(App.getInstance().getString(R.string.url_logo));
            }
            sp.setTitleUrl(entity.getShareUrl());
            sp.setImageUrl(entity.getImageUrl());
            sp.setSiteUrl(App.getInstance().getString(R.string.url_logo));
            qq.share(sp);
        } else {
            showToast(R.string.share_msg_err);
        }
    }

    /**
     * Toasts are posted to the main thread only once the views exist; before onCreate has run,
     * titleView is null and the toast is dropped silently.
     */
    public void showToast(final int resId) {
        if (titleView != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortRes(resId);
            }
        });
    }

    /**
     * 设置分享的视频并加载会话列表
     */
    public void loadConversations(BaseShotVideoEntity entity) {
        // The entity is stored before the request, so it is in place even if the list fails to
        // load.
        this.entity = entity;
        // 数据置0，代表首次拉取，所有conversation
        // count:拉取的个数
        // V2TIMValueCallback:数据回调
        V2TIMManager.getConversationManager().getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // 获取最近会话列表成功，获取会话集合
                List<V2TIMConversation> list = v2TIMConversationResult.getConversationList();

                // 过滤指定用户和群会话
                List<V2TIMConversation> filteredList = new ArrayList<>();
                for (V2TIMConversation conversation : list) {
                    // Keeps only non-group conversations whose user ID is non-empty and is neither
                    // "1000" nor "100"; a group conversation, or an entry with ID "100", is
                    // dropped.
                    if (conversation != null && !TextUtils.isEmpty(conversation.getUserID()) &&
                            !"1000".equals(conversation.getUserID()) &&
                            !"100".equals(conversation.getUserID()) &&
                            conversation.getType() != V2TIMConversation.V2TIM_GROUP) {
                        filteredList.add(conversation);
                    }
                }
                // With nothing left after filtering, the list and its title are hidden and the
                // adapter keeps any rows from an earlier load.
                if (filteredList.size() <= 0) {
                    friendList.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                } else {
                    friendList.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.update(filteredList);
                    }
                }
            }

            // On failure only a log line is written; the list keeps its earlier visibility and
            // rows.
            @Override
            public void onError(int code, String desc) {
                // 获取失败
                TUIKitLog.v(TAG, "loadConversation getConversationList error, code = " + code + ", desc = " + desc);
            }
        });
    }

    /*************************
     * 事件
     ***********************/

    @Override
    public void onClick(View v) {
        // Each platform case first checks that the package for that platform is installed. If it
        // is not, the case shows a toast and returns without dismissing, so the sheet stays open.
        // Otherwise it calls shareTo and then dismisses.
        switch (v.getId()) {
            case R.id.bt_close:
                dismiss();
                break;
            case R.id.ll_wx_circle:
                if (!AppRouter.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtil.showShortRes(R.string.weixin_tip_not_installed);
                    return;
                }
                shareTo(WechatMoments.NAME);
                dismiss();
                break;
            case R.id.ll_wx:
                if (!AppRouter.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtil.showShortRes(R.string.weixin_tip_not_installed);
                    return;
                }
                shareTo(Wechat.NAME);
                dismiss();
                break;
            case R.id.ll_qq:
                if (!AppRouter.isAppInstalled(context, "com.tencent.mobileqq")) {
                    ToastUtil.showShortRes(R.string.tencent_tip_not_installed);
                    return;
                }
                shareTo(QQ.NAME);
                dismiss();
                break;
            case R.id.ll_qq_zone:
                if (!AppRouter.isAppInstalled(context, "com.tencent.mobileqq")) {
                    ToastUtil.showShortRes(R.string.tencent_tip_not_installed);
                    return;
                }
                shareTo(QZone.NAME);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView or it fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.shot_video_share_dialog);
        // initViews runs after setContentView because it finds every control by id in this layout.
        initViews();

        // 设置全局样式
        Window dialogWindow = getWindow();
        // Zero decor padding, a transparent background, bottom gravity and MATCH_PARENT width
        // together pin the sheet to the bottom across the full window width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


}
