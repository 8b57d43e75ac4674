/*
 * Binds Expert items into rows of the my_expert_friend_item layout. The constructor loads an icon
 * typeface from the app's assets once, and conner fills each row: portrait, name, city with age, a
 * status line, a sex glyph, a tag and a summary. Each text field falls back to a string resource
 * when its value is empty. The status line picks, in order, an active call, a rest countdown,
 * online, or offline.
 */
package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

public final class ExpertFriendAdapter extends BaseCommonAdapter {
    /**
     * Loaded once per adapter and set on the sex and location views of every row, so their
     * icon-font strings show as glyphs.
     */
    public final Typeface typeface;
    public final StringBuilder builder;

    public ExpertFriendAdapter(Activity context) {
        super(context, null);
        AssetManager am = context.getAssets();
        typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, am);
        builder = new StringBuilder();
    }

    @Override public final void conner(ViewHolder holder, Object item, int position) {
        Expert data = (Expert) item;
        ImageView ivPortrait = (ImageView) holder.getView(R.id.iv_portrait);//用户头像
        TextView tvName = (TextView) holder.getView(R.id.tv_name);//用户昵称
        TextView ivLoginStatus = (TextView) holder.getView (R.id.iv_sex);//  性别
        TextView ivLocation = (TextView) holder.getView(R.id.iv_location);//位置
        TextView tvLocationAge = (TextView) holder.getView (R.id.tv_location_age);
        ImageView ivStatus =(ImageView) holder.getView(R.id.iv_status);//当前用户所处的状态
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
        TextView tvSummary = (TextView) holder.getView(R.id.tv_summary);//用户简介

        ImageLoaderUtils.loadImage(ivPortrait, data.getFaceUrl());

        if (!TextUtils.isEmpty(data.getNickname())) {
            tvName.setText(data.getNickname());
        } else {
            tvName.setText(R.string.unknown);
        }
        // City stays empty when missing, so the line is the city, two spaces, then the formatted
        // age; without a city it begins with those two spaces.
        String city = "";
        if (!TextUtils.isEmpty(data.getCity())) {
            city = "" + data.getCity();
            ivLocation.setVisibility(View.VISIBLE);
        } else {
            ivLocation.setVisibility(View.GONE);
        }

        String location = city + "  "
                + App.instance.getResources().getString(R.string.company_age, data.getAge());
        tvLocationAge.setText(location);

        // 用户当前状态
        if (data.getLoginStatus() == 2) {
            ivStatus.setImageResource(R.mipmap.ic_status_call);
            tvStatus.setText(R.string.user_state_call_ing);
        } else {
            // Rest time is taken from the remaining seconds first; if that is not positive and an
            // end time is set, the end time is read as epoch seconds. Example: end 1000, now 940
            // gives 60 seconds left, so the rest icon and countdown are shown.
            long coolSecond = data.getRestRemainingSeconds();
            if (coolSecond <= 0) {
                if (data.getRestEndTime() > 0) {
                    coolSecond = data.getRestEndTime() - System.currentTimeMillis() / 1000;
                }
            }
            if (coolSecond > 0) {
                int resource = AppRouter.getRestStatusIcon(data.getRestName());
                ivStatus.setImageResource(resource);
                tvStatus.setText(mContext.getString(R.string.rest_time_tx_tip, data.getRestName(), TimeFormatter.formatDuration(coolSecond)));
            } else {
                // Reached only when no rest time remains: status 1 shows online, and any other
                // status shows offline with the last login text if present.
                if (data.getLoginStatus() == 1) {
                    ivStatus.setImageResource(R.mipmap.ic_status_ing);
                    tvStatus.setText(R.string.user_state_login);
                } else {
                    ivStatus.setImageResource(R.mipmap.ic_status_offline);
                    if (!TextUtils.isEmpty(data.getLoginTime())) {
                        tvStatus.setText(data.getLoginTime());
                    } else {
                        tvStatus.setText(R.string.user_state_logout);
                    }
                }
            }
        }
        // Sex 1 is shown in blue and 0 in pink. Any other value hides the glyph with INVISIBLE,
        // which keeps its space in the row.
        switch (data.getSex()) {
        case 1:
            ivLoginStatus.setText(R.string.icon_font_sex_1);
            ivLoginStatus.setTextColor(App.instance.getResources().getColor(R.color.blue, mContext.getTheme()));
            ivLoginStatus.setVisibility(View.VISIBLE);
            break;
        case 0:
            ivLoginStatus.setText(R.string.icon_font_sex_0);
            ivLoginStatus.setTextColor(App.instance.getResources().getColor(R.color.pink, mContext.getTheme()));
            ivLoginStatus.setVisibility(View.VISIBLE);
            break;
        default:
            ivLoginStatus.setVisibility(View.INVISIBLE);
            break;
        }

        if (!TextUtils.isEmpty(data.getTag())) {
            tvTag.setText(data.getTag());
        } else {
            // isNumeric is checked first, so parseLong only sees numeric ids. Example: "99999"
            // shows my_expert, while "100000" or "abc" shows my_listener.
            if (StringHelper.isNumeric(data.getExpertId())
                    && Long.parseLong(data.getExpertId()) < 100000) {
                tvTag.setText(R.string.my_expert);
            } else {
                tvTag.setText(R.string.my_listener);
            }
        }

        if (!TextUtils.isEmpty(data.getSummary())) {
            tvSummary.setText(data.getSummary());
        } else {
            // The summary falls back to the specialty, then to the default text.
            if (!TextUtils.isEmpty(data.getSpecialty())) {
                tvSummary.setText(data.getSpecialty());
            } else {
                tvSummary.setText(R.string.tx_default);
            }
        }

        // Set on every bind, so a reused row view always carries the icon typeface.
        ivLoginStatus.setTypeface(typeface);
        ivLocation.setTypeface(typeface);
    }

    @Override public final int getLayoutId() {
        return R.layout.my_expert_friend_item;
    }
}
