/*
 * Shows the comment list for a short video in a bottom sheet and lets the user type a new comment.
 * The dialog loads nothing itself: refresh, load-more and send are all forwarded to the hosting
 * ExpertShotVideoDetailActivity, and results come in through updateComments. updateComments keeps
 * commentList as the list handed to the adapter, shows the formatted count in the title, clears
 * the input and sizes the list to at most four rows. Because it casts its Context to that
 * activity, the dialog must be built with an ExpertShotVideoDetailActivity.
 */
package com.peltavan.android.full.user.shotvideo.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import unnamed.DensityUtil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.ClassicsHeader;
import unnamed.StringHelper;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.peltavan.android.full.user.publics.util.ViewUtils;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoCommentEntity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.shotvideo.ui.adapter.ShotVideoCommentListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放界面评论弹框
 */

public class ExpertShotVideoCommentDialog extends Dialog implements View.OnClickListener, OnRefreshLoadMoreListener {
    private Context context;
    private TextView closeButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EditText commentEditText;
    private ImageView sendButton;
    private ShotVideoCommentListAdapter adapter;
    /**
     * Mirrors what the adapter shows; it is cleared and refilled on each accepted update rather
     * than replaced.
     */
    private List<ShotVideoCommentEntity> commentList;


    public ExpertShotVideoCommentDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void initViews() {
        commentList = new ArrayList<>();
        closeButton = findViewById(R.id.bt_close);
        titleView = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_comment);
        commentEditText = findViewById(R.id.et_comment);
        sendButton = findViewById(R.id.bt_send);

        // The adapter starts with no data and gets commentList on each update; the cast requires
        // an Activity context.
        adapter = new ShotVideoCommentListAdapter((Activity) context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        setupHeader(refreshLayout);
        setupFooter(refreshLayout);
        refreshLayout.W(this);

        // The title shows a count of zero until the first updateComments call formats the real
        // count.
        titleView.setText(context.getString(R.string.number_of_comments, "0"));
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
        closeButton.setTypeface(iconFont);
        closeButton.setOnClickListener(this);

        findViewById(R.id.bt_send).setOnClickListener(this);
    }


    @Override
    public void a0(RefreshLayout refreshLayout) {
        // Forwards to the activity; the cast fails if the dialog was created with any other kind
        // of context.
        if (context != null) {
            ((ExpertShotVideoDetailActivity) context).refreshComments();
        }
    }

    /*
     * 配置footer
     * */
    protected void setupFooter(RefreshLayout layout) {
        // Built on the application context, then passed to the layout together with the screen
        // width and 30 dp converted to pixels.
        BallPulseFooter classicsFooter = new BallPulseFooter(App.getAppContext());
        classicsFooter.o(SpinnerStyle.Scale);
        classicsFooter.l(App.getAppResources().getColor(R.color.main_color));
        layout.e(classicsFooter, ViewUtils.getScreenWidth(), DensityUtil.dp2px(context.getApplicationContext(), 30));
    }

    /**
     * 配置header
     */
    protected void setupHeader(RefreshLayout layout) {
        ClassicsHeader classicsHeader = new ClassicsHeader(App.getAppContext());
        // Same pattern as the footer, but with 50 dp converted to pixels.
        layout.c(classicsHeader, ViewUtils.getScreenWidth(), DensityUtil.dp2px(App.getAppContext(), 50));
    }

    public void updateComments(List<ShotVideoCommentEntity> list, long commentCount) {
        // titleView is null until onCreate has run, so updates that arrive before the dialog is
        // first created are dropped entirely.
        if (titleView == null) {
            return;
        }
        titleView.setText(context.getString(R.string.number_of_comments, StringHelper.formatCount(commentCount)));
        // The input is cleared on every update past the null check, even when the list part below
        // is skipped.
        commentEditText.setText("");
        // An empty or null list keeps the old comments, though the count still updates; during a
        // pull-to-refresh it clears them and ends the refresh.
        if (list == null || list.size() <= 0) {
            if (refreshLayout == null || refreshLayout.getState() != RefreshState.Refreshing) {
                return;
            }
        }
        // From here the list is replaced: during a refresh, an empty result empties commentList,
        // and a result of five items replaces whatever was shown before.
        commentList.clear();
        if (list != null) {
            commentList.addAll(list);
        }
        if (refreshLayout != null) {
            // This branch only runs while the state is Refreshing; the next two calls run on every
            // accepted update.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.F(true);
            }
            refreshLayout.C(true);
            refreshLayout.S(true);
        }
        // 列表高度最多显示4条评论
        int h;
        // Each row gets 62 dp. With 6 comments the height is dp2px(62) × 4, and with 2 it is
        // dp2px(62) × 2. Zero rows, which is reachable only during a refresh, gives a height of 0.
        if (commentList.size() > 4) {
            h = DensityUtil.dp2px(context, 62) * 4;
        } else {
            h = DensityUtil.dp2px(context, 62) * commentList.size();
        }
        // New params are built on each update so the RecyclerView gets an exact pixel height
        // inside the refresh layout.
        SmartRefreshLayout.LayoutParams layoutParams = new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        recyclerView.setLayoutParams(layoutParams);
        if (adapter != null) {
            adapter.update(commentList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                dismiss();
                break;
            case R.id.bt_send:
                // Blank input shows a toast and sends nothing. Text made only of spaces is not
                // empty and is sent as is. The dialog stays open, and the input is cleared later
                // by updateComments.
                if (TextUtils.isEmpty(commentEditText.getText().toString())) {
                    ToastUtil.showToast(R.string.comments_empty_toast);
                    return;
                }
                ((ExpertShotVideoDetailActivity) context).sendComment(commentEditText.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shot_video_comment_dialog);
        //初始化界面控件
        initViews();

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // With no decor padding and a transparent background, the sheet spans the full width at
        // the bottom.
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);

        //设置dialog显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取窗口属性
        WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(windowLayoutParams);

        // Outside taps and the back key both close the sheet.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void y0(RefreshLayout refreshLayout) {
        // Forwards load-more to the activity, with the same cast requirement as a0.
        if (context != null) {
            ((ExpertShotVideoDetailActivity) context).loadMoreComments();
        }
    }
}
