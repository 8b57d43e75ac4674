package unnamed

/**
 * 当前用户个人信息
 */
fun GeiliApi.briefInfo(): ApiCall<ExpertUserResult> {
    //参数设置
    val param = GeiliApi.apiService.post(
        "https://api.service.example/cgibinv5/getmybriefinfo",
        MapSupport.buildParams(System.currentTimeMillis())
    )
    //封装请求
    return ApiCall(
        GeiliApi.newCall(param),
        ExpertUserResult(),
        ResultFactory.resultHandler,
        ResultFactory.errorHandler
    )
}
