/*
 * List adapter for order rows. conner binds one QuestionItem into the my_order_item layout, and
 * onClick handles taps on the row's buttons and avatar. Binding stores the item as each clickable
 * view's tag and registers the adapter as their listener, so onClick recovers the row's item from
 * the tapped view. The item's status and remaining minutes decide which buttons show and which
 * background each takes. Delete, cancel and avatar taps go through actionListener, and they do
 * nothing while it is null.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.EvaluateActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

public final class MyOrderAdapter extends BaseCommonAdapter implements View.OnClickListener {

    /**
     * Loaded once in the constructor and applied to the green point view on each bind.
     */
    public final Typeface iconTypeface;
    /**
     * Receives delete and cancel requests and supplies the view model used for profile fetches; if
     * it is null, those taps and avatar taps do nothing.
     */
    public ExpertOrderListFragment actionListener;

    @Override
    public final void conner(ViewHolder viewHolder, Object obj, int i) {
        QuestionItem questionItem = (QuestionItem) obj;
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_portrait);
        TextView titleView = (TextView) viewHolder.getView(R.id.tv_title);
        TextView timeView = (TextView) viewHolder.getView(R.id.tv_time);
        TextView statusView = (TextView) viewHolder.getView(R.id.tv_status);
        TextView greenPoint = (TextView) viewHolder.getView(R.id.iv_green_point);

        TextView descView = (TextView) viewHolder.getView(R.id.tv_desc);
        TextView dateView = (TextView) viewHolder.getView(R.id.tv_date);
        TextView priceView = (TextView) viewHolder.getView(R.id.tv_price);
        TextView minuteView = (TextView) viewHolder.getView(R.id.tv_minute);
        TextView evaluateButton = (TextView) viewHolder.getView(R.id.bt_evaluate);
        TextView deleteButton = (TextView) viewHolder.getView(R.id.bt_delete);
        TextView cancelButton = (TextView) viewHolder.getView(R.id.bt_cancel);
        TextView callButton = (TextView) viewHolder.getView(R.id.bt_call);
        // The item tag on each clickable is how onClick finds the row's data without looking up a
        // position.
        evaluateButton.setTag(questionItem);
        deleteButton.setTag(questionItem);
        cancelButton.setTag(questionItem);
        callButton.setTag(questionItem);
        imageView.setTag(questionItem);
        evaluateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // An empty title or description falls back to the tx_default string.
        ImageLoadUtils.loadUserAvatar(imageView, questionItem.getAvatarUrl());
        if (!TextUtils.isEmpty(questionItem.getTitle())) {
            titleView.setText(questionItem.getTitle());
        } else {
            titleView.setText(R.string.tx_default);
        }
        // Remaining minutes are clamped at 0, so 30 total with 45 used shows 0, not -15.
        int totalMinutes = questionItem.getTotalMinutes() - questionItem.getUsedMinutes();
        int leftMinutes = totalMinutes < 0 ? 0 : totalMinutes;
        timeView.setText(App.instance.getResources().getString(R.string.my_order_have_time_minute, App.instance.getResources().getString(R.string.company_minute,
                Integer.valueOf(leftMinutes))));
        // With no minutes left, evaluate gets the main submit background and call gets the gray
        // frame; otherwise the two are swapped.
        if (leftMinutes == 0) {
            evaluateButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);
            callButton.setBackgroundResource(R.drawable.bt_gray_frame_r_100);

        } else {
            evaluateButton.setBackgroundResource(R.drawable.bt_gray_frame_r_100);
            callButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);

        }
        int status = questionItem.getStatus();
        // Status 1 shows only cancel; 2 shows evaluate and call with the green point; 9 is the
        // closed state; any other value shows as cancelled with only delete.
        switch (status) {
            case 1:
                greenPoint.setVisibility(View.GONE);
                statusView.setText(R.string.my_order_wait);
                statusView.setTextColor(App.instance.getResources().getColor(
                        R.color.main_color, mContext.getTheme()));
                evaluateButton.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                break;
            case 2:
                greenPoint.setVisibility(View.VISIBLE);
                statusView.setText(R.string.my_order_ing);
                statusView.setTextColor(App.instance.getResources().getColor(
                        R.color.green, mContext.getTheme()));
                evaluateButton.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            default:
                if (status != 9) {
                    greenPoint.setVisibility(View.GONE);
                    statusView.setText(R.string.my_order_cancel);
                    statusView.setTextColor(App.instance.getResources().getColor(
                            R.color.text_gray_light, mContext.getTheme()));
                    evaluateButton.setVisibility(View.GONE);
                    callButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    break;
                } else {
                    greenPoint.setVisibility(View.GONE);
                    statusView.setText(R.string.my_order_close);
                    statusView.setTextColor(App.instance.getResources().getColor(
                            R.color.text_gray_light, mContext.getTheme()));
                    callButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    // For a closed order, evaluate shows only when the left count is 0 or below;
                    // otherwise only delete shows.
                    if (questionItem.getLeftCount() <= 0) {
                        evaluateButton.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.GONE);
                        break;
                    } else {
                        deleteButton.setVisibility(View.VISIBLE);
                        evaluateButton.setVisibility(View.GONE);
                        break;
                    }
                }
        }
        if (!TextUtils.isEmpty(questionItem.getDescription())) {
            descView.setText(questionItem.getDescription());
        } else {
            descView.setText(R.string.tx_default);
        }
        // The date range shows only when both start and end are non-empty; otherwise the default
        // text is used.
        if (TextUtils.isEmpty(questionItem.getStartDate()) || TextUtils.isEmpty(questionItem.getEndDate())) {
            dateView.setText(R.string.tx_default);
        } else {
            dateView.setText(App.instance.getResources().getString(R.string.my_order_date,
                    questionItem.getStartDate(), questionItem.getEndDate()));
        }
        // Price uses the item's unit in the company_element format; the minute line wraps the
        // total, not the remaining, minutes.
        priceView.setText(App.instance.getResources().getString(R.string.company_element,
                questionItem.getUnit()));
        minuteView.setText(App.instance.getResources().getString(R.string.my_order_price,
                App.instance.getResources().getString(R.string.company_minute,
                        Integer.valueOf(questionItem.getTotalMinutes()))));
        greenPoint.setTypeface(iconTypeface);
    }

    /**
     * The base adapter gets null as initial data; the icon font path comes from a string resource
     * and is read through the activity's assets.
     */
    public MyOrderAdapter(Activity activity) {
        super(activity, null);
        iconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, activity.getAssets());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.my_order_item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Rapid repeat taps are dropped before any tag is read.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Views without an item tag are ignored.
        QuestionItem questionItem = (QuestionItem) view.getTag();
        if (questionItem == null) {
            return;
        }
        int id = view.getId();
        // Buttons are told apart by view id. The call branch casts mContext to
        // MyOrderListActivity, so the adapter must be created with that activity for the call
        // button to work.
        if (id == R.id.bt_evaluate) {
            // Evaluation opens with the constant 2 and the order id.
            EvaluateActivity.start(2, questionItem.getOrderId());
        } else if (id == R.id.bt_call) {
            ((MyOrderListActivity) mContext).showOrderDialog(questionItem);
        } else if (id == R.id.bt_delete) {
            ExpertOrderListFragment expertOrderListFragment = actionListener;
            if (expertOrderListFragment != null) {
                // Delete and cancel share showDeleteDialog and differ only in the second argument:
                // -2 for delete and -1 for cancel.
                expertOrderListFragment.showDeleteDialog(questionItem, -2);
            }
        } else if (id == R.id.bt_cancel) {
            ExpertOrderListFragment expertOrderListFragment2 = actionListener;
            if (expertOrderListFragment2 != null) {
                expertOrderListFragment2.showDeleteDialog(questionItem, -1);
            }
        } else if (id == R.id.iv_portrait) {
            ExpertOrderListFragment expertOrderListFragment3 = actionListener;
            // Avatar taps act only when the fragment is set and the expert id is non-empty.
            if (expertOrderListFragment3 != null && !TextUtils.isEmpty(questionItem.getExpertId())) {
                LoginSession loginSession = LoginSession.getInstance();
                // Tapping one's own avatar opens the profile edit screen instead of a detail page.
                if (questionItem.getExpertId().equals(loginSession.getUserId())) {
                    UserInfoEditActivity.onStartActivity();
                    return;
                }
                // A profile already held by UserInfoManager opens at once; otherwise it is
                // fetched, then cached through update, then opened.
                ExpertInfo findExpertInfo = UserInfoManager.getInstance().getExpertInfo(questionItem.getExpertId());
                if (findExpertInfo != null) {
                    AppRouter.openUserDetail(findExpertInfo);
                } else {
                    ExpertOrderViewModel expertOrderViewModel = expertOrderListFragment3.viewModel;
                    if (expertOrderViewModel != null) {
                        String userId = questionItem.getExpertId();
                        GeiliApi.getInstance();
                        // The fetch runs on an io thread and both callbacks run on the main
                        // thread.
                        Flowable stream = GeiliApi.getExpertTalkInfo(userId).
                                subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread());
                        // The counsellor's profile is kept and opened; a failure's text goes to
                        // the list's errorMessage.
                        Consumer onSuccess = answer -> {
                            ExpertInfo info = ((ExpertTalkResponse) answer).getTalkInfo();
                            UserInfoManager.getInstance().update(info);
                            AppRouter.openUserDetail(info);
                        };
                        Consumer<Throwable> onError = error -> expertOrderViewModel.errorMessage.postValue(
                                ErrorMessages.getMessage(expertOrderViewModel.application, error));
                        // The subscription is kept in the view model's disposables container.
                        expertOrderViewModel.disposables.add(stream.subscribe(onSuccess, onError));
                    }
                }
            }
        }
    }
}
