/*
 * Collects a star rating, a comment and an optional reward amount for an order, then submits them.
 * initBundleData reads the order id and the integer page_type into commentType, and initView
 * builds the rating bar and a nine-item reward grid. onRatingChanged turns stars into mScore, and
 * onItemClick keeps at most one reward selected in the adapter. onClick builds the request from
 * these fields, picks the endpoint and parameter names by commentType, and adds the subscription
 * to the view model's disposables. A success posts evaluateDetailsEvent, whose observer in
 * initPresenter shows a success message and closes the page; errors go to the view model's
 * postError.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.GeiliApi;
import unnamed.ClickUtils;
import unnamed.EvaluateViewModel;
import unnamed.ExecutorHolder;
import unnamed.SpanUtils;
import unnamed.QuestionOrRewardAdapter;
import unnamed.RewardItem;
import unnamed.StatusBarUtil;
import unnamed.RequestParams;

/**
 * Description: 评价页面
 */

public class EvaluateActivity extends BaseActivity implements BaseCommonAdapter.OnItemClickListener, RatingBar.OnRatingBarChangeListener {

    // region 请求参数
    public final static int DEFAULT_PAGE_TYPE = 0;
    /**
     * The default 2 selects the first request format in onClick; any other value from page_type
     * uses the second.
     */
    public int commentType = 2;// 评价类型

    // endregion

    //region view
    public TextView gradeText;
    public EditText commentEdit;
    /**
     * Hidden while the comment field has focus; see onWindowFocusChanged.
     */
    public TextView submitButton;

    // endregion


    //region Data

    // 激励
    public QuestionOrRewardAdapter rewardAdapter;

    //endregion
    // region 数据

    // orderId
    public String orderId;

    // 评价星级
    public int mScore = 10;

    //endregion

    public EvaluateViewModel viewModel;

    @Override
    public final void initBundleData() {
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initBundleData");
        // An orderId extra that is present but empty shows the invalid-data message and closes the
        // page.
        if (getIntent().hasExtra("orderId")) {// 订单id
            orderId = getIntent().getStringExtra("orderId");
            if (TextUtils.isEmpty(orderId)) {
                showMsg(R.string.invalid_data_toast);
                finish();
            }
        }
        if (getIntent().hasExtra("page_type")) {// 评价类型
            // The current value is passed as the fallback, so an extra that is not an int leaves
            // 2.
            commentType = getIntent().getIntExtra("page_type", commentType);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        viewModel = new ViewModelProvider(this).get(EvaluateViewModel.class);

        // A failure's message is shown; an evaluated order closes the page.
        viewModel.observableState.observe(this, message -> {
            // Null values carry no message and are ignored.
            if (message != null) {
                showMsg(message);
            }
        });
        // Any value, including the null posted on success, counts as completion.
        viewModel.evaluateDetailsEvent.observe(this, done -> {
            showMsg(R.string.commit_success);
            finish();
        });
    }

    /**
     * 带评价界面
     */
    public static void start(int pageType, String orderId) {
        // Starts the page from the application context through a PendingIntent with request code
        // 2, so no result is returned to a caller.
        Intent intent = new Intent(App.instance, EvaluateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.putExtra("orderId", orderId);
        intent.putExtra("page_type", pageType);
        // FLAG_IMMUTABLE is required from API level S; FLAG_UPDATE_CURRENT lets a matching pending
        // intent carry the new order id and page type.
        PendingIntent launchIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // A cancelled PendingIntent is caught, and the page simply does not open.
            launchIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        setContentView(R.layout.evaluate_activity);
        // region ActionBar
        String next = "";
        String title = getString(R.string.my_order_grade_title);


        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,
                title,
                next, 0);
        // endregion

        // 星状图
        RatingBar ratingBar = (RatingBar) findViewById(R.id.star_bar);
        // 评级
        gradeText = (TextView) findViewById(R.id.tv_grade);
        // 评价内容
        commentEdit = (EditText) findViewById(R.id.et_evaluate);
        // 提交
        submitButton = (TextView) findViewById(R.id.bt_grade);
        // 激励
        final RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_reward);
        // Nine fixed reward options. Each has an id from "1" to "9", a label formatted from
        // R.string.company_element_cn and the amount string that onClick sends, starting with "0".
        List<RewardItem> rewards = new ArrayList<>();
        rewards.add(new RewardItem("1", getString(R.string.company_element_cn, "0"), "0"));
        rewards.add(new RewardItem("2", getString(R.string.company_element_cn, "8"), "8"));
        rewards.add(new RewardItem("3", getString(R.string.company_element_cn, "18"), "18"));
        rewards.add(new RewardItem("4", getString(R.string.company_element_cn, "28"), "28"));
        rewards.add(new RewardItem("5", getString(R.string.company_element_cn, "58"), "58"));
        rewards.add(new RewardItem("6", getString(R.string.company_element_cn, "68"), "68"));
        rewards.add(new RewardItem("7", getString(R.string.company_element_cn, "78"), "78"));
        rewards.add(new RewardItem("8", getString(R.string.company_element_cn, "88"), "88"));
        rewards.add(new RewardItem("9", getString(R.string.company_element_cn, "98"), "98"));
        rewardAdapter = new QuestionOrRewardAdapter(mContext, rewards, 1);
        // The span count comes from SpanUtils with 3 as input.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, SpanUtils.spanCountFor(3, mContext)));
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).setItemPrefetchEnabled(false);
        mRecyclerView.setAdapter(rewardAdapter);

