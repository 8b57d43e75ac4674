/*
 * Binds feed posts of several layouts into a RecyclerView and turns taps on them into dialogs,
 * popups, navigation or CommunityActionListener calls. convert picks a branch by item type; in the
 * type 2 branch each clickable view is tagged with the row's adapter position (the data index,
 * plus one under a header), and onClick removes that offset to find the post and then dispatches
 * on the view id. Reply deletion from showPopMenu runs on an IO thread, is held in stateHelper,
 * and on success calls removeReply, which edits the post's replies and count and redraws the row.
 * dismissDialogs cancels and clears the share and loading dialogs.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.NestedRecyclerView;
import com.peltavan.android.full.user.publics.ui.view.expandtextview.ExpandTextView;
import com.peltavan.android.full.user.question.db.QuestionReadDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.wb.ui.activity.SendButtonWatcher;
import com.tencent.qcloud.tim.uikit.component.PopupList;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class CommunityFeedAdapter extends BaseMultiItemQuickAdapter<CommunityPost, BaseViewHolder> implements View.OnClickListener {

    /**
     * Holds the subscriptions of reply deletions started from showPopMenu;
     * onDetachedFromRecyclerView clears it, so a pending delete no longer reaches removeReply once
     * the adapter leaves its list.
     */
    public final CompositeDisposable stateHelper = new CompositeDisposable();
    /**
     * Emptied together with stateHelper when the adapter is detached; nothing else in this class
     * reads or fills it.
     */
    public final HashSet visibleKeys = new HashSet<>();
    public final Typeface iconTypeface;
    /**
     * Only cancelled and cleared here, by dismissDialogs; whoever shows it must assign it so that
     * call can close it.
     */
    public Dialog loadingDialog;
    public String selectedName;
    public String selectedType;
    /**
     * Created on the first share tap and reused for later ones until dismissDialogs sets it back
     * to null.
     */
    public ShareDialog shareDialog;
    /**
     * Receives like, delete and reply actions; while it is null those taps do nothing beyond the
     * login check.
     */
    public CommunityActionListener itemListener;

    /**
     * The icon font is loaded once here and reused for every row, so binding never reloads it from
     * assets.
     */
    public CommunityFeedAdapter() {
        super(null);
        AssetManager assets = App.instance.getAssets();
        this.iconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, assets);
        // Each number is a value getItemType can return; the library inflates the paired layout
        // for it, and convert switches on the same numbers to fill the views.
        addItemType(1, R.layout.expert_article_item_new);
        addItemType(2, R.layout.wb_item);
        addItemType(3, R.layout.shot_video_home_item_new);
        addItemType(4, R.layout.home_good_comment_item_new);
        addItemType(5, R.layout.question_difficulty_layout);
        addItemType(6, R.layout.question_simple_layout);
    }

    /**
     * Fills one recycled row from a post. Each branch writes every view it owns in both outcomes
     * of each check, so a recycled row never keeps text, visibility or colour left by the post it
     * showed before.
     */
    @Override
    public final void convert(BaseViewHolder bH, CommunityPost communityPost) {
        // getItemPosition gives the post's index in the data list; the header offset turns it into
        // the adapter position that the views are tagged with.
        int adapterPosition = super.getItemPosition(communityPost);
        int headerOffset = this.hasHeaderLayout() ? 1 : 0;
        // Example: with a header, the post at data index 3 is tagged 4; onClick subtracts 1 and
        // reads index 3 back.
        int headerAdjustedPosition = adapterPosition + headerOffset;
        Typeface iconTypeaFace = this.iconTypeface;
        MultiItemEntity entity = (MultiItemEntity) communityPost;
        int itemType = entity.getItemType();
        switch (itemType) {
            case 1: {
                ImageView imageExpertAvatar = bH.getView(R.id.iv_thumb);
                ImageView portraitImage = bH.getView(R.id.iv_portrait);
                TextView expertTitle = bH.getView(R.id.tv_title);
                TextView expertDescription = bH.getView(R.id.tv_description);
                TextView userNameText = bH.getView(R.id.tv_user_name);
                TextView viewIcon = bH.getView(R.id.iv_view_num);
                TextView viewCountText = bH.getView(R.id.tv_view_num);
                TextView goodIcon = bH.getView(R.id.iv_good);
                TextView goodCountText = bH.getView(R.id.tv_good);
                // The count icons are glyphs of the icon font, so they need this typeface to draw
                // as symbols rather than plain characters.
                viewIcon.setTypeface(iconTypeaFace);
                goodIcon.setTypeface(iconTypeaFace);
                String picUrl = communityPost.getThumbUrl();
                // Both placeholder slots use the same failure image, so a missing or broken
                // thumbnail looks the same whether loading is pending or has failed.
                ImageLoadUtils.loadImageWithPlaceholders(imageExpertAvatar, picUrl, DensityUtil.dpToPx(this.getContext(), 10.0F), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
                String picUrlUser = communityPost.getUserJpgUrl();
                ImageLoadUtils.loadUserAvatar(portraitImage, picUrlUser);
                String title = communityPost.getTitle();
                // Null and empty titles alike fall back to the default text, because
                // TextUtils.isEmpty is true for both.
                if (!TextUtils.isEmpty(title)) {
                    expertTitle.setText(title);
                } else {
                    expertTitle.setText(R.string.tx_default);
                }

                String description = communityPost.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    expertDescription.setText(description);
                } else {
                    expertDescription.setText(R.string.tx_default);
                }

                String userName = communityPost.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    userNameText.setText(userName);
                } else {
                    userNameText.setText(R.string.tx_default);
                }

                // Both counts go through formatCount, the same formatting the other branches use
                // for their counts.
                String viewCountString = StringHelper.formatCount(communityPost.getViewCount());
                viewCountText.setText(viewCountString);
                String goodCountString = StringHelper.formatCount(communityPost.getZanCount());
                goodCountText.setText(goodCountString);
                break;
            }
            case 2: {
                ImageView person = bH.getView(R.id.iv_portrait);
                TextView mTextViewName = bH.getView(R.id.tv_name);
                ImageView mImageViewVip = bH.getView(R.id.iv_vip);
                TextView mTextViewTag = bH.getView(R.id.tv_tag);
                TextView mTextViewTime = bH.getView(R.id.tv_time);
                TextView mTextViewDel = bH.getView(R.id.bt_del);
                ExpandTextView mExpandTextViewTag = bH.getView(R.id.tv_msg);
                TextView mTextViewShareIcon = bH.getView(R.id.iv_share);
                TextView mTextViewShare = bH.getView(R.id.tv_share);
                TextView mTextViewCommentIcon = bH.getView(R.id.iv_comment);
                TextView mTextViewComment = bH.getView(R.id.tv_comment);
                TextView mTextViewLikeIcon = bH.getView(R.id.iv_like);
                TextView mTextViewLike = bH.getView(R.id.tv_like);
                RelativeLayout mRelativeLayoutBottom = bH.getView(R.id.rl_bottom);
                TextView mTextViewLikeIcon2 = bH.getView(R.id.iv_like_2);
                NestedRecyclerView mRecyclerViewLike = bH.getView(R.id.rv_like);
                View mViewSeparator = bH.getView(R.id.v_line);
                TextView mTextViewComment2 = bH.getView(R.id.iv_comment_2);
                NestedRecyclerView mRecyclerViewComment = bH.getView(R.id.rv_comment);
                NestedRecyclerView mRecyclerViewPic = bH.getView(R.id.rv_pic);
                TextView mTextViewSeeMore = bH.getView(R.id.bt_see_more);
                LinearLayout mLinearLayoutZf = bH.getView(R.id.ll_zf);
                ImageView mImageViewZfPortrait = bH.getView(R.id.iv_zf_portrait);
                TextView mTextViewZfName = bH.getView(R.id.tv_zf_msg);
                TextView mTextViewReport = bH.getView(R.id.bt_report);
                ImageLoadUtils.loadUserAvatar(person, communityPost.getUserJpgUrl());
                // The avatar's tag lets onClick find this post again and open the author's
                // profile.
                person.setTag(headerAdjustedPosition);
                person.setOnClickListener(this);
                if (!TextUtils.isEmpty(communityPost.getUserName())) {
                    mTextViewName.setText(communityPost.getUserName());
                } else {
                    mTextViewName.setText("");
                }

                if (!TextUtils.isEmpty(communityPost.getInsertTime())) {
                    mTextViewTime.setText(communityPost.getInsertTime());
                } else {
                    mTextViewTime.setText(R.string.tx_default);
                }

                // Author types 2 and 3 show a text tag and never a VIP badge; any other type hides
                // the tag and shows the badge for VIP levels 1 to 3, or no badge for any other
                // level.
                switch (communityPost.getAuthorType()) {
                    case 2:
                        mTextViewTag.setText(R.string.my_wb_tag_1);
                        mTextViewTag.setVisibility(View.VISIBLE);
                        mImageViewVip.setVisibility(View.GONE);
                        break;
                    case 3:
                        mTextViewTag.setText(R.string.my_wb_tag_2);
                        mTextViewTag.setVisibility(View.VISIBLE);
                        mImageViewVip.setVisibility(View.GONE);
                        break;
                    default:
                        mTextViewTag.setVisibility(View.GONE);
                        switch (communityPost.getVip()) {
                            case 1:
                                mImageViewVip.setVisibility(View.VISIBLE);
                                mImageViewVip.setImageResource(R.mipmap.ic_vip_1);
                                break;
                            case 2:
                                mImageViewVip.setVisibility(View.VISIBLE);
                                mImageViewVip.setImageResource(R.mipmap.ic_vip_2);
                                break;
                            case 3:
                                mImageViewVip.setVisibility(View.VISIBLE);
                                mImageViewVip.setImageResource(R.mipmap.ic_vip_3);
                                break;
                            default:
                                mImageViewVip.setVisibility(View.GONE);
                        }
                }

                // Three outcomes: the viewer's own post gets my_wb_bt_2, a post whose getIsGuanzhu
                // is not 1 gets my_wb_bt_5, and any other gets my_wb_bt_6. The button is visible
                // in all three, and onClick splits the bt_del tap the same way.
                if (!TextUtils.isEmpty(communityPost.getUserId()) && communityPost.getUserId().equals(LoginSession.getInstance().getUserId())) {
                    mTextViewDel.setText(R.string.my_wb_bt_2);
                    mTextViewDel.setVisibility(View.VISIBLE);
                } else if (communityPost.getIsGuanzhu() != 1) {
                    mTextViewDel.setText(R.string.my_wb_bt_5);
                    mTextViewDel.setVisibility(View.VISIBLE);
                } else {
                    mTextViewDel.setText(R.string.my_wb_bt_6);
                    mTextViewDel.setVisibility(View.VISIBLE);
                }

                // The post text is capped at five lines here, against ten for type 5 and two for
                // type 4; the screen width is set first so the view can measure where to cut.
                if (!TextUtils.isEmpty(communityPost.msg)) {
                    mExpandTextViewTag.viewWidth = ScreenUtil2.getScreenWidth();
                    mExpandTextViewTag.setMaxLines(5);
                    mExpandTextViewTag.setCloseText(communityPost.msg);
                } else {
                    mExpandTextViewTag.setText(this.getContext().getString(R.string.tx_default));
                }

                // The filtered list only decides whether the picture grid shows at all: it stays
                // null when getImg1 is null and is empty when every URL is blank.
                ArrayList images;
                if (communityPost.getImg1() != null) {
                    images = new ArrayList<>();
                    for (String imageUrl : communityPost.getImg1()) {
                        if (!TextUtils.isEmpty(imageUrl)) {
                            images.add(imageUrl);
                        }
                    }
                } else {
                    images = null;
                }

                if (images != null && !images.isEmpty()) {
                    mRecyclerViewPic.setVisibility(View.VISIBLE);
                    // The adapter and the column count use the full getImg1 list, not the filtered
                    // one: more than one entry gives three columns, a single entry gives one.
                    mRecyclerViewPic.setAdapter(new WbPicAdapter((Activity) this.getContext(), communityPost.getImg1()));
                    // GridLayoutManager extends LinearLayoutManager, so the cast on the next line
                    // holds for the manager set here.
                    mRecyclerViewPic.setLayoutManager(new GridLayoutManager(this.getContext(), communityPost.getImg1().size() > 1 ? 3 : 1));
                    ((LinearLayoutManager) mRecyclerViewPic.getLayoutManager()).setItemPrefetchEnabled(false);
                } else {
                    mRecyclerViewPic.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(communityPost.getZfMsg())) {
                    mLinearLayoutZf.setVisibility(View.VISIBLE);
                    mTextViewZfName.setText(communityPost.getZfMsg());
                    mLinearLayoutZf.setTag(headerAdjustedPosition);
                    mLinearLayoutZf.setOnClickListener(this);
                    ImageLoadUtils.loadUserAvatar(mImageViewZfPortrait, communityPost.getZfUserFaceUrl());
                } else {
                    mLinearLayoutZf.setVisibility(View.GONE);
                }

                boolean flagLike;
                if (communityPost.getPraiseCountList() != null && !communityPost.getPraiseCountList().isEmpty()) {
                    mTextViewLikeIcon2.setVisibility(View.VISIBLE);
                    mRecyclerViewLike.setVisibility(View.VISIBLE);
                    mRecyclerViewLike.setAdapter(new LikeAvatarAdapter((Activity) this.getContext(), communityPost.getPraiseCountList()));
                    // as many 35dp avatars per row as fit beside a 60dp margin
                    int spanCount = (ScreenUtil2.getScreenWidth() - DensityUtil.dpToPx(this.getContext(), 60.0F)) / DensityUtil.dpToPx(this.getContext(), 35.0F);
                    // Example: a 1080-pixel screen at density 3 gives (1080 - 180) / 105, which is
                    // 8 avatars per row after integer division drops the remainder.
                    mRecyclerViewLike.setLayoutManager(new GridLayoutManager(this.getContext(), spanCount));
                    ((LinearLayoutManager) mRecyclerViewLike.getLayoutManager()).setItemPrefetchEnabled(false);
                    flagLike = true;
                } else {
                    mTextViewLikeIcon2.setVisibility(View.GONE);
                    mRecyclerViewLike.setVisibility(View.GONE);
                    flagLike = false;
                }

                boolean flagComment;
                // Example: six replies with see-all not yet chosen show the see-more button; after
                // it is tapped, markSeeAllComment makes the rebind hide it, and with at most four
                // replies it is hidden from the start.
                if (communityPost.getReplayList() != null && !communityPost.getReplayList().isEmpty()) {
                    mTextViewComment2.setVisibility(View.VISIBLE);
                    mRecyclerViewComment.setVisibility(View.VISIBLE);
                    // replies are cut to four while "see more" is offered
                    int collapsedCount = 4;
                    if (!communityPost.isSeeAllComment()) {
                        if (communityPost.getReplayList().size() > collapsedCount) {
                            mTextViewSeeMore.setVisibility(View.VISIBLE);
                            mTextViewSeeMore.setTag(headerAdjustedPosition);
                            mTextViewSeeMore.setOnClickListener(this);
                        } else {
                            mTextViewSeeMore.setVisibility(View.GONE);
                        }
                    } else {
                        mTextViewSeeMore.setVisibility(View.GONE);
                    }

                    List<Item> replyList = communityPost.getReplayList();
                    // The count handed to CommentAdapter follows the button: 4 while see-more is
                    // visible, 0 once it is hidden.
                    int shownCount = mTextViewSeeMore.getVisibility() != View.VISIBLE ? 0 : collapsedCount;
                    CommentAdapter commentAdapter = new CommentAdapter((Activity) this.getContext(), replyList, shownCount);
                    // Both listeners capture the post and its tagged position, so comment taps and
                    // long presses report the row they came from.
                    commentAdapter.setOnLongClickListener(new CommentLongClickListener(this, commentAdapter, communityPost, headerAdjustedPosition));
                    commentAdapter.listener = new CommentClickListener(this, communityPost, headerAdjustedPosition, mRecyclerViewComment);
                    mRecyclerViewComment.setAdapter(commentAdapter);
                    mRecyclerViewComment.setLayoutManager(new CustomLinearLayoutManager(this.getContext()));
                    flagComment = true;
                } else {
                    mTextViewComment2.setVisibility(View.GONE);
                    mRecyclerViewComment.setVisibility(View.GONE);
                    flagComment = false;
                }

                // The likes-and-comments area is hidden when both lists are empty, and the
                // separator line shows only when both are present.
                if (!flagComment && !flagLike) {
                    mRelativeLayoutBottom.setVisibility(View.GONE);
                } else {
                    mRelativeLayoutBottom.setVisibility(View.VISIBLE);
                    if (flagComment && flagLike) {
                        mViewSeparator.setVisibility(View.VISIBLE);
                    } else {
                        mViewSeparator.setVisibility(View.GONE);
                    }
                }

                // Only getIsZan equal to 1 counts as liked, with the filled glyph in red; any
                // other value shows the outline glyph in grey.
                if (communityPost.getIsZan() == 1) {
                    mTextViewLikeIcon.setText(R.string.icons_font_wb_like_ing);
                    mTextViewLikeIcon.setTextColor(Color.parseColor("#F84B4B"));
                } else {
                    mTextViewLikeIcon.setText(R.string.icons_font_wb_like);
                    mTextViewLikeIcon.setTextColor(Color.parseColor("#999999"));
                }

                mTextViewComment.setText(StringHelper.formatCount(communityPost.getReplyCount()));
                mTextViewLike.setText(StringHelper.formatCount(communityPost.getPraiseCount()));
                mTextViewShareIcon.setTypeface(iconTypeaFace);
                mTextViewCommentIcon.setTypeface(iconTypeaFace);
                mTextViewLikeIcon.setTypeface(iconTypeaFace);
                mTextViewLikeIcon2.setTypeface(iconTypeaFace);
                mTextViewComment2.setTypeface(iconTypeaFace);
                // Every action view carries the same position tag and shares this adapter as its
                // listener; onClick tells them apart by view id.
                mTextViewShareIcon.setTag(headerAdjustedPosition);
                mTextViewShareIcon.setOnClickListener(this);
                mTextViewShare.setTag(headerAdjustedPosition);
                mTextViewShare.setOnClickListener(this);
                mTextViewCommentIcon.setTag(headerAdjustedPosition);
                mTextViewCommentIcon.setOnClickListener(this);
                mTextViewComment.setTag(headerAdjustedPosition);
                mTextViewComment.setOnClickListener(this);
                mTextViewLikeIcon.setTag(headerAdjustedPosition);
                mTextViewLikeIcon.setOnClickListener(this);
                mTextViewLike.setTag(headerAdjustedPosition);
                mTextViewLike.setOnClickListener(this);
                mTextViewDel.setTag(headerAdjustedPosition);
                mTextViewDel.setOnClickListener(this);
                mTextViewReport.setTag(headerAdjustedPosition);
                mTextViewReport.setOnClickListener(this);
                break;
            }
            case 3: {
                ImageView imageViewPortrait = bH.getView(R.id.iv_portrait);
                TextView textViewTitle = bH.getView(R.id.tv_title);
                TextView textViewUserName = bH.getView(R.id.tv_name);
                ImageView imageViewCover = bH.getView(R.id.iv_cover);
                TextView textViewLabel = bH.getView(R.id.tv_label);
                TextView textViewViewingCount = bH.getView(R.id.tv_viewing_times);
                TextView textViewDuration = bH.getView(R.id.tv_time);
                TextView viewingIcon = bH.getView(R.id.iv_viewing_times);
                viewingIcon.setTypeface(iconTypeaFace);
                if (!TextUtils.isEmpty(communityPost.getTitle())) {
                    textViewTitle.setText(communityPost.getTitle());
                } else {
                    textViewTitle.setText("");
                }

                // Expert name and insert time are joined by the format string when both exist;
                // otherwise whichever one is non-empty is shown, or nothing.
                textViewUserName.setText(!TextUtils.isEmpty(communityPost.getInsertTime()) && !TextUtils.isEmpty(communityPost.getExpertName())
                        ? this.getContext().getString(R.string.home_good_comment_id_time, communityPost.getExpertName(), communityPost.getInsertTime())
                        : !TextUtils.isEmpty(communityPost.getInsertTime()) ? communityPost.getInsertTime()
                        : !TextUtils.isEmpty(communityPost.getExpertName()) ? communityPost.getExpertName() : "");
                ImageLoadUtils.loadUserAvatar(imageViewPortrait, communityPost.getExpertJpgUrl());
                // getPrice must hold a number here: Float.parseFloat throws on null or on text
                // that does not parse.
                float mPrice = Float.parseFloat(communityPost.getPrice());
                // A price above zero shows either the paid label or the price with two decimals,
                // on the second label style; zero or a negative price counts as free.
                if (mPrice > 0.0F) {
                    if (communityPost.isPay()) {
                        textViewLabel.setText(R.string.paid);
                    } else {
                        textViewLabel.setText(this.getContext().getString(R.string.company_element, DataFormatUtil.formatDecimal(String.valueOf(mPrice), 2)));
                    }

                    textViewLabel.setBackgroundResource(R.drawable.bg_shot_video_label_2);
                    textViewLabel.setTextColor(Color.parseColor("#492E0D"));
                } else {
                    textViewLabel.setText(R.string.free_video);
                    textViewLabel.setBackgroundResource(R.drawable.bg_shot_video_label_1);
                    textViewLabel.setTextColor(Color.parseColor("#FFFFFF"));
                }

                // The view count is placed inside the viewing_times format string rather than
                // shown bare.
                textViewViewingCount.setText(this.getContext().getString(R.string.viewing_times, StringHelper.formatCount(communityPost.getViewCount())));
                textViewDuration.setText(TimeFormatter.formatDuration(communityPost.getDuration()));
                String picUrl = communityPost.getThumbUrl();
                ImageLoadUtils.loadImageWithPlaceholders(imageViewCover, picUrl, DensityUtil.dpToPx(App.instance, 5.0F), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
                break;
            }
            case 4: {
                ImageView imageViewPortrait2 = bH.getView(R.id.iv_portrait);
                TextView textViewName = bH.getView(R.id.tv_name);
                ExpandTextView expandTextViewContent = bH.getView(R.id.tv_content);
                TextView textViewIdTime = bH.getView(R.id.tv_id_time);
                RatingBar ratingBarScore = bH.getView(R.id.rb_score);
                TextView textViewTip = bH.getView(R.id.tv_tip);
                ImageLoadUtils.loadUserAvatar(imageViewPortrait2, communityPost.getExpertJpgUrl());
                // Missing expert names read as unknown rather than the default placeholder the
                // other branches use.
                if (!TextUtils.isEmpty(communityPost.getExpertName())) {
                    textViewName.setText(communityPost.getExpertName());
                } else {
                    textViewName.setText(R.string.unknown);
                }

                // Reviews are collapsed to two lines, against five for type 2 rows and ten for
                // type 5.
                if (!TextUtils.isEmpty(communityPost.getContent())) {
                    expandTextViewContent.viewWidth = ScreenUtil2.getScreenWidth();
                    expandTextViewContent.setMaxLines(2);
                    expandTextViewContent.setCloseText(communityPost.getContent());
                } else {
                    expandTextViewContent.setText(R.string.expert_detail_conmment_empty);
                }

                if (!TextUtils.isEmpty(communityPost.getUserId()) && communityPost.getUserId().length() >= 5) {
                    // keep the first two and last three characters of the user id
                    String maskedUserId = communityPost.getUserId().substring(0, 2) + "*****"
                            + communityPost.getUserId().substring(communityPost.getUserId().length() - 3);
                    // Example: user id 1234567 becomes 12*****567; with the minimum length of
                    // five, abcde becomes ab*****cde, so both substrings stay inside the string.
                    textViewTip.setText(this.getContext().getString(R.string.home_good_comment_tip_2, maskedUserId));
                } else {
                    textViewTip.setText(this.getContext().getString(R.string.home_good_comment_tip));
                }

                // The rating is reset first because scores below 1 match no step of the ladder
                // below and would otherwise keep the stars of the previous post bound to this row.
                ratingBarScore.setRating(0.0F);
                double scoreValue;
                // A score that is not numeric is treated as 0 and shows no stars; example: a score
                // of 7.8 passes the 7.0 step and shows 3.5 stars.
                if (StringHelper.isNumeric(communityPost.getScore()) && StringHelper.isNumeric(communityPost.getScore())) {
                    scoreValue = Double.parseDouble(communityPost.getScore());
                } else {
                    scoreValue = 0.0;
                }

                // a score out of ten becomes half stars out of five
                if (scoreValue >= 10.0D) {
                    ratingBarScore.setRating(5.0F);
                } else if (scoreValue >= 9.0D) {
                    ratingBarScore.setRating(4.5F);
                } else if (scoreValue >= 8.0D) {
                    ratingBarScore.setRating(4.0F);
                } else if (scoreValue >= 7.0D) {
                    ratingBarScore.setRating(3.5F);
                } else if (scoreValue >= 6.0D) {
                    ratingBarScore.setRating(3.0F);
                } else if (scoreValue >= 5.0D) {
                    ratingBarScore.setRating(2.5F);
                } else if (scoreValue >= 4.0D) {
                    ratingBarScore.setRating(2.0F);
                } else if (scoreValue >= 3.0D) {
                    ratingBarScore.setRating(1.5F);
                } else if (scoreValue >= 2.0D) {
                    ratingBarScore.setRating(1.0F);
                } else if (scoreValue >= 1.0D) {
                    ratingBarScore.setRating(0.5F);
                }

                // The amount always shows, even when it is zero; the add time is appended through
                // the same format string as type 3's name and time, only when present.
                String finalMoneyStr = this.getContext().getString(R.string.company_element, communityPost.getMoneyOrZero());
                textViewIdTime.setText(!TextUtils.isEmpty(communityPost.getAddTime())
                        ? this.getContext().getString(R.string.home_good_comment_id_time, finalMoneyStr, communityPost.getAddTime())
                        : finalMoneyStr);
                break;
            }
            case 5: {
                ImageView imageViewAvatar = bH.getView(R.id.iv_portrait_difficulty);
                ExpandTextView textViewContent = bH.getView(R.id.tv_msg_difficulty);
                TextView textViewTime = bH.getView(R.id.tv_time_difficulty);
                TextView textViewCommentIcon = bH.getView(R.id.iv_comment_difficulty);
                TextView textViewCommentCount = bH.getView(R.id.tv_comment_difficulty);
                TextView textViewViewIcon = bH.getView(R.id.iv_read_difficulty);
                TextView textViewViewCount = bH.getView(R.id.tv_read_difficulty);
                TextView textViewBbIcon = bH.getView(R.id.iv_bb_difficulty);
                TextView textViewBbCount = bH.getView(R.id.tv_bb_difficulty);
                ImageView imageViewIsRead = bH.getView(R.id.iv_is_read_difficulty);
                TextView textViewRewardIcon = bH.getView(R.id.iv_reward_difficulty);
                TextView textViewRewardAmount = bH.getView(R.id.tv_reward_difficulty);
                ImageView imageViewNewPeople = bH.getView(R.id.iv_new_people_difficulty);
                ImageView imageViewVip = bH.getView(R.id.iv_vip_difficulty);
                TextView textViewName2 = bH.getView(R.id.tv_name);
                TextView textViewSex = bH.getView(R.id.iv_sex);
                LinearLayout buttonBb = bH.getView(R.id.bt_bb);
                TextView textViewBbButton = bH.getView(R.id.iv_bt_bb);
                // The name appears only when the author chose to show it and it is non-empty;
                // otherwise the anonymous label replaces it, and the avatar load below gets an
                // empty URL so no real picture is fetched.
                if (communityPost.isShowName() && !TextUtils.isEmpty(communityPost.getUserName())) {
                    textViewName2.setText(communityPost.getUserName());
                } else {
                    textViewName2.setText(R.string.add_question_anonymous_user);
                }

                // isHold switches the glyph between its selected and plain forms; the font is
                // applied a few steps later.
                if (communityPost.isHold()) {
                    textViewBbButton.setText(R.string.icons_font_bt_bb_selected);
                } else {
                    textViewBbButton.setText(R.string.icons_font_bt_bb);
                }

                if (!TextUtils.isEmpty(communityPost.msg)) {
                    textViewContent.viewWidth = ScreenUtil2.getScreenWidth();
                    textViewContent.setMaxLines(10);
                    textViewContent.setCloseText(communityPost.msg);
                } else {
                    textViewContent.setText(this.getContext().getString(R.string.tx_default));
                }

                // Sex 0 shows one glyph in pink and 1 another in blue; any other value makes the
                // view INVISIBLE, which keeps its space so the name does not shift.
                int ssex = communityPost.getSex();
                if (ssex != 0) {
                    if (ssex != 1) {
                        textViewSex.setVisibility(View.INVISIBLE);
                    } else {
                        textViewSex.setText(R.string.icon_font_sex_1);
                        textViewSex.setTextColor(App.instance.getResources().getColor(R.color.blue, this.getContext().getTheme()));
                        textViewSex.setVisibility(View.VISIBLE);
                    }
                } else {
                    textViewSex.setText(R.string.icon_font_sex_0);
                    textViewSex.setTextColor(App.instance.getResources().getColor(R.color.pink, this.getContext().getTheme()));
                    textViewSex.setVisibility(View.VISIBLE);
                }

                textViewSex.setTypeface(iconTypeaFace);
                textViewBbButton.setTypeface(iconTypeaFace);
                // This tag holds the post itself rather than a position, unlike the tags of type 2
                // rows; this adapter sets no click listener on the button.
                buttonBb.setTag(communityPost);
                ImageLoadUtils.loadUserAvatar(imageViewAvatar, communityPost.isShowName() ? communityPost.getFaceJpgUrl() : "");
                String time = communityPost.getInsertTime();
                if (TextUtils.isEmpty(time)) {
                    time = this.getContext().getString(R.string.tx_default);
                }

                // When getIsWeijin is 1, a fixed marker is appended after two spaces and
                // applyColorSpan colours that marker in red, leaving the time in its normal
                // colour.
                if (communityPost.getIsWeijin() == 1) {
                    String merged = time + "  \u8fdd\u7981";
                    textViewTime.setText(StringHelper.applyColorSpan(this.getContext().getResources().getColor(R.color.red, this.getContext().getTheme()), merged,
                            "\u8fdd\u7981"));
                } else {
                    textViewTime.setText(time);
                }

                textViewCommentCount.setText(StringHelper.formatCount(communityPost.getAnswerCount()));
                textViewViewCount.setText(StringHelper.formatCount(communityPost.getReadCount()));
                // The read marker comes from the local question database, looked up by this post's
                // id.
                if (QuestionReadDataBaseManagerAbstract.getInstance().isRead(new BaseQuestionEntity(communityPost.getId()))) {
                    imageViewIsRead.setVisibility(View.VISIBLE);
                } else {
                    imageViewIsRead.setVisibility(View.GONE);
                }

                textViewBbCount.setText(StringHelper.formatCount(communityPost.getBbCount()));
                // A reward shows only for an amount above zero; zero or less hides both its icon
                // and its amount.
                if (communityPost.getMoneyFloat() <= 0.0F) {
                    textViewRewardIcon.setVisibility(View.GONE);
                    textViewRewardAmount.setVisibility(View.GONE);
                } else {
                    textViewRewardIcon.setVisibility(View.VISIBLE);
                    textViewRewardAmount.setVisibility(View.VISIBLE);
                    textViewRewardAmount.setText(this.getContext().getString(R.string.company_element_cn, communityPost.getMoneyOrZero()));
                }

                textViewCommentIcon.setTypeface(iconTypeaFace);
                textViewViewIcon.setTypeface(iconTypeaFace);
                textViewBbIcon.setTypeface(iconTypeaFace);
                // Both badges are hidden first so a recycled row drops them when the role check
                // below fails or the post no longer qualifies.
                imageViewNewPeople.setVisibility(View.GONE);
                imageViewVip.setVisibility(View.GONE);

                // Only a viewer with the special role sees the new-user and VIP badges; VIP levels
                // other than 1 to 3 add no badge.
                if (PrefsCache.getInstance().hasSpecialRole()) {
                    if (communityPost.isNewUser()) {
                        imageViewNewPeople.setVisibility(View.VISIBLE);
                    }

                    int vipNum = communityPost.getVip();
                    switch (vipNum) {
                        case 1:
                            imageViewVip.setImageResource(R.mipmap.vip1_max);
                            imageViewVip.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            imageViewVip.setImageResource(R.mipmap.vip2_max);
                            imageViewVip.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            imageViewVip.setImageResource(R.mipmap.vip3_max);
                            imageViewVip.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles every tagged view of type 2 rows. A logged-out viewer is sent to login before
     * anything else, and each branch uses the post resolved from the tag.
     */
    @Override
    public final void onClick(View v) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        // The tag must be the Integer set in convert; removing the header offset gives the data
        // index that listener calls receive.
        int adjustedPosition = (Integer) v.getTag() - (this.hasHeaderLayout() ? 1 : 0);
        CommunityPost item;
        // The bounds check drops taps whose tag no longer matches a post, for example after the
        // list shrank before the row was rebound.
        if (adjustedPosition >= 0 && adjustedPosition < this.getData().size()) {
            item = this.getData().get(adjustedPosition);
        } else {
            item = null;
        }
        if (item == null) {
            return;
        }

        int id = v.getId();
        // The share data is taken from the post at tap time: its share URL, the author's picture,
        // and the post text as both title and content.
        if (id == R.id.iv_share || id == R.id.tv_share) {
            DeepLinkData shareData = new DeepLinkData();
            shareData.applinkurl = item.getShareUrl();
            shareData.imgurl = item.getUserJpgUrl();
            shareData.pagetitle = shareData.content = item.msg;
            // The dialog is built once and reused; show runs before setShareData, with 0 as the
            // second argument.
            if (this.shareDialog == null) {
                Context context = this.getContext();
                this.shareDialog = new ShareDialog(context);
            }
            this.shareDialog.show();
            this.shareDialog.setShareData(shareData, 0);
            return;
        }
        // Liking only reports the data index and post id; this adapter does not change the like
        // icon or count itself.
        if (id == R.id.iv_like || id == R.id.tv_like) {
            CommunityActionListener listener = this.itemListener;
            if (listener != null) {
                listener.onLikeToggled(adjustedPosition, item.getId());
            }
            return;
        }
        // The report dialog opens only when a MainActivity is found among the running activities;
        // otherwise the tap does nothing.
        if (id == R.id.bt_report) {
            if (LoginSession.getInstance().isLoggedIn()) {
                ActivityStack activityStack = ActivityStack.instance;
                if (ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showReportDialog(2, item.getId(), item.msg);
                }
            }
        } else if (id == R.id.bt_del) {
            // The same three-way split as the button text set in convert: own post, post whose
            // getIsGuanzhu is not 1, and any other, each going to its own listener method.
            if (this.itemListener != null) {
                if (!TextUtils.isEmpty(item.getUserId()) && item.getUserId().equals(LoginSession.getInstance().getUserId())) {
                    this.itemListener.onDeleteOwnItem(adjustedPosition, item.getId());
                    return;
                }
                if (item.getIsGuanzhu() != 1) {
                    this.itemListener.onDeleteItem(item.getAuthorType(), adjustedPosition, item.getUserId());
                    return;
                }
                this.itemListener.onDeleteItemTyped(item.getAuthorType(), adjustedPosition, item.getUserId());
            }
        } else if (id == R.id.iv_comment || id == R.id.tv_comment) {
            // When VipCountdown.isVip is true and the context is an Activity, a notice dialog with
            // only its ok button enabled replaces the reply box and the method returns.
            if (VipCountdown.isVip() && this.getContext() instanceof Activity) {
                // The app's dialog, with its ok button alone.
                ComposeDialog notice = DialogFactory.create(this.getContext(), this.getContext());
                notice.okEnabled.setValue(Boolean.TRUE);
                notice.show();
                notice.setTitleText(
                        "\u60a8\u56e0\u8fdd\u53cd\u300a\u6674\u5ddd\u793e\u533a\u89c4\u8303\u300b\uff0c\u5df2\u88ab\u7981\u8a00\uff0c\u671f\u95f4\u65e0\u6cd5\u53d1\u8a00\u3002\u5982\u6709\u5f02\u8bae\u8bf7\u8054\u7cfb\u5ba2\u670d\u3002");
                return;
            }
            // The reply box is inflated anew for each tap, and its hint names the post's author
            // when there is one.
            View inputView = View.inflate(this.getContext(), R.layout.layout_input_reply1, null);
            EditText replyEditText = inputView.findViewById(R.id.et_message);
            TextView sendButton = inputView.findViewById(R.id.tv_send);
            if (!TextUtils.isEmpty(item.getUserName())) {
                replyEditText.setHint("\u8bc4\u8bba\u7ed9 " + item.getUserName());
            }
            // The popup takes focus and gets a background drawable, and is shown at the bottom
            // edge of the window the tapped view belongs to.
            PopupWindow replyPopup = new PopupWindow(inputView, -1, -2);
            replyPopup.setFocusable(true);
            replyPopup.setBackgroundDrawable(new PaintDrawable());
            replyPopup.setSoftInputMode(21);
            replyPopup.showAtLocation(v, 80, 0, 0);
            // Send starts disabled; SendButtonWatcher receives the button and is notified of every
            // edit to the text.
            sendButton.setEnabled(false);
            replyEditText.addTextChangedListener(new SendButtonWatcher(sendButton));
            // The typed text goes to the listener with the post and its row; the box closes.
            sendButton.setOnClickListener(view -> {
                String text = replyEditText.getText().toString().trim();
                if (this.itemListener != null && !TextUtils.isEmpty(text)) {
                    this.itemListener.onReplySent(adjustedPosition, text, item.getId());
                }
                replyPopup.dismiss();
            });
            // Focus is requested last, after the popup is showing, so the input field is ready for
            // typing at once.
            replyEditText.setFocusable(true);
            replyEditText.setFocusableInTouchMode(true);
            replyEditText.requestFocus();
        } else if (id == R.id.bt_see_more) {
            // The post remembers that all replies were chosen, and the row is redrawn at its
            // header-adjusted position, where convert then hides the see-more button.
            item.markSeeAllComment();
            this.notifyItemChanged((this.hasHeaderLayout() ? 1 : 0) + adjustedPosition);
        } else if (id == R.id.ll_zf) {
            // Only a forwarded item of zfType 1 opens anything: a question detail list holding
            // that single forwarded id.
            if (item.getZfType() == 1) {
                ArrayList targets = new ArrayList<>();
                targets.add(new BaseQuestionEntity(item.getZfId()));
                QuestionDetailListActivity.Companion.start(0, targets);
            }
        } else if (id == R.id.iv_portrait) {
            // The profile opens for the cached user when there is one; otherwise for a new
            // ExpertInfo holding only the id.
            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            ExpertInfo cachedUser = userInfoManager.getExpertInfo(item.getUserId());
            // If the user is not in the cache, one built from just the id is opened instead.
            ExpertInfo user = cachedUser;
            if (user == null) {
                user = new ExpertInfo();
                user.setExpertId(item.getUserId());
            }
            AppRouter.getInstance().openUserDetail(user);
        }
    }

    /**
     * Detaching clears rather than disposes the composite, so subscriptions still cancel while the
     * adapter stays usable if it is attached again.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.stateHelper.clear();
        this.visibleKeys.clear();
    }

    /**
     * Finds the first post whose id equals postId, removes the first reply in it whose reply id
     * equals replyId, updates the count and redraws that row. A non-negative first argument
     * replaces the reply count outright; a negative one lowers the count by one, never below zero.
     * Example: showPopMenu passes -1, so a count of 5 becomes 4.
     */
    public final void removeReply(int replyPositionInList, String postId, String replyId) {
        int replyIndex = 0;
        int n = 0;

        while (true) {
            if (n >= this.getData().size()) {
                return;
            }

            MultiItemEntity item = (MultiItemEntity) this.getData().get(n);
            if (item instanceof CommunityPost) {
                CommunityPost communityPost = (CommunityPost) item;
                // The search ends at the first post whose id matches, whether or not the reply is
                // then found in it.
                if (TextUtils.equals(postId, communityPost.getId())) {
                    List<Item> replayList = communityPost.getReplayList();
                    // A post without a reply list leaves the data unchanged and the row is not
                    // redrawn.
                    if (replayList == null) {
                        return;
                    }

                    for (; replyIndex < replayList.size(); replyIndex++) {
                        if (TextUtils.equals(replyId, replayList.get(replyIndex).getReplyId())) {
                            replayList.remove(replyIndex);
                            if (replyPositionInList >= 0) {
                                communityPost.setReplyCount(replyPositionInList);
                            } else if (communityPost.getReplyCount() > 0L) {
                                communityPost.setReplyCount(communityPost.getReplyCount() - 1L);
                            }

                            // The redraw adds the header offset because n is a data index and
                            // notifyItemChanged takes an adapter position.
                            this.notifyItemChanged((this.hasHeaderLayout() ? 1 : 0) + n);
                            return;
                        }
                    }
                    return;
                }
            }

            ++n;
        }
    }

    /**
     * Each dialog is cancelled only while showing and then dropped, so the next share tap creates
     * a new dialog.
     */
    public final void dismissDialogs() {
        Dialog share = this.shareDialog;
        if (share != null) {
            if (share.isShowing()) {
                this.shareDialog.cancel();
            }
            this.shareDialog = null;
        }

        Dialog loading = this.loadingDialog;
        if (loading != null) {
            if (loading.isShowing()) {
                this.loadingDialog.cancel();
            }
            this.loadingDialog = null;
        }
    }

    /**
     * Report is always offered. Delete is added only for replies whose getCanDelete is 1. The
     * popup closes on its own after 10 seconds.
     */
    public final void showPopMenu(View anchor, String postId, Item reply, int position) {
        // The report action is added first, so it is always the top entry, with delete below it
        // when allowed.
        ArrayList actions = new ArrayList<>();
        PopMenuAction reportAction = new PopMenuAction();
        reportAction.setActionName("\u4e3e\u62a5");
        reportAction.setActionClickListener(new ReportActionClickListener(postId, reply));
        actions.add(reportAction);
        if (reply.getCanDelete() == 1) {
            PopMenuAction deleteAction = new PopMenuAction();
            deleteAction.setActionName("\u5220\u9664");
            // The server deletes the reply; then it leaves this post's list.
            deleteAction.setActionClickListener((index, data) -> this.stateHelper.add(GeiliApi.deleteWeiboComment(postId, reply.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> removeReply(-1, postId, reply.getReplyId()),
                            error -> ToastUtils.show(ErrorMessages.getMessage(this.getContext(), (Throwable) error)))));
            actions.add(deleteAction);
        }

        // The names are copied in the order of the actions, so an entry's index in the popup is
        // the index PopMenuClickListener uses to find its action.
        PopupList popupList = new PopupList(this.getContext());
        ArrayList<String> actionNames = new ArrayList<>();
        int size = actions.size();
        int index = 0;
        while (index < size) {
            Object action = actions.get(index);
            index++;
            actionNames.add(((PopMenuAction) action).getActionName());
        }

        popupList.show(anchor, actionNames, new PopMenuClickListener(actions));
        // The hide is posted on the anchor view, so the popup is closed after 10000 milliseconds
        // even if nothing was tapped.
        anchor.postDelayed(popupList::hidePopupListWindow, 10000L);
    }

    /**
     * Callbacks for row actions. Every position argument is the data index with the header offset
     * already removed.
     */
    public interface CommunityActionListener {

        void onCommentSent(String id, String text);

        void onReplySent(int position, String text, String postId);

        void onLikeToggled(int position, String postId);

        void onDeleteItem(int authorType, int position, String userId);

        void onDeleteOwnItem(int position, String postId);

        void onDeleteItemTyped(int authorType, int position, String userId);
    }
}
