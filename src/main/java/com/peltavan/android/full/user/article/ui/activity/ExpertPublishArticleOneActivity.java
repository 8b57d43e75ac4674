/*
 * Runs the first step of writing or editing an expert article: the title, a cover image, a case
 * type and an attribute, all kept in one CaseRecord. The record comes from the intent, or starts
 * empty when the intent has none. A published article with an id is requested again from the
 * server by that id. A record without an id is filled from the draft JSON in PrefsCache, which
 * onPause writes back. A cover passes through the photo dialog and ClipImageActivity for cropping
 * before onActivityResult stores its path. The right action-bar text checks the fields and hands
 * the record to ExpertPublishArticleTwoActivity through a PendingIntent.
 */
package com.peltavan.android.full.user.article.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.activity.ClipImageActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import unnamed.ActionBarType;
import unnamed.ArticleDetailConsumer;
import unnamed.ArticleDetailViewModel;
import unnamed.AttributeClickListener;
import unnamed.CaseObserver;
import unnamed.CaseRecord;
import unnamed.CaseTypeClickListener;
import unnamed.DensityUtil;
import unnamed.ExecutorHolder;
import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.ImageLoadUtils;
import unnamed.MediaFileUtils;
import unnamed.OptionAdapter;
import unnamed.OptionDialog;
import unnamed.OptionItem;
import unnamed.FilePathValidator;
import unnamed.PrefsCache;
import unnamed.RequestParams;
import unnamed.TakePhotoDialog;
import unnamed.ToastUtils;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.ArticleDataResponse;

public class ExpertPublishArticleOneActivity extends BaseActivity
{
    public EditText etTitle;
    public ImageView ivArticleCover;
    public TextView btDelArticleCover;
    public CommonItemView btCaseType, btAttribute;
    public TakePhotoDialog takePhotoDialog;
    public OptionDialog caseTypeDialog, attributeDialog;
    /**
     * Extra key under which the CaseRecord travels. Step two builds its key the same way from its
     * own class name, so the two keys never clash.
     */
    public static final String ARTICLE_ENTITY = "ARTICLE_ENTITY_".concat(
            ExpertPublishArticleOneActivity.class.getName());
    /**
     * The record being edited. The form reads from it and writes into it, and it is what step two
     * receives. initBundleData guarantees it is non-null.
     */
    public CaseRecord article;
    /**
     * Option ids 1 to 4 are built in initBundleData. updateView matches the record's attribute
     * against these ids to show the option's name.
     */
    public ArrayList attributeList; // 文章属性
    public ArrayList caseTypeList; // 文章类别
    public ArticleDetailViewModel viewModel;

    public ExpertPublishArticleOneActivity()
    {
    }

    /**
     * Opens the first step on an article of the list, to edit it. A local draft stays a draft, so
     * publishing it adds it as a new article.
     */
    public static void start(BaseExpertArticleEntity entity)
    {
        CaseRecord record = new CaseRecord();
        record.setId(entity.getId());
        record.setTitle(entity.getTitle());
        record.setThumb(entity.getThumbUrl());
        record.setContent(entity.getContent());
        record.setCaseType(entity.getCaseType());
        record.setAttributeint(entity.getAttributeInt());
        if (entity.isLocal())
        {
            record.markLocal();
        }
        Intent intent = new Intent(App.instance, ExpertPublishArticleOneActivity.class);
        // NEW_TASK is needed because the application context, not an activity, starts this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARTICLE_ENTITY, record);
        App.instance.startActivity(intent);
    }

