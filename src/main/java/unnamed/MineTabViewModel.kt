package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltavan.android.full.user.publics.base.App
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The mine tab's view model (MineFragment). loadByTab fetches the signed-in user's record from
 * the server (getmyinfo), stores it, and posts it with its balance and the tab it was loaded for;
 * a failure posts its text as the connection state. Logged out, it posts logoutEvent and no user.
 * tabSwitch carries the side the user picked on the role switch, floatingEvent whether the heat
 * button shows.
 */
class MineTabViewModel : ViewModel() {
    val userInfo = MutableLiveData<UserInfo?>()
    /** The status bar's text (null: the default text) and whether a network notice covers it. */
    val connectState = MutableLiveData<Pair<String?, Boolean>>()
    val tabData = MutableLiveData<UserTab>()
    val tabSwitch = MutableLiveData<UserTab>()
    val balanceData = MutableLiveData<String>()
    val floatingEvent = MutableLiveData<Boolean>()
    val logoutEvent = MutableLiveData<Any>()
    var targetTab: UserTab = UserTab.Consumer
    private val disposables = CompositeDisposable()

    fun loadByTab(tab: UserTab) {
        targetTab = tab
        if (!LoginSession.getInstance().isLoggedIn()) {
            userInfo.value = null
            logoutEvent.value = tab
            return
        }
        @Suppress("UNCHECKED_CAST")
        val request = GeiliApi.getMyInfo() as Flowable<UserInfo>
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val user = result.getData() ?: result.getInfo()
                if (user != null) {
                    UserConfigStore.getInstance().save(user)
                    connectState.value = Pair(null, true)
                    userInfo.value = user
                    balanceData.value = user.getMoney()
                    tabData.value = tab
                }
            }, { error -> connectState.value = Pair(ErrorMessages.getMessage(App.instance, error), false) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
