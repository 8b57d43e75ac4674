/*
 * Binds one fan per list row, filling in the portrait with a default fallback, the nickname or an
 * unknown label, and a formatted user id. It also shows the total money with its unit styled
 * separately, plus a status glyph and text chosen by login status. There is no click handling; the
 * constructor loads the icon font once and each bind applies it to the status glyph.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;

import java.util.List;

public class OwnExpertFensAdapter extends BaseCommonAdapter<BaseFriendEntity> {
    private Typeface iconTypeface;

    public OwnExpertFensAdapter(Activity activity, List<BaseFriendEntity> myExpertFansList) {
        super(activity, myExpertFansList);

        String path = App.getAppResources().getString(R.string.icon_font_path);

        iconTypeface = Typeface.createFromAsset(activity.getAssets(), path);
    }

    @Override
    public void conner(ViewHolder holder, BaseFriendEntity entity, int position) {
        RoundedImageView headerRun = holder.getView(R.id.iv_portrait);
        TextView name = holder.getView(R.id.tv_name);
        TextView id = holder.getView(R.id.tv_id);
        TextView amount = holder.getView(R.id.tv_amount);
        TextView statusIcon = holder.getView(R.id.iv_status);
        TextView status = holder.getView(R.id.tv_status);



        ImageLoaderUtils.displayImageWithFallback(headerRun, entity.getFaceJpgUrl(), R.mipmap.default_user_icon);

        if (!TextUtils.isEmpty(entity.getNickname())) {
            name.setText(entity.getNickname());
        } else {
            // An empty or null nickname shows the unknown string.
            name.setText(App.getAppResources().getString(R.string.unknown));
        }


        // With no user id, the placeholder text is placed into the same id template, so the prefix
        // still appears.
        if (!TextUtils.isEmpty(entity.getUserId())) {
            id.setText(mContext.getString(R.string.mine_expert_fens_id, entity.getUserId()));
        } else {
            Context context = mContext;
            id.setText(context.getString(R.string.mine_expert_fens_id, context.getString(R.string.tx_default)));
        }


        String coin = mContext.getString(R.string.company_element, entity.getAllMoney());
        String cardUnit = mContext.getString(R.string.company_element_only);
        // The full amount text, the unit text and a style are passed to
        // StringHelper.applyTextAppearance, and its result becomes the amount text.
        amount.setText(StringHelper.applyTextAppearance(mContext, coin, cardUnit, R.style.CurrentBalanceStyle));



        // Status 0 is offline with a gray glyph and the last login time, or a logged-out label
        // when the time is empty. Status 1 is online in green. Status 2 is calling in blue with a
        // different glyph. Any other value matches no case and leaves the glyph and text as they
        // were.
        int isLogin = entity.getLoginStatus();
        switch (isLogin) {
            case 0:
                //离线状态
                statusIcon.setTextColor(App.getAppResources().getColor(R.color.gray_offline));
                statusIcon.setText(R.string.icon_font_status);
                if (!TextUtils.isEmpty(entity.getLoginTime())) {
                    status.setText(entity.getLoginTime());
                } else {
                    status.setText(App.getAppResources().getString(R.string.user_state_logout));
                }
                break;
            case 1:
                statusIcon.setTextColor(App.getAppResources().getColor(R.color.green));
                statusIcon.setText(R.string.icon_font_status);
                status.setText(App.getAppResources().getString(R.string.user_state_login));
                break;
            case 2:
                statusIcon.setTextColor(App.getAppResources().getColor(R.color.blue));
                statusIcon.setText(R.string.icon_font_status_calling);
                status.setText(App.getAppResources().getString(R.string.user_state_call_ing));
                break;

        }

        // The glyph strings render as icons only with this font applied, so it is set on every
        // bind, whichever status branch ran.
        statusIcon.setTypeface(iconTypeface);
    }

    @Override
    public int getLayoutId() {
        return R.layout.own_expert_fens_item;
    }
}
