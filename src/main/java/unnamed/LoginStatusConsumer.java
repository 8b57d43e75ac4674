/*
 * Handles a LogoutEvent for the mine fragment, but only when the fragment can update its UI. If
 * the session is logged in, it refreshes the view model. If logged out, it clears the conversation
 * list and resets the user info view.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoginStatusConsumer implements Consumer3 {

  public final MineFragment fragment;

  public LoginStatusConsumer(MineFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object obj) {
    ((LogoutEvent) obj).getClass();
    boolean isLogin = LoginSession.getInstance().isLoggedIn();
    String debugMsg = "loginStatusChange received, isLogin=" + isLogin + " active=" + fragment.canUpdateUi();
    ThreadPoolExecutor executor = ExecutorHolder.executor;
    String msg = debugMsg;
    TextUtils.isEmpty(msg);
    MineFragment fragment = this.fragment;
    // Returns before touching any views when the fragment cannot update its UI; the login state is
    // read again after this check.
    if (!fragment.canUpdateUi()) return;

    if (LoginSession.getInstance().isLoggedIn()) {
      AppointmentRepository vm = fragment.viewModel;
      if (vm != null) {
        vm.refresh();
      }
    } else {
      ConversationLayout convLayout = fragment.conversationLayout;
      if (convLayout != null && convLayout.getAdapter() != null) {
        // Conversation data is destroyed before an empty list is submitted, and only when the
        // layout and its adapter exist; the user info reset runs either way.
        ConversationManagerKit.getInstance().destroyConversation();
        convLayout.getAdapter().submitList(new ArrayList());
      }
      fragment.resetUserInfoView();
    }
  }
}
