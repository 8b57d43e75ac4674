/*
 * Anchor-side top bar of a live room: it inflates its layout into itself and shows the anchor's
 * name and avatar, a horizontal audience list, an online count, a detail panel for one audience
 * member, the elapsed live time and a running amount. Joins and leaves go through
 * addAudienceListUser and removeAudienceUser, which keep the adapter, the detail panel
 * (mLastAudience) and the count text in step. Clicks on a list item or on the detail avatar are
 * passed to the TopToolBarDelegate set by the owner, and are dropped while none is set. The class
 * does not schedule updateTimeView itself, so the owner must call it for the duration and amount
 * to change.
 */
package com.tencent.qcloud.tim.live.component.topbar;

import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.tencent.qcloud.tim.live.component.topbar.adapter.SpacesDecoration;
import com.tencent.qcloud.tim.live.component.topbar.adapter.TopAnchorListAdapter;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;

import unnamed.ActivityStack;
import unnamed.DensityUtil;
import unnamed.ExpertInfo;
import unnamed.IconFontLoader;
import unnamed.ImageLoadUtils;
import unnamed.LiveLinkMicManager;
import unnamed.PrefsCache;
import unnamed.StringHelper;
import unnamed.TimeFormatter;
import unnamed.UserInfo;

public class TopToolBarLayoutAnchor extends LinearLayout {

    private static final String TAG = TopToolBarLayoutAnchor.class.getName();

    /**
     * Later cast to Activity for the adapter, so every constructor must be given an Activity
     * context or initAudienceRecyclerView throws ClassCastException.
     */
    private Context                  mContext;
    private TopToolBarDelegate       mTopToolBarDelegate;

    private TextView                 tv_online_duration_hour;
    private TextView                 tv_online_duration_minute;
    private TextView                 tv_online_duration_seconds;
    private ImageView                mImageAnchorIcon;
    private TextView                 mTextAnchorName;

    private TextView                 mAudienceNumber;
    private RecyclerView             mRecycleAudiences;
    /**
     * Holds the audience list, and its item count is the online number shown in mAudienceNumber.
     */
    private TopAnchorListAdapter  mTopAudienceListAdapter;

    private LinearLayout mLayoutRoot;
    private TextView tv_user_name;
    private TextView tv_location_age;
    private TextView tv_question;
    private RelativeLayout ll_user_info;
    private TextView iv_location;
    private TextView iv_sex;
    private ImageView iv_user_head;
    /**
     * Audience currently in the detail panel. Only setUserView assigns it, and only for a non-null
     * argument. The avatar click and removeAudienceUser both read it.
     */
    private ExpertInfo mLastAudience;
    private StringBuilder mSb;
    private TextView tv_user_time;
    private ImageView iv_vip;
    private TextView tv_total_amount;

    public TopToolBarLayoutAnchor(Context context) {
        super(context);
        initView(context);
    }

    public TopToolBarLayoutAnchor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopToolBarLayoutAnchor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initAnchorInfoView(){
        tv_online_duration_hour = mLayoutRoot.findViewById(R.id.tv_online_duration_hour);
        tv_online_duration_minute = mLayoutRoot.findViewById(R.id.tv_online_duration_minute);
        tv_online_duration_seconds = mLayoutRoot.findViewById(R.id.tv_online_duration_seconds);
        mImageAnchorIcon = mLayoutRoot.findViewById(R.id.iv_anchor_head);
        mTextAnchorName = mLayoutRoot.findViewById(R.id.tv_anchor_name);

    }

    private void initAudienceNumberView(){
        mAudienceNumber = mLayoutRoot.findViewById(R.id.tv_online_users);
    }

