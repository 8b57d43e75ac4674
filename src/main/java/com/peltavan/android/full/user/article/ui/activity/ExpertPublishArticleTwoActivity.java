package com.peltavan.android.full.user.article.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.a0;
import androidx.lifecycle.z;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.wordpress.android.editor.h;

import unnamed.ActionBarType;
import unnamed.ApiClient;
import unnamed.ArticleEditViewModel;
import unnamed.ArticleMenu;
import unnamed.ArticleMenuItem;
import unnamed.CancelObserver;
import unnamed.CaseRecord;
import unnamed.ContentObserver;
import unnamed.CreationExtras;
import unnamed.ErrorObserver;
import unnamed.ExecutorHolder;
import unnamed.MediaFileUtils;
import unnamed.PrefsCache;
import unnamed.ProgressObserver;
import unnamed.ReadyObserver;
import unnamed.StatusBarHelper;
import unnamed.SuccessObserver;
import unnamed.UploadCallback;
import unnamed.UploadProgressThread;
import unnamed.VideoUploadThread;
import unnamed.ViewModelStore;
import unnamed.WidgetsListener;
import unnamed.b41;
import unnamed.kx;
import unnamed.ld2;
import unnamed.ni6;
import unnamed.tz4;
import unnamed.xe8;
import unnamed.xg;
import unnamed.zv3;

/**
 * Second publishing step: edits the article body in the editor fragment, uploads inserted media,
 * and keeps a content-only draft for new articles. It serves as the editor's listener through h.a
 * and h.b.
 */
