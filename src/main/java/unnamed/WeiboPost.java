/*
 * A Gson-mapped model of one post as the server returns it, extending ApiResponse2 so the same
 * object also carries the response status. Most getters return raw fields; the two avatar getters
 * resolve their URL through AppRouter, and getTime formats a seconds value. A transient flag
 * splits the comments: getCommentList and hasMoreComments both test it against FIRST_COMMENTS, and
 * expandComments sets it. After that call, getCommentList returns the whole list and
 * hasMoreComments is false.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One post as its detail page shows it: author, text (msg), pictures, the forwarded item, who
 * liked it and its comments. The page first shows a few comments; expandComments shows them all.
 */
public class WeiboPost extends ApiResponse2 {
    /**
     * The number of comments shown before expanding; with 25 comments, 10 show and hasMoreComments
     * is true.
     */
    public static final int FIRST_COMMENTS = 10;

    /**
     * Gson fills fields by these JSON keys, not by the Java names, so a renamed field keeps its
     * key only through the annotation.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String nickName;
    @SerializedName("faceJPG")
    private String avatarUrl;
    @SerializedName("inserttime")
    private String insertTime;
    @SerializedName("usertype")
    private int userType;
    @SerializedName("vip")
    private int vipLevel;
    @SerializedName("isguanzhu")
    private int isFollowed;
    @SerializedName("iszan")
    private int isLiked;
    @SerializedName("zannum")
    private long likeCount;
    @SerializedName("replycount")
    private long commentCount;
    @SerializedName("img1")
    private List<String> picList;
    @SerializedName("zftype")
    private int forwardType;
    @SerializedName("zfid")
    private String forwardId;
    @SerializedName("zfmsg")
    private String forwardMsg;
    @SerializedName("zffacejpg")
    private String forwardAvatar;
    @SerializedName("praisecountlist")
    private List<UserInfo> likeList;
    @SerializedName("replaylist")
    private List<Reply> allComments;
    @SerializedName("shareurl")
    private String shareUrl;
    @SerializedName("sharetitle")
    private String shareTitle;
    @SerializedName("sharedescription")
    private String shareContent;
    /**
     * Gson skips transient fields, so every freshly parsed post starts folded.
     */
    private transient boolean commentsExpanded;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Resolved on each call; the stored value is never handed out as is.
     */
    public String getAvatarUrl() {
        return AppRouter.resolveUrl(avatarUrl);
    }

    /** When it was posted; insert time is in seconds. */
    public String getTime() {
        // An empty value or one with any non-digit is returned unchanged rather than parsed.
        if (TextUtils.isEmpty(insertTime) || !TextUtils.isDigitsOnly(insertTime)) {
            return insertTime;
        }
        // Seconds become milliseconds here, e.g. "60" gives 60000, formatted in the device's time
        // zone; a digit string beyond long range makes parseLong throw.
        return DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(insertTime) * 1000).toString();
    }

    public int getUserType() {
        return userType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getIsLiked() {
        return isLiked;
    }

    /**
     * The like flag and likeCount are set separately; callers must keep them in step.
     */
    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getForwardType() {
        return forwardType;
    }

    public String getForwardId() {
        return forwardId;
    }

    public String getForwardMsg() {
        return forwardMsg;
    }

    public String getForwardAvatar() {
        return AppRouter.resolveUrl(forwardAvatar);
    }

    public List<UserInfo> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<UserInfo> likeList) {
        this.likeList = likeList;
    }

    /** The comments shown: the first few until expandComments, then all. */
    public List<Reply> getCommentList() {
        // Returns the stored list itself, not a copy, when it is null, expanded or 10 or fewer
        // long; exactly 10 comments give the whole list.
        if (allComments == null || commentsExpanded || allComments.size() <= FIRST_COMMENTS) {
            return allComments;
        }
        // A copy of the first ten, so edits to it do not reach allComments.
        return new ArrayList<>(allComments.subList(0, FIRST_COMMENTS));
    }

    public List<Reply> getAllComments() {
        return allComments;
    }

    public void setAllComments(List<Reply> comments) {
        this.allComments = comments;
    }

    public boolean hasMoreComments() {
        // The same test as getCommentList, so this is true exactly when that method would cut the
        // list.
        return allComments != null && !commentsExpanded && allComments.size() > FIRST_COMMENTS;
    }

    public void expandComments() {
        // Nothing in this class clears the flag, so expanding lasts for this object's life.
        commentsExpanded = true;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
