/*
 * Binds each OrderEntity of an expert's order list to a row: portrait, title, reward, price,
 * refund, description, minutes used and service time, plus a status label and a set of buttons
 * chosen by the order status. conner fills the row and stores the order in the tag of each
 * clickable view. onClick reads that tag back to route a tap. Most taps go to the
 * OnBtClickListener set through setClickListener, but the call button goes straight to the hosting
 * activity. The icon typeface is loaded once in the constructor and shared by every row.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;

import java.util.List;

public class OwnExpertOrderAdapter extends BaseCommonAdapter<OrderEntity> implements View.OnClickListener {

    /**
     * Receives every button and portrait tap except the call button; while it is null, those taps
     * do nothing.
     */
    private OnBtClickListener clickListener;
    /**
     * Icon font read from the asset path named by the icon_font_path string; it is applied to the
     * green status point on each bind.
     */
    private Typeface typeface;

    public OwnExpertOrderAdapter(Activity context, List<OrderEntity> dataList) {
        super(context, dataList);
        // Created once here so that rows reuse one Typeface instead of reading the asset on every
        // bind.
        typeface = Typeface.createFromAsset(context.getAssets(), App.getInstance().getString(R.string.icon_font_path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.own_expert_order_item;
    }

    @Override
    public void conner(ViewHolder holder, OrderEntity order, int position) {
        RoundedImageView ivPortrait = (RoundedImageView) holder.getView(R.id.iv_portrait);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView ivGreenPoint = (TextView) holder.getView(R.id.iv_green_point);
        TextView tvReward = (TextView) holder.getView(R.id.tv_reward);
        TextView ivReward = (TextView) holder.getView(R.id.iv_reward);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvRefund = (TextView) holder.getView(R.id.tv_refund);
        TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
        TextView tvUsedMin = (TextView) holder.getView(R.id.tv_used_min);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView btInjuryTime = (TextView) holder.getView(R.id.bt_injury_time);
        TextView btCall = (TextView) holder.getView(R.id.bt_call);
        TextView btRefund = (TextView) holder.getView(R.id.bt_refund);
        TextView btEnd = (TextView) holder.getView(R.id.bt_end);
        TextView btOk = (TextView) holder.getView(R.id.bt_ok);
        TextView btCancel = (TextView) holder.getView(R.id.bt_cancel);
        RatingBar rbScore = (RatingBar) holder.getView(R.id.rb_score);

        // Each clickable view carries the order in its tag, so onClick can tell which row was
        // tapped without a position. The tag is overwritten on every bind.
        btInjuryTime.setTag(order);
        btCall.setTag(order);
        btRefund.setTag(order);
        btEnd.setTag(order);
        btOk.setTag(order);
        btCancel.setTag(order);
        ivPortrait.setTag(order);

        btInjuryTime.setOnClickListener(this);
        btCall.setOnClickListener(this);
        btRefund.setOnClickListener(this);
        btEnd.setOnClickListener(this);
        btOk.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        ivPortrait.setOnClickListener(this);

        ImageLoaderUtils.displayImageWithFallback(ivPortrait, order.getFaceJpgUrl(), R.mipmap.default_user_icon);
        // An empty product name shows the default text instead.
        if (!TextUtils.isEmpty(order.getProductName())) {
            tvTitle.setText(order.getProductName());
        } else {
            tvTitle.setText(R.string.tx_default);
        }
        // Each branch sets the visibility of the green point, the rating bar and all six buttons,
        // so nothing carries over from a reused row. Any status other than 1, 2 or 9 falls through
        // to the cancelled look.
        switch (order.getStatus()) {
            case 1: {// 服务待确认
                ivGreenPoint.setVisibility(View.GONE);
                tvStatus.setText(R.string.my_order_wait);
                tvStatus.setTextColor(App.getInstance().getColor(R.color.main_color));

                btInjuryTime.setVisibility(View.GONE);
                btCall.setVisibility(View.GONE);
                btRefund.setVisibility(View.GONE);
                btEnd.setVisibility(View.GONE);
                rbScore.setVisibility(View.GONE);

                btOk.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {// 服务中
                ivGreenPoint.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.my_order_ing);
                tvStatus.setTextColor(App.getInstance().getColor(R.color.green));

                rbScore.setVisibility(View.GONE);
                btInjuryTime.setVisibility(View.VISIBLE);
                btCall.setVisibility(View.VISIBLE);
                btRefund.setVisibility(View.VISIBLE);
                btEnd.setVisibility(View.VISIBLE);

                btOk.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
                break;
            }
            // Only completed orders show the rating bar, and only they read the score.
            case 9: {// 已完成
                ivGreenPoint.setVisibility(View.GONE);
                tvStatus.setText(R.string.my_order_close);
                tvStatus.setTextColor(App.getInstance().getColor(R.color.text_gray_light));

                btInjuryTime.setVisibility(View.GONE);
                btCall.setVisibility(View.VISIBLE);
                btRefund.setVisibility(View.VISIBLE);
                rbScore.setVisibility(View.VISIBLE);

                btEnd.setVisibility(View.GONE);
                btOk.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
                int score = order.getScore();
                // Maps a score out of 10 to half stars, one score point per half star. For
                // example, 7 gives 3.5 and 10 or more gives 5. A score of 0 or below sets a
                // rating of 0.
                if (score >= 10) {
                    rbScore.setRating(5.0F);
                } else if (score >= 9) {
                    rbScore.setRating(4.5F);
                } else if (score >= 8) {
                    rbScore.setRating(4.0F);
                } else if (score >= 7) {
                    rbScore.setRating(3.5F);
                } else if (score >= 6) {
                    rbScore.setRating(3.0F);
                } else if (score >= 5) {
                    rbScore.setRating(2.5F);
                } else if (score >= 4) {
                    rbScore.setRating(2.0F);
                } else if (score >= 3) {
                    rbScore.setRating(1.5F);
                } else if (score >= 2) {
                    rbScore.setRating(1.0F);
                } else if (score >= 1) {
                    rbScore.setRating(0.5F);
                } else {
                    rbScore.setRating(0.0F);
                }
                break;
            }
            default: {// 已取消
                ivGreenPoint.setVisibility(View.GONE);
                tvStatus.setText(R.string.my_order_cancel);
                tvStatus.setTextColor(App.getInstance().getColor(R.color.text_gray_light));

                btInjuryTime.setVisibility(View.GONE);
                btCall.setVisibility(View.VISIBLE);
                btRefund.setVisibility(View.GONE);
                btEnd.setVisibility(View.GONE);
                rbScore.setVisibility(View.GONE);

                btOk.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
                break;
            }
        }
        // A reward of zero or less hides both the amount and its icon. A positive reward such as 5
        // is passed as "5" into company_element_cn.
        if (order.getReward() <= 0) {
            tvReward.setVisibility(View.GONE);
            ivReward.setVisibility(View.GONE);
        } else {// 打赏金额
            tvReward.setVisibility(View.VISIBLE);
            ivReward.setVisibility(View.VISIBLE);
            tvReward.setText(mContext.getString(R.string.company_element_cn, String.valueOf(order.getReward())));
        }
        // The full price text and the unit-only text both go to StringHelper.applyTextAppearance
        // with CurrentBalanceStyle.
        String price = mContext.getString(R.string.company_element, order.getPrice());
        String priceOnly = mContext.getString(R.string.company_element_only);
        tvPrice.setText(StringHelper.applyTextAppearance(mContext, price, priceOnly, R.style.CurrentBalanceStyle));

        // A refund of zero or less hides the refund line. A positive amount is shown with two
        // decimals, over the order's price.
        float refund = order.getRefundMoney();// 退款金额
        if (refund <= 0.0F) {
            tvRefund.setVisibility(View.GONE);
        } else {
            tvRefund.setVisibility(View.VISIBLE);
            String refundTx = mContext.getString(R.string.mine_expert_order_refund_tx,
                    DataFormatUtil.formatDecimal(String.valueOf(order.getRefundMoney()), 2), order.getPrice());
            tvRefund.setText(refundTx);
        }
        // An empty price counts as 0. A non-empty price must parse as a float, or Float.parseFloat
        // throws NumberFormatException.
        float orderPrice = 0.0F;
        if (!TextUtils.isEmpty(order.getPrice())) {
            orderPrice = Float.parseFloat(order.getPrice());
        }
        // Runs after the status switch and can only hide the refund button. A price of 50 with a
        // refund of 50 gives 0, so the button is hidden even for an in-service or completed order.
        // A price of 50 with a refund of 20 leaves the status choice as it is.
        if ((orderPrice - refund) <= 0.0F) {
            btRefund.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.getDesc())) {
            tvDesc.setText(order.getDesc());
        } else {
            tvDesc.setText(R.string.tx_default);
        }
        // Shows used minutes against total minutes. For 12 used of 30, the strings "12" and "30"
        // are each passed with ListenerTxStyle.
        String usedMin = mContext.getString(R.string.mine_expert_order_used_min, order.getUsedMins(), order.getMins());
        String injury = String.valueOf(order.getUsedMins());
        String minute = String.valueOf(order.getMins());
        tvUsedMin.setText(StringHelper.applyTwoTextAppearances(mContext, usedMin, injury, R.style.ListenerTxStyle, minute, R.style.ListenerTxStyle));
        // The time range needs both ends; if either is missing, the line is hidden.
        if (!TextUtils.isEmpty(order.getStartTime()) && !TextUtils.isEmpty(order.getEndTime())) {
            tvTime.setText(App.getInstance().getString(R.string.my_order_date, order.getStartTime(), order.getEndTime()));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setText(R.string.tx_default);
            tvTime.setVisibility(View.GONE);
        }

        // Set on every bind, so the green point always draws with the icon font.
        ivGreenPoint.setTypeface(typeface);
    }

    public void setClickListener(OnBtClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Taps that AppRouter.isFastClick() flags are dropped before the tag is read.
        if (AppRouter.isFastClick()) {
            return;
        }
        OrderEntity order = (OrderEntity) v.getTag();
        // Views without an order tag are ignored.
        if (order == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_ok: {// 同意
                if (clickListener != null) {
                    clickListener.onOkClick(v, order);
                }
                break;
            }
            case R.id.bt_cancel: {// 拒绝
                if (clickListener != null) {
                    clickListener.onCancelClick(v, order);
                }
                break;
            }
            case R.id.bt_injury_time: {
                if (clickListener != null) {
                    clickListener.onInjuryTimeClick(v, order);
                }
                break;
            }
            case R.id.bt_call: {// 拨打电话
                ((OwnExpertOrderListActivity) mContext).showOrderDialog(order);
                break;
            }
            case R.id.bt_refund: {// 退款
                if (clickListener != null) {
                    clickListener.onRefundClick(v, order);
                }
                break;
            }
            case R.id.bt_end: {// 结束服务
                if (clickListener != null) {
                    clickListener.onEndClick(v, order);
                }
                break;
            }
            case R.id.iv_portrait: {
                if (clickListener != null) {
                    clickListener.onPortraitClick(v, order);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Row tap callbacks; each one receives the tapped view and the order bound to that row.
     */
    public interface OnBtClickListener {

        void onEndClick(View view, OrderEntity order);

        void onOkClick(View view, OrderEntity order);

        void onInjuryTimeClick(View view, OrderEntity order);

        void onRefundClick(View view, OrderEntity order);

        void onPortraitClick(View view, OrderEntity order);

        void onCancelClick(View view, OrderEntity order);
    }
}
