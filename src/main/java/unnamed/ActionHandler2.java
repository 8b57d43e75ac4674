/*
 * Runs one of several callbacks, picked by the fixed integer kind given at construction, so one
 * class serves several call sites. Each call site casts the stored target to the type it expects.
 * Kind 0 opens a chat with an expert only after passing login, block-list and per-user checks, and
 * shows a toast for the first check that fails. Kind 1 re-enables a login button. Kind 2 hands a
 * question item to the current detail fragment, or parks it on the activity until a fragment
 * exists. Any other kind forwards to a RoomDatabase static helper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public final class ActionHandler2 implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 and 2 falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * Its real type depends on kind; a kind paired with the wrong target type fails with
     * ClassCastException in invoke.
     */
    public final Object target;

    public ActionHandler2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                MineFragment fragment = (MineFragment) this.target;
                ExpertInfo it = (ExpertInfo) obj;
                // A logged-out user is redirected before the expert argument is examined, so a
                // null argument is ignored only when logged in.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
                } else if (it != null) {
                    // Kept in a local so the block-direction check below can reuse the first toast
                    // as one of its two outcomes.
                    int blackToast = R.string.conversation_black_toast;
                    // A block flag on the expert item itself takes precedence over the local block
                    // list.
                    if (it.isBlack()) {
                        fragment.showMsg(R.string.conversation_black_toast);
                    } else if (!TextUtils.isEmpty(it.getExpertId()) && BlackListManager.getInstance().isExist(it.getExpertId())) {
                        BlackListManager manager = BlackListManager.getInstance();
                        String expertId = it.getExpertId();
                        manager.getClass();
                        // Direction 1 keeps the first block toast; any other direction, for
                        // example 2, shows the second variant.
                        fragment.showMsg(BlackListManager.getBlackDirection(expertId) != 1
                                ? R.string.conversation_black_toast_2 : blackToast);
                    } else {
                        // Without a stored user session both user-based checks are skipped and the
                        // chat is opened directly.
                        UserInfo user = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                        if (user != null) {
                            if (it.isHarassAllowedFor(user)) {
                                fragment.showMsg(R.string.expert_info_harass_toast);
                                return Unit.INSTANCE;
                            }
                            // Unless the expert type is 2, a user is refused when all three hold:
                            // blocks minus zans is 10 or more, money is below 20, and vip is 0.
                            // For example, 15 blocks, 4 zans, money 5.0 and vip 0 gives 11, so the
                            // user is refused. The same user with vip 1 passes.
                            if (2 != it.getType() && user.getBlackListCount() - user.getZanCount() >= 10 && user.getMoneyAmount() < 20.0f && user.getVip() == 0) {
                                fragment.showMsg(R.string.send_msg_error_toast_2);
                                return Unit.INSTANCE;
                            }
                        }
                        // Chat type 1 is built with the expert id and nickname, then passed with
                        // the fragment's host activity to the launcher call that follows.
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(1);
                        chatInfo.setId(it.getExpertId());
                        chatInfo.setChatName(it.getNickname());
                        FragmentActivity activity = fragment.getActivity();
                        ((ConversationActivity.ConversationLauncher) null).start(activity, chatInfo);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LoginFirstActivity activity = (LoginFirstActivity) this.target;
                // Guards against a login button that has not been bound yet.
                View view = activity.loginButton;
                if (view != null) {
                    view.setEnabled(true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                QuestionDetailListActivity activity = (QuestionDetailListActivity) this.target;
                ActionTarget2 action = (ActionTarget2) obj;
                if (action != null) {
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        // A login screen that is already open is finished before a fresh one is
                        // opened.
                        if (ActivityStack.findActivity(LoginFirstActivity.class) != null) {
                            ActivityStack.finishActivity(LoginFirstActivity.class);
                        }
                        ActivityNavigator.open(LoginFirstActivity.class);
                    } else {
                        QuestionDetailFragment currentFragment = activity.getCurrentFragment();
                        // With no fragment available, the item waits in pendingQuestion. Otherwise
                        // the pending slot is cleared, the item is bound directly and the
                        // activity's deferred actions run.
                        if (currentFragment == null) {
                            activity.pendingQuestion = action;
                        } else {
                            activity.pendingQuestion = null;
                            currentFragment.bindQuestionInfo(action);
                            activity.runDeferredActions();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Passes the target and the argument, cast to a database configuration, to
                // RoomDatabase.c and returns whatever it returns.
                return RoomDatabase.c((RoomDatabase) this.target, (DatabaseConfiguration) obj);
        }
    }
}
