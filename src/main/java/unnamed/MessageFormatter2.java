/*
 * Callback with three roles. As a transition listener it completes the controller immediately. As
 * a transformer it returns null. As a consumer its behavior is chosen by kind.
 */
package unnamed;

import com.peltavan.android.full.user.live.service.LiveService;

import java.util.List;

public final class MessageFormatter2
        implements Consumer2, Transformer2, Transition.CompletionListener {
    public final int kind;

    // 1 = live service event, any other value = refresh the stored user's money
    public MessageFormatter2(int i) {
        this.kind = i;
    }

    @Override
    public void onEvent(Transition.Controller controller, Transition transition) {
        controller.complete();
    }

    @Override
    public void accept(Object message) {
        Object holder;
        switch (this.kind) {
            case 1:
                ApiResponse2 response = (ApiResponse2) message;
                LiveService service = LiveService.instance;
                return;
            // For any kind except 1, only the money value is copied from the incoming UserInfo
            // into the stored session user, which is then saved. With no stored session, nothing
            // is saved.
            default:
                UserInfo update = (UserInfo) message;
                holder = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                if (holder != null) {
                    ((UserInfo) holder).setMoney(update.getMoney());
                    UserConfigStore.getInstance().save((UserInfo) holder);
                    return;
                }
                return;
        }
    }

    @Override
    public Object apply(Object list) {
        List items = (List) list;
        return null;
    }

    /**
     * Joins the five values in argument order; ("a", 1, "-", 2, "b") gives "a1-2b".
     */
    public static String concat(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str)
                .append(i).append(str2).append(i2).append(str3).toString();
    }

    /**
     * Always throws IllegalStateException whose message is message followed by param; ("bad: ", 3)
     * gives "bad: 3".
     */
    public static void fail(int param, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(param)
                .toString().toString());
    }
}
