package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

/**
 * DiffUtil callback for ExpertInfo items. Items match by expert id, and their contents match when
 * login status, prices, order flag, call hours, coin value, counts and free-answer flag are all
 * equal.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        boolean same;
        ExpertInfo oldInfo = (ExpertInfo) oldItem;
        ExpertInfo newInfo = (ExpertInfo) newItem;
        // getClass() throws NullPointerException if either item is null, so null items fail here
        // rather than being compared.
        oldInfo.getClass();
        newInfo.getClass();
        // String fields use TextUtils.equals, so two nulls are equal and null differs from any
        // string.
        if (oldInfo.getLoginStatus() == newInfo.getLoginStatus() && TextUtils.equals(oldInfo.getBasePrice(), newInfo.getBasePrice()) && TextUtils.equals(oldInfo.getAddOrder(), newInfo.getAddOrder()) && oldInfo.getCallHours() == newInfo.getCallHours() && TextUtils.equals(oldInfo.getXinJiaBi(), newInfo.getXinJiaBi()) && oldInfo.getLongNum() == newInfo.getLongNum() && oldInfo.getFreeAnswer() == newInfo.getFreeAnswer() && oldInfo.getServiceNum() == newInfo.getServiceNum()) {
            same = true;
        } else {
            same = false;
        }
        if (same) {
            return true;
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        boolean same;
        ExpertInfo oldInfo = (ExpertInfo) oldItem;
        ExpertInfo newInfo = (ExpertInfo) newItem;
        oldInfo.getClass();
        newInfo.getClass();
        // Identity rests only on expert id; two items with null ids count as the same item.
        if (TextUtils.equals(oldInfo.getExpertId(), newInfo.getExpertId())) {
            same = true;
        } else {
            same = false;
        }
        if (same) {
            return true;
        }
        return false;
    }
}
