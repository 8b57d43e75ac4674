/*
 * Searches schools by keyword page by page and returns the tapped school to the caller. The action
 * bar holds the search field; the search button runs getFirstData, which resets paging and starts
 * a new request generation, and getNextData fetches the following page. Replies are applied on the
 * main thread through showSchools, which fills the view model's items and resultItems side by
 * side, and a reply from a superseded generation is dropped. A footer opens a bottom dialog for a
 * school's full and short names, whose confirm button is enabled only when both are filled.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.google.gson.Gson;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActivityListCallback;
import unnamed.ComposeDialog;
import unnamed.DensityUtil;
import unnamed.DialogFactory;
import unnamed.ErrorMessages;
import unnamed.ExecutorHolder;
import unnamed.GeiliApi;
import unnamed.IdNamePair;
import unnamed.ListViewModel;
import unnamed.LoadingObserver;
import unnamed.MessageObserver;
import unnamed.ApiDataResponse;
import unnamed.SchoolEntity;
import unnamed.SchoolSearchConfirmListener;
import unnamed.SchoolSearchWatcher;
import unnamed.SelectAdapter;

public class SearchSchoolActivity extends BaseWithListViewActivity {
    /**
     * Key of the result extra holding the chosen SchoolEntity.Item: "SCHOOL_ENTITY" followed by
     * this class's full name.
     */
    public static final String SCHOOL_ENTITY_EXTRA_KEY = "SCHOOL_ENTITY".concat(SearchSchoolActivity.class.getName());
    public ListViewModel viewModel;
    public EditText mSearchEt;
    public ComposeDialog schoolDialog;
    public EditText schoolNameEt;
    public EditText schoolShortNameEt;
    public TextView confirmTv;
    /**
     * Raised by each getFirstData; every callback compares the value it captured with this one and
     * does nothing once a newer search has started.
     */
    private int searchGeneration;

    public static void showSchoolDialog(SearchSchoolActivity activity) {
        Activity context = activity.mContext;
        // Nothing is shown while the activity is finishing or destroyed.
        if(null == context || context.isFinishing() || activity.mContext.isDestroyed()) return;
        // The dialog and its views are built on the first call only and kept in fields for later
        // calls.
        if (null == activity.schoolDialog) {
            View view = View.inflate(activity.mContext, R.layout.teacher_set_school_dialog, null);
            activity.schoolNameEt = view.findViewById(R.id.mEtSchool);
            activity.schoolShortNameEt = view.findViewById(R.id.mEtSchoolShort);
            // The short name is capped at 6 characters, whether typed or pasted.
            activity.schoolShortNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            activity. markRequiredLabel(view.findViewById(R.id.mTvSchoolName));
            activity. markRequiredLabel(view.findViewById(R.id.mTvSchoolNameShort));
            activity.confirmTv = view.findViewById(R.id.btn_sure);

            // One watcher instance is attached to both fields.
            SchoolSearchWatcher watcher = new SchoolSearchWatcher(activity);
            activity.schoolNameEt.addTextChangedListener(watcher);
            activity.schoolShortNameEt.addTextChangedListener(watcher);
            // Sets the confirm button's starting state from the fields' current text.
            activity. updateConfirmButton();

            Activity dialogContext = activity.mContext;
            ComposeDialog dialog = DialogFactory.create(dialogContext, dialogContext);
            dialog.customView = view;
            dialog.widthRatio = 1.0f;
            dialog.cancelListener = new SchoolSearchConfirmListener(activity);
            // Shown at the bottom at full width, and closable by back or an outside touch.
            dialog.gravity = Gravity.BOTTOM;
            dialog.canceledOnTouchOutside = true;
            dialog.cancelable = true;
            activity.schoolDialog = dialog;
        }
        // Both fields are cleared on every show, so a reopened dialog starts blank.
        activity.schoolNameEt.setText("");
        activity.schoolShortNameEt.setText("");
        activity.schoolDialog.show();
    }

    @Override
    public final void initListViews() {

        //HeaderView
        View header = View.inflate(mContext, R.layout.search_school_header_layout, null);
        mSearchEt = header.findViewById(R.id.mEtSchool);
        ((TextView) header.findViewById(R.id.mIvIcon)).setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.icon_font_path)));
        header.findViewById(R.id.mBtSearch).setOnClickListener(this);
        header.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The header becomes the action bar's center view, so the search field sits in the action
        // bar rather than in the list.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW, header, "", 0);

        //footerView
        View footerView = View.inflate(mContext, R.layout.search_school_footer_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);//与父布局末端对齐
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.public_margin);//设置右边边距
        layoutParams.bottomMargin = DensityUtil.dpToPx(mContext,50f);//设置底部边距
        footerView.setLayoutParams(layoutParams);
        // Tapping the footer opens the add-school dialog.
        footerView.setOnClickListener(v -> showSchoolDialog(this));
        addFooter(footerView);


        //Adapter
        simpleAdapter = new SelectAdapter(null);
        bindSimpleAdapter();
        // When the view model already exists, the first search runs at once with whatever the
        // field holds.
        if (null != viewModel) getFirstData();

    }

    @Override
    public final void getFirstData() {
       ListViewModel model = viewModel;
       if (null == model) return;
       String keyword = mSearchEt.getText().toString();
       // Page and both lists are reset before the request, so new results replace the old ones
       // rather than extending them.
       model.page = 1;
       model.items.clear();
       model.resultItems.clear();
       Flowable<ApiDataResponse<List<SchoolEntity.Item>>> observable = GeiliApi.getInstance().searchSchool(model.page, keyword)
               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
       // Example: searching "a" takes generation 1 and then "ab" takes 2; if the "a" reply arrives
       // last, its generation no longer matches and it is dropped.
       int generation = ++searchGeneration;
       model.disposables.add(observable.subscribe(response -> { if (generation == searchGeneration) showSchools(model, response, true); },
               error -> { if (generation == searchGeneration) model.messageLiveData.postValue(ErrorMessages.getMessage(mContext, error)); }));

    }

    @Override
    public final void getNextData() {
        ListViewModel model = viewModel;
        if (null == model) return;
        String keyword = mSearchEt.getText().toString();
        // The page is raised before the request; a failure or an empty page lowers it again.
        Flowable observable = GeiliApi.getInstance().searchSchool(++model.page, keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Paging errors use a different handler than first-load errors: the page goes back.
        int generation = searchGeneration;
        // Paging starts no new generation; it only checks that no first search has begun since
        // this request.
        model.disposables.add(((Flowable<ApiDataResponse<List<SchoolEntity.Item>>>) observable).subscribe(response -> { if (generation == searchGeneration) showSchools(model, response, false); },
                error -> {
                    // A stale paging error leaves page alone, since the newer search has already
                    // set it to 1.
                    if (generation != searchGeneration) return;
                    // Example: page 3 fails, page drops back to 2, and the next load-more asks for
                    // page 3 again.
                    model.page--;
                    model.messageLiveData.postValue(ErrorMessages.getMessage(mContext, error));
                }));
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();

        viewModel = new ViewModelProvider(this).get(ListViewModel.class);
        viewModel.itemsLiveData.observe(this, new ActivityListCallback(this, 1));
        // An empty first page shows the search's empty view.
        viewModel.errorLiveData.observe(this, empty -> showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2));
        viewModel.messageLiveData.observe(this,new MessageObserver(this, 3));
        viewModel.loadingLiveData.observe(this,new LoadingObserver(this, 3));
    }

    @Override
    public final void onListItemClicked(int position) {
        ArrayList items = viewModel.items;
        if (null == items) return;
        // Positions outside items are ignored; showSchools fills items in step with resultItems,
        // so the same index names the same school in both.
        if (position < 0 || position >= items.size()) return;
        SchoolEntity.Item item = (SchoolEntity.Item) items.get(position);
        if (null == item) return;
        String json = new Gson().toJson(item);
        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty(json);
        // The whole item goes into the result under SCHOOL_ENTITY_EXTRA_KEY, and the activity
        // finishes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(SCHOOL_ENTITY_EXTRA_KEY, item);
        setResult(RESULT_OK,intent);
        finish();
    }

    public final void markRequiredLabel(TextView textView) {
        SpannableString spannable = new SpannableString("* " + textView.getText());
        // Only index 0, the asterisk, turns red; example: "School name" becomes "* School name"
        // with the space and label in their own color.
        spannable.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.red)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public final void updateConfirmButton() {
        // Enabled only when both fields hold more than whitespace; a name of "  " trims to empty
        // and disables the button.
        boolean enabled = !TextUtils.isEmpty(schoolNameEt.getText().toString().trim())
                && !TextUtils.isEmpty(schoolShortNameEt.getText().toString().trim());
        confirmTv.setEnabled(enabled);
        // A disabled button is drawn at half opacity.
        confirmTv.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * A page of schools: kept in items (what a tap returns) and shown by name; an empty first page
     * shows the empty view, an empty later page ends the paging.
     */
    public final void showSchools(ListViewModel model, ApiDataResponse<List<SchoolEntity.Item>> response, boolean first) {
        List<SchoolEntity.Item> schools = response.getData();
        if (schools == null || schools.isEmpty()) {
            if (first) {
                // An empty first page posts to errorLiveData, whose observer in initPresenter
                // shows the search-empty view.
                model.errorLiveData.postValue(true);
            } else {
                // The list stays as it is, which ends the load-more.
                model.page--;
                // Lowering page undoes getNextData's increment, so page stays at the last page
                // that had schools.
                model.itemsLiveData.postValue(new ArrayList<>(model.resultItems));
            }
            return;
        }
        // The full item goes to items and an id and name pair to resultItems, in the same order.
        model.items.addAll(schools);
        for (SchoolEntity.Item school : schools) {
            model.resultItems.add(new IdNamePair(school.getId(), school.getName()));
        }
        // A new ArrayList copy is posted, so later appends to resultItems do not change the list
        // the observer already got.
        model.itemsLiveData.postValue(new ArrayList<>(model.resultItems));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBtSearch) {
            if (null == viewModel) return;
            // Each tap of the search button starts a fresh first page and supersedes any search
            // still in flight.
            getFirstData();
        } else {
            super.onClick(v);
        }
    }
}