    /**
     * Keeps the record's thumb and the cover views in step. An empty or null path clears the thumb
     * to an empty string, shows the add-photo image and hides the delete button. Otherwise the
     * path is stored and loaded, with the failure icon as both placeholder and error image.
     */
    public final void setCoverImage(
            String path)
    {
        if (TextUtils.isEmpty(path))
        {
            article.setThumb("");
            ivArticleCover.setImageResource(R.mipmap.bt_add_photo);
            btDelArticleCover.setVisibility(View.GONE);
            // The cover view is clickable only while a thumb is set, which is what lets onClick
            // open the preview.
            ivArticleCover.setClickable(false);
        }
        else
        {
            article.setThumb(path);
            ImageLoadUtils.loadImageWithPlaceholders(ivArticleCover, path, DensityUtil.dpToPx(
                    mContext, 5.0f), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
            btDelArticleCover.setVisibility(View.VISIBLE);
            ivArticleCover.setClickable(true);
        }
    }

    /**
     * Cancels any of the three dialogs that is still showing and drops its reference, so the next
     * click builds a fresh one. onActivityResult calls this after every result that does not
     * return early, and onDestroy calls it too.
     */
    public final void dismissDialog()
    {
        if (takePhotoDialog != null)
        {
            if (takePhotoDialog.isShowing())
            {
                takePhotoDialog.cancel();
            }
            takePhotoDialog = null;
        }
        if (caseTypeDialog != null)
        {
            if (caseTypeDialog.isShowing())
            {
                caseTypeDialog.cancel();
            }
            caseTypeDialog = null;
        }
        if (attributeDialog != null)
        {
            if (attributeDialog.isShowing())
            {
                attributeDialog.cancel();
            }
            attributeDialog = null;
        }
    }

    @Override
    public final void initBundleData()
    {
        super.initBundleData();

        // A missing extra falls back to an empty record, so the rest of the screen can treat
        // article as non-null.
        article = getIntent().getParcelableExtra(ARTICLE_ENTITY);
        if (article == null)
        {
            article = new CaseRecord();
        }

        attributeList = new ArrayList();
        // The record stores these option ids, not list positions, as its attribute and case type.
        // An id of 0 means nothing is chosen, and the publish check rejects that for the
        // attribute.
        attributeList.add(new OptionItem(1, getString(R.string.add_article_attribute_1)));
        attributeList.add(new OptionItem(2, getString(R.string.add_article_attribute_2)));
        attributeList.add(new OptionItem(3, getString(R.string.add_article_attribute_3)));
        attributeList.add(new OptionItem(4, getString(R.string.add_article_attribute_4)));

        caseTypeList = new ArrayList();
        // Case type ids run from 1 to 5 while the string resources run from 0 to 4, so id n shows
        // type_(n-1).
        caseTypeList.add(new OptionItem(1, getString(R.string.psychological_article_type_0)));
        caseTypeList.add(new OptionItem(2, getString(R.string.psychological_article_type_1)));
        caseTypeList.add(new OptionItem(3, getString(R.string.psychological_article_type_2)));
        caseTypeList.add(new OptionItem(4, getString(R.string.psychological_article_type_3)));
        caseTypeList.add(new OptionItem(5, getString(R.string.psychological_article_type_4)));
    }

    @Override
    public final void initPresenter()
    {
        super.initPresenter();
        // initView subscribes through viewModel, so it needs this method to have run first.
        viewModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
        viewModel.articleData.observe(this, new CaseObserver(this, 1));
        // The fetch failed: the server's message, or the network tip when it gave none.
        viewModel.errorData.observe(this, message -> {
            if (TextUtils.isEmpty(message))
            {
                showMsg(R.string.net_empty_tip_2);
            }
            else
            {
                showMsg(message);
            }
        });
    }

    @Override
    public final void initView()
    {
        setContentView(R.layout.expert_publish_article_one);

        etTitle = (EditText) findViewById(R.id.et_title);
        ivArticleCover = (ImageView) findViewById(R.id.iv_article_cover);
        btDelArticleCover = (TextView) findViewById(R.id.bt_del_article_cover);
        btCaseType = (CommonItemView) findViewById(R.id.bt_case_type);
        btAttribute = (CommonItemView) findViewById(R.id.bt_attribute);
        findViewById(R.id.bt_article_cover).setOnClickListener(this);
        btDelArticleCover.setOnClickListener(this);
        btCaseType.setOnClickListener(this);
        btAttribute.setOnClickListener(this);
        ivArticleCover.setOnClickListener(this);

        ivArticleCover.setImageResource(R.mipmap.bt_add_photo);
        // setOnClickListener makes a view clickable, so this call must follow it to keep the empty
        // cover from opening the preview.
        ivArticleCover.setClickable(false);
        // These are the defaults for a new article; any id switches the title to the edit text.
        String title = getString(R.string.add_article_title);
        String text = getString(R.string.ok);

        if ((article != null))
        {
            // Three cases. A published article's id is fetched from the server. A local draft's id
            // keeps the passed record as it is. No id means a new article, which the saved draft
            // fills.
            boolean flag = TextUtils.isEmpty(article.getId());
            if (!flag)
            {
                title = getString(R.string.edit_article_title);
                flag = article.isLocal();
                if (!flag)
                {
                    String id = article.getId();
                    if (!TextUtils.isEmpty(id))
                    {
                        // The request carries the id as its only parameter. The success consumer
                        // is given viewModel, and a failure posts the exception message to
                        // errorData, which the observer in initPresenter shows.
                        TreeMap map = RequestParams.of("id", id);
                        Flowable<ArticleDataResponse> observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getOneArticle(
                                "https://api.app.example/cgibinv5/getonearticle", map))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        ArticleDetailConsumer onSuccess = new ArticleDetailConsumer(viewModel, 0);
                        Consumer<Throwable> onError = error -> viewModel.errorData.setValue(error.getMessage());
                        Disposable observer = observable.subscribe(onSuccess, onError);
                        viewModel.disposables.add(observer);
                    }
                }
            }

            if ((article != null) && TextUtils.isEmpty(article.getId()))
            {
                // The draft is a JSON object shared with step two, which adds a content key. Only
                // non-empty text and positive ids override the record. Example:
                // {"title":"A","attribute":0} sets the title to A and leaves the attribute
                // untouched.
                String draft = PrefsCache.getInstance().getArticleDraft();
                if (!TextUtils.isEmpty(draft))
                {
                    try
                    {
                        // An unparsable draft throws here and is ignored, so the form opens from
                        // the record alone.
                        JSONObject draftJson = new JSONObject(draft);
                        String value = draftJson.optString("title", "");
                        if (!TextUtils.isEmpty(value))
                        {
                            article.setTitle(value);
                        }
                        value = draftJson.optString("thumb", "");
                        if (!TextUtils.isEmpty(value))
                        {
                            article.setThumb(value);
                        }
                        int attr = draftJson.optInt("attribute", 0);
                        if (attr > 0)
                        {
                            article.setAttributeint(attr);
                        }
                        attr = draftJson.optInt("caseType", 0);
                        if (attr > 0)
                        {
                            article.setCaseType(attr);
                        }
                    }
                    catch (Throwable throwable)
                    {
                    }
                }
            }
            // Runs for every record, so a passed or draft-filled record shows before any fetch
            // returns.
            updateView();
        }
        // The right-side text acts as the next-step button; its clicks are handled in the
        // tv_actionbar_right case of onClick.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, text, 0);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results act. A cancel or any other code goes straight to dismissDialog.
        switch (resultCode)
        {
            case Activity.RESULT_CANCELED:
            {
                break;
            }
            case Activity.RESULT_OK:
            {
                switch (requestCode)
                {
                    case 115: // '\u0073'
                    {
                        if (takePhotoDialog != null)
                        {
                            // The photo the dialog saved at photoPath is passed to
                            // MediaFileUtils.scanFile and then sent to cropping with request 119,
                            // so the crop result comes back to the case below.
                            boolean flag = TextUtils.isEmpty(takePhotoDialog.photoPath);
                            if (!flag)
                            {
                                MediaFileUtils.scanFile(this, takePhotoDialog.photoPath);
                                Uri uri = Uri.fromFile(
                                        new File(takePhotoDialog.photoPath));
                                ClipImageActivity.startForCrop(mContext, uri, 3, 119);
                            }
                        }
                        break;
                    }
                    case 116: // 't'
                    {
                        if (intent == null)
                        {
                            // An early return skips dismissDialog below, so the photo dialog is
                            // kept when the pick returns no intent or the crop no data.
                            return;
                        }
                        // A picked image's uri goes to the same crop step under request 119.
                        Uri uri = intent.getData();
                        if (uri != null)
                        {
                            ClipImageActivity.startForCrop(mContext, uri, 3, 119);
                        }
                        break;
                    }
                    case 119: // 'w'
                    {
                        if (intent == null)
                        {
                            return;
                        }
                        Uri uri = intent.getData();
                        if (uri == null)
                        {
                            return;
                        }
                        // MediaFileUtils turns the crop's uri into a file path; an empty result
                        // falls through to the toast.
                        String path = MediaFileUtils.getPathFromUri(mContext, uri);
                        boolean flag = TextUtils.isEmpty(path);
                        if (!flag)
                        {
                            // Only a non-empty path that FilePathValidator accepts becomes the cover.
                            // Every other case shows the invalid-file toast and leaves the current
                            // cover unchanged.
                            flag = FilePathValidator.isValidPath(path);
                            if (flag)
                            {
                                setCoverImage(path);
                                break;
                            }
                        }
                        ToastUtils.show(R.string.invalid_file_toast);
                        break;
                    }
                }
                break;
            }
        }

        // Runs after every result except the early returns, closing the photo dialog once its
        // photo has been passed on.
        dismissDialog();
    }

