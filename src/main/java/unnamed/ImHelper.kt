package unnamed

import android.app.ActivityManager
import android.content.Context
import com.peltavan.android.full.user.publics.base.App

/** Which app's process is in the foreground, to pop an in-app notice only while this app is shown. */
class ImHelper private constructor() {
    fun getForegroundPackage(): String? {
        val manager = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val foreground = manager.runningAppProcesses?.firstOrNull {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: return null
        return foreground.pkgList?.firstOrNull() ?: foreground.processName
    }

    companion object {
        private val INSTANCE = ImHelper()

        @JvmStatic
        fun getInstance(): ImHelper = INSTANCE
    }
}
