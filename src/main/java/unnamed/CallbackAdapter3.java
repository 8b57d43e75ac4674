package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import java.util.ArrayList;

public final class CallbackAdapter3 implements ItemActionDialog.Listener, AudioPlayer.Callback, Consumer2, DoubleTransform {
    // selects which callback accept() runs
    public final int variant;
    public final Object target;

    public CallbackAdapter3(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final double apply(double d) {
        TimeWindowState state = (TimeWindowState) this.target;
        return RangeUtils.clamp(state.transform.apply(d), state.min, state.max);
    }

    @Override
    public final void onItemDeleted(HomeItem tg) {
        AddExternalPlatActivity activity = (AddExternalPlatActivity) this.target;
        ArrayList platformNames = activity.platformNames;
        if (tg != null) {
            boolean matched = false;
            if (!TextUtils.isEmpty(tg.getTitle())) {
                int i = 0;
                while (true) {
                    if (i < platformNames.size()) {
                        String title = tg.getTitle();
                        AppRouter.getInstance();
                        String str = (String) platformNames.get(i);
                        if (!title.equals(AppRouter.resolveCdnUrl(str))) {
                            i++;
                        } else {
                            matched = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (matched) {
                    if (activity.adapter != null) {
                        ArrayList arrayList = new ArrayList<>(activity.adapter.getDataList());
                        if (!arrayList.isEmpty() && "null".equals(((HomeItem) arrayList.get(0)).getTitle())) {
                            arrayList.remove(0);
                        }
                        if (i < arrayList.size()) {
                            arrayList.remove(i);
                            activity.adapter.update(arrayList);
                        }
                    }
                    platformNames.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public final void onCompletion(Boolean b) {
        InputLayout.h((InputLayout) this.target, b);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 2: {
                PresenterState state = (PresenterState) this.target;
                state.errorMessage.postValue(state.toErrorMessage((Throwable) obj));
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) this.target;
                UserInfo info = (UserInfo) obj;
                if (info.getData() != null && info.getData().getUserInfo() != null) {
                    UserInfo userInfo = info.getData().getUserInfo();
                    userInfo.prepare();
                    activity.userInfo = userInfo;
                    View profileView = activity.profileView;
                    if (profileView != null && profileView.getVisibility() == 0) {
                        activity.profileView.bind(activity.buildProfile());
                    }
                }
                return;
            }
        }
    }
}
