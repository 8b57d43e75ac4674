package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import androidx.viewpager2.widget.ViewPager2;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;

import java.util.TreeMap;

/**
 * Dispatches on kind: 0 refreshes a TabPager's current page, 1 loads money info for a
 * MainActivity, and any other value applies a sort event to a QuestionListFragment. The target
 * must match the type its kind expects, or the cast throws.
 */
public final class ActionConsumer implements Consumer3 {
    public final int kind;
    public final Object target;

    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Consumer3
    public final void accept(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                TabPager tabPager = (TabPager) target;
                if (((RefreshEvent) obj).type == MainActivity.REFRESH_EVENT) {
                    ViewPager2 viewPager2 = tabPager.pager;
                    // The current item is range-checked against pages before get(), so a pager
                    // that has outrun or emptied its page list is skipped instead of throwing.
                    if (viewPager2 != null && viewPager2.getCurrentItem() >= 0 && tabPager.pager.getCurrentItem() < tabPager.pages.size()) {
                        Object page = tabPager.pages.get(tabPager.pager.getCurrentItem());
                        // Only a MineFragment page reacts to the refresh; any other page type
                        // ignores it.
                        if (page instanceof MineFragment) {
                            ((MineFragment) page).getFirstData();
                            ((MineFragment) page).updateStatusBar("", true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MainActivity activity = (MainActivity) target;
                UserInfo it = (UserInfo) obj;
                MainPresenter mainPresenter = activity.mainViewModel;
                // Without a presenter there is no subscription list to own the request, so nothing
                // is started.
                if (mainPresenter != null) {
                    // The expert flavor calls updateexpertmoney with unsigned default params;
                    // every other flavor fetches the user's money with a signed request.
                    if (FlavorUtil.isExpert()) {
                        TreeMap map = RequestParams.create();
                        Flowable flow = ApiClient.wrap(ApiClient.service.moneyRequest("https://api.service.example/cgibinv5/updateexpertmoney", map))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        SwitchConsumer onNext = new SwitchConsumer(2);
                        FlavorUtil onError = new FlavorUtil();
                        CallbackSubscriber subscriber = new CallbackSubscriber<>(onNext, onError);
                        flow.subscribe(subscriber);
                        // Adding the subscriber to the presenter's subscriptions ties the
                        // request's lifetime to the presenter.
                        mainPresenter.subscriptions.add(subscriber);
                        return;
                    }
                    ApiClient apiClient = ApiClient.getInstance();
                    String userId = LoginSession.getInstance().getUserId();
                    apiClient.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The same timestamp must feed both the signed params and the md5check string,
                    // so it is read once.
                    TreeMap<String, String> buildSignedParams = MapSupport.buildSignedParams(currentTimeMillis);
                    buildSignedParams.put("userid", LoginSession.getInstance().getUserId());
                    buildSignedParams.put("searchuserid", userId);
                    String randomNumericString = StringHelper.randomNumericString();
                    buildSignedParams.put("code", randomNumericString);
                    // md5check covers the random code, the user id and the timestamp in that
                    // order; changing the order or any part changes the hash.
                    buildSignedParams.put("md5check", HashUtil.md5(randomNumericString + userId + "MD5_SALT" + currentTimeMillis));
                    Flowable userFlow = ApiClient.wrap(ApiClient.service.moneyRequest("https://api.service.example/cgibinv5/getusermoney", buildSignedParams))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    UserMoneyConsumer userOnNext = new UserMoneyConsumer();
                    FlavorUtil userOnError = new FlavorUtil();
                    CallbackSubscriber userSubscriber = new CallbackSubscriber<>(userOnNext, userOnError);
                    userFlow.subscribe(userSubscriber);
                    mainPresenter.subscriptions.add(userSubscriber);
                    return;
                }
                return;
            default:
                QuestionListFragment fragment = (QuestionListFragment) target;
                SortEvent event = (SortEvent) obj;
                event.getClass();
                SortTypeAdapter sortTypeAdapter = fragment.sortAdapter;
                // Without a sort adapter the event is dropped and no reload happens.
                if (sortTypeAdapter != null) {
                    sortTypeAdapter.setSelectedItem(event.sortItem);
                    fragment.getFirstData();
                    return;
                }
                return;
        }
    }
}
