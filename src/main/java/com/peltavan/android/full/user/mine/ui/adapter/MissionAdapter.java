/*
 * Binds one MissionEntity into a mission_item row: an icon loaded from the mission image URL, or
 * the launcher icon when there is none, plus description, bottom text and button label. Each text
 * field gets an explicit empty string when its value is empty.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.MissionEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import java.util.List;

public class MissionAdapter extends BaseCommonAdapter<MissionEntity> {

    public MissionAdapter(Activity context, List<MissionEntity> lists) {
        super(context, lists);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mission_item;
    }

    @Override
    public void conner(ViewHolder holder, MissionEntity mission, int position) {
        RoundedImageView icon = holder.getView(R.id.iv_icon);
        TextView text = holder.getView(R.id.tv_text);
        TextView textBottom = holder.getView(R.id.tv_text_bottom);
        TextView button = holder.getView(R.id.bt_go);

        // Without an image URL the loader is skipped and the launcher icon is set directly.
        if (!TextUtils.isEmpty(mission.getMissionJpgUrl())) {
            ImageLoaderUtils.displayImage(icon, mission.getMissionJpgUrl());
        } else {
            icon.setImageResource(R.mipmap.ic_launcher);
        }
        // Empty values are set as empty strings so a row bound again never keeps an earlier
        // mission's text.
        if (!TextUtils.isEmpty(mission.getMissionText())) {
            textBottom.setText(mission.getMissionText());
        } else {
            textBottom.setText("");
        }
        if (!TextUtils.isEmpty(mission.getButton())) {
            button.setText(mission.getButton());
        } else {
            button.setText("");
        }
        if (!TextUtils.isEmpty(mission.getMissionDescription())) {
            text.setText(mission.getMissionDescription());
        } else {
            text.setText("");
        }
    }
}
