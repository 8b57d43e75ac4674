/*
 * Builds the top bar shown to live-room viewers and wires its taps to one delegate. It inflates
 * its layout into itself and pads it below the status bar. Taps on the anchor avatar, follow
 * button, audience list, link-mic head and share button all go to the delegate. The host pushes
 * state in through the public methods: updateView fills in the anchor and tags, the audience
 * methods change the list adapter and then refresh the count text, and updateLinkMicView shows or
 * hides the link-mic head. Every click handler checks the delegate for null, so taps before
 * setTopToolBarDelegate are dropped.
 */
package com.tencent.qcloud.tim.live.component.topbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;
import com.tencent.qcloud.tim.live.component.topbar.adapter.SpacesDecoration;
import com.tencent.qcloud.tim.live.component.topbar.adapter.TopAudienceListAdapter;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BadgeUtils;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import unnamed.DensityUtil;
import unnamed.Expert;
import unnamed.ExpertLiveRoom;
import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;
import unnamed.ImageLoadUtils;
import unnamed.StatusBarUtil;

public class TopToolBarLayoutAudience extends LinearLayout {
    private static final String TAG = TopToolBarLayoutAudience.class.getName();
    private ExpertLiveRoom mCurrentEntity;
    private Context mContext;
    private LinearLayout mLayoutRoot;

    //主播信息
    private ImageView mImageAnchorIcon;
    private TextView mTextAnchorName;
    private TextView mAudienceNumber;
    private TextView mButtonAnchorFollow;
    private LinearLayout ll_link_mic;
    private ImageView iv_link_head;
    /**
     * Holds the last non-null user passed to updateLinkMicView, and is handed to onClickAudience
     * when the link-mic head is tapped.
     */
    private Expert mCurrentLinkEntity;
    private RecyclerView mRecycleAudiences;
    private TopToolBarDelegate mTopToolBarDelegate;
    private TopAudienceListAdapter mTopAudienceListAdapter;

    private TagFlowLayout fl_tag;
    private TagAdapter<ExpertTagEntity> mTagAdapter;
    private ImageView bt_share;

    public TopToolBarLayoutAudience(Context context) {
        super(context);
        initView(context);
    }

