package unnamed;

import com.peltavan.android.full.user.publics.base.App;

/**
 * Starts the home screen's two requests (the home info and its first page) while the login screen
 * shows, and leaves them on App (preloadedHomeInfo, preloadedHomeList), where the Kotlin copy of
 * the home screen took them instead of asking again; the home screen that is built asks through
 * HomePresenter.
 */
public final class PrefetchHomeTask implements Runnable {
    private final App app;

    public PrefetchHomeTask(App app, int variant) {
        this.app = app;
    }

    @Override
    public void run() {
        io.reactivex.Flowable info = GeiliApi.getIndexInfo().cache();
        io.reactivex.Flowable list = GeiliApi.getIndexWeiboList(1).cache();
        info.subscribe(answer -> { }, error -> { });
        list.subscribe(answer -> { }, error -> { });
        app.preloadedHomeInfo = info;
        app.preloadedHomeList = list;
    }
}
