/*
 * Binds one order per list row, filling in the portrait, product name, remaining minutes, status,
 * description, time range, price and total minutes. It also shows or hides four action buttons
 * based on the status code and, for finished orders, the score. Every clickable view is tagged
 * with its row's OrderEntity and uses this adapter as its listener. onClick reads the tag back and
 * routes portrait, cancel and delete clicks to the OnBtClickListener from setClickListener. Call
 * clicks go to the hosting MyOrderListActivity, and evaluate clicks open EvaluateActivity. The
 * icon typeface is loaded once in the constructor and reused on every bind.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.ui.activity.EvaluateActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import java.util.List;

public class MyOrderAdapter extends BaseCommonAdapter<OrderEntity> implements View.OnClickListener {
    /**
     * Created once per adapter from a font asset; each bind only assigns this cached instance to
     * the green-point view.
     */
    private Typeface iconTypeface;
    /**
     * Stays null until setClickListener is called; onClick then skips the portrait, cancel and
     * delete callbacks but still handles call and evaluate.
     */
    private OnBtClickListener listener;

    public MyOrderAdapter(Activity activity, List<OrderEntity> myOrderEntityList) {
        super(activity, myOrderEntityList);

        String path = App.getAppResources().getString(R.string.icon_font_path);

        // The asset path comes from a string resource, so swapping the font file only needs that
        // resource changed.
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_order_item;
    }

    @Override
    public void conner(ViewHolder holder, OrderEntity entity, int position) {

        RoundedImageView portrait = holder.getView(R.id.iv_portrait);
        TextView title = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView status = holder.getView(R.id.tv_status);
        TextView ivGreenPoint = holder.getView(R.id.iv_green_point);
        TextView content = holder.getView(R.id.tv_desc);
        TextView date = holder.getView(R.id.tv_date);
        TextView price = holder.getView(R.id.tv_price);
        TextView minute = holder.getView(R.id.tv_minute);

        TextView btEvaluate = holder.getView(R.id.bt_evaluate);
        TextView btDelete = holder.getView(R.id.bt_delete);
        TextView btCancel = holder.getView(R.id.bt_cancel);
        TextView btCall = holder.getView(R.id.bt_call);

        // Tags are reassigned on every bind so that onClick always sees the entity of the row
        // currently shown in this holder, not one bound earlier.
        btEvaluate.setTag(entity);
        btDelete.setTag(entity);
        btCancel.setTag(entity);
        btCall.setTag(entity);
        portrait.setTag(entity);

        // The adapter is the single listener for all five views; onClick tells them apart by view
        // id.
        btEvaluate.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        btCall.setOnClickListener(this);
        portrait.setOnClickListener(this);

        ImageLoaderUtils.displayImageWithFallback(portrait, entity.getFaceJpgUrl(), R.mipmap.default_user_icon);

        if (!TextUtils.isEmpty(entity.getProductName())) {
            title.setText(entity.getProductName());
        } else {
            title.setText(R.string.tx_default);
        }

        //剩余时长计算
        int entityTime = entity.getMins() - entity.getUsedMins();
        // Remaining time is clamped at zero, e.g. mins 30 and usedMins 45 give -15, which is
        // displayed as 0.
        if (entityTime < 0) entityTime = 0;
        // The minute-unit string is formatted first and then inserted into the remaining-time
        // sentence.
        tvTime.setText(App.getAppResources().getString(R.string.my_order_have_time_minute,
                App.getAppResources().getString(R.string.company_minute, entityTime)));
        // Because of the clamp this branch means exactly zero minutes left: evaluate takes the
        // filled style and call the gray frame, and the reverse when time remains. Visibility is
        // decided separately by the status switch below.
        if (entityTime <= 0) {
            btEvaluate.setBackgroundResource(R.drawable.bt_main_submit_r_100);
            btCall.setBackgroundResource(R.drawable.bt_gray_frame_r_100);
        } else {
            btEvaluate.setBackgroundResource(R.drawable.bt_gray_frame_r_100);
            btCall.setBackgroundResource(R.drawable.bt_main_submit_r_100);
        }

        // Status 1 is waiting, 2 is running and 9 is finished; any other value, including 0, is
        // shown as cancelled. Every branch sets the green point and all four buttons, so a reused
        // row never keeps an earlier row's visibility.
        int t = entity.getStatus();
        switch (t) {
            case 1:
                //未开始
                ivGreenPoint.setVisibility(View.GONE);
                status.setText(R.string.my_order_wait);
                status.setTextColor(App.getAppResources().getColor(R.color.main_color));
                btEvaluate.setVisibility(View.GONE);
                btCall.setVisibility(View.GONE);

                btCancel.setVisibility(View.VISIBLE);
                btDelete.setVisibility(View.GONE);
                break;
            case 2:
                //执行中
                ivGreenPoint.setVisibility(View.VISIBLE);
                status.setText(R.string.my_order_ing);
                status.setTextColor(App.getAppResources().getColor(R.color.green));
                btEvaluate.setVisibility(View.VISIBLE);
                btCall.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                btDelete.setVisibility(View.GONE);
                break;
            case 9:
                //结束
                ivGreenPoint.setVisibility(View.GONE);
                status.setText(R.string.my_order_close);
                status.setTextColor(App.getAppResources().getColor(R.color.text_gray_light));
                btCall.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
                int evaluateStatus = entity.getScore();
                // A score of zero or below counts as not yet evaluated, so evaluate is offered; a
                // positive score swaps it for delete.
                if (evaluateStatus <= 0) {
                    //没有评价
                    btEvaluate.setVisibility(View.VISIBLE);
                    btDelete.setVisibility(View.GONE);
                } else {
                    //已经评价过了
                    btDelete.setVisibility(View.VISIBLE);
                    btEvaluate.setVisibility(View.GONE);
                }
                break;
            default:
                ivGreenPoint.setVisibility(View.GONE);
                status.setText(R.string.my_order_cancel);
                status.setTextColor(App.getAppResources().getColor(R.color.text_gray_light));
                btEvaluate.setVisibility(View.GONE);
                btCall.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
                btDelete.setVisibility(View.VISIBLE);
                break;
        }

        //设置服务内容
        if (!TextUtils.isEmpty(entity.getDesc())) {
            content.setText(entity.getDesc());
        } else {
            content.setText(R.string.tx_default);
        }
        //设置服务时间地址
        if (TextUtils.isEmpty(entity.getStartTime()) || TextUtils.isEmpty(entity.getEndTime())) {
            date.setText(R.string.tx_default);
        } else {
            date.setText(App.getAppResources().getString(R.string.my_order_date, entity.getStartTime(), entity.getEndTime()));
        }
        //设置价格
        price.setText(App.getAppResources().getString(R.string.company_element, entity.getPrice()));
        //设置分钟
        minute.setText(App.getAppResources().getString(R.string.my_order_price, App.getAppResources().getString(R.string.company_minute, entity.getMins())));

        ivGreenPoint.setTypeface(iconTypeface);
    }

    /**
     * Holds one listener only; a later call replaces the previous one.
     */
    public void setClickListener(OnBtClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        // When AppRouter.isFastClick() reports true, the click is dropped before the tag is read.
        if (AppRouter.isFastClick()) return;
        OrderEntity myOrderEntity = (OrderEntity) view.getTag();
        // The null check covers a view that reaches here without an entity tag.
        if (myOrderEntity == null) return;
        switch (view.getId()) {
            case R.id.iv_portrait:
                if (listener != null) {
                    listener.onPortraitClick(view, myOrderEntity);
                }
                break;

            case R.id.bt_cancel:
                if (listener != null) {
                    listener.onCancel(view, myOrderEntity);
                }
                break;

            case R.id.bt_delete:
                if (listener != null) {
                    listener.onDelete(view, myOrderEntity);
                }
                break;

            case R.id.bt_call:
                ((MyOrderListActivity) mContext).startCall(myOrderEntity);
                break;

            case R.id.bt_evaluate:
                // Evaluate goes straight to EvaluateActivity with the order id, so it works
                // whether or not a listener is set.
                EvaluateActivity.start(2, myOrderEntity.getId());
                break;

            default:
                break;
        }
    }

    /**
     * The callbacks receive the clicked view and the tagged entity, not a position, so the host
     * needs no list lookup.
     */
    public interface OnBtClickListener {
        void onCancel(View view, OrderEntity myOrderEntity);

        void onDelete(View view, OrderEntity myOrderEntity);

        void onPortraitClick(View view, OrderEntity myOrderEntity);
    }
}