    @Override
    public void onClick(
            View view)
    {
        int viewId = view.getId();
        switch (viewId)
        {
            // Ids not listed below go to BaseActivity; the order of the cases does not change
            // which one matches.
            default:
            {
                super.onClick(view);
                break;
            }
            case R.id.iv_article_cover:
            {
                // Opens a preview only when a thumb is set, showing a single-item list from index
                // 0.
                if (!TextUtils.isEmpty(article.getThumb()))
                {
                    ArrayList arraylist = new ArrayList();
                    arraylist.add(new HomeItem(article.getThumb()));
                    PreviewActivity.launchPreview(0, arraylist, false);
                }
                break;
            }
            case R.id.bt_article_cover:
            {
                // No dialog is opened while the activity is finishing.
                if (mContext.isFinishing())
                {
                    break;
                }
                // The dialog is reused across clicks until dismissDialog drops it.
                if (takePhotoDialog == null)
                {
                    takePhotoDialog = new TakePhotoDialog(mContext);
                }
                takePhotoDialog.show();
                break;
            }
            case R.id.bt_del_article_cover:
            {
                setCoverImage(null);
                break;
            }
            case R.id.bt_case_type:
            {
                if (mContext.isFinishing())
                {
                    break;
                }
                // Built once. The options, single-select mode and item listener go onto the
                // builder's adapter before create. If that adapter is null, the dialog is created
                // without them.
                if (caseTypeDialog == null)
                {
                    OptionDialog.Builder builder = new OptionDialog.Builder(mContext);
                    builder.setItems(caseTypeList);
                    CaseTypeClickListener listener = new CaseTypeClickListener(this, 3);
                    OptionDialog dialog = builder.dialog;
                    BaseCommonAdapter baseAdapter = dialog.adapter;
                    if (baseAdapter != null)
                    {
                        baseAdapter.setOnItemClickListener(listener);
                        OptionAdapter optionAdapter = dialog.adapter;
                        optionAdapter.singleSelect = true;
                        optionAdapter.notifyItemRangeChanged(0, optionAdapter.getItemCount());
                    }
                    caseTypeDialog = builder.create();
                }
                // Each opening marks the record's current case type as selected, so a value that
                // arrived later from the draft or the server is reflected.
                OptionAdapter adapter = caseTypeDialog.adapter;
                adapter.selectedId = article.getCaseType();
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                caseTypeDialog.show();
                break;
            }
            case R.id.bt_attribute:
            {
                if (mContext.isFinishing())
                {
                    break;
                }
                if (attributeDialog == null)
                {
                    OptionDialog.Builder builder = new OptionDialog.Builder(mContext);
                    builder.setItems(attributeList);
                    AttributeClickListener listener = new AttributeClickListener(this, 1);
                    OptionDialog dialog = builder.dialog;
                    BaseCommonAdapter baseAdapter = dialog.adapter;
                    if (baseAdapter != null)
                    {
                        baseAdapter.setOnItemClickListener(listener);
                        OptionAdapter optionAdapter = dialog.adapter;
                        optionAdapter.singleSelect = true;
                        optionAdapter.notifyItemRangeChanged(0, optionAdapter.getItemCount());
                    }
                    attributeDialog = builder.create();
                }
                // Same as for the case type: the record's current attribute is marked each time
                // the dialog opens.
                OptionAdapter adapter = attributeDialog.adapter;
                adapter.selectedId = article.getAttributeint();
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                attributeDialog.show();
                break;
            }
            case R.id.tv_actionbar_right:
            {
                // Checks run in order and stop at the first gap: an empty title, then a missing
                // cover, then attribute 0. The case type is not checked, so 0 passes on.
                boolean flag = TextUtils.isEmpty(etTitle.getText().toString());
                if (flag)
                {
                    showMsg(R.string.add_article_et_title_tip);
                }
                else if (TextUtils.isEmpty(article.getThumb()))
                {
                    showMsg(R.string.add_shot_video_bt_video_img_tip);
                }
                else if (article.getAttributeint() == 0)
                {
                    showMsg(R.string.add_article_et_title_tip_2);
                }
                else
                {
                    // The typed title enters the record only here; until then the record keeps the
                    // title it was opened with.
                    article.setTitle(etTitle.getText().toString());
                    CaseRecord entry = article;
                    String s = ExpertPublishArticleTwoActivity.ARTICLE_ENTITY;
                    if (entry != null)
                    {
                        Intent intent = new Intent(App.instance, ExpertPublishArticleTwoActivity.class);
                        // REORDER_TO_FRONT brings an existing step-two activity forward instead of
                        // stacking a new one. FLAG_UPDATE_CURRENT on request 2 replaces the extras
                        // of a matching pending intent, so the latest record is the one delivered.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra(ExpertPublishArticleTwoActivity.ARTICLE_ENTITY, entry);
                        PendingIntent pendingintent;
                        // From Android 12 (API S), every PendingIntent must declare its
                        // mutability; IMMUTABLE meets that requirement.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        {
                            pendingintent = PendingIntent.getActivity(
                                    App.instance, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        else
                        {
                            pendingintent = PendingIntent.getActivity(
                                    App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        try
                        {
                            pendingintent.send();
                        }
                        catch (PendingIntent.CanceledException canceledexception)
                        {
                            String message = canceledexception.getMessage();
                            ThreadPoolExecutor executor = ExecutorHolder.executor;
                            TextUtils.isEmpty(message);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Closes any open dialog so that none outlives the window.
        dismissDialog();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Only new articles keep a draft. Once the record has an id, including a local draft's row
        // id, nothing is written.
        if ((article == null) || !TextUtils.isEmpty(article.getId()))
        {
            return;
        }

        try
        {
            String draft;
            JSONObject jsonObject;
            String json;
            int attr;

            // Merges into the existing JSON so step two's content key survives, and this step
            // rewrites its own four keys each time. Example: {"content":"x"} becomes
            // {"content":"x","title":"T","thumb":"","attribute":2,"caseType":0}.
            draft = PrefsCache.getInstance().getArticleDraft();

            if (TextUtils.isEmpty(draft))
            {
                jsonObject = new JSONObject();
            }
            else
            {
                jsonObject = new JSONObject(draft);
            }

            EditText titleView = etTitle;

            String title;
            if (titleView == null)
            {
                title = "";
            }
            else
            {
                title = titleView.getText().toString();
            }
            jsonObject.put("title", title);

            CaseRecord thumbSource = article;

            String thumb = thumbSource == null ? "" : thumbSource.getThumb();
            jsonObject.put("thumb", thumb);

            CaseRecord attributeSource = article;

            if (attributeSource == null)
            {
                attr = 0;
            }
            else
            {
                attr = attributeSource.getAttributeint();
            }

            jsonObject.put("attribute", attr);

            CaseRecord caseTypeSource = article;

            attr = caseTypeSource == null ? 0 : caseTypeSource.getCaseType();
            jsonObject.put("caseType", attr);

            json = jsonObject.toString();
            // If any JSON step throws before this line, the save is dropped and the stored draft
            // stays as it was.
            PrefsCache.getInstance().setArticleDraft(json);
        }
        catch (Throwable throwable)
        {
        }
    }

    /**
     * Pushes the record into the views: the title with the cursor at its end, the cover through
     * setCoverImage, and the names whose option ids match the attribute and case type. An empty
     * title or thumb leaves that view as it is, and an unmatched id such as 0 leaves the right
     * text unchanged.
     */
    public final void updateView()
    {
        if ((article == null))
        {
            return;
        }

        String title = article.getTitle();
        boolean flag = TextUtils.isEmpty(title);
        if (!flag)
        {
            etTitle.setText(article.getTitle());
            etTitle.setSelection(article.getTitle().length());
        }
        String thumb = article.getThumb();
        boolean noThumb = TextUtils.isEmpty(thumb);
        if (!noThumb)
        {
            thumb = article.getThumb();
            setCoverImage(thumb);
        }
        ArrayList list = attributeList;
        int size = list.size();
        int caseTypeIndex = 0;
        int attributeIndex = 0;
        // Every item is checked rather than stopping at a match. The ids are distinct, so at most
        // one item sets the text.
        while (attributeIndex < size)
        {
            Object obj = list.get(attributeIndex);
            attributeIndex++;
            OptionItem option = (OptionItem) obj;
            if (article.getAttributeint() == option.getId())
            {
                btAttribute.setRightText(option.getName());
            }
        }
        list = caseTypeList;
        size = list.size();
        while (caseTypeIndex < size)
        {
            Object obj = list.get(caseTypeIndex);
            caseTypeIndex++;
            OptionItem option = (OptionItem) obj;
            if (article.getCaseType() == option.getId())
            {
                btCaseType.setRightText(option.getName());
            }
        }
    }
}
