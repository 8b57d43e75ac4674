/*
 * Turns a typed input into an Intent and parses a returned result code and optional Intent into a
 * typed output.
 */
package unnamed

import android.content.Context
import android.content.Intent

public abstract class ActivityResultContract<I, O> {
  public abstract fun createIntent(context: Context, input: I): Intent

  public abstract fun parseResult(resultCode: Int, intent: Intent?): O

  public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

  public class SynchronousResult<T : Any?>(
    public val value: T
  )
}
