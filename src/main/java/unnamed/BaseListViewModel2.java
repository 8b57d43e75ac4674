/*
 * Base ViewModel for list screens that exposes a public list event and a shared
 * CompositeDisposable; subclasses add their request subscriptions to disposables, and onCleared
 * empties it when the ViewModel is torn down.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * BaseListViewModel2：列表类 ViewModel 的基类。
 *
 * 关键对象：
 * - items：列表数据（LiveEvent<List<ExpertProductEntity>>）。
 * - disposables：请求订阅管理容器，onCleared 时清理。
 */
public class BaseListViewModel2 extends AndroidViewModel {
    /**
     * 请求订阅容器，onCleared 时清理。
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 列表数据。
     */
    public final LiveEvent<List<ExpertProductEntity>> items = new LiveEvent<>();

    /**
     * 构造基类
     *
     * @param app Application 实例
     */
    public BaseListViewModel2(Application app) {
        super(app);
        // 创建的实例未被保存
        new LiveEvent<>();
    }

    /**
     * onCleared：清理请求订阅。
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        // clear() disposes every subscription added so far and leaves the container usable
        // afterwards; onCleared is final, so subclasses cannot skip this step.
        disposables.clear();
    }
}
