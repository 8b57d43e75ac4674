/*
 * Serves as two callbacks built on the same target and extra slots. As a consumer it asks a
 * BackupNotesViewModel to load notes for a string key. As an item click listener it opens a screen
 * for the clicked feed entry. Clicks act only on WeiboPost entries, and the post's content type
 * selects the screen.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class FeedItemClickHandler implements OnItemClickListener, Consumer2 {
    public final Object target;
    public final Object extra;

    public FeedItemClickHandler(Object obj, Object obj2) {
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public void accept(Object obj) {
        BackupNotesViewModel backupNotesViewModel = (BackupNotesViewModel) this.target;
        String str = (String) this.extra;
        backupNotesViewModel.loadNotes(str);
    }

    @Override
    public void onItemClick(ListAdapter baseAdapter, View view, int i) {
        WeiboPost weiboPost;
        // For clicks, target must be the community feed adapter and extra the hosting
        // FeedActivity; the casts fail otherwise.
        ListAdapter adapter = (CommunityFeedAdapter) this.target;
        androidx.fragment.app.h host = (FeedActivity) this.extra;
        // The position indexes the stored adapter's data list, not the adapter passed to the
        // method.
        Object obj = adapter.data.get(i);
        if (obj instanceof WeiboPost) {
            weiboPost = (WeiboPost) obj;
        } else {
            weiboPost = null;
        }
        if (weiboPost != null) {
            // Type 1 opens the article in a web page, 2 the post detail, 3 the short video, and 5
            // the question list; every other type does nothing.
            int type = weiboPost.getContentType();
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 5) {
                            ArrayList<ActionTarget2> arrayList = new ArrayList<>();
                            arrayList.add(new ActionTarget2(weiboPost.getId()));
                            ExecutorService executorService = QuestionDetailListActivity.executor;
                            // The list holds a single action target built from the post id.
                            QuestionDetailListActivity.Launcher.launchViaPendingIntent(0, arrayList);
                            return;
                        }
                        return;
                    }
                    ExpertShotVideoDetailActivity.startActivity(weiboPost.getId());
                    return;
                }
                WbDetailActivity.startDetailFromNotification(weiboPost.getId(), null);
                return;
            }
            // Records the post as the one currently viewed, then builds shareable link data whose
            // URL is the article detail string followed by the post id.
            PrefsCache.getInstance().setCurrentSeeId(weiboPost.getId());
            DeepLinkData deepLinkData = new DeepLinkData();
            deepLinkData.applinkurl = StringMathKt.concat(host.getString(R.string.url_listener_home_article_detail), weiboPost.getId());
            deepLinkData.pagetitle = host.getString(R.string.share_msg_article_title);
            deepLinkData.content = host.getString(R.string.share_msg_article_content);
            deepLinkData.isShare = true;
            deepLinkData.id = weiboPost.getId();
            JsWebActivity.startWeb(deepLinkData, 1, false);
        }
    }
}
