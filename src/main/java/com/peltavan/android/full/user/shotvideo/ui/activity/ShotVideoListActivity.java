/*
 * Shows a two-column, paged grid of short videos, filtered by a category tab and optionally by an
 * expert id taken from the launching intent. initListViews builds a custom action bar holding the
 * four tabs and the adapter, and selecting a tab reloads the first page. initPresenter obtains a
 * BaseListViewModel and wires four observers to its live data. getFirstData and getNextData query
 * GeiliApi off the main thread and hand the results to consumers tagged with a request id held in
 * the view model. updateListViewData handles null and empty results before the base class fills
 * the list, and tapping an item opens that video's detail screen.
 */
package com.peltavan.android.full.user.shotvideo.ui.activity;

import unnamed.ActivityNavigator;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.List;

import unnamed.ActionBarType;
import unnamed.BaseListViewModel;
import unnamed.ErrorLog3;
import unnamed.CountObserver;
import unnamed.ErrorObserver;
import unnamed.FirstPageError;
import unnamed.FirstPageSuccess;
import unnamed.IconFontLoader;
import unnamed.GeiliApi;
import unnamed.LoadingObserver;
import unnamed.PageLoadConsumer;
import unnamed.PageLoadError;
import unnamed.ResultsObserver;
import unnamed.ShotVideoAdapter;
import unnamed.VideoCourse;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：全部视频详情
 */
@SuppressWarnings("unchecked")
public class ShotVideoListActivity extends BaseWithListViewActivity {

	public static final String EXTRA_EXPERT_ID = "EXPERT_ID_" + ShotVideoListActivity.class.getName();

	public EnhanceTabLayout tabLayout;
	/**
	 * The titles are read from App.instance when the activity is constructed and added as tabs in
	 * this order. The selected tab's position, 0 to 3, is what the list request sends as its
	 * filter.
	 */
	public final String[] tabTitles = {
			App.instance.getResources().getString(R.string.shot_video_type_all),
			App.instance.getResources().getString(R.string.shot_video_type_1),
			App.instance.getResources().getString(R.string.shot_video_type_2),
			App.instance.getResources().getString(R.string.shot_video_type_3),
	};
	public BaseListViewModel viewModel;
	/**
	 * Stays null when the intent carries no expert id, for example when the screen is started by
	 * onStartActivity; it is passed to the API unchanged.
	 */
	public String expertId;

	/** The short videos of every counsellor (no expert id: the list asks for all). */
	public static void onStartActivity() {
		ActivityNavigator.start(ShotVideoListActivity.class);
	}

	/**
	 * An empty id returns without launching. The intent is sent through a PendingIntent built on
	 * the application context, which is why FLAG_ACTIVITY_NEW_TASK is set; FLAG_IMMUTABLE is
	 * required from API 31.
	 */
	public static void launch(String expertId) {
		if (TextUtils.isEmpty(expertId)) {
			return;
		}
		Intent intent = new Intent(App.instance, ShotVideoListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(EXTRA_EXPERT_ID, expertId);
		PendingIntent pending;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pending = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pending = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		try {
			pending.send();
		} catch (PendingIntent.CanceledException e) {
			String message = e.getMessage();
			TextUtils.isEmpty(message);
		}
	}

	@Override
	public final boolean shouldForcePortrait() {
		return false;
	}

	@Override
	public final void initListViews() {
		TextUtils.isEmpty("initChildView");
		// The view is inflated without a parent, so its layout params are set by hand before it is
		// handed to setActionbar.
		View actionbar = LayoutInflater.from(this).inflate(R.layout.include_actionbar_shot_video_list, null);
		tabLayout = actionbar.findViewById(R.id.tab_layout);
		RelativeLayout.LayoutParams actionbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		actionbar.setLayoutParams(actionbarParams);
		setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW, actionbar, "", 0);

		Context context = mContext;
		ShotVideoAdapter shotVideoAdapter = new ShotVideoAdapter(context, null);
		AssetManager assets = context.getAssets();
		// The icon font is loaded from the asset path held in a string resource and given to the
		// adapter for its item views.
		shotVideoAdapter.iconFont = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, assets);
		adapter = shotVideoAdapter;
		// Two columns; load-more drives getNextData, and resume refresh reloads the list when the
		// screen comes back.
		initGridLayout(2);
		setLoadMoreEnabled(true);
		setResumeRefresh(true);

		tabLayout.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public final void onTabSelected(TabLayout.Tab tab) {
				// Any tab change restarts the list from page 1 for the new category.
				getFirstData();
			}

