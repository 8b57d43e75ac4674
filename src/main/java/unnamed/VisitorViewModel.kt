/*
 * A view model holding argument data and a set of LiveEvent channels for its observers. Two static
 * helpers come with it. One maps a throwable to a message using the app. The other decides whether
 * an expert needs ExpertStatusTask.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VisitorViewModel(
    application: Application
) : BaseViewModel4(application) {

    companion object {
        /**
         * The message text comes from ErrorMessages, using the view model's app.
         */
        @JvmStatic
        fun getErrorMessage(viewModel: VisitorViewModel, e: Throwable): String {
            return ErrorMessages.getMessage(viewModel.app, e)
        }

        /**
         * It launches ExpertStatusTask only when all of these hold: type 2 or 3, count of 0 or
         * less, and a non-null code other than "100", "1000" or "1002". Example: type 3, count 0,
         * code "200" launches; the same expert with code "1002" returns.
         */
        @JvmStatic
        fun handleExpertCode(viewModel: VisitorViewModel, expert: Expert) {
            val type = expert.type
            if (type == 3 || type == 2) {
                if (expert.count <= 0) {
                    val code = expert.code
                    if (code != null) {
                        when (code) {
                            "100" -> return
                            "1000" -> return
                            "1002" -> return
                            else -> {
                                // Runs in viewModelScope, so the task is cancelled when the view
                                // model is cleared.
                                viewModel.viewModelScope.launch {
                                    ExpertStatusTask(expert, viewModel, code).invoke()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * The Void? typed events carry no payload, only the signal; the rest carry the value named by
     * their type.
     */
    val argsData: ValueLiveData<Array<Any>> = ValueLiveData()
    val countEvent: LiveEvent<Int> = LiveEvent()
    val startEvent: LiveEvent<Void?> = LiveEvent()
    val stopEvent: LiveEvent<Void?> = LiveEvent()
    val reportStatusEvent: LiveEvent<ReportStatusResponse?> = LiveEvent()
    val refreshEvent: LiveEvent<Void?> = LiveEvent()
    val statusEvent: LiveEvent<Int?> = LiveEvent()
    val resultEvent: LiveEvent<ResultInfo?> = LiveEvent()
    val questionListEvent: LiveEvent<MutableList<QuestionItem>?> = LiveEvent()
    val questionEvent: LiveEvent<QuestionItem?> = LiveEvent()
    val messageEvent: LiveEvent<String?> = LiveEvent()
    val indexEvent: LiveEvent<Int?> = LiveEvent()
    val clearEvent: LiveEvent<Void?> = LiveEvent()
    val closeEvent: LiveEvent<Void?> = LiveEvent()
}
