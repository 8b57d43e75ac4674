package com.tencent.qcloud.tim.live.scenes.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.entity.BaseLiveRoomEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import java.util.List;

/**
 * The live rooms on the home tab: each cell shows the counsellor's picture, the room's title and
 * the counsellor's name. A null room is the list's closing empty cell, which shows nothing.
 */
public class RoomListAdapter extends BaseCommonAdapter<BaseLiveRoomEntity> {

    public RoomListAdapter(Context context, List<BaseLiveRoomEntity> rooms) {
        super(context, rooms);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_list_item;
    }

    @Override
    public void conner(ViewHolder holder, BaseLiveRoomEntity room, int position) {
        ImageView cover = (ImageView) holder.getView(R.id.iv_cover);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView name = (TextView) holder.getView(R.id.tv_name);
        if (room == null) {
            cover.setImageDrawable(null);
            title.setText("");
            name.setText("");
            return;
        }
        ImageLoaderUtils.loadImage(cover, room.getExpertJpg());
        title.setText(room.getTitle());
        name.setText(room.getExpertName());
    }
}