public class ExpertPublishArticleTwoActivity extends BaseActivity implements
        h.b, h.a
{
    /**
     * Holds upload ids that x() can retry. It is created in initData, and x() would fail on a null
     * map before that.
     */
    public HashMap uploadPaths;
    public ArticleMenu mediaMenu;
    public static final String ARTICLE_ENTITY = "ARTICLE_ENTITY_".concat(
            ExpertPublishArticleTwoActivity.class.getName());
    public h editor;
    public ArticleEditViewModel viewModel;
    public CaseRecord article;

    public boolean skipDraftSave;

    public ExpertPublishArticleTwoActivity()
    {
    }


    /**
     * The menu is created lazily once. Its title and extra item depend on whether the article is
     * new or a draft, as opposed to a published article being edited.
     */
    public final void showMenu()
    {

        if (mediaMenu == null)
        {
            mediaMenu = new ArticleMenu(mContext, new WidgetsListener()
            {

                public void onWidgetsClick(
                        ArticleMenuItem widgetsEntry)
                {
                }

                public void onWidgetsLongClick(
                        ArticleMenuItem widgetsEntry)
                {
                }
            });
        }
        ArticleMenu menu = mediaMenu;
        // true unless an existing, non-draft article is being edited
        boolean flag = article == null || article.isDraft() || TextUtils.isEmpty(article.getId());

        menu.titleView.setText(flag ? R.string.add_article_menu_1 : R.string.add_article_menu_3);
        menu.extraItemView.setVisibility(flag ? 0 : 8); // VISIBLE or GONE
        mediaMenu.showAsDropDown(mActionbar.getIvActionbarRight());
    }

    /**
     * Uploads a local file for the given media id. Nothing happens without a ViewModel, with an
     * empty path, or when the file does not exist. Results go to the ViewModel through
     * UploadCallback.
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
                ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                TextUtils.isEmpty(name);
                ApiClient.getInstance().uploadFile(url, new UploadCallback(model, id, url));
            }
        }
    }

    /**
     * Called once the editor fragment is ready. The local draft's content is applied only to a new
     * article whose passed-in content is empty, so passed-in content always wins over the draft.
     */
    @Override
    public final void a()
    {
        h fragment = editor;
        fragment.c_3 = true;
        fragment.e = "600";
        fragment.f_3 = true;

        getIntent().getBooleanExtra("DRAFT_PARAM", true);

        if ((article != null) && TextUtils.isEmpty(article.getContent()) && TextUtils
                .isEmpty(
                        article.getId()))
        {
            try
            {
                String s2 = PrefsCache.getInstance().getArticleDraft();
                boolean flag = TextUtils.isEmpty(s2);
                if (!flag)
                {
                    String s4 = new JSONObject(s2).optString("content", "");
                    flag = TextUtils.isEmpty(s4);
                    if (!flag)
                    {
                        article.setContent(s4);
                    }
                }
            }
            catch (Throwable throwable)
            {
            }
        }
        if ((article != null) && !TextUtils.isEmpty(article.getContent()))
        {
            h h6 = editor;
            String s6 = article.getContent();
            // Only non-empty content is loaded; otherwise the editor keeps its hint text.
            h6.q(s6);
        }
        editor.t(getString(R.string.add_article_et_content_hint));
    }

    @Override
    public final void e(
            h.d event)
    {
        Objects.toString(event);
        int level = kx.a;
        kx.b.EDITOR.toString();
    }

    @Override
    public final void initBundleData()
    {
        super.initBundleData();

        // This screen cannot work without a record. It finishes at once, but later lifecycle
        // methods still guard against null article.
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

        ViewModelStore viewModelStore = getViewModelStore();
        z.b factory = a0.b(this);
        CreationExtras extras = a0.a(this);
        xe8 provider = new xe8(viewModelStore, factory, extras);
        b41 modelClass = ni6.a(ArticleEditViewModel.class);
        String className = modelClass.d();
        if (className != null)
        {
            viewModel = (ArticleEditViewModel) provider.a(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            viewModel.contentData.observe(this, new ContentObserver(this));
            viewModel.progressData.observe(this, new ProgressObserver(this, 0));
            viewModel.errorData.observe(this, new ErrorObserver(this, 0));
            viewModel.successData.observe(this, new SuccessObserver(this, 0));
            viewModel.cancelData.observe(this, new CancelObserver(this, 0));
            viewModel.readyData.observe(this, new ReadyObserver(this, 1));
            return;
        }
        xg.d("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void initView()
    {
        StatusBarHelper.setup(this, isFullScreen());

        setContentView(R.layout.expert_publish_article_two);

        String title = getString(R.string.add_article_title);

        if ((article != null))
        {
            boolean flag1 = TextUtils.isEmpty(article.getId());
            if (!flag1)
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
        // Request 1111 inserts the media and uploads it by file path. Requests 1112 and 1113
        // insert by URI and upload on their own threads, and return early. The current-millis id
        // ties the editor entry to its upload.
        super.onActivityResult(requestCode, resultCode, data);

        if ((data != null))
        {
            Uri uri = data.getData();
            if (uri != null)
            {
                tz4 entry = new tz4();
                String id = String.valueOf(System.currentTimeMillis());
                String path = MediaFileUtils.getPathFromUri(mContext, uri);
                entry.c = id;
                // An entry is marked as video when the URI text contains "video".
                boolean flag = uri.toString().contains("video");
                entry.a = flag;
                switch (requestCode)
                {
                    default:
                    {
                        break;
                    }
                    case 1111:
                    {
                        editor.j(entry, path);
                        if (editor instanceof ld2)
                        {
                            uploadFile(id, path);
                        }
                        break;
                    }
                    case 1112:
                    {
                        editor.j(entry, uri.toString());
                        if (editor instanceof ld2)
                        {
                            String s1 = uri.toString();
                            new UploadProgressThread(this, id, s1).start();
                            return;
                        }
                        break;
                    }
                    case 1113:
                    {
                        editor.j(entry, uri.toString());
                        if (editor instanceof ld2)
                        {
                            String s1 = uri.toString();
                            new VideoUploadThread(this, id, s1).start();
                            return;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The editor reference is set when the fragment attaches, so it is null until the editor
     * fragment is attached.
     */
    @Override
    public final void onAttachFragment(
            Fragment fragment)
    {
        super.onAttachFragment(fragment);
        boolean flag = fragment instanceof h;
        if (flag)
        {
            editor = (h) fragment;
        }
    }

    @Override
    public final void onBackPressed()
    {
        // If the image-settings fragment is visible, back closes it instead of leaving the screen.
        String s = "image-settings";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(s);

        boolean flag = fragment != null;
        if (flag)
        {
            boolean flag1 = fragment.isVisible();
            if (flag1)
            {
                ((zv3) fragment).j();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(
            View view)
    {
        int i = view.getId();
        switch (i)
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
                    boolean flag = TextUtils.isEmpty(editor.n().toString());
                    if (flag)
                    {
                        showMsg(R.string.add_article_et_content_tip);
                    }
                    else
                    {
                        // Newlines become <br /> so line breaks are kept in the HTML content.
                        // Empty content is refused before the menu opens.
                        String content = editor.n().toString().replace("\n", "<br />");
                        article.setContent(content);
                        showMenu();
                    }
                }
                catch (Exception exception)
                {
                    String s6 = exception.getMessage();
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty(s6);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(
            MenuItem item)
    {
        // Both menu choices start an ACTION_PICK chooser with request 1111, so videos picked here
        // take the file-path upload branch.
        boolean flag = false;
        android.content.Intent intent = new Intent("android.intent.action.PICK");
        int i = item.getItemId();
        switch (i)
        {
            case 0: // '\0'
            {
                intent.setType("image/*");
                String s = getString(R.string.select_image);
                Intent chooser = Intent.createChooser(intent, s);
                startActivityForResult(chooser, 1111);
                flag = true;
                break;
            }
            case 2: // '\002'
            {
                intent.setType("video/*");
                String s1 = getString(R.string.select_video);
                Intent chooser = Intent.createChooser(intent, s1);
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
        String s = getString(R.string.select_image);
        menu.add(0, 0, 0, s);
        String s1 = getString(R.string.select_video);
        menu.add(0, 2, 0, s1);
    }

    /**
     * Retries an upload only for ids recorded in uploadPaths; unknown ids are ignored.
     */
    @Override
    public final void x(
            String id)
    {
        HashMap hashmap = uploadPaths;
        boolean flag = hashmap.containsKey(id);
        if (flag)
        {
            String s = (String) uploadPaths.get(id);
            uploadFile(id, s);
        }
    }

    /**
     * Saves the editor content into the shared draft JSON, keeping the keys written by the first
     * step. This is skipped when skipDraftSave is set or the article already has an id.
     */
    @Override
    public final void onPause()
    {
        super.onPause();

        if (skipDraftSave)
        {
            return;
        }

        if ((article == null) || !TextUtils.isEmpty(article.getId()))
        {
            return;
        }

        try
        {
            String s = PrefsCache.getInstance().getArticleDraft();
            boolean flag = TextUtils.isEmpty(s);
            JSONObject jsonObject;
            String content;
            if (flag)
            {
                jsonObject = new JSONObject();
            }
            else
            {
                jsonObject = new JSONObject(s);
            }
            h fragment = editor;

            if (fragment == null)
            {
                content = "";
            }
            else
            {
                content = fragment.n().toString();
            }
            jsonObject.put("content", content);
            s = jsonObject.toString();
            PrefsCache.getInstance().setArticleDraft(s);
        }
        catch (Throwable throwable)
        {
        }
    }

}
