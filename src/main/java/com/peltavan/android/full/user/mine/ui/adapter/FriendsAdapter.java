/*
 * Fills one row of the friend list from a BaseFriendEntity: avatar with a default image, nickname
 * or an unknown label, city joined with age, login status, sex icon and a formatted
 * positive-energy count. It follows the same binding steps as ExpertFriendsAdapter but with its
 * own layout and without the tag and summary fields. An icon font loaded once in the constructor
 * and a single StringBuilder are shared across all binds.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;

import java.util.List;

public class FriendsAdapter extends BaseCommonAdapter<BaseFriendEntity> {
    /**
     * Created once per adapter and reused by every bind for the icon glyph views.
     */
    private Typeface iconTypeface;
    /**
     * Shared builder passed to DataFormatUtil.joinNonEmpty on each bind.
     */
    private StringBuilder stringBuilder;

    public FriendsAdapter(Activity context, List<BaseFriendEntity> lists) {
        super(context, lists);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getAppContext().getString(R.string.icon_font_path));
        stringBuilder = new StringBuilder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_friend_item;
    }

    @Override
    public void conner(ViewHolder holder, BaseFriendEntity entity, int position) {
        RoundedImageView portrait = holder.getView(R.id.iv_portrait);
        TextView name = holder.getView(R.id.tv_name);
        TextView sex = holder.getView(R.id.iv_sex);
        TextView location = holder.getView(R.id.iv_location);
        TextView locationAndAge = holder.getView(R.id.tv_location_age);
        TextView statusIcon = holder.getView(R.id.iv_status);
        TextView statusText = holder.getView(R.id.tv_status);
        TextView positiveEnergy = holder.getView(R.id.tv_positive_energy);

        // default_user_icon is passed as the fallback image for the face URL.
        ImageLoaderUtils.displayImageWithFallback(portrait, entity.getFaceJpgUrl(), R.mipmap.default_user_icon);
        if (!TextUtils.isEmpty(entity.getNickname())) {
            name.setText(entity.getNickname());
        } else {
            name.setText(App.getAppContext().getString(R.string.unknown));
        }
        // Stays empty when the city is empty; the location icon is then GONE and the line below
        // shows only the age part.
        String tempString = "";
        if (!TextUtils.isEmpty(entity.getCity())) {
            tempString = DataFormatUtil.joinNonEmpty(stringBuilder, tempString, entity.getCity());
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }
        // Joins the city, a two-space separator and the company_age text for the entity's age into
        // the location and age line.
        locationAndAge.setText(DataFormatUtil.joinNonEmpty(stringBuilder, tempString, "  ", App.getAppContext().getString(R.string.company_age, entity.getAge())));
        // Status 0 uses a grey icon and the last login time, or the logged-out label when that
        // time is empty; 1 is green and logged in; 2 shows the calling icon in blue. Any other
        // value leaves both views unchanged.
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
        // Only sex 0 and 1 show an icon; other values make the view INVISIBLE, so the row keeps
        // its spacing.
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
        // The getXineng count goes through StringHelper.formatCount before display.
        positiveEnergy.setText(StringHelper.formatCount(entity.getXineng()));
        sex.setTypeface(iconTypeface);
        statusIcon.setTypeface(iconTypeface);
        location.setTypeface(iconTypeface);
    }
}
