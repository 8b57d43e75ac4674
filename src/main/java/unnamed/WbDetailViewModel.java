/*
 * Loads one post by id and carries out the actions on it: liking it, commenting, deleting a
 * comment, deleting the post and liking a comment. Each is an Rx request whose answer arrives on
 * the main thread and becomes LiveData values. Answers are loosely typed objects read through Gson
 * trees: parse takes the post out, data the action's result and message the server's text. request
 * records wbId and post. With no post loaded, liking, commenting, deleting a comment and deleting
 * the post do nothing. After success, most actions call refresh, which asks for the same id again
 * into wbInfoAltLive.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * State of WbDetailActivity: the post (wbInfoLive on the first load, wbInfoAltLive when it is
 * loaded again after a change), its like flag and counts, its comments and likers, and error
 * messages. Every request is kept in disposables, which onCleared clears.
 */
public class WbDetailViewModel extends AndroidViewModel {
    /**
     * onCleared clears this, which disposes running requests so their answers no longer reach the
     * LiveData.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<WeiboPost> wbInfoLive = new MutableLiveData<>();
    public final MutableLiveData<WeiboPost> wbInfoAltLive = new MutableLiveData<>();
    public final MutableLiveData<Long> commentCountLive = new MutableLiveData<>();
    public final MutableLiveData<Object[]> likeStateLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> likeFlagLive = new MutableLiveData<>();
    public final MutableLiveData<Long> likeCountLive = new MutableLiveData<>();
    public final MutableLiveData<List<Reply>> commentListLive = new MutableLiveData<>();
    public final MutableLiveData<List<UserInfo>> likeListLive = new MutableLiveData<>();
    public final MutableLiveData<List<String>> picListLive = new MutableLiveData<>();
    /** True once the post is deleted: the page closes. */
    public final MutableLiveData<Boolean> forwardLive = new MutableLiveData<>();
    public final MutableLiveData<String> errorLive = new MutableLiveData<>();
    /**
     * The id of the latest request; an answer carrying any other id is dropped.
     */
    public String wbId;
    /**
     * The last post accepted from the server; the actions read its id and its comment count.
     */
    public WeiboPost post;

    public WbDetailViewModel(Application application) {
        super(application);
    }

    public final void load(String id) {
        request(id, wbInfoLive);
    }

    /** Loads the post again after a like, comment or follow changed it. */
    public final void refresh() {
        // With nothing requested yet, refresh does nothing.
        if (!TextUtils.isEmpty(wbId)) {
            request(wbId, wbInfoAltLive);
        }
    }

