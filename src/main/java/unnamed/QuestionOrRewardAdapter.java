/*
 * List adapter with two modes chosen by viewType. Mode 0 binds group members' avatars into
 * question_online_user_item rows; any other value binds reward amounts into reward_money_item rows
 * and marks a row selected when its id matches selectedItem. selectedItem is shared by both modes
 * but cast to BaseQuestionEntity in mode 0 and to RewardItem otherwise, so callers must set it to
 * the current mode's type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class QuestionOrRewardAdapter extends BaseCommonAdapter {

    /**
     * Fixed at construction; 0 selects member mode, any other value reward mode, for both binding
     * and layout.
     */
    public final int viewType;
    /**
     * Current selection, null when none; its type must match the mode since both branches cast it.
     */
    public Object selectedItem;

    public QuestionOrRewardAdapter(Context context, List dataList, int resIdOrType) {
        super(context, dataList);
        this.viewType = resIdOrType;
    }

    @Override
    public final void conner(final ViewHolder viewHolder, final Object item, int position) {
        switch (viewType) {
            case 0: {
                final V2TIMGroupMemberInfo groupMember = (V2TIMGroupMemberInfo) item;
                final ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_portrait);
                String faceUrl;
                // A null item gets an empty url and so shows the default icon.
                if (groupMember != null) {
                    faceUrl = groupMember.getFaceUrl();
                    final ThreadPoolExecutor pool = ExecutorHolder.executor;
                    TextUtils.isEmpty(faceUrl);
                    BaseQuestionEntity selected = (BaseQuestionEntity) this.selectedItem;
                    // When the member is the selected entity's user, the entity's face url
                    // replaces the member's own.
                    if (selected != null && selected.getUserId().equals(groupMember.getUserID())) {
                        faceUrl = ((BaseQuestionEntity) this.selectedItem).getFaceUrl();
                        TextUtils.isEmpty(faceUrl);
                    }
                } else {
                    faceUrl = "";
                }
                // An empty url from either source shows the default icon instead of loading one.
                if (!TextUtils.isEmpty(faceUrl)) {
                    ImageLoadUtils.loadUserAvatar(imageView, faceUrl);
                } else {
                    imageView.setImageResource(R.mipmap.default_user_icon);
                }
                return;
            }
            default: {
                // Every non-zero mode casts the item to RewardItem; other item types throw
                // ClassCastException.
                final RewardItem rewardModel = (RewardItem) item;
                final String money = rewardModel.getMoneyText();
                ((TextView) viewHolder.getView(R.id.tv_money)).setText(money);
                ((LinearLayout) viewHolder.getView(R.id.ll_root)).setSelected(isSelectedId(rewardModel.getId()));
                return;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        switch (viewType) {
            case 0: return R.layout.question_online_user_item;
            default: return R.layout.reward_money_item;
        }
    }

    /**
     * True only when a selection exists and both ids are non-empty and equal: selected id 5 with
     * row id 5 gives true, while two empty ids give false.
     */
    public boolean isSelectedId(final String id) {
        return (RewardItem) selectedItem != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(((RewardItem) selectedItem).getId()) && id.equals(((RewardItem) selectedItem).getId());
    }
}
