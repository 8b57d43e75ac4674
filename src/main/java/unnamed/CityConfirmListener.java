package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The city picker's "select": the picker closes and the province and city are saved.
 */
public final class CityConfirmListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;

    public CityConfirmListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mCityDialog.dismiss();
        UserInfoViewModel viewModel = activity.mViewModel;
        if (viewModel != null && activity.mCityPicker != null) {
            viewModel.updateInfo("province", activity.mCityPicker.getAddressProvince());
            viewModel.updateInfo("city", activity.mCityPicker.getAddressCity());
        }
    }
}
