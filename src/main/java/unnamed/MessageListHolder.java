/*
 * Bottom-sheet dialog for a short video's comments. onCreate inflates the sheet, builds its list
 * and pins the window to the bottom at full width. send posts the trimmed text with videoId as
 * form fields. On success it clears the box and, when the host is ExpertShotVideoDetailActivity,
 * raises that page's count and asks its view model to search again for the video.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Bottom sheet with the comments of the current short video and a box to add one. The list is
 * filled by ExpertShotVideoDetailActivity.onCommentListLoaded; a sent comment is counted on the
 * video and the list is loaded again.
 */
public class MessageListHolder extends Dialog implements View.OnClickListener {
    public Context context;
    public Activity activity;
    public String videoId;
    public String commentId;
    public SmartRefreshLayout refreshLayout;
    public TextView commentCountText;
    public EditText inputText;
    public TextView emptyText;
    /**
     * Read only by refreshEmptyState here; the adapter is created with a null list and gets its
     * rows separately.
     */
    public final List<CommentData> comments = new ArrayList<>();
    public BaseCommonAdapter adapter;

    public MessageListHolder(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The context must be an Activity; any other context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shot_video_comment_dialog);
        commentCountText = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refresh);
        inputText = findViewById(R.id.et_comment);
        emptyText = findViewById(R.id.tv_empty);
        RecyclerView list = findViewById(R.id.rv_comment);
        list.setLayoutManager(new LinearLayoutManager(context));
        // the adapter keeps its own rows: update(comments) copies them in
        adapter = new CommentListAdapter(activity, null);
        list.setAdapter(adapter);
        findViewById(R.id.bt_close).setOnClickListener(this);
        findViewById(R.id.bt_send).setOnClickListener(this);
        Window window = getWindow();
        // Clearing the decor padding and setting the width to MATCH_PARENT lets the sheet span the
        // screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /** Shows the empty text in place of the list when there are no comments. */
    public void refreshEmptyState() {
        // emptyText is null until onCreate has run, so a call made before the dialog is shown does
        // nothing.
        if (emptyText != null) {
            emptyText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_close) {
            dismiss();
        } else if (view.getId() == R.id.bt_send) {
            // Trimmed, so a comment of only spaces counts as empty.
            send(inputText.getText().toString().trim());
        }
    }

    /** An empty comment is refused; a sent one raises the video's count and reloads the list. */
    public void send(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, R.string.comment_content_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a video there is nothing to attach the comment to; this return is silent, unlike
        // the toast for empty content.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        TreeMap params = RequestParams.of("videoid", videoId);
        params.put("content", content);
        // The video id is captured now. If the page moves on before the reply arrives, the count
        // is raised only while it still shows the video the comment was sent for.
        String sentFor = videoId;
        // The request runs on an io thread and the answer is handled on the main thread, where the
        // views are touched.
        GeiliApi.wrapFlowable(GeiliApi.apiService.postForm("https://api.shotvideo.example/cgibinv5/addvideocomment", params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ApiResponse2 response = (ApiResponse2) result;
                    // A failed reply shows the server's msg, or the stock failure text when msg is
                    // empty. The box keeps its text so it can be sent again.
                    if (!response.isSuccess()) {
                        Toast.makeText(context, TextUtils.isEmpty(response.msg) ? context.getString(R.string.comment_fail) : response.msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    inputText.setText("");
                    if (activity instanceof ExpertShotVideoDetailActivity) {
                        ExpertShotVideoDetailActivity detail = (ExpertShotVideoDetailActivity) activity;
                        if (detail.currentVideo != null && TextUtils.equals(detail.currentVideo.getId(), sentFor)) {
                            // Only the count shown on the host page is raised locally; the
                            // dialog's own title count is not touched here.
                            detail.currentVideo.setCommentnum(String.valueOf(detail.currentVideo.getCommentnum() + 1));
                            detail.commentCountText.setText(StringHelper.formatCount(detail.currentVideo.getCommentnum()));
                        }
                        // The reload asks for the video the comment was sent for, whether or not
                        // the page still shows it.
                        detail.viewModel.searchVideos(sentFor);
                    }
                }, error -> Toast.makeText(context, R.string.comment_fail, Toast.LENGTH_SHORT).show());
    }

    /** One comment: the writer's picture and name, the text and when it was written. */
    public static class CommentListAdapter extends BaseCommonAdapter<CommentData> {

        public CommentListAdapter(Activity activity, List<CommentData> list) {
            super(activity, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.shot_video_comment_item;
        }

        @Override
        public void conner(ViewHolder holder, CommentData comment, int position) {
            // An empty name or text shows as an empty string. The time is drawn as year-month-day
            // hour:minute from getInsertTimeMillis.
            ImageLoadUtils.loadUserAvatar((ImageView) holder.getView(R.id.iv_portrait), comment.getFaceImageUrl());
            ((TextView) holder.getView(R.id.tv_name)).setText(TextUtils.isEmpty(comment.getUsername()) ? "" : comment.getUsername());
            ((TextView) holder.getView(R.id.tv_content)).setText(TextUtils.isEmpty(comment.getContent()) ? "" : comment.getContent());
            ((TextView) holder.getView(R.id.tv_date)).setText(DateFormat.format("yyyy-MM-dd HH:mm", comment.getInsertTimeMillis()));
        }
    }
}