    private void initAudienceRecyclerView(){
        mRecycleAudiences = mLayoutRoot.findViewById(R.id.rv_audiences);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        // Horizontal orientation lays the audience avatars out in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleAudiences.setLayoutManager(layoutManager);
        mRecycleAudiences.addItemDecoration(new SpacesDecoration(mContext,3,1));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Joins and removals both animate over 500 ms.
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        mRecycleAudiences.setItemAnimator(animator);

        // The adapter starts with null data. The cast here is why an Activity context is required.
        mTopAudienceListAdapter = new TopAnchorListAdapter((Activity)mContext,null);
        mTopAudienceListAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read back from the adapter at the clicked position, so it reflects
                // the list as it is at click time.
                ExpertInfo audienceInfo = (ExpertInfo) mTopAudienceListAdapter.getItem(position);
                if(mTopToolBarDelegate != null){
                    mTopToolBarDelegate.onClickAudience(audienceInfo);
                }
            }
        });
        mRecycleAudiences.setAdapter(mTopAudienceListAdapter);

    }

    private void initUserInfoView() {
        ll_user_info = mLayoutRoot.findViewById(R.id.ll_user_info);
        iv_user_head = mLayoutRoot.findViewById(R.id.iv_user_head);
        tv_user_name = mLayoutRoot.findViewById(R.id.tv_user_name);
        tv_location_age = mLayoutRoot.findViewById(R.id.tv_location_age);
        tv_user_time = mLayoutRoot.findViewById(R.id.tv_user_time);
        tv_question = mLayoutRoot.findViewById(R.id.tv_question);
        iv_sex = mLayoutRoot.findViewById(R.id.iv_sex);
        iv_location = mLayoutRoot.findViewById(R.id.iv_location);
        iv_vip = mLayoutRoot.findViewById(R.id.iv_vip);
        tv_total_amount = mLayoutRoot.findViewById(R.id.tv_total_amount);

        // The sex and location views draw glyphs from icon-font string resources, so they need
        // this typeface before any text is set.
        Typeface typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.getAssets());
        iv_sex.setTypeface(typeface);
        iv_location.setTypeface(typeface);

        iv_user_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until some audience has been shown and a delegate is registered.
                if(mLastAudience != null && mTopToolBarDelegate != null) {
                    mTopToolBarDelegate.onClickAudience(mLastAudience);
                }
            }
        });
    }

    private void initView(Context context) {
        mContext = context;
        // Because this view is passed as the root, the layout is attached to it and the returned
        // view is this view itself. mLayoutRoot is therefore the same object as this.
        mLayoutRoot = (LinearLayout) View.inflate(mContext, R.layout.live_layout_top_tool_bar_anchor, this);

        mSb = new StringBuilder();

        // All views and the adapter must exist before updateAudienceNumber, which dereferences
        // both mAudienceNumber and the adapter.
        initUserInfoView();
        initAnchorInfoView();
        initAudienceRecyclerView();
        initAudienceNumberView();
        updateAudienceNumber();

        findViewById(R.id.bt_zoo_out).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes the anchor live-room activity through the activity
                // stack, not by finishing mContext directly.
                ActivityStack.instance.finishActivity(LiveRoomAnchorActivity.class);
            }
        });

    }

    private void updateAudienceNumber(){
        int onlineUsers = getOnlineUsers();
        // The first format value is the list count, clamped so that it is never below 0. The
        // second is the room's total member count from LiveLinkMicManager, so with 3 listed and 10
        // total both numbers appear.
        mAudienceNumber.setText(mContext.getString(R.string.live_room_online_users,onlineUsers < 0 ? 0 : onlineUsers, LiveLinkMicManager.getInstance().getLiveTotalMemberCount()));
        mAudienceNumber.setVisibility(VISIBLE);
    }

    public void addAudienceListUser(ExpertInfo audience){

        // A new audience always replaces whoever was in the detail panel, before it is added to
        // the list.
        setUserView(audience);

        mTopAudienceListAdapter.addAudienceUser(audience);
        updateAudienceNumber();
    }

    public int getOnlineUsers(){
        // Guards callers that arrive before the adapter exists. An empty list yields 0.
        return mTopAudienceListAdapter == null ? 0 : mTopAudienceListAdapter.getCount();
    }

    public void removeAudienceUser(ExpertInfo audience){
        // The user leaves the list first. If that user is the one in the detail panel, the panel
        // then switches to the last user left in the list.
        mTopAudienceListAdapter.removeAudienceUser(audience);
        // Matching uses the expert id rather than object identity, so a different ExpertInfo
        // object for the same user still counts as the shown one.
        if(mLastAudience != null && mLastAudience.getExpertId().equals(audience.getExpertId())) {
            if (mTopAudienceListAdapter.getCount() > 0){
                // Falls back to the last remaining item. For example, with [A, B, C] and C shown,
                // removing C leaves a count of 2, and getItem(1) is B, which also becomes
                // mLastAudience.
                setUserView((ExpertInfo) mTopAudienceListAdapter.getItem(mTopAudienceListAdapter.getCount() - 1));
            } else {
                // The panel is hidden, but mLastAudience is not cleared here.
                ll_user_info.setVisibility(GONE);
            }
        }
        updateAudienceNumber();

    }

    public void setAnchorInfo(UserInfo user) {
        if(user == null){
            return;
        }
        // Shows the user id when the nickname is empty or null.
        mTextAnchorName.setText(!TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUserId());
        if(!TextUtils.isEmpty(user.getFaceJPG())){
            // Passes a 4 dp value converted to pixels and the same failure icon for both image
            // arguments.
            ImageLoadUtils.loadImageWithPlaceholders(mImageAnchorIcon,user.getFaceJPG(),DensityUtil.dpToPx(mContext,4),R.mipmap.icon_pc_fail,R.mipmap.icon_pc_fail);
        } else {
            mImageAnchorIcon.setImageResource(R.mipmap.default_user_icon);
        }
    }
    
    public void setTopToolBarDelegate(TopToolBarDelegate topToolBarDelegate) {
        mTopToolBarDelegate = topToolBarDelegate;
    }

    public void setUserView(ExpertInfo audience) {

        // A null argument only hides the panel. mLastAudience keeps its previous value.
        if(audience == null) {
            ll_user_info.setVisibility(GONE);
            return ;
        }

        mLastAudience = audience;

        // Hidden first and shown again at the end only when a keyword exists, so a previous
        // audience's question never lingers.
        tv_question.setVisibility(GONE);
        ll_user_info.setVisibility(VISIBLE);
        ImageLoadUtils.loadUserAvatar(iv_user_head, audience.getFaceJpgUrl());
        if(!TextUtils.isEmpty(audience.getNickname())) {
            tv_user_name.setText(audience.getNickname());
        } else {
            tv_user_name.setText(audience.getExpertId());
        }

        String text;
        if(!TextUtils.isEmpty(audience.getCity())) {
            // The city is followed by two spaces and then the formatted age. A location glyph with
            // a 2 dp margin precedes it.
            text = "" + audience.getCity() + "  " +
                    App.instance.getResources().getString(R.string.company_age, audience.getAge());
            iv_location.setText(R.string.icon_font_location);
            ((RelativeLayout.LayoutParams) iv_location.getLayoutParams()).rightMargin = DensityUtil.dpToPx(mContext, 2);
        } else {
            // With no city, the glyph is cleared and its margin set to 0, so the age text sits
            // flush.
            text = App.instance.getResources().getString(R.string.company_age, audience.getAge());
            iv_location.setText("");
            ((RelativeLayout.LayoutParams) iv_location.getLayoutParams()).rightMargin = DensityUtil.dpToPx(mContext, 0);
        }
        tv_location_age.setText(text);

        // Sex 1 gives a blue glyph and 0 a pink one. Any other value makes the icon INVISIBLE, so
        // it still occupies its space.
        switch (audience.getSex()) {
            case 1:
                iv_sex.setText(R.string.icon_font_sex_1);
                iv_sex.setTextColor(App.instance.getResources().getColor(R.color.blue));
                iv_sex.setVisibility(View.VISIBLE);
                break;
            case 0:
                iv_sex.setText(R.string.icon_font_sex_0);
                iv_sex.setTextColor(App.instance.getResources().getColor(R.color.pink));
                iv_sex.setVisibility(View.VISIBLE);
                break;
            default:
                iv_sex.setVisibility(View.INVISIBLE);
                break;
        }

        // Levels 1 to 3 each map to their own badge and 0 hides it. Any other value leaves iv_vip
        // as the previous audience left it.
        switch (audience.getVip()) {
            case 1:
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.ic_vip_1);
                break;
            case 2:
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.ic_vip_2);
                break;
            case 3:
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.ic_vip_3);
                break;
            case 0:
                iv_vip.setVisibility(View.GONE);
                break;
        }

        // Join time and login type give four cases: both, join time only, type only, or neither,
        // in which case the row is GONE.
        if ((!TextUtils.isEmpty(audience.getJoinTimeOrEmpty())) && (!TextUtils.isEmpty(audience.getLoginType()))) {
            tv_user_time.setVisibility(View.VISIBLE);
            tv_user_time.setText(mContext.getString(R.string.live_user_detail_time_type, audience.getJoinTimeOrEmpty(), audience.getLoginType()));
        } else if (!TextUtils.isEmpty(audience.getJoinTimeOrEmpty())) {
            tv_user_time.setVisibility(View.VISIBLE);
            tv_user_time.setText(mContext.getString(R.string.live_user_detail_time, audience.getJoinTimeOrEmpty()));
        } else if (!TextUtils.isEmpty(audience.getLoginType())) {
            tv_user_time.setVisibility(View.VISIBLE);
            tv_user_time.setText(mContext.getString(R.string.live_user_detail_type, audience.getLoginType()));
        } else {
            tv_user_time.setVisibility(View.GONE);
        }

        // The audience's SEO keyword is what appears as the question text.
        if(!TextUtils.isEmpty(audience.getSeoKeyword())) {
            tv_question.setText(audience.getSeoKeyword());
            tv_question.setVisibility(View.VISIBLE);
        } else {
            tv_question.setVisibility(View.GONE);
        }

    }

    /**
     * Callback through which the owner learns which audience was tapped, in the list or on the
     * detail avatar.
     */
    public interface TopToolBarDelegate {
        void onClickAudience(ExpertInfo expertInfo);
    }

    public void updateTimeView() {

        // The formatted duration is split on colons, and missing leading fields are padded with
        // "00". For example, "05:07" becomes 00, 05 and 07.
        String time = TimeFormatter.formatDuration(LiveLinkMicManager.getInstance().getDurationSeconds());
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split(":");
            if (split.length == 3) {
                tv_online_duration_hour.setText(split[0]);
                tv_online_duration_minute.setText(split[1]);
                tv_online_duration_seconds.setText(split[2]);
            } else if (split.length == 2) {
                tv_online_duration_hour.setText("00");
                tv_online_duration_minute.setText(split[0]);
                tv_online_duration_seconds.setText(split[1]);
            } else if (split.length == 1) {
                tv_online_duration_hour.setText("00");
                tv_online_duration_minute.setText("00");
                tv_online_duration_seconds.setText(split[0]);
            } else {
                tv_online_duration_hour.setText("00");
                tv_online_duration_minute.setText("00");
                tv_online_duration_seconds.setText("00");
            }

            // The rate is parsed only when it is non-empty and passes one of the two numeric
            // checks, so that Float.parseFloat is not given text it rejects.
            if (!TextUtils.isEmpty(PrefsCache.getInstance().getCurrentLiveRate())
                    && (StringHelper.isDigitsOnly(PrefsCache.getInstance().getCurrentLiveRate()) || StringHelper.isNumeric(PrefsCache.getInstance().getCurrentLiveRate()))) {

                float rate = Float.parseFloat(PrefsCache.getInstance().getCurrentLiveRate());

                // Elapsed time rounded up to whole minutes, at least one minute
                int totalSeconds = LiveLinkMicManager.getInstance().getDurationSeconds();
                // Worked values: 0 to 60 s bill 1 minute, 120 s bills 2, and 121 s bills 3.
                int time_min = 0;
                if (totalSeconds <= 60) time_min = 1;
                else if (totalSeconds % 60 == 0) time_min = totalSeconds/60;
                else time_min = totalSeconds/60 + 1;

                // The amount is rate times billed minutes, formatted with a precision argument of
                // 2. For example, a rate of 1.5 at 121 s gives 1.5 × 3 = 4.5. It is only refreshed
                // when the duration text is non-empty.
                tv_total_amount.setText(mContext.getString(R.string.live_room_total_amount, DataFormatUtil.formatDecimal(String.valueOf(rate * time_min), 2)));
            }
        }

    }

}
