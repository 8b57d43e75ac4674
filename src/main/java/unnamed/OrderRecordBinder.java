/*
 * Sets up the order record list inside a given view. It finds the recycler and attaches a linear
 * layout manager and an OrderRecordAdapter with click handling for the call and evaluate buttons.
 * It then observes the repository's orders for the lifecycle owner through an ObserverDelegate.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.NestedRecyclerView;

public final class OrderRecordBinder {
    public final Activity activity;
    public final NestedRecyclerView recyclerView;
    public final OrderRecordAdapter adapter;
    public final QueryConsumer host;
    public VoiceCallDialog itemListener;

    public OrderRecordBinder(FragmentActivity activity, View view, AppointmentRepository repository, LifecycleOwner owner, QueryConsumer host) {
        // These getClass() calls throw NullPointerException for a null activity, view or
        // repository; host and owner are not checked.
        activity.getClass();
        view.getClass();
        repository.getClass();
        this.activity = activity;
        this.host = host;
        View view1 = view.findViewById(R.id.mOrderRecordRv);
        // Fails fast with NullPointerException when the view has no child with that id.
        view1.getClass();
        this.recyclerView = (NestedRecyclerView) view1;
        adapter = new OrderRecordAdapter(R.layout.con_order_record_item, null);
        this.recyclerView.setLayoutManager(new CustomLinearLayoutManager(activity));
        this.recyclerView.setAdapter(adapter);
        // Only these two child view ids are reported as item child clicks to the listener set
        // below.
        adapter.addClickViewIds(R.id.bt_call, R.id.bt_evaluate);
        adapter.clickListener = new ItemClickHandler(this, 4);
        adapter.itemCallback = new ExpertListHost(this, 3);
        // Observation is registered last, after every final field and the adapter are set, so the
        // observer starts with a fully wired binder.
        androidx.lifecycle.n liveData = repository.orders;
        OrdersObserver ordersObserver = new OrdersObserver(this, 0);
        liveData.observe(owner, new ObserverDelegate(ordersObserver));
    }
}
