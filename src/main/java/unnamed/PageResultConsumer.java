package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * PageResultConsumer：ListenerListViewModel 的“页请求结果回调”。
 *
 * 功能（按执行顺序）：
 * 1) 接收分页请求结果，校验 isSuccess；失败写 errorMsg 并发送 finished。
 * 2) 成功后更新当前页码 page。
 * 3) 列表为空：发送 finished。
 * 4) 非空页：先用 seenIds 按 userId 去重；新增项加入 items，并通过 listLive 发出；
 *    过滤后为空则发送 finished。
 *
 * 关键对象：
 * - owner：ListenerListViewModel 实例，负责 items/listLive/errorMsg 等状态维护。
 */
public final class PageResultConsumer implements io.reactivex.functions.Consumer {
    public final ListenerListViewModel owner;

    /**
     * 本次请求对应的页码。
     */
    public final int page;

    /**
     * 创建页回调。
     *
     * @param owner 回调所属 ViewModel
     * @param page 本次请求页码
     */
    public PageResultConsumer(ListenerListViewModel owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    /**
     * accept：分页请求回调入口
     */
    @Override
    public final void accept(Object obj) {
        // Failure is reported through errorMsg and finished only; the page number and lists stay
        // as they were.
        ExpertProfile em = (ExpertProfile) obj;
        LiveEvent<Boolean> finished = owner.finished;
        if (!em.isSuccess()) {
            owner.errorMsg.postValue(em.msg);
            finished.postValue(true);
            return;
        }
        // The page is recorded only after a successful response, so a failed request leaves the
        // previous page in place.
        owner.page = this.page;
        List<ExpertProfile> list = em.getData();
        if (list == null || list.isEmpty()) {
            // 空页表示到底，结束当前流
            finished.postValue(true);
        } else {
            // 去重后仅展示新增项
            java.util.ArrayList<ExpertProfile> toPush = new java.util.ArrayList<>();
            for (ExpertProfile item : list) {
                // seenIds.add returns false for an id already seen, so duplicates across pages are
                // dropped; items without a userId are never shown.
                if (item.getUserId() != null && owner.seenIds.add(item.getUserId())) {
                    owner.items.add(item); // 维护去重后的列表
                    toPush.add(item);
                }
            }
            // A page made only of duplicates or null ids ends the stream the same way an empty
            // page does.
            if (!toPush.isEmpty()) {
                // 这里只发增量，避免 UI 看到整页重复数据
                owner.listLive.postValue(toPush);
            } else {
                // 本页全是重复项：结束当前流
                finished.postValue(true);
            }
        }
    }
}
