/*
 * Shows the agreements returned by the getMyAgreements call as a vertical list. initView builds
 * the screen, attaches the inner adapter, shows a loading indicator and starts one request that
 * runs on an IO thread and delivers on the main thread. On success the handler replaces the
 * adapter's items, redraws the list and shows the empty view only when nothing came back; errors
 * go to a DispatchingConsumer built with code 3. The subscription lives in the activity's
 * CompositeDisposable, and onDestroy cancels it.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import unnamed.ActionBarType;
import unnamed.AgreementListData;
import unnamed.AgreementPreviewClickListener;
import unnamed.DispatchingConsumer;
import unnamed.GeiliApi;
import unnamed.RequestParams;

public class MyAgreementListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the list request's subscription so onDestroy can cancel it; without that, a late
     * response would touch the views of a destroyed activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RecyclerView recyclerView;
    public View emptyView;
    public AgreementAdapter adapter;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_my_agreement_list);
        // The action bar gets a centred title, an empty right text and DEFAULT_INDEX (0) as its
        // last argument.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.agreement_my_title), "", DEFAULT_INDEX);
        recyclerView = findViewById(R.id.rv_agreements);
        emptyView = findViewById(R.id.layout_empty);
        adapter = new AgreementAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The indicator shown here is dismissed at the start of the success handler below.
        showLoading("");
        TreeMap map = RequestParams.create();
        // The call runs on an IO thread and its result is observed on the main thread, so the
        // handler may change views and the adapter directly.
        Flowable<AgreementListData> observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getMyAgreements("https://api.app.example/cgibinv5/getmyagreements", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The second argument, DispatchingConsumer with code 3, receives any request error instead
        // of the success handler.
        disposables.add(observable.subscribe(response -> {
            dismissLoading();
            // Items are cleared before new ones are added, so a response replaces the list rather
            // than appending to it; null data leaves the list empty and brings up the empty view.
            adapter.items.clear();
            if (response.getData() != null) {
                adapter.items.addAll(response.getData());
            }
            adapter.notifyDataSetChanged();
            // The empty view shows only when there is no agreement.
            emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        }, new DispatchingConsumer(this, 3)));
    }

    @Override
    public final void onDestroy() {
        // The subscription is disposed before the base class tears down, so no callback runs
        // afterwards.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Adapter whose items list the activity fills directly and then refreshes with
     * notifyDataSetChanged.
     */
    public final class AgreementAdapter extends RecyclerView.Adapter<AgreementAdapter.AgreementViewHolder> {
        public final ArrayList<AgreementListData.Item> items = new ArrayList<>();
        public final MyAgreementListActivity activity = MyAgreementListActivity.this;
        /**
         * One formatter is reused for every row; it is only used from onBindViewHolder on the main
         * thread.
         */
        public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        @Override
        public final AgreementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AgreementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_agreement, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull AgreementViewHolder holder, int position) {
            AgreementListData.Item item = items.get(position);
            holder.titleView.setText(item.getTitle());
            // The tag reads as current or history depending on isCurrent.
            holder.tagView.setText(item.isCurrent() ? R.string.agreement_tag_current : R.string.agreement_tag_history);
            // The timestamp is taken as seconds and multiplied by the long literal 1000L, so the
            // product is a long: 1,700,000,000 × 1000 would overflow an int.
            holder.subView.setText(getString(R.string.agreement_item_sub, item.getVersion(), dateFormat.format(new Date(item.getTimestamp() * 1000L))));
            // A new listener is set on every bind, so a recycled holder always opens the item it
            // now shows.
            holder.itemView.setOnClickListener(new AgreementPreviewClickListener(this, item));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public final class AgreementViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView tagView;
            public final TextView subView;

            /**
             * The three text views are looked up once per holder, not on every bind.
             */
            public AgreementViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                tagView = itemView.findViewById(R.id.tv_tag);
                subView = itemView.findViewById(R.id.tv_sub);
            }
        }
    }
}