			@Override
			public final void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public final void onTabReselected(TabLayout.Tab tab) {
			}
		});
		// A scrollable mode keeps each tab at its natural width instead of squeezing all four to
		// fit the screen.
		tabLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
		tabLayout.setHorizontalFadingEdgeEnabled(false);
		for (int i = 0; i < tabTitles.length; ++i) {
			tabLayout.addTab(tabTitles[i]);
		}
	}

	@Override
	public final void initPresenter() {
		super.initPresenter();
		TextUtils.isEmpty("initPresenter");
		// The key is built the same way ViewModelProvider.get(Class) builds its default key, so
		// this returns the same BaseListViewModel instance from the activity's store.
		ViewModelStore viewModelStore = getViewModelStore();
		ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
		CreationExtras extras = getDefaultViewModelCreationExtras();
		ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, extras);
		String qualifiedName = BaseListViewModel.class.getCanonicalName();
		// getCanonicalName is null for local and anonymous classes, and that case is reported as
		// an illegal argument instead of creating the view model.
		if (qualifiedName != null) {
			viewModel = resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), BaseListViewModel.class);
			viewModel.resultsLiveData.observe(this, new ResultsObserver(this, 2));
			viewModel.errorLiveData.observe(this, new ErrorObserver(this, 1));
			viewModel.countLiveData.observe(this, new CountObserver(this, 0));
			viewModel.loadingLiveData.observe(this, new LoadingObserver(this, 0));
			return;
		}
		ErrorLog3.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
	}

	@Override
	public final void getFirstData() {
		BaseListViewModel viewModel = this.viewModel;
		// The tab is read when the request is made, so the query always uses the tab that is
		// currently selected.
		int selectedTabPosition = tabLayout.getTabLayout().getSelectedTabPosition();
		// Resetting the page to 1 and clearing the items makes this a fresh load rather than an
		// appended page.
		viewModel.currentPage = 1;
		viewModel.items.clear();
		// selectedIndex works as a request id and grows by one per first-page load, for example
		// from 3 to 4. Both consumers receive the new value, and getNextData reuses it for later
		// pages of the same load.
		int requestId = viewModel.selectedIndex + 1;
		viewModel.selectedIndex = requestId;
		GeiliApi.getInstance();
		int page = viewModel.currentPage;
		// The request runs on the io scheduler, and its results are delivered on the main thread,
		// where the consumers update the view model.
		Flowable observable = GeiliApi.getShortVideoList(page, selectedTabPosition, expertId)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		FirstPageSuccess onSuccess = new FirstPageSuccess(viewModel, requestId);
		FirstPageError onError = new FirstPageError(viewModel, requestId);
		Disposable observer = observable.subscribe(onSuccess, onError);
		// The subscription is kept in the view model's disposables rather than in the activity.
		viewModel.disposables.add(observer);
	}

	@Override
	public final void getNextData() {
		BaseListViewModel viewModel = this.viewModel;
		int selectedTabPosition = tabLayout.getTabLayout().getSelectedTabPosition();
		// currentPage is not advanced here; the next page number, for example 2 after the first
		// load, is passed to PageLoadConsumer.
		int nextPage = viewModel.currentPage + 1;
		int requestId = viewModel.selectedIndex;
		GeiliApi.getInstance();
		Flowable observable = GeiliApi.getShortVideoList(nextPage, selectedTabPosition, expertId)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		PageLoadConsumer onSuccess = new PageLoadConsumer(viewModel, requestId, nextPage);
		PageLoadError onError = new PageLoadError(viewModel, requestId, 1);
		Disposable observer = observable.subscribe(onSuccess, onError);
		viewModel.disposables.add(observer);
	}

	@Override
	public final void initBundleData() {
		super.initBundleData();
		// Without the extra, expertId keeps its null value.
		if (getIntent().hasExtra(EXTRA_EXPERT_ID)) {
			expertId = getIntent().getStringExtra(EXTRA_EXPERT_ID);
		}
	}

	@Override
	public final void onListItemClicked(int position) {
		VideoCourse data = (VideoCourse) adapter.getItem(position);
		// A null item is ignored instead of opening a detail screen.
		if (data == null) {
			return;
		}
		ExpertShotVideoDetailActivity.startActivity(data.getId());
	}

	@Override
	public final void updateListViewData(List data) {
		// Null data is shown as a load error and an empty list as the empty view. In both cases
		// loading stops and pull-to-refresh is finished and re-enabled; only a non-empty list
		// reaches the base class.
		if (data == null) {
			dismissLoading();
			if (refreshLayout != null) {
				refreshLayout.finishRefresh(true);
				refreshLayout.setEnableRefresh(true);
			}
			showLoadError();
			return;
		}
		if (data.size() == 0) {
			dismissLoading();
			if (refreshLayout != null) {
				refreshLayout.finishRefresh(true);
				refreshLayout.setEnableRefresh(true);
			}
			showEmptyView(R.mipmap.ic_no_data, R.string.shot_video_empty_tip_1, R.string.shot_video_empty_tip_2);
			return;
		}
		super.updateListViewData(data);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		TextUtils.isEmpty("onDestroy");
	}
}
