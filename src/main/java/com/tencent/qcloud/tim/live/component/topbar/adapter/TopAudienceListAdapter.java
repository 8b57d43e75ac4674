/*
 * Audience-side avatar list built on TopAnchorListAdapter, adding bulk add and clear.
 */
package com.tencent.qcloud.tim.live.component.topbar.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Expert;

/**
 * 观众端顶部的观众头像列表：与主播端同样的列表，另可整批加入和清空。
 */
public class TopAudienceListAdapter extends TopAnchorListAdapter {

    public TopAudienceListAdapter(Activity activity, List<Expert> list) {
        super(activity, list);
    }

    public void addAudienceUser(List<? extends Expert> list) {
        // A null list is ignored; each expert goes through the single-item addAudienceUser, so
        // that method's rules apply to each one.
        if (list != null) {
            for (Expert expert : list) {
                addAudienceUser(expert);
            }
        }
    }

    public void clearAudienceUser() {
        // Clears the list by handing update an empty list.
        update(new ArrayList<>());
    }
}