    public TopToolBarLayoutAudience(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public TopToolBarLayoutAudience(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout and returns this view itself, so
        // mLayoutRoot is this LinearLayout and the cast holds.
        mLayoutRoot = (LinearLayout) View.inflate(context, R.layout.live_layout_top_tool_bar_audience, this);
        // Pads 16dp on every side, and adds the status bar height on top so the content clears the
        // status bar.
        mLayoutRoot.setPadding(DensityUtil.dip2px(mContext , 16),
                StatusBarUtil.getStatusBarHeight(mContext) + DensityUtil.dip2px(mContext , 16),
                DensityUtil.dip2px(mContext , 16),
                DensityUtil.dip2px(mContext , 16));

        // Each init step looks up its views once, here in the constructor; the public methods rely
        // on these fields being set and do not check them for null.
        initTagView();
        initAnchorInfoView();
        initAudienceRecyclerView();
        initAudienceNumberView();
        initLinkMicView();
        initShareView();
    }


    private void initTagView() {
        fl_tag = (TagFlowLayout) mLayoutRoot.findViewById(R.id.fl_tag);
        // Starts with an empty list and gets its tags later from updateView. Each tag inflates a
        // fresh item with a null parent, so the item root's own layout params are not applied.
        mTagAdapter = new TagAdapter<ExpertTagEntity>(new ArrayList()) {
            @Override
            public View getView(FlowLayout parent, int position, ExpertTagEntity tagInfo) {
                View vChat = LayoutInflater.from(mContext).inflate(R.layout.live_expert_tag_item, null);
                TextView tagView = vChat.findViewById(R.id.tv_tag);
                tagView.setText(tagInfo.getTagStr());
                return vChat;
            }
        };
        fl_tag.setAdapter(mTagAdapter);
    }

    private void initAnchorInfoView() {
        mImageAnchorIcon = (ImageView) mLayoutRoot.findViewById(R.id.iv_anchor_head);
        mTextAnchorName = (TextView) mLayoutRoot.findViewById(R.id.tv_anchor_name);
        mButtonAnchorFollow = (TextView) mLayoutRoot.findViewById(R.id.btn_anchor_follow);

        mImageAnchorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopToolBarDelegate != null) {
                    mTopToolBarDelegate.onClickAnchorAvatar();
                }
            }
        });

        mButtonAnchorFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopToolBarDelegate != null) {
                    mTopToolBarDelegate.onClickFollow();
                }
            }
        });
    }

    private void initAudienceNumberView() {
        mAudienceNumber = (TextView) mLayoutRoot.findViewById(R.id.tv_audience_number);
    }

    private void initAudienceRecyclerView() {
        mRecycleAudiences = (RecyclerView) mLayoutRoot.findViewById(R.id.rv_audiences);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
        customLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleAudiences.setLayoutManager(customLinearLayoutManager);
        mRecycleAudiences.addItemDecoration(new SpacesDecoration(mContext, 3, 1));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Audience avatars fade in and out over 500 ms instead of the animator's default timing.
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        mRecycleAudiences.setItemAnimator(animator);

        // The cast needs this view to be created with an Activity context; any other context type
        // throws ClassCastException while the view is built.
        mTopAudienceListAdapter = new TopAudienceListAdapter((Activity) mContext, null);
        mTopAudienceListAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is resolved through the adapter, and the lookup runs even
                // when no delegate is set.
                Expert user = mTopAudienceListAdapter.getItem(position);
                if (mTopToolBarDelegate != null)
                    mTopToolBarDelegate.onClickAudience(user);
            }
        });
        mRecycleAudiences.setAdapter(mTopAudienceListAdapter);
    }

    private void initLinkMicView() {
        ll_link_mic = (LinearLayout) mLayoutRoot.findViewById(R.id.ll_link_mic);
        iv_link_head = (ImageView) mLayoutRoot.findViewById(R.id.iv_link_head);
        iv_link_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopToolBarDelegate != null)
                    mTopToolBarDelegate.onClickAudience(mCurrentLinkEntity);
            }
        });
    }

    private void initShareView() {
        bt_share = (ImageView) mLayoutRoot.findViewById(R.id.bt_share);
        bt_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopToolBarDelegate != null)
                    mTopToolBarDelegate.onClickShare();
            }
        });
    }

    //刷新主播的头像、名称、等级和标签
    public void updateView(ExpertLiveRoom entity) {
        mCurrentEntity = entity;
        // Falls back to the expert id when the name is null or empty.
        mTextAnchorName.setText(!TextUtils.isEmpty(entity.getExpertName()) ? entity.getExpertName() : entity.getExpertId());
        ImageLoadUtils.loadUserAvatar(mImageAnchorIcon, entity.getExpertJpgUrl());
        // The level badge view is looked up on each call and skipped when the layout lacks it.
        ImageView level = mLayoutRoot.findViewById(R.id.iv_expert);
        if(level!=null){
            BadgeUtils.setLevelBadge(level,entity.getLevel());
        }


        // Shows at most nine tags. With 12 tags, the first 9 come from subList, which is a view
        // backed by the entity's own list; with 5 tags, all are copied into a new list. A null or
        // empty tag list, or a missing adapter, hides the row with INVISIBLE, so it still takes
        // its space.
        if (entity.getTags() != null && entity.getTags().size() > 0 && mTagAdapter != null) {
            List<ExpertTagEntity> list = new ArrayList<>();
            if(entity.getTags().size()>9){
                list = entity.getTags().subList(0,9);
            }else{
                list.addAll(entity.getTags());
            }
            mTagAdapter.updateData(list);
            fl_tag.setVisibility(VISIBLE);

        } else {
            fl_tag.setVisibility(INVISIBLE);
        }

    }


    private void updateAudienceNumber() {
        int count = mTopAudienceListAdapter.getCount();
        // The count comes from the adapter and is clamped to 0 if it is negative, then the text is
        // made visible.
        mAudienceNumber.setText(String.valueOf(count >= 0 ? count : 0));
        mAudienceNumber.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the audience list, the count, the link-mic row and the tag row. The anchor name,
     * avatar and follow text are left as they are.
     */
    public void clearData() {
        mTopAudienceListAdapter.clearAudienceUser();
        updateAudienceNumber();
        //清除麦位的头像
        updateLinkMicView(null);
        onHideTag();
    }

    public void setHasFollowed(boolean hasFollowed) {
        // Only the button label changes; the follow click still goes to the delegate either way.
        if (hasFollowed) mButtonAnchorFollow.setText(R.string.live_user_detail_bt_follow_cancel);
        else mButtonAnchorFollow.setText(R.string.live_user_detail_bt_follow);
    }

    public void addAudienceListUser(List<? extends Expert> userList) {
        mTopAudienceListAdapter.addAudienceUser(userList);
        updateAudienceNumber();
    }

    public void addAudienceListUser(Expert userEntity) {
        mTopAudienceListAdapter.addAudienceUser(userEntity);
        updateAudienceNumber();
    }

    public void removeAudienceUser(Expert userEntity) {
        mTopAudienceListAdapter.removeAudienceUser(userEntity);
        updateAudienceNumber();
    }

    /**
     * Applies one visibility to the count, the audience list and the share button together. The
     * anchor info and tags are not affected.
     */
    public void setTopNumberVisibility(int visibility) {
        mAudienceNumber.setVisibility(visibility);
        mRecycleAudiences.setVisibility(visibility);
        bt_share.setVisibility(visibility);
    }

    public void setTopToolBarDelegate(TopToolBarDelegate delegate) {
        mTopToolBarDelegate = delegate;
    }

    public void updateLinkMicView(Expert user) {
        // A null user only hides the row, and the previous user stays in mCurrentLinkEntity.
        if (user != null) {
            mCurrentLinkEntity = user;
            ll_link_mic.setVisibility(VISIBLE);
            String headPic = user.getFaceUrl();
            ImageLoadUtils.loadUserAvatar(iv_link_head, headPic);
        } else {
            ll_link_mic.setVisibility(GONE);
        }
    }

    /**
     * onClickAudience receives either a tapped list user or the current link-mic user.
     */
    public interface TopToolBarDelegate {
        void onClickAnchorAvatar();

        void onClickFollow();

        void onClickAudience(Expert user);

        void onClickShare();
    }

    public void onHideTag(){
        // INVISIBLE rather than GONE keeps the tag row's space in the layout.
        fl_tag.setVisibility(INVISIBLE);
    }
}
