/*
 * Logs a caller's prefix followed by an exception's message as an error through UMRTLog; fail
 * throws StateError.
 */
package unnamed;

import com.umeng.commonsdk.debug.UMRTLog;

public final class ErrorLogUtil {

  public static void logError(String tag,StringBuilder stringBuilder,Throwable throwable)
  {
    stringBuilder.append(throwable.getMessage());
    UMRTLog.e(tag,stringBuilder.toString());
  }

  public static void fail()
  {
    throw new StateError();
  }
}
