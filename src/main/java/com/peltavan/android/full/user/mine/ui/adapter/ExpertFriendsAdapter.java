/*
 * Fills one row of the expert-friend list from a BaseExpertFriendEntity: avatar with a default
 * image, nickname or an unknown label, city joined with age, login status, sex icon, an expert or
 * listener tag, and a summary line. getLayoutId names the row layout and conner binds one entity
 * into it. An icon font loaded once and a single StringBuilder are shared across all binds. Most
 * fields fall back to a default text when the entity value is empty.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;

import java.util.List;

public class ExpertFriendsAdapter extends BaseCommonAdapter<BaseExpertFriendEntity> {
    /**
     * Loaded once in the constructor and applied to the sex, status and location icon views on
     * each bind.
     */
    private Typeface iconTypeface;
    /**
     * One builder reused by DataFormatUtil.joinNonEmpty for every row, rather than a new one per
     * bind.
     */
    private StringBuilder stringBuilder;

    public ExpertFriendsAdapter(Activity context, List<BaseExpertFriendEntity> lists) {
        super(context, lists);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getAppContext().getString(R.string.icon_font_path));
        stringBuilder = new StringBuilder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_expert_friend_item;
    }

    @Override
    public void conner(ViewHolder holder, BaseExpertFriendEntity entity, int position) {
        RoundedImageView portrait = holder.getView(R.id.iv_portrait);
        TextView name = holder.getView(R.id.tv_name);
        TextView sex = holder.getView(R.id.iv_sex);
        TextView location = holder.getView(R.id.iv_location);
        TextView locationAndAge = holder.getView(R.id.tv_location_age);
        TextView statusIcon = holder.getView(R.id.iv_status);
        TextView statusText = holder.getView(R.id.tv_status);
        TextView tag = holder.getView(R.id.tv_tag);
        TextView content = holder.getView(R.id.tv_summary);

        // default_user_icon is the fallback image handed to the loader with the face URL.
        ImageLoaderUtils.displayImageWithFallback(portrait, entity.getFaceJpgUrl(), R.mipmap.default_user_icon);
        if (!TextUtils.isEmpty(entity.getNickname())) {
            name.setText(entity.getNickname());
        } else {
            name.setText(App.getAppContext().getString(R.string.unknown));
        }
        // tempString stays empty when there is no city, and the location icon is then GONE, so the
        // combined line carries only the age part.
        String tempString = "";
        if (!TextUtils.isEmpty(entity.getCity())) {
            tempString = DataFormatUtil.joinNonEmpty(stringBuilder, tempString, entity.getCity());
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }
        // The city, a two-space separator and the company_age text for the entity's age are joined
        // into one line.
        locationAndAge.setText(DataFormatUtil.joinNonEmpty(stringBuilder, tempString, "  ", App.getAppContext().getString(R.string.company_age, entity.getAge())));
        // Status 0 shows a grey icon with the last login time or a logged-out label, 1 a green
        // icon with the logged-in label, 2 the calling icon in blue; any other value leaves both
        // status views as they were.
        switch (entity.getLoginStatus()) {
            case 0: {
                statusIcon.setTextColor(App.getAppContext().getColor(R.color.gray_offline));
                statusIcon.setText(R.string.icon_font_status);
                if (!TextUtils.isEmpty(entity.getLoginTime())) {
                    statusText.setText(entity.getLoginTime());
                } else {
                    statusText.setText(App.getAppContext().getString(R.string.user_state_logout));
                }
                break;
            }
            case 1: {
                statusIcon.setTextColor(App.getAppContext().getColor(R.color.green));
                statusIcon.setText(R.string.icon_font_status);
                statusText.setText(App.getAppContext().getString(R.string.user_state_login));
                break;
            }
            case 2: {
                statusIcon.setTextColor(App.getAppContext().getColor(R.color.blue));
                statusIcon.setText(R.string.icon_font_status_calling);
                statusText.setText(App.getAppContext().getString(R.string.user_state_call_ing));
                break;
            }
            default:
                break;
        }
        // Sex 0 shows the pink icon and 1 the blue one; other values hide the view with INVISIBLE,
        // which keeps its space in the row.
        switch (entity.getSex()) {
            case 0: {
                sex.setText(R.string.icon_font_sex_0);
                sex.setTextColor(App.getAppContext().getColor(R.color.pink));
                sex.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                sex.setText(R.string.icon_font_sex_1);
                sex.setTextColor(App.getAppContext().getColor(R.color.blue));
                sex.setVisibility(View.VISIBLE);
                break;
            }
            default:
                sex.setVisibility(View.INVISIBLE);
                break;
        }
        // A numeric expertId below 100000 gets the expert tag; 100000 or more, or a non-numeric
        // id, gets the listener tag. Example: "99999" is tagged expert and "100000" listener.
        if (StringHelper.isNumeric(entity.getExpertId())) {
            if (Long.parseLong(entity.getExpertId()) < 100000) {
                tag.setText(R.string.my_expert);
            } else {
                tag.setText(R.string.my_listener);
            }
        } else {
            tag.setText(R.string.my_listener);
        }
        // Summary wins over specialty, and the default text is used only when both are empty.
        if (!TextUtils.isEmpty(entity.getSummary())) {
            content.setText(entity.getSummary());
        } else if (!TextUtils.isEmpty(entity.getSpecialty())) {
            content.setText(entity.getSpecialty());
        } else {
            content.setText(App.getAppContext().getString(R.string.tx_default));
        }
        // The icon font is set on every bind, after the glyph texts above.
        sex.setTypeface(iconTypeface);
        statusIcon.setTypeface(iconTypeface);
        location.setTypeface(iconTypeface);
    }
}
