/*
 * An Observer that treats any notification as a successful product creation: it shows the success
 * message and finishes the activity. The value is cast to Void, so only null can arrive without a
 * ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ProductCreateCallback implements Observer<Object> {
    public final OwnExpertCreateProductActivity activity;

    public ProductCreateCallback(OwnExpertCreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Void result = (Void) obj;
        String productClassKey = OwnExpertCreateProductActivity.EXTRA_PRODUCT_CLASS_KEY;
        BaseActivity baseActivity = this.activity;
        baseActivity.showMsg(R.string.mine_expert_create_product_success);
        baseActivity.finish();
    }
}