    private void request(String id, MutableLiveData<WeiboPost> target) {
        // An empty id posts the invalid-data message and leaves wbId as it was.
        if (TextUtils.isEmpty(id)) {
            errorLive.postValue(getApplication().getString(com.peltavan.android.full.user.R.string.invalid_data_toast));
            return;
        }
        // wbId is set before sending, so an answer to an earlier request is dropped at the id
        // check below.
        this.wbId = id;
        TreeMap map = RequestParams.of("id", id);
        // userid is sent only when logged in; a guest asks with the id alone.
        if (LoginSession.getInstance().isLoggedIn()) {
            map.put("userid", LoginSession.getInstance().getUserId());
        }
        disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.getWithParams("https://api.service.example/cgibinv5/getweibo", map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // parse gives null when the server refused or sent no post object.
                    WeiboPost loaded = parse(result);
                    if (loaded == null) {
                        errorLive.postValue(message(result));
                        return;
                    }
                    // For example, after load("a") and then load("b"), a late answer for "a" no
                    // longer matches wbId "b" and is ignored.
                    if (!TextUtils.equals(loaded.getId(), wbId)) {
                        return;
                    }
                    post = loaded;
                    target.postValue(loaded);
                    commentCountLive.postValue(loaded.getCommentCount());
                    likeCountLive.postValue(loaded.getLikeCount());
                    // Only 1 counts as liked; any other value gives false.
                    likeFlagLive.postValue(loaded.getIsLiked() == 1);
                }, error -> errorLive.postValue(getErrorMessage((Throwable) error))));
    }

    /** Likes the post, or takes the like back; the likers are loaded again. */
    public final void toggleLike() {
        if (post == null) {
            return;
        }
        disposables.add(GeiliApi.likeWeibo(post.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    JsonObject data = data(result);
                    if (data == null) {
                        errorLive.postValue(message(result));
                        return;
                    }
                    // The answer's data gives the new state: iszan 1 sets the flag, and zannum is
                    // the new count.
                    likeFlagLive.postValue(data.get("iszan").getAsInt() == 1);
                    likeCountLive.postValue(data.get("zannum").getAsLong());
                    refresh();
                }, error -> errorLive.postValue(getErrorMessage((Throwable) error))));
    }

    /**
     * Comments on the post, or replies to one of its comments when replyTarget is given; once
     * sent, likeStateLive carries {content, replyTarget, parent comment id} for the page to show it.
     */
    public final void addComment(String text, Reply replyTarget) {
        // null when commenting on the post itself rather than replying.
        String parentId = replyTarget == null ? null : replyTarget.getId();
        if (post == null) {
            return;
        }
        // Null, empty or space-only text posts the empty-comment message and sends nothing; for
        // example, "  " trims to empty.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            errorLive.postValue(getApplication().getString(com.peltavan.android.full.user.R.string.comment_content_empty));
            return;
        }
        disposables.add(GeiliApi.addWeiboComment(text.trim(), post.getId(), parentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (data(result) == null) {
                        errorLive.postValue(message(result));
                        return;
                    }
                    // This is the same trimmed text that was sent.
                    likeStateLive.postValue(new Object[]{text.trim(), replyTarget, parentId});
                    // The count is the cached post's count plus one (7 becomes 8), posted before
                    // the refreshed post arrives.
                    commentCountLive.postValue(post.getCommentCount() + 1);
                    refresh();
                }, error -> errorLive.postValue(getErrorMessage((Throwable) error))));
    }

    public final void deleteComment(String commentId) {
        if (post == null || TextUtils.isEmpty(commentId)) {
            return;
        }
        disposables.add(GeiliApi.deleteWeiboComment(post.getId(), commentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (data(result) == null) {
                        errorLive.postValue(message(result));
                        return;
                    }
                    refresh();
                }, error -> errorLive.postValue(getErrorMessage((Throwable) error))));
    }

    public final void deletePost() {
        if (post == null) {
            return;
        }
        disposables.add(GeiliApi.deleteWeibo(post.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (data(result) == null) {
                        errorLive.postValue(message(result));
                        return;
                    }
                    // No refresh follows, unlike the other actions.
                    forwardLive.postValue(Boolean.TRUE);
                }, error -> errorLive.postValue(getErrorMessage((Throwable) error))));
    }

    /** Likes a comment of the post, or takes the like back. */
    public final void likeComment(String commentId) {
        // An empty id does nothing; unlike the other actions, this needs no loaded post.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        TreeMap params = RequestParams.of("commentid", commentId);
        disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app-backend.example/cgibinv5/zanweibocomment", params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (data(result) == null) {
                        errorLive.postValue(message(result));
                        return;
                    }
                    refresh();
                }, error -> errorLive.postValue(getErrorMessage((Throwable) error))));
    }

    /** The author is followed (true) or not: the post is loaded again to show it. */
    public final void onFollowChanged(boolean followed) {
        if (post != null) {
            // No request is sent: the cached post is marked followed (1) or not (0) and posted
            // again on wbInfoAltLive.
            post.setIsFollowed(followed ? 1 : 0);
            wbInfoAltLive.postValue(post);
        }
    }

    /**
     * Gives the same fixed message whatever the error.
     */
    public final String getErrorMessage(Throwable error) {
        return getApplication().getString(com.peltavan.android.full.user.R.string.net_empty_tip_2);
    }

    /** The post in a getweibo answer, or null when the server refused. */
    public static WeiboPost parse(Object result) {
        Gson gson = new Gson();
        JsonObject answer = gson.toJsonTree(result).getAsJsonObject();
        // && binds tighter than ||, so the result is null when a code is present and not 1, when
        // data is missing, or when data is not an object; an answer with no code but a data object
        // is accepted.
        if (answer.has("code") && answer.get("code").getAsInt() != 1 || !answer.has("data") || !answer.get("data").isJsonObject()) {
            return null;
        }
        return gson.fromJson(answer.get("data"), WeiboPost.class);
    }

    private static JsonObject data(Object result) {
        JsonObject answer = new Gson().toJsonTree(result).getAsJsonObject();
        if (answer.has("code") && answer.get("code").getAsInt() != 1) {
            return null;
        }
        // Only a code other than 1 gives null. A successful answer without a data object gives an
        // empty object, so {"code":1} counts as success.
        return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
    }

    private static String message(Object result) {
        JsonObject answer = new Gson().toJsonTree(result).getAsJsonObject();
        // An answer without msg gives an empty message.
        return answer.has("msg") ? answer.get("msg").getAsString() : "";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
