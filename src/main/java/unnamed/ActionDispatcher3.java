/*
 * Runs one of four callbacks, chosen by `mode`, on the object passed in as `target`. Mode 0 closes
 * the loading dialog and shows a toast. If a time and a duration are pending, it also adds an
 * appointment reminder, and it then clears the pending fields. Mode 1 clears the activity's
 * loading flag and calls its completion callback. Mode 2 posts a `TextTask` to a fragment's root
 * view, but only when privacy is agreed, the network is up and the activity is alive. Any other
 * mode passes the `LongValue` to the function held by a value source.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivity;

public final class ActionDispatcher3 implements Function1 {
    /**
     * Selects the branch in `invoke`: 0, 1 and 2 have their own cases, and every other value goes
     * to the default. The type of `target` must match the chosen branch, or the cast throws
     * `ClassCastException`.
     */
    public final int mode;
    public final Object target;

    public ActionDispatcher3(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                AppointmentHelper helper = (AppointmentHelper) target;
                Integer when = (Integer) value;
                Dialog dialog = helper.loadingDialog;
                // The dialog is cancelled only when it exists and is showing, so a missing or
                // already closed dialog is left alone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // The toast is shown on every mode-0 call, before the reminder check and whatever
                // `when` holds.
                helper.toastHandler.accept(com.peltavan.android.full.user.R.string.add_appointment_toast);
                // A reminder needs a positive `when` and a pending duration. For example, `when` =
                // 0 or `pendingDuration` = 0 adds nothing.
                if (when != null && when.intValue() > 0 && helper.pendingDuration > 0L) {
                    String fromStr = helper.pendingFromId;
                    long fromId = 0L;
                    // A null id stays 0. An unparsable id such as "abc" falls back to 0 in the
                    // catch block, so the reminder is still added.
                    if (fromStr != null) {
                        try {
                            fromId = Long.parseLong(fromStr);
                        } catch (Exception ignore) {
                            fromId = 0L;
                        }
                    }
                    // The `Integer` is widened to `long` as it is; it is not scaled.
                    long whenMillis = when.intValue();
                    long durationMillis = helper.pendingDuration;
                    String fromName = helper.pendingFromName;
                    String toName = helper.pendingToName;
                    AppointmentReminderManager.addReminder(new AppointmentReminderManager.ReminderInfo(fromName, whenMillis, toName, durationMillis, fromId));
                }
                // The pending fields are cleared after every mode-0 call, whether or not a
                // reminder was added, so a later call cannot reuse values from an earlier one.
                helper.pendingDuration = 0L;
                helper.pendingFromId = null;
                helper.pendingFromName = null;
                helper.pendingToName = null;
                return Unit.a;

            case 1:
                ChangeMobileActivity activity = (ChangeMobileActivity) target;
                activity.isLoading.setValue(Boolean.FALSE);
                Function1 completion = activity.completionCallback;
                if (completion != null) {
                    completion.invoke(Unit.a);
                }
                return Unit.a;

            case 2:
                QuestionListFragment fragment = (QuestionListFragment) target;
                String question = (String) value;
                // The checks run in order, and `getActivity()` is only reached once privacy is
                // agreed and the network is connected.
                if (PrefsCache.getInstance().isPrivacyAgreed()
                        && NetworkChecker.isConnected()
                        && fragment.getActivity() != null) {
                    Activity activity2 = fragment.getActivity();
                    activity2.getClass();
                    if (!activity2.isFinishing()) {
                        Activity activity3 = fragment.getActivity();
                        activity3.getClass();
                        if (!activity3.isDestroyed()) {
                            // The fragment's own `activity` field is checked too, separately from
                            // `getActivity()`. Both must be alive before anything is posted.
                            Activity activity4 = fragment.activity;
                            if (activity4 != null && !activity4.isFinishing() && !activity4.isDestroyed()) {
                                View rootView = fragment.rootView;
                                if (rootView != null) {
                                    // The task runs later, from the root view's message queue. If
                                    // there is no root view, the question is dropped.
                                    rootView.post(new TextTask(question, 1));
                                }
                            }
                        }
                    }
                }
                return Unit.a;

            default: {
                // The default branch assumes `target` is a `ValueSourceBase` whose `getValue()` is
                // a `Function1`. The `LongValue` is forwarded to it unchanged.
                ValueSource vsb = (ValueSourceBase) target;
                LongValue lv = (LongValue) value;
                ((Function1) vsb.getValue()).invoke(lv);
                return Unit.a;
            }
        }
    }
}
