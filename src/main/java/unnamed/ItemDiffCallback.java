package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        boolean zEquals;
        ExpertInfo expertInfo = (ExpertInfo) obj;
        ExpertInfo expertInfo2 = (ExpertInfo) obj2;
        // These calls throw on a null item, so both lists must hold non-null ExpertInfo.
        expertInfo.getClass();
        expertInfo2.getClass();
        if (expertInfo.getLoginStatus() == expertInfo2.getLoginStatus() && TextUtils.equals(expertInfo.getBasePrice(), expertInfo2.getBasePrice()) && TextUtils.equals(expertInfo.getAddOrder(), expertInfo2.getAddOrder()) && expertInfo.getCallHours() == expertInfo2.getCallHours() && TextUtils.equals(expertInfo.getXinJiaBi(), expertInfo2.getXinJiaBi()) && expertInfo.getLongNum() == expertInfo2.getLongNum() && expertInfo.getFreeAnswer() == expertInfo2.getFreeAnswer() && expertInfo.getServiceNum() == expertInfo2.getServiceNum()) {
            zEquals = true;
        } else {
            zEquals = false;
        }
        if (zEquals) {
            return true;
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        boolean zEquals;
        ExpertInfo expertInfo = (ExpertInfo) obj;
        ExpertInfo expertInfo2 = (ExpertInfo) obj2;
        expertInfo.getClass();
        expertInfo2.getClass();
        // Items match by expert ID alone; TextUtils.equals treats two null IDs as equal.
        if (TextUtils.equals(expertInfo.getExpertId(), expertInfo2.getExpertId())) {
            zEquals = true;
        } else {
            zEquals = false;
        }
        if (zEquals) {
            return true;
        }
        return false;
    }
}
