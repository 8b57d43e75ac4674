package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;

/**
 * kind picks the target type accept casts to: 0 a view model, 2 a presenter state, anything else
 * SettingActivity. A long click always casts the target to MineFragment.
 */
public final class MultiListener implements Consumer2, ConversationListLayout.OnItemLongClickListener {
    public final int kind;
    public final Object target;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
        MineFragment fragment = (MineFragment) this.target;

        // These three conversation ids never get the pin or delete menu.
        if ("1000".equals(conversationInfo.getId()) ||
                "100".equals(conversationInfo.getId()) ||
                "gl_interaction_notice".equals(conversationInfo.getId())) {
            return;
        }
        // No dialog opens unless the fragment is attached and has a host activity.
        if (!fragment.isAdded()) return;
        FragmentActivity activity = fragment.hostActivity;
        if (activity == null) return;

        ConversationLayout conversationLayout = fragment.conversationLayout;
        if (conversationLayout != null) {
            String topLabel;
            // The first label follows the current pin state, offering unpin for a pinned
            // conversation.
            if (conversationInfo.isTop()) {
                topLabel = activity.getString(R.string.quit_chat_top);
            } else {
                topLabel = activity.getString(R.string.chat_top);
            }

            String deleteLabel = activity.getString(R.string.chat_delete);

            // Index 0 is pin or unpin and index 1 is delete.
            String[] items = new String[]{topLabel, deleteLabel};

            androidx.appcompat.app.b.a builder =
                    new androidx.appcompat.app.b.a(activity);

            AlertController.b params = builder.a;
            params.o = items;
            params.q = new ConversationDialogListener(conversationLayout, position, conversationInfo, activity);

            builder.d();
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ConsultationUploadViewModel viewModel = (ConsultationUploadViewModel) this.target;
                ResponseBase response = (ConsultationListResponse) obj;
                viewModel.uploadFailedEvent.postValue((ConsultationListResponse.Result) response.getPayload());
                return;
            case 2:
                PresenterState state = (PresenterState) this.target;
                Throwable exception = (Throwable) obj;
                state.title.postValue(state.errorMessage(exception));
                // selectedItems is copied so later changes do not alter the posted request.
                state.loadRequest.postValue(new Object[]{new ArrayList<>(state.selectedItems), Boolean.TRUE});
                return;
            default:
                BaseActivity outer3 = (SettingActivity) this.target;
                int i3 = SettingActivity.UNSET_VALUE;
                outer3.showMsg(R.string.clear_success);
                outer3.dismissLoading();
                return;
        }
    }
}
