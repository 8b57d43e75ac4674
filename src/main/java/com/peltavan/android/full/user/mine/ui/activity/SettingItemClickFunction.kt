/*
 * Opens the screen for a chosen SettingsItem. Taps that AppRouter marks as fast are ignored.
 * Certified training, degree and external platform require a login and otherwise go to the login
 * redirect, while listener apply and user info edit open directly. Every handled path returns
 * Unit.
 */
package com.peltavan.android.full.user.mine.ui.activity

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.ActivityNavigator
import unnamed.AppRouter
import unnamed.LoginSession
import unnamed.SettingsItem

class SettingItemClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<SettingsItem, Any?> {
    override fun invoke(p1: SettingsItem): Any? {
        AppRouter.getInstance()
        // A fast repeat tap returns before any navigation.
        if (AppRouter.isFastClick()) {
            return Unit
        }

        when (p1) {
            SettingsItem.LISTENER_APPLY -> {
                ActivityNavigator.start(ListenerApplyActivity::class.java)
            }

            SettingsItem.CERTIFIED_TRAINING -> {
                // Without a login the redirect runs, and the return keeps the target screen from
                // starting; the same check guards the next two items.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return Unit
                }

                ActivityNavigator.start(MyCertifiedTrainingListActivity::class.java)
            }

            SettingsItem.DEGREE -> {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return Unit
                }

                ActivityNavigator.start(SetDegreeActivity::class.java)
            }

            SettingsItem.EXTERNAL_PLATFORM -> {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return Unit
                }

                ActivityNavigator.start(ExternalPlatListActivity::class.java)
            }

            SettingsItem.USER_INFO_EDIT -> {
                ActivityNavigator.start(ListenerUserInfoEditActivity::class.java)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
