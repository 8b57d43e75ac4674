/*
 * Confirm handler for the province and city picker: it hides the dialog, then stores the picked
 * province and city through the screen's view model.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

public final class ProvinceCityConfirmListener implements View.OnClickListener {
   public final UserInfoEditActivity activity;

   public ProvinceCityConfirmListener(UserInfoEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      UserInfoEditActivity activity = this.activity;
      activity.mCityDialog.hide();
      UserInfoViewModel presenter = activity.mViewModel;
      // Without a view model the sheet still closes but nothing is saved.
      if (presenter != null) {
         // These are two separate updates, province first, each keyed by its field name.
         presenter.updateInfo("province", activity.mCityPicker.getAddressProvince());
         presenter.updateInfo("city", activity.mCityPicker.getAddressCity());
      }
   }
}
