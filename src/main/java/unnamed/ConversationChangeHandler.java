/*
 * Dispatches one of three reactions chosen by the id. Id 0 refreshes the open conversation's title
 * and message list when the changed expert is the one being chatted with. Id 1 hands a cached web
 * model to the web page activity. Any other id posts rotation degrees, corrected per target, to
 * each listener in a map on the main thread.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;

import java.util.Map;
import java.util.Set;

public final class ConversationChangeHandler implements Consumer {

  public final int id;

  public final Object target;

  /**
   * The id decides what target must be and what accept receives; a mismatched pair fails with
   * ClassCastException when accept runs.
   */
  public ConversationChangeHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void accept(Object p) {
      switch (id) {
          case 0: {
              ConversationActivity activity = (ConversationActivity) target;
              PayloadWrapper input = (PayloadWrapper) p;
              // Throws NullPointerException for a null event before any state is touched.
              input.getClass();
              ExpertInfo chatHelper = activity.chatHelper;
              // With no chat partner loaded yet, the update is dropped.
              if (chatHelper != null) {
                  ExpertInfo info = input.payload;
                  // Only an update for the expert shown in this conversation counts, and the ids
                  // 1000, 100 and 1002 never trigger a refresh.
                  if (ObjectUtils.areEqual(info.getExpertId(), chatHelper.getExpertId())
                          && !"1000".equals(chatHelper.getExpertId())
                          && !"100".equals(chatHelper.getExpertId())
                          && !"1002".equals(chatHelper.getExpertId())) {
                      // 刷新标题
                      ExpertBlackDialogController controller = activity.toolbarController;
                      if (controller != null) {
                          TextView tvTitle = controller.titleView;
                          if (tvTitle != null) {
                              // A non-empty backup name wins; an empty or null one falls back to
                              // the nickname.
                              String name = !TextUtils.isEmpty(info.getBakName()) ? info.getBakName()
                                      : info.getNickname();
                              tvTitle.setText(name);
                          }
                      }

                      // 刷新聊天消息列表
                      ChatFragment fragment = activity.chatFragment;
                      // Each link of this chain may still be null, and any null just skips the
                      // list refresh.
                      if (fragment != null) {
                          ChatLayoutUI chatLayout = fragment.chatLayout;
                          if (chatLayout != null) {
                              MessageLayoutUI message = chatLayout.getMessageLayout();
                              if (message != null) {
                                  RecyclerView.Adapter adapt = message.getAdapter();
                                  if (adapt != null) {
                                      adapt.notifyDataSetChanged();
                                  }
                              }
                          }
                      }
                  }
              }
              return;
          }
          case 1: {
              JsWebActivity activity = (JsWebActivity) target;
              WebCacheModel model = (WebCacheModel) p;
              activity.onLoadCacheWebView(model);
              return;
          }
          default: {
              Map map = (Map) target;
              RotationMonitor.Event info = (RotationMonitor.Event) p;
              // 按各目标修正角度后，在主线程通知对应监听器
              for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                  RotationTarget key = (RotationTarget) entry.getKey();
                  // Example: an event of 90 degrees on a target based at 30 gives 60, or -60 if
                  // mirrored, before normalizing.
                  int intValue = info.getDegrees() - key.getBaseDegrees();
                  if (key.isMirrored()) {
                      intValue = -intValue;
                  }
                  int degrees = DegreeUtils.normalize(intValue);
                  RotationListener listener = (RotationListener) entry.getValue();
                  // Each listener gets its own RotationDispatch, so every target is notified
                  // separately with its own degrees.
                  MainThreadUtils.runOnMainThread(new RotationDispatch(listener, degrees, -1));
              }
              return;
          }
      }
    }
}
