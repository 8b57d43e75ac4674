package unnamed;

import android.content.Context;
import android.view.View;

import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

/**
 * The share icon of a shared web page: opens the share dialog with the page's share data.
 */
public final class ShareClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context instanceof WebActivity && ((WebActivity) context).shareData != null) {
            ShareDialog dialog = new ShareDialog(context);
            dialog.show();
            dialog.setShareData(((WebActivity) context).shareData, 3);
        }
    }
}
