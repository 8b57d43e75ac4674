/*
 * Serves two unrelated callers through the single owner reference: as an Rx error consumer it
 * treats owner as a ConsultationUploadViewModel, and as a conversation list click listener it
 * treats owner as a MineFragment. Each entry point casts owner itself, so an instance only works
 * for the method that matches the object it was built with. The error path ends the upload, posts
 * back whatever image and video URLs are stored, and posts an error message; the click path checks
 * login and then picks a destination from the conversation id.
 */
package unnamed;

import android.text.TextUtils;
import io.reactivex.functions.Consumer;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Arrays;

public final class ConversationItemHandler implements Consumer<Object>, ConversationListLayout.OnItemClickListener {

    public final Object owner;

    public ConversationItemHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException if this handler was built around a different owner.
        ConsultationUploadViewModel viewModel = (ConsultationUploadViewModel) owner;
        Throwable throwable = (Throwable) obj;

        // 处理失败：结束上传状态，回传已有的图片与视频地址，并提示错误
        viewModel.uploading = false;
        // Splits the comma-separated URLs: "a,b" yields [a, b], a single "a" starts as an empty
        // list and gets "a" added just below, and a null or empty string yields null.
        ArrayList<String> imgs = TextUtils.isEmpty(viewModel.imageUrls) ? null :
                viewModel.imageUrls.contains(",")
                        ? new ArrayList<>(Arrays.asList(viewModel.imageUrls.split(",")))
                        : new ArrayList<>()
        ;
        if (imgs != null && !viewModel.imageUrls.contains(",")) {
            imgs.add(viewModel.imageUrls);
        }
        ArrayList<String> videos = TextUtils.isEmpty(viewModel.videoUrls) ? null :
                viewModel.videoUrls.contains(",")
                        ? new ArrayList<>(Arrays.asList(viewModel.videoUrls.split(",")))
                        : new ArrayList<>()
        ;
        if (videos != null && !viewModel.videoUrls.contains(",")) {
            videos.add(viewModel.videoUrls);
        }
        // Videos go first and images second in the posted array, so the receiver must read them in
        // that order.
        viewModel.uploadResults.postValue(new Object[]{videos, imgs});

        ErrorMessageBuilder.postErrorMessage(viewModel.getApplication(), viewModel.getApplication(), throwable, viewModel.toastEvent);
    }

    @Override
    public void onItemClick(View view, int position, ConversationInfo conversationBean) {
        MineFragment fragment = (MineFragment) owner;
        //判断 是否已经登陆
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        //跳转互动通知
        if (TextUtils.equals(conversationBean.getId(), "gl_interaction_notice")) {
            InteractionNoticeActivity.launch(fragment.requireContext(), null);
            return;
        }
        //测试数据
        if (conversationBean.getId() != null && conversationBean.getId().contains("mock_")) {
            ToastUtils.show("压测数据：" + conversationBean.getTitle());
            return;
        }
        //跳转会话
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations open as group chats and every other one opens as one-to-one.
        chatInfo.setType(conversationBean.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(conversationBean.getId());
        chatInfo.setChatName(conversationBean.getTitle());
        FragmentActivity activity = fragment.getActivity();
        ConversationActivity.Companion.start(activity, chatInfo);
    }

}
