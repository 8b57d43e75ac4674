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

    public final Typeface iconTypeface;
    public ExpertOrderListFragment actionListener;

    @Override
    public final void conner(ViewHolder viewHolder, Object obj, int i) {
        QuestionItem questionItem = (QuestionItem) obj;
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_portrait);
        TextView textView = (TextView) viewHolder.getView(R.id.tv_title);
        TextView textView2 = (TextView) viewHolder.getView(R.id.tv_time);
        TextView textView3 = (TextView) viewHolder.getView(R.id.tv_status);
        TextView textView4 = (TextView) viewHolder.getView(R.id.iv_green_point);

        TextView textView5 = (TextView) viewHolder.getView(R.id.tv_desc);
        TextView textView6 = (TextView) viewHolder.getView(R.id.tv_date);
        TextView textView7 = (TextView) viewHolder.getView(R.id.tv_price);
        TextView textView8 = (TextView) viewHolder.getView(R.id.tv_minute);
        TextView textView9 = (TextView) viewHolder.getView(R.id.bt_evaluate);
        TextView textView10 = (TextView) viewHolder.getView(R.id.bt_delete);
        TextView textView11 = (TextView) viewHolder.getView(R.id.bt_cancel);
        TextView textView12 = (TextView) viewHolder.getView(R.id.bt_call);
        textView9.setTag(questionItem);
        textView10.setTag(questionItem);
        textView11.setTag(questionItem);
        textView12.setTag(questionItem);
        imageView.setTag(questionItem);
        textView9.setOnClickListener(this);
        textView10.setOnClickListener(this);
        textView11.setOnClickListener(this);
        textView12.setOnClickListener(this);
        imageView.setOnClickListener(this);
        ImageLoadUtils.loadUserAvatar(imageView, questionItem.getAvatarUrl());
        if (!TextUtils.isEmpty(questionItem.getTitle())) {
            textView.setText(questionItem.getTitle());
        } else {
            textView.setText(R.string.tx_default);
        }
        int totalMinutes = questionItem.getTotalMinutes() - questionItem.getUsedMinutes();
        int i2 = totalMinutes < 0 ? 0 : totalMinutes;
        textView2.setText(App.instance.getResources().getString(R.string.my_order_have_time_minute, App.instance.getResources().getString(R.string.company_minute,
                Integer.valueOf(i2))));
        if (i2 == 0) {
            textView9.setBackgroundResource(R.drawable.bt_main_submit_r_100);
            textView12.setBackgroundResource(R.drawable.bt_gray_frame_r_100);

        } else {
            textView9.setBackgroundResource(R.drawable.bt_gray_frame_r_100);
            textView12.setBackgroundResource(R.drawable.bt_main_submit_r_100);

        }
        int status = questionItem.getStatus();
        switch (status) {
            case 1:
                textView4.setVisibility(View.GONE);
                textView3.setText(R.string.my_order_wait);
                textView3.setTextColor(App.instance.getResources().getColor(
                        R.color.main_color, mContext.getTheme()));
                textView9.setVisibility(View.GONE);
                textView12.setVisibility(View.GONE);
                textView11.setVisibility(View.VISIBLE);
                textView10.setVisibility(View.GONE);
                break;
            case 2:
                textView4.setVisibility(View.VISIBLE);
                textView3.setText(R.string.my_order_ing);
                textView3.setTextColor(App.instance.getResources().getColor(
                        R.color.green, mContext.getTheme()));
                textView9.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                textView11.setVisibility(View.GONE);
                textView10.setVisibility(View.GONE);
                break;
            default:
                if (status != 9) {
                    textView4.setVisibility(View.GONE);
                    textView3.setText(R.string.my_order_cancel);
                    textView3.setTextColor(App.instance.getResources().getColor(
                            R.color.text_gray_light, mContext.getTheme()));
                    textView9.setVisibility(View.GONE);
                    textView12.setVisibility(View.GONE);
                    textView11.setVisibility(View.GONE);
                    textView10.setVisibility(View.VISIBLE);
                    break;
                } else {
                    textView4.setVisibility(View.GONE);
                    textView3.setText(R.string.my_order_close);
                    textView3.setTextColor(App.instance.getResources().getColor(
                            R.color.text_gray_light, mContext.getTheme()));
                    textView12.setVisibility(View.GONE);
                    textView11.setVisibility(View.GONE);
                    if (questionItem.getLeftCount() <= 0) {
                        textView9.setVisibility(View.VISIBLE);
                        textView10.setVisibility(View.GONE);
                        break;
                    } else {
                        textView10.setVisibility(View.VISIBLE);
                        textView9.setVisibility(View.GONE);
                        break;
                    }
                }
        }
        if (!TextUtils.isEmpty(questionItem.getDescription())) {
            textView5.setText(questionItem.getDescription());
        } else {
            textView5.setText(R.string.tx_default);
        }
        if (TextUtils.isEmpty(questionItem.getStartDate()) || TextUtils.isEmpty(questionItem.getEndDate())) {
            textView6.setText(R.string.tx_default);
        } else {
            textView6.setText(App.instance.getResources().getString(R.string.my_order_date,
                    questionItem.getStartDate(), questionItem.getEndDate()));
        }
        textView7.setText(App.instance.getResources().getString(R.string.company_element,
                questionItem.getUnit()));
        textView8.setText(App.instance.getResources().getString(R.string.my_order_price,
                App.instance.getResources().getString(R.string.company_minute,
                        Integer.valueOf(questionItem.getTotalMinutes()))));
        textView4.setTypeface(iconTypeface);
    }

    public MyOrderAdapter(Activity activity) {
        super(activity, null);
        iconTypeface = FontLoader4.loadTypeface(App.instance, R.string.icon_font_path, activity.getAssets());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.my_order_item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        QuestionItem questionItem = (QuestionItem) view.getTag();
        if (questionItem == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.bt_evaluate) {
            EvaluateActivity.start(2, questionItem.getOrderId());
        } else if (id == R.id.bt_call) {
            ((MyOrderListActivity) mContext).showOrderDialog(questionItem);
        } else if (id == R.id.bt_delete) {
            ExpertOrderListFragment expertOrderListFragment = actionListener;
            if (expertOrderListFragment != null) {
                expertOrderListFragment.showDeleteDialog(questionItem, -2);
            }
        } else if (id == R.id.bt_cancel) {
            ExpertOrderListFragment expertOrderListFragment2 = actionListener;
            if (expertOrderListFragment2 != null) {
                expertOrderListFragment2.showDeleteDialog(questionItem, -1);
            }
        } else if (id == R.id.iv_portrait) {
            ExpertOrderListFragment expertOrderListFragment3 = actionListener;
            if (expertOrderListFragment3 != null && !TextUtils.isEmpty(questionItem.getExpertId())) {
                LoginSession loginSession = LoginSession.getInstance();
                if (questionItem.getExpertId().equals(loginSession.getUserId())) {
                    UserInfoEditActivity.onStartActivity();
                    return;
                }
                ExpertInfo findExpertInfo = UserInfoManager.getInstance().getExpertInfo(questionItem.getExpertId());
                if (findExpertInfo != null) {
                    AppRouter.openUserDetail(findExpertInfo);
                } else {
                    ExpertOrderViewModel expertOrderViewModel = expertOrderListFragment3.viewModel;
                    if (expertOrderViewModel != null) {
                        String userId = questionItem.getExpertId();
                        GeiliApi.getInstance();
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
                        expertOrderViewModel.disposables.add(stream.subscribe(onSuccess, onError));
                    }
                }
            }
        }
    }
}
