/*
 * List adapter for video course cards. Each row gets a price or free label, a view count, a
 * duration, and a cover sized so three fit across the screen. The icon typeface is loaded once in
 * the constructor and applied to every row's view-count icon. A click on the start button checks
 * live permissions before opening the anchor room.
 */
package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;

public final class ShotVideoHomeAdapter extends BaseCommonAdapter implements View.OnClickListener {

    public final Typeface iconTypeface;

    public ShotVideoHomeAdapter(FragmentActivity context) {
        super(context, null);
        AssetManager assets = context.getAssets();
        iconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, assets);
    }

    @Override
    public final void conner(ViewHolder holder, Object item, int position) {
        VideoCourse model = (VideoCourse) item;
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvViewingTimes = (TextView) holder.getView(R.id.tv_viewing_times);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView ivViewingTimes = (TextView) holder.getView(R.id.iv_viewing_times);
        ivViewingTimes.setTypeface(iconTypeface);
        // getPrice must hold a number, since parseFloat throws NumberFormatException on null or
        // non-numeric text. A price above zero shows either the paid label or the price with two
        // decimals.
        float price = Float.parseFloat(model.getPrice());
        if(price > 0){
            if(model.isPay()){
                tvLabel.setText(R.string.paid);
            }else{
                tvLabel.setText(mContext.getString(R.string.company_element, DataFormatUtil.formatDecimal(String.valueOf(price), 2)));
            }
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_2);
            // White on the label's colour (an empty colour string threw here).
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            tvLabel.setText(R.string.free_video);
            tvLabel.setBackgroundResource(R.drawable.bg_shot_video_label_1);
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The view count and duration go through StringHelper and TimeFormatter before display.
        tvViewingTimes.setText(mContext.getString(R.string.viewing_times, StringHelper.formatCount(model.getViewCount())));
        tvTime.setText(TimeFormatter.formatDuration(model.getDuration()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // Three covers share the screen width less 62dp, and the height is width / 0.75. For
        // example, 1080 px at density 3 gives (1080 - 186) / 3 = 298 wide and 397 high.
        params.width = (ScreenUtil2.getScreenWidth() - DensityUtil.dp2px(mContext, 62f)) / 3;
        params.height = (int) (params.width / 0.75f);
        ivCover.setLayoutParams(params);
        ImageLoadUtils.loadImageWithPlaceholders(ivCover
                , model.getImageUrl()
                , DensityUtil.dp2px(App.instance, 5)
                , R.mipmap.icon_pc_fail
                , R.mipmap.icon_pc_fail
        );
    }

    @Override
    public final int getLayoutId() {
        return R.layout.shot_video_home_item;
    }

    @Override
    public final void onClick(View view) {
        // Only bt_start is handled; clicks on other ids do nothing.
        switch (view.getId()){
            case R.id.bt_start:{
                // The cast needs mContext to be an Activity, and the anchor room opens only when
                // the permission check passes.
                if(PermissionUtils.checkLivePermission((Activity) mContext, true, true)){
                    LiveRoomAnchorActivity.onStartActivity();
                }
                break;
            }
        }
    }
}
