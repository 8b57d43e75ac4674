/*
 * Runs the second publishing step around an editor fragment, using the CaseRecord passed from step
 * one. It loads the record's content into the editor; for a new article without content, it takes
 * the content key of the shared PrefsCache draft instead. The action-bar icon copies the editor
 * text into the record, then a menu offers publishing or a local save. Picked media is appended to
 * the editor and uploaded, and the view model's progress, failure and success events go back to
 * the editor's upload listener by media id. Failed uploads are kept in uploadPaths for retry.
 * After publishing or saving, the draft is cleared and skipDraftSave stops onPause from writing it
 * again.
 */
package com.peltavan.android.full.user.article.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.ui.view.ArticleMenuPop;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

import unnamed.ActionBarType;
import unnamed.ArticleEditViewModel;
import unnamed.CaseRecord;
import unnamed.ExecutorHolder;
import unnamed.MediaFileUtils;
import unnamed.PrefsCache;
import unnamed.StatusBarUtil;
import unnamed.UploadProgressThread;
import unnamed.VideoUploadThread;

/**
 * Second publishing step: edits the article body in the editor fragment, uploads inserted media,
 * and keeps a content-only draft for new articles. It serves as the editor's listener.
 */
public class ExpertPublishArticleTwoActivity extends BaseActivity implements
        EditorFragmentAbstract.EditorFragmentListener
{
    /**
     * Holds upload ids that onMediaRetryClicked can retry. It is created in initData, and a retry would fail on a null
     * map before that.
     */
    public HashMap uploadPaths;
    /**
     * Created on the first showMenu and reused afterwards; its upload mode is set again each time
     * it is shown.
     */
    public ArticleMenuPop mediaMenu;
    public static final String ARTICLE_ENTITY = "ARTICLE_ENTITY_".concat(
            ExpertPublishArticleTwoActivity.class.getName());
    /**
     * Set in onAttachFragment when the editor fragment attaches; every editor call here depends on
     * that having happened.
     */
    public EditorFragmentAbstract editor;
    public ArticleEditViewModel viewModel;
    public CaseRecord article;

    /**
     * Set once the article is published or saved locally, so the onPause that follows finishing
     * does not write the cleared draft back.
     */
    public boolean skipDraftSave;

    public ExpertPublishArticleTwoActivity()
    {
    }


    public final void showMenu()
    {

        if (mediaMenu == null)
        {
            mediaMenu = new ArticleMenuPop(mContext, new ArticleMenuPop.OnClickButtonListener()
            {

                public void onUploadClick()
                {
                    // Both buttons pass the record as it stands, including the content that
                    // onClick copied in.
                    viewModel.publish(article);
                }

                public void onLocalSaveClick()
                {
                    viewModel.saveLocal(article);
                }
            });
        }
        // true unless an existing, non-draft article is being edited
        boolean flag = article == null || article.isLocal() || TextUtils.isEmpty(article.getId());

        // Example: a record with id "12" that is not local gives flag false, so setUploadMode
        // receives true.
        mediaMenu.setUploadMode(!flag);
        // The menu drops down below the action-bar icon that opened it.
        mediaMenu.showAsDropDown(mActionbar.getIvActionbarRight());
    }

    /**
     * Uploads only when the view model exists and the path names an existing file. An empty path
     * or missing file is dropped silently, and no failure is sent to the editor.
     */
    public final void uploadFile(
            String id,
            String url)
    {
        ArticleEditViewModel model = viewModel;
        if ((model == null))
        {
            return;
        }
        boolean flag = TextUtils.isEmpty(url);
        if (!flag)
        {
            File file = new File(url);
            if (file.exists())
            {
                String name = "fileName".concat(file.getName());
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty(name);
                // The same id keys uploadPaths and the editor's upload callbacks, which ties each
                // event to its media item.
                model.uploadMedia(id, url);
            }
        }
    }

    @Override
    public final void onEditorFragmentInitialized()
    {
        // Runs once the fragment reports it is ready, which is when content can be set on it.
        EditorFragmentAbstract fragment = editor;
        fragment.setFeaturedImageSupported(true);
        fragment.setBlogSettingMaxImageWidth("600");
        fragment.setDebugModeEnabled(true);

        getIntent().getBooleanExtra("DRAFT_PARAM", true);

        // Only a new article with no content yet takes the draft's content key; an existing
        // article keeps what step one passed.
        if ((article != null) && TextUtils.isEmpty(article.getContent()) && TextUtils
                .isEmpty(
                        article.getId()))
        {
            try
            {
                String draft = PrefsCache.getInstance().getArticleDraft();
                boolean flag = TextUtils.isEmpty(draft);
                if (!flag)
                {
                    String draftContent = new JSONObject(draft).optString("content", "");
                    flag = TextUtils.isEmpty(draftContent);
                    if (!flag)
                    {
                        // Example: a draft of {"title":"T","content":"<p>x</p>"} sets the content
                        // to <p>x</p>.
                        article.setContent(draftContent);
                    }
                }
            }
            catch (Throwable throwable)
            {
            }
        }
        if ((article != null) && !TextUtils.isEmpty(article.getContent()))
        {
            String content = article.getContent();
            editor.setContent(content);
        }
        editor.setContentPlaceholder(getString(R.string.add_article_et_content_hint));
    }

    @Override
    public final void onTrackableEvent(
            EditorFragmentAbstract.TrackableEvent event)
    {
        Log.d("EDITOR", Objects.toString(event));
    }

    @Override
    public final void initBundleData()
    {
        super.initBundleData();

        // finish does not stop the setup that remains, which is why later code still checks
        // article for null.
        article = getIntent().getParcelableExtra(ARTICLE_ENTITY);
        if (article == null)
        {
            showMsg(R.string.invalid_data_toast);
            finish();
        }
    }

    @Override
    public final void initData()
    {
        super.initData();
        uploadPaths = new HashMap();
    }

    @Override
    public final void initPresenter()
    {
        super.initPresenter();

        viewModel = new ViewModelProvider(this).get(ArticleEditViewModel.class);
        // Published: the draft is done with, and the list shows the article.
        viewModel.contentData.observe(this, published -> {
            skipDraftSave = true;
            PrefsCache.getInstance().setArticleDraft("");
            showMsg(R.string.commit_success);
            // CLEAR_TOP closes both steps and reopens the list, which then loads the article.
            startActivity(new Intent(this, ExpertArticleManagerListActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
        // Each event pairs a media id with its progress and is forwarded to the editor.
        viewModel.progressData.observe(this, progress ->
                ((EditorMediaUploadListener) editor).onMediaUploadProgress(progress.first, progress.second));
        // A failed upload is kept for onMediaRetryClicked.
        viewModel.errorData.observe(this, failed -> {
            uploadPaths.put(failed.first, failed.second);
            ((EditorMediaUploadListener) editor).onMediaUploadFailed(failed.first, getString(R.string.tap_to_try_again));
        });
        viewModel.successData.observe(this, uploaded -> {
            // Removing the id means a later retry for this item does nothing.
            uploadPaths.remove(uploaded.first);
            ((EditorMediaUploadListener) editor).onMediaUploadSucceeded(uploaded.first, uploaded.second);
        });
        viewModel.cancelData.observe(this, message -> {
            // Shows the server's message, or the network tip when it is empty.
            if (TextUtils.isEmpty(message))
            {
                showMsg(R.string.net_empty_tip_2);
            }
            else
            {
                showMsg(message);
            }
        });
        // Kept as a local draft: it shows in the article list as local, and is edited from there
        // under its row id (step one, closed too, holds the record without it).
        viewModel.readyData.observe(this, saved -> {
            skipDraftSave = true;
            PrefsCache.getInstance().setArticleDraft("");
            showMsg(R.string.add_article_local_save_success);
            startActivity(new Intent(this, ExpertArticleManagerListActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    @Override
    public final void initView()
    {
        StatusBarUtil.setup(this, isFullScreen());

        setContentView(R.layout.expert_publish_article_two);

        String title = getString(R.string.add_article_title);

        // Any id, local or not, shows the edit title, which matches step one's rule.
        if ((article != null))
        {
            boolean noId = TextUtils.isEmpty(article.getId());
            if (!noId)
            {
                title = getString(R.string.edit_article_title);
            }
        }

        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_PIC, title, "", R.string.icons_font_more);

        mActionbar.getIvActionbarRight().setOnClickListener(this);
        setLoadingEnableCancel(false);

    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts on any result that carries a data uri, whatever the result code. The media id is
        // the current time in milliseconds, and a uri whose text contains "video" is marked as
        // video.
        if ((data != null))
        {
            Uri uri = data.getData();
            if (uri != null)
            {
                MediaFile entry = new MediaFile();
                String id = String.valueOf(System.currentTimeMillis());
                String path = MediaFileUtils.getPathFromUri(mContext, uri);
                entry.setMediaId(id);
                boolean flag = uri.toString().contains("video");
                entry.setVideo(flag);
                switch (requestCode)
                {
                    default:
                    {
                        break;
                    }
                    // Both context-menu choices use request 1111. The item is shown from its file
                    // path and uploaded through uploadFile.
                    case 1111:
                    {
                        editor.appendMediaFile(entry, path);
                        if (editor instanceof EditorMediaUploadListener)
                        {
                            uploadFile(id, path);
                        }
                        break;
                    }
                    case 1112:
                    {
                        // Requests 1112 and 1113 show the item by its uri string and hand the
                        // upload to a separate thread, which receives this activity, the id and
                        // the uri.
                        editor.appendMediaFile(entry, uri.toString());
                        if (editor instanceof EditorMediaUploadListener)
                        {
                            String uriString = uri.toString();
                            new UploadProgressThread(this, id, uriString).start();
                            return;
                        }
                        break;
                    }
                    case 1113:
                    {
                        editor.appendMediaFile(entry, uri.toString());
                        if (editor instanceof EditorMediaUploadListener)
                        {
                            String uriString = uri.toString();
                            new VideoUploadThread(this, id, uriString).start();
                            return;
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachFragment(
            Fragment fragment)
    {
        super.onAttachFragment(fragment);
        // This is where editor gets set, as the fragment attaches.
        boolean flag = fragment instanceof EditorFragmentAbstract;
        if (flag)
        {
            editor = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Back first closes a visible image-settings fragment, and leaves the screen only when
        // none is showing.
        String s = "image-settings";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(s);

        boolean flag = fragment != null;
        if (flag)
        {
            boolean visible = fragment.isVisible();
            if (visible)
            {
                ((ImageSettingsDialogFragment) fragment).dismissFragment();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(
            View view)
    {
        int viewId = view.getId();
        switch (viewId)
        {
            default:
            {
                super.onClick(view);
                break;
            }
            case R.id.iv_actionbar_right:
            {
                try
                {
                    // An empty editor blocks the menu with a tip. Newlines become <br /> before
                    // the content is stored, so a newline between a and b gives a<br />b. Any
                    // exception, such as editor not yet being set, just skips opening the menu.
                    boolean flag = TextUtils.isEmpty(editor.getContent().toString());
                    if (flag)
                    {
                        showMsg(R.string.add_article_et_content_tip);
                    }
                    else
                    {
                        String content = editor.getContent().toString().replace("\n", "<br />");
                        article.setContent(content);
                        showMenu();
                    }
                }
                catch (Exception exception)
                {
                    String message = exception.getMessage();
                    ThreadPoolExecutor executor = ExecutorHolder.executor;
                    TextUtils.isEmpty(message);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(
            MenuItem item)
    {
        // Both items start a system picker; the result returns to onActivityResult. Any other item
        // id returns false and leaves the selection unhandled.
        boolean flag = false;
        android.content.Intent intent = new Intent("android.intent.action.PICK");
        int itemId = item.getItemId();
        switch (itemId)
        {
            case 0: // '\0'
            {
                intent.setType("image/*");
                String title = getString(R.string.select_image);
                Intent chooser = Intent.createChooser(intent, title);
                startActivityForResult(chooser, 1111);
                flag = true;
                break;
            }
            case 2: // '\002'
            {
                intent.setType("video/*");
                String title = getString(R.string.select_video);
                Intent chooser = Intent.createChooser(intent, title);
                startActivityForResult(chooser, 1111);
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public final void onCreateContextMenu(
            ContextMenu menu,
            View view,
            android.view.ContextMenu.ContextMenuInfo menuInfo)
    {
        String imageTitle = getString(R.string.select_image);
        // Item ids 0 and 2 must match the cases in onContextItemSelected.
        menu.add(0, 0, 0, imageTitle);
        String videoTitle = getString(R.string.select_video);
        menu.add(0, 2, 0, videoTitle);
    }

    @Override
    public final void onMediaRetryClicked(
            String id)
    {
        // Retries only ids that failed earlier. The stored path goes back through uploadFile, and
        // the id stays in the map until a success removes it.
        boolean flag = uploadPaths.containsKey(id);
        if (flag)
        {
            String path = (String) uploadPaths.get(id);
            uploadFile(id, path);
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // After publishing or a local save, skipping here keeps the cleared draft empty.
        if (skipDraftSave)
        {
            return;
        }

        // As in step one, only records without an id keep a draft.
        if ((article == null) || !TextUtils.isEmpty(article.getId()))
        {
            return;
        }

        try
        {
            // Merges the content key into step one's JSON so its title, thumb and ids survive. A
            // JSON failure leaves the stored draft unchanged.
            String draft = PrefsCache.getInstance().getArticleDraft();
            boolean flag = TextUtils.isEmpty(draft);
            JSONObject jsonObject;
            String content;
            if (flag)
            {
                jsonObject = new JSONObject();
            }
            else
            {
                jsonObject = new JSONObject(draft);
            }
            EditorFragmentAbstract fragment = editor;

            if (fragment == null)
            {
                content = "";
            }
            else
            {
                content = fragment.getContent().toString();
            }
            jsonObject.put("content", content);
            draft = jsonObject.toString();
            PrefsCache.getInstance().setArticleDraft(draft);
        }
        catch (Throwable throwable)
        {
        }
    }

}
