package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl;
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;

public final class DispatchFunction1 implements Function1 {
    public final int type;
    public final Object target;

    public DispatchFunction1(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The type field picks the branch; target must be of the class each branch casts it to.
     */
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                InputFieldController controller = (InputFieldController) obj2;
                TextProvider nodeModel = (TextProvider) obj;
                // Shows handles and toolbar before applying the node's text to the field.
                controller.state.handlesVisible.setValue(Boolean.TRUE);
                controller.state.toolbarVisible.setValue(Boolean.TRUE);
                InputFieldController.applyText(controller.state, (String) nodeModel.getText(), controller.session);
                return Boolean.TRUE;
            case 1:
                ExpertDetailFragment fragment = (ExpertDetailFragment) obj2;
                int intValue = (Integer) obj;
                CommunityFeedAdapter communityFeedAdapter = fragment.wbController;
                // Out-of-range indexes and a missing adapter are ignored, so no selection change
                // happens.
                if (communityFeedAdapter != null && intValue >= 0 && intValue < communityFeedAdapter.getItemCount()) {
                    communityFeedAdapter.selectItem(intValue);
                    communityFeedAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 2:
                String userId = (String) obj2;
                return FriendInfoDao_Impl.loadFriendInfo((SqlConnection) obj, userId);
            default:
                MineConsumerActivity mineConsumerActivity = (MineConsumerActivity) obj2;
                // The argument is unused; only the captured activity is passed on.
                Void r0 = (Void) obj;
                return MineConsumerActivity.bindUserInfo(mineConsumerActivity);
        }
    }
}
