package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

/**
 * The counsellor's orders (ExpertOrderFragment's rows): the client, the product, the minutes used
 * and the actions the order's status allows — confirm or decline a waiting order (1), add time,
 * refund or end one in service (2), call the client.
 */
public final class ExpertOrderAdapter extends BaseCommonAdapter implements View.OnClickListener {
    public ExpertOrderFragment callback;

    public ExpertOrderAdapter(Activity activity) {
        super(activity, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.own_expert_order_item;
    }

    @Override
    public void conner(ViewHolder holder, Object obj, int position) {
        QuestionItem item = (QuestionItem) obj;
        ImageView portrait = (ImageView) holder.getView(R.id.iv_portrait);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView status = (TextView) holder.getView(R.id.tv_status);
        TextView desc = (TextView) holder.getView(R.id.tv_desc);
        TextView usedMin = (TextView) holder.getView(R.id.tv_used_min);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView price = (TextView) holder.getView(R.id.tv_price);
        ImageLoadUtils.loadUserAvatar(portrait, item.getAvatarUrl());
        title.setText(TextUtils.isEmpty(item.getExpertName()) ? mContext.getString(R.string.tx_default) : item.getExpertName());
        desc.setText(TextUtils.isEmpty(item.getTitle()) ? mContext.getString(R.string.tx_default) : item.getTitle());
        usedMin.setText(mContext.getString(R.string.mine_expert_order_used_min, item.getUsedMinutes(), item.getTotalMinutes()));
        price.setText(mContext.getString(R.string.company_element, item.getUnit()));
        if (TextUtils.isEmpty(item.getStartDate()) || TextUtils.isEmpty(item.getEndDate())) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            time.setText(mContext.getString(R.string.my_order_date, item.getStartDate(), item.getEndDate()));
        }
        int state = item.getStatus();
        status.setText(state == 1 ? R.string.my_order_wait : state == 2 ? R.string.my_order_ing
                : state == 9 ? R.string.my_order_close : R.string.my_order_cancel);
        status.setTextColor(App.instance.getResources().getColor(state == 1 ? R.color.main_color
                : state == 2 ? R.color.green : R.color.text_gray_light, mContext.getTheme()));
        holder.getView(R.id.iv_green_point).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        int[] waiting = {R.id.bt_ok, R.id.bt_cancel};
        int[] serving = {R.id.bt_injury_time, R.id.bt_refund, R.id.bt_end};
        for (int id : waiting) {
            bind(holder.getView(id), item, state == 1);
        }
        for (int id : serving) {
            bind(holder.getView(id), item, state == 2);
        }
        bind(holder.getView(R.id.bt_call), item, state != 1);
        bind(portrait, item, true);
    }

    private void bind(View view, QuestionItem item, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setTag(item);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        QuestionItem item = (QuestionItem) view.getTag();
        if (item == null || callback == null || ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.bt_ok) {
            callback.showOrderDialog(item, 1);
        } else if (id == R.id.bt_cancel) {
            callback.showOrderDialog(item, -1);
        } else if (id == R.id.bt_end) {
            callback.showOrderDialog(item, 9);
        } else if (id == R.id.bt_refund) {
            callback.showActionSheet(item, 1);
        } else if (id == R.id.bt_injury_time) {
            callback.showActionSheet(item, 2);
        } else if (id == R.id.bt_call) {
            ((OwnExpertOrderListActivity) mContext).showOrderDialog(item);
        } else if (id == R.id.iv_portrait && !TextUtils.isEmpty(item.getExpertId())) {
            AppRouter.openUserDetail(new ExpertInfo(item.getExpertId()));
        }
    }
}
