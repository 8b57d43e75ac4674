/*
 * Binds each CommentData in the comment list: the name with an unknown fallback, the content or
 * empty text, a date chosen by how recent the comment is, and the user's avatar. Items arrive as
 * raw Objects and are cast, so the list must hold only CommentData.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 说明 ： 视频评论listview的适配器
 */

public final class ShotVideoCommentAdapter extends BaseCommonAdapter {

    public ShotVideoCommentAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.shot_video_comment_item;
    }

    @Override
    public final void conner(ViewHolder holder, Object data, int position) {
        CommentData item = (CommentData) data;

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_portrait);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvIntro = (TextView) holder.getView(R.id.tv_content);
        // Empty or null names fall back to R.string.unknown, so the name field is never blank.
        if (!TextUtils.isEmpty(item.getUsername())) {
            tvName.setText(item.getUsername());
        } else {
            tvName.setText(mContext.getString(R.string.unknown));
        }

        //内容
        if (!TextUtils.isEmpty(item.getContent())) {
            tvIntro.setText(item.getContent());
        } else {
            // Empty content is set explicitly so a recycled row doesn't keep an earlier comment's
            // text.
            tvIntro.setText("");
        }
        //时间
        try {
            if (TimeFormatter.isToday(item.getInsertTimeMillis())) {
                long insertTime = item.getInsertTimeMillis();

                Format f = new SimpleDateFormat("", Locale.getDefault());
                String dateText = f.format(new Date(insertTime));
                tvDate.setText(dateText);
            } else {
                //是否同年
                long insertTime = item.getInsertTimeMillis();
                Calendar nowCalendar = Calendar.getInstance();
                Calendar insertCalendar = Calendar.getInstance();
                // Both calendars use the default time zone, so the year check follows the device's
                // clock and zone.
                nowCalendar.setTimeInMillis(System.currentTimeMillis());
                insertCalendar.setTimeInMillis(insertTime);
                if (nowCalendar.get(Calendar.YEAR) == insertCalendar.get(Calendar.YEAR)) {
                    Format f = new SimpleDateFormat("", Locale.getDefault());
                    String dateText = f.format(new Date(item.getInsertTimeMillis()));
                    tvDate.setText(dateText);
                } else {
                    Format f = new SimpleDateFormat("", Locale.getDefault());
                    String dateText = f.format(new Date(item.getInsertTimeMillis()));
                    tvDate.setText(dateText);
                }
            }
        } catch (ParseException e) {
            // TimeFormatter.isToday can throw ParseException; it is only logged, and the date text
            // stays as the view had it.
            e.printStackTrace();
        }

        //头像
        ImageLoadUtils.loadUserAvatar(ivAvatar,item.getFaceImageUrl());

    }
}