        // region init
        rewardAdapter.setOnItemClickListener(this);
        // 设置默认星级 5星
        ratingBar.setRating(5);
        // The listener is registered after the default rating of 5 is set, so that call does not
        // reach onRatingChanged; mScore's initial 10 already matches 5 stars.
        ratingBar.setOnRatingBarChangeListener(this);
        submitButton.setOnClickListener(this);
        // endregion
    }

    @Override
    public void onClick(View v) {
        // Taps within ClickUtils.isFastClick's window are ignored, so one tap does not send two
        // submissions.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_grade:
                if (viewModel != null) {
                    // With no reward selected, the amount sent is "0".
                    RewardItem rewardItem = (RewardItem) rewardAdapter.selectedItem;
                    String money;
                    if (rewardItem != null) {
                        money = rewardItem.getMoney();
                    } else {
                        money = "0";
                    }
                    EvaluateViewModel model = viewModel;
                    String comment = commentEdit.getText().toString();
                    // Both branches send the same data under different keys: comment and reward
                    // for type 2, content and money for the others, each to its own endpoint.
                    if (commentType == 2) {
                        // The map comes from RequestParams seeded with the order id. Score is on
                        // the 1 to 10 scale set by onRatingChanged.
                        TreeMap<String, Object> map = RequestParams.of("id", orderId);
                        map.put("score", mScore);
                        map.put("comment", comment);
                        map.put("reward", money);
                        // The request runs on the io scheduler, and its result is delivered on the
                        // main thread.
                        io.reactivex.Flowable<Object> request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/productreback", map))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        // Success posts null to evaluateDetailsEvent, whose observer shows the
                        // success message and finishes; errors are handed to the view model's
                        // postError.
                        Disposable observer = request.subscribe(result -> model.evaluateDetailsEvent.postValue(null), model::postError);
                        // Held in the view model's CompositeDisposable together with the model's
                        // other subscriptions, not by this activity.
                        model.compositeDisposable.add(observer);
                        return;
                    }
                    TreeMap<String, Object> map = RequestParams.of("id", orderId);
                    map.put("score", mScore);
                    map.put("content", comment);
                    map.put("money", money);
                    io.reactivex.Flowable<Object> request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/addscore", map))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    Disposable observer = request.subscribe(result -> model.evaluateDetailsEvent.postValue(null), model::postError);
                    model.compositeDisposable.add(observer);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Maps the 0 to 5 star value, in half steps, to a 1 to 10 score and one of five labels. Each
     * half star adds one point, and 0 also gives 1: 0.5 gives 1, 1 gives 2, 3.5 gives 7 and 5
     * gives 10. The label changes per whole star: up to 1 star shows grade 1, above 1 up to 2
     * shows grade 2, and so on up to grade 5.
     */
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating <= 0) {
            gradeText.setText(R.string.my_order_grade_1);
            mScore = 1;
        } else if (rating <= 0.5) {
            gradeText.setText(R.string.my_order_grade_1);
            mScore = 1;
        } else if (rating <= 1) {
            gradeText.setText(R.string.my_order_grade_1);
            mScore = 2;
        } else if (rating <= 1.5) {
            gradeText.setText(R.string.my_order_grade_2);
            mScore = 3;
        } else if (rating <= 2) {
            gradeText.setText(R.string.my_order_grade_2);
            mScore = 4;
        } else if (rating <= 2.5) {
            gradeText.setText(R.string.my_order_grade_3);
            mScore = 5;
        } else if (rating <= 3) {
            gradeText.setText(R.string.my_order_grade_3);
            mScore = 6;
        } else if (rating <= 3.5) {
            gradeText.setText(R.string.my_order_grade_4);
            mScore = 7;
        } else if (rating <= 4) {
            gradeText.setText(R.string.my_order_grade_4);
            mScore = 8;
        } else if (rating <= 4.5) {
            gradeText.setText(R.string.my_order_grade_5);
            mScore = 9;
        } else if (rating <= 5) {
            gradeText.setText(R.string.my_order_grade_5);
            mScore = 10;
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Positions outside the current list are ignored.
        if (position >= rewardAdapter.getDataList().size() || rewardAdapter.getDataList().isEmpty()) {
            return;
        }
        RewardItem rewardItem = (RewardItem) rewardAdapter.getDataList().get(position);
        if (rewardItem != null) {
            // Tapping the selected reward clears the selection and any other tap replaces it, so
            // at most one is selected; every row is refreshed so both the old and new highlight
            // redraw.
            if (rewardAdapter.isSelectedId(rewardItem.getId())) {
                rewardAdapter.selectedItem = null;
                rewardAdapter.notifyItemRangeChanged(0, rewardAdapter.getItemCount());
            } else {
                rewardAdapter.selectedItem = rewardItem;
                rewardAdapter.notifyItemRangeChanged(0, rewardAdapter.getItemCount());
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Whenever window focus changes, the submit button is hidden if the comment field has
        // focus and shown otherwise.
        if (commentEdit.isFocused()) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
    }
}
