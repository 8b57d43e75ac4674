/*
 * Fetches the user info on the IO dispatcher and, back in the caller's context, drops the result
 * if seq no longer equals the view model's currentSeq. For a current result with non-null data,
 * the data is posted to _mine, _error is cleared, the records become _lines and nextPage is
 * called. Any Throwable is caught and only turned into an unused message, so _error is never set
 * from here.
 */
package unnamed

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 取「我的」用户信息 → 置 _mine、填 lines 并 nextPage；result 或 data 为空则不更新。过期响应丢弃，吞异常不牵连主页。 */
    internal class LoadMineUserInfoCoroutine(
        private val viewModel: AppointmentRepository,
    private val seq: Int,
    ) {
        suspend fun run() { try {
                            val result = withContext(Dispatchers.IO) {
                                ApiClient.getInstance()
                                // Request parameters are built from the current time in
                                // milliseconds.
                                val params = MapSupport.buildParams(System.currentTimeMillis())
                                val flowable = ApiClient.wrapFlowable(
                                    ApiClient.apiService.request(
                                        "https://api.service.example/cgibinv5/getMineUserInfo",
                                        params,
                                    )
                                )
                                HookedFlowable(flowable, SubscribeHook(), DefaultHooks.requestHook, DefaultHooks.cancelHook)
                                    .awaitOrNull<UserInfo>()
                            }
                            // 串号丢弃：seq 已过期则不更新。
                            val current = viewModel.currentSeq
                            // A call started with seq 3 that finishes after currentSeq has become
                            // 4 returns here without touching any state.
                            if (seq != current) {
                                val msg = "loadMineUserInfo dropped: stale seq=$seq cur=$current"
                                // 日志残留：只读取执行器并检查消息是否为空，结果未使用。
                                Logger.executor
                                TextUtils.isEmpty(msg)
                                return
                            }
                            // result 或 data 为空则不更新。
                            val info = result?.data ?: return
                            viewModel._mine.postValue(info)
                viewModel._error.postValue(null)
                            // _lines is assigned before nextPage is called.
                            viewModel._lines = info.records
                            viewModel.nextPage()
                        } catch (t: Throwable) {
                            // 「我的」补填兜底，失败不动 _error，吞掉不抛。
                            val msg = "loadMineUserInfo silently ignored: ${t.message}"
                            Logger.executor
                            TextUtils.isEmpty(msg)
                        }
                    }
                }
