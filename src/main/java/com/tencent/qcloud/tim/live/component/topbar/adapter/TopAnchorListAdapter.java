/*
 * Adapts Expert users into rows showing an avatar, a name and a sex glyph drawn with an icon font
 * that is loaded once in the constructor. A map keyed by expert id sits beside the base class's
 * mDataList. With it, add ignores ids that are already present, remove finds the stored instance
 * by id, and update rebuilds the map while dropping repeated ids.
 */
package com.tencent.qcloud.tim.live.component.topbar.adapter;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Expert;
import unnamed.IconFontLoader;
import unnamed.ImageLoadUtils;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

public class TopAnchorListAdapter extends BaseCommonAdapter<Expert> {
    private static final String TAG = TopAnchorListAdapter.class.getName();
    /**
     * Mirrors mDataList by expert id, and holds only entries whose id is non-null.
     */
    private HashMap<String, Expert> mAudienceMap = new HashMap<>();
    private Typeface mIconfont;

    public TopAnchorListAdapter(Activity activity, List<Expert> list) {
        super(activity, list);
        AssetManager mgr = activity.getAssets();//得到AssetManager
        mIconfont = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path,mgr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_item_top_anchor_list;
    }

    @Override
    public void conner(ViewHolder holder, Expert data, int position) {
        final ImageView ivFrame = (ImageView) holder.getView(R.id.iv_audience_head);

        TextView ivSex = (TextView) holder.getView(R.id.iv_sex);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);

        //设置自定义的字体库给TextView组件
        ivSex.setTypeface(mIconfont);

        //用户头像
        String imageJpgUrl = data.getFaceUrl();
        ImageLoadUtils.loadUserAvatar(ivFrame, imageJpgUrl);

        //用户昵称
        if (!TextUtils.isEmpty(data.getNickname())) {
            tvName.setText(data.getNickname());
        } else {
            tvName.setText(data.getExpertId());
        }

        //用户性别
        int sex = data.getSex();
        // Sex 1 gets the blue glyph and 0 the pink glyph; any other value hides the glyph with
        // INVISIBLE. Every branch sets visibility, so a recycled row never keeps a stale state.
        switch (sex) {
            case 1:
                ivSex.setText(R.string.icon_font_sex_1);
                ivSex.setTextColor(App.instance.getResources().getColor(R.color.blue));
                ivSex.setVisibility(View.VISIBLE);
                break;
            case 0:
                ivSex.setText(R.string.icon_font_sex_0);
                ivSex.setTextColor(App.instance.getResources().getColor(R.color.pink));
                ivSex.setVisibility(View.VISIBLE);
                break;
            default:
                ivSex.setVisibility(View.INVISIBLE);
        }
    }

    public void addAudienceUser(Expert data) {
        // Skips null users, null ids and ids already present, so adding the same id twice keeps
        // the first object. Each real add refreshes the whole list.
        if (data != null && data.getExpertId() != null && !mAudienceMap.containsKey(data.getExpertId())) {
            mDataList.add(data);
            mAudienceMap.put(data.getExpertId(), data);
            notifyDataSetChanged();
        }
    }

    public void removeAudienceUser(Expert data) {
        if (data != null && data.getExpertId() != null) {
            // Removes the stored instance found by id, so a different object with the same id
            // still removes the entry.
            Expert user = mAudienceMap.get(data.getExpertId());
            if (user != null) {
                mDataList.remove(user);
                mAudienceMap.remove(data.getExpertId());
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void update(List<Expert> list) {
        // The map is rebuilt from the new list. A list that repeats an id keeps only the first
        // entry for it, both in the map and in mDataList.
        mAudienceMap.clear();
        // A null list is passed to super unchanged, and the map is left empty. For example, ids
        // [a, b, a] become [a, b].
        List<Expert> unique = list;
        if (list != null) {
            unique = new ArrayList<>();
            for (Expert user : list) {
                if (user != null && user.getExpertId() != null) {
                    if (mAudienceMap.containsKey(user.getExpertId())) {
                        continue;
                    }
                    mAudienceMap.put(user.getExpertId(), user);
                }
                // Null users and users with null ids are kept without a map entry. Their repeats
                // are not dropped, and removeAudienceUser cannot remove them.
                unique.add(user);
            }
        }
        super.update(unique);
    }

}
