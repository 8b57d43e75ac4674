package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonParser
import com.peltavan.android.netlib.http.api.ApiBox
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.Request

/**
 * The web login by QR code: a scanned login ticket waits for the user's answer (pendingActivation);
 * confirming or refusing it goes to the server (activateResult, refuseResult); a code that is no
 * login code, or a failed request, is reported (scanError).
 */
class WebimScanViewModel : ViewModel() {
    val pendingActivation = MutableLiveData<String>()
    val activateResult = MutableLiveData<String>()
    val refuseResult = MutableLiveData<String>()
    val scanError = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    /** The text of a scanned code: a login code carries its ticket as webim://login?ticket=... */
    fun onScanned(text: String?) {
        val ticket = text?.takeIf { it.startsWith(LOGIN_PREFIX) }?.substring(LOGIN_PREFIX.length)
        if (ticket.isNullOrEmpty()) {
            scanError.value = "不是网页版登录二维码"
        } else {
            pendingActivation.value = ticket
        }
    }

    fun activate(ticket: String) = answer("webim_confirm", ticket, activateResult)

    fun refuse(ticket: String) = answer("webim_cancel", ticket, refuseResult)

    private fun answer(path: String, ticket: String, result: MutableLiveData<String>) {
        val userId = LoginSession.getInstance().userId ?: ""
        disposables.add(Single.fromCallable {
            val body = FormBody.Builder().add("userid", userId).add("ticket", ticket).build()
            val request = Request.Builder().url("https://api.service.example/cgibinv5/$path").post(body).build()
            val text = ApiBox.newClientBuilder().build().newCall(request).execute().use { it.body?.string() ?: "" }
            JsonParser.parseString(text).asJsonObject
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                if (json.get("code")?.asInt == 1) {
                    result.value = ticket
                } else {
                    scanError.value = json.get("msg")?.asString ?: "登录失败"
                }
            }, { error -> scanError.value = error.message ?: "网络错误" }))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val LOGIN_PREFIX = "webim://login?ticket="
    }
}
