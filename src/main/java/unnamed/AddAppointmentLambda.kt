/*
 * Books an appointment for a target at a given start time and reports the outcome to a
 * ConversationViewModel. The outer invokeSuspend runs the nested request class on the IO
 * dispatcher. It then posts the returned appointment id to the view model. If anything throws, it
 * posts an error message to the view model's finish signal instead.
 */
package unnamed

import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class AddAppointmentLambda(
  val `$appointTime`: Long,
  val `$target`: String,
  val `this$0`: ConversationViewModel
) {
  public class AddAppointmentRequestLambda(
    val `$appointTime`: Long,
    val `$target`: String
  ) {
    suspend fun invokeSuspend(): AppointmentResponse? {
      val client: ApiClient = ApiClient.getInstance()
      val parms: TreeMap<String, Any?> = buildSignedParams(System.currentTimeMillis())
      parms.put("targetid", `$target`)
      parms.put("orderid", "")
      parms.put("starttime", `$appointTime`)
      return ApiClient.wrapFlowable(client.apiService.addAppointment("https://api.app.example/cgibinv5/addAppointment",
          parms)).await()
    }
  }
  
  suspend fun invokeSuspend() {
    try {
      val resp: AppointmentResponse? = withContext(Dispatchers.IO) {
        // The network call runs on Dispatchers.IO, and only its result comes back to the caller's
        // context.
        AddAppointmentRequestLambda(`$appointTime`, `$target`).invokeSuspend()
      }
      // Falls back to 0 when the response or its data is missing.
      val appointmentId: Int = resp?.getData()?.getAppointmentId() ?: 0
      this.`this$0`.appointmentId.postValue(appointmentId)
    } catch (e: Throwable) {
      this.`this$0`.finishSignal.postValue(getErrorMessage(this.`this$0`, e))
    }
  }
}
