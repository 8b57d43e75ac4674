package unnamed;

/**
 * 支持挂起加载的接口
 */
public interface ChatStore {
    /**
     * 以挂起方式加载给定请求
     * @param request 加载请求
     * @param continuation 协程续体
     * @return 协程结果对象
     */
    Object loadAsync(LoadRequest request, Continuation<? super Unit> continuation);

    /**
     * 获取事件键
     * @return 事件键对象
     */
    EventKey getEventKey();

    /**
     * 检查是否支持给定的请求
     * @param request 请求对象
     * @return 是否支持该请求
     */
    boolean isSupported(LoadRequest request);
}
