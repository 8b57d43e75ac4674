/*
 * Adapts a single-argument Kotlin function object to six unrelated callbacks, chosen by the kind
 * fixed at construction. Each branch casts the receiver and the argument to the types it expects,
 * so a mismatched pair fails with ClassCastException. Every branch performs one side effect on its
 * receiver and returns Unit. Kind 0 stores a string through a preferences provider, 1 sets the
 * user-top flag on a matching course, 2 posts a task to a fragment's root view, 3 refreshes a
 * screen, 4 refreshes one adapter row, and any other kind shows a message.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.app.Activity;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.MineActivity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserNotesActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ActionInvoker implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 4 falls through to the message branch.
     */
    public final int kind;
    public final Object receiver;

    public ActionInvoker(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg) {
        String tag;
        switch (kind) {
            case 0: {
                String it = (String) this.receiver;
                SpProvider provider = (SpProvider) arg;
                PropertyRef<Object>[] properties = Prefs.delegatedProperties;
                PrefsKey key = PrefsKeys.ACCESS_TOKEN_3;
                PropertyRef<Object> property = Prefs.delegatedProperties[2];
                // The receiver is the value and the argument is the provider that stores it under
                // the access-token key.
                provider.put(key, it);
                return Unit.INSTANCE;
            }
            case 1: {
                ExpertShotVideoListFragment fragment = (ExpertShotVideoListFragment) this.receiver;
                tag = (String) arg;
                StateList lacksFeatures = fragment.videoList;
                int targets = fragment.indexOfVideo(tag);
                // indexOfVideo gives a negative index when no course matches the tag, and then the
                // list is left untouched.
                if (targets >= 0) {
                    ExpertCourse course = (ExpertCourse) lacksFeatures.get(targets);
                    course.setIsUserTop(1);
                    // The course was changed in place, so the same element is written back into
                    // its own slot.
                    lacksFeatures.set(targets, lacksFeatures.get(targets));
                }

                return Unit.INSTANCE;
            }
            case 2: {
                HomeFragment homeFragment = (HomeFragment) this.receiver;
                tag = (String) arg;
                // The conditions short-circuit, so a missing activity stops the branch before
                // getActivity() is dereferenced below.
                boolean lacksFeatures = PrefsCache.getInstance().isPrivacyAgreed() && NetworkUtils.isAvailable() && homeFragment.getActivity() != null;
                if (lacksFeatures) {
                    Activity aiBaseActivity = homeFragment.getActivity();
                    if (!aiBaseActivity.isFinishing()) {
                        aiBaseActivity = homeFragment.getActivity();
                        if (!aiBaseActivity.isDestroyed()) {
                            Activity activity = homeFragment.activity;
                            // The fragment's cached activity field is checked separately from
                            // getActivity() and must also be alive.
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                View view = homeFragment.rootView;
                                if (view != null) {
                                    // Posting queues the task on the view's UI thread instead of
                                    // running it now; without a root view nothing is scheduled.
                                    view.post(new ActivityTaskRunnable(tag, 0));
                                }
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 3: {
                MineActivity mineActivity = (MineActivity) this.receiver;
                Void nothing = (Void) arg;
                int code = MineActivity.ZERO_CODE;
                // The Void argument is ignored; this branch only asks the screen to refresh.
                mineActivity.refreshUi();
                return Unit.INSTANCE;
            }
            case 4: {
                NormalUserDetailActivity detailActivity = (NormalUserDetailActivity) this.receiver;
                Integer it = (Integer) arg;
                ListWrapper list = detailActivity.adapter;
                Unit result;
                if (list == null) {
                    result = Unit.INSTANCE;
                } else {
                    int itemCount = list.getItemCount();
                    int index = it;
                    // Positions outside the adapter's item count are rejected, so a stale index
                    // refreshes nothing.
                    if (index >= 0 && index < itemCount) {
                        // A header shifts data positions by one: index 2 refreshes item 3 with a
                        // header and item 2 without one.
                        int at = it + (list.hasHeaderLayout() ? 1 : 0);
                        list.refreshItem(at);
                    }

                    result = Unit.INSTANCE;
                }

                return result;
            }
            default: {
                BaseActivity notesActivity = (UserNotesActivity) this.receiver;
                tag = (String) arg;
                int lacksFeatures = UserNotesActivity.NO_VALUE;
                // A null message is skipped without showing anything.
                if (tag != null) {
                    notesActivity.showMsg(tag);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
