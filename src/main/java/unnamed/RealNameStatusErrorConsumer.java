package unnamed;

import io.reactivex.functions.Consumer;

/**
 * 错误回调：
 * <ul>
 *   <li>kind=0: 提示实名状态查询失败
 *   <li>其他: 向 LiveData 发送 null
 * </ul>
 */
public final class RealNameStatusErrorConsumer implements Consumer {
    public final int kind;
    public final Object target;

    /**
     * target must be a ProctorExamBridge when kind is 0 and a ContentViewModel otherwise; a
     * mismatch fails with ClassCastException.
     */
    public RealNameStatusErrorConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0:
                ProctorExamBridge bridge = (ProctorExamBridge) target;
                bridge.showToast("实名状态查询失败，请稍后重试");
                break;
            default:
                // Other kinds (ContentViewModel's, which nothing reaches) stand in
                // UnreachedDispatchBranches.
                break;
        }
    }
}
