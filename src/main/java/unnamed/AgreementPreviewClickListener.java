/*
 * Handles a tap on one agreement row. If the item has no evidence URL, it shows a pending message
 * through the adapter's owning activity. Otherwise it wraps that URL in a single HomeItem and
 * opens the image preview on it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MyAgreementListActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

import java.util.ArrayList;

public final class AgreementPreviewClickListener implements View.OnClickListener {
    public final MyAgreementListActivity.AgreementAdapter holder;
    public final AgreementListData.Item item;

    public AgreementPreviewClickListener(MyAgreementListActivity.AgreementAdapter viewHolder, AgreementListData.Item agreementItem) {
        this.holder = viewHolder;
        this.item = agreementItem;
    }

    @Override
    public final void onClick(View view) {
        MyAgreementListActivity activity = this.holder.activity;
        AgreementListData.Item agreementItem = this.item;
        // TextUtils.isEmpty treats both null and "" as missing, so either case shows the message
        // and no preview is launched.
        if (TextUtils.isEmpty(agreementItem.getEvidenceUrl())) {
            activity.showMsg(activity.getString(R.string.agreement_evidence_pending));
            return;
        }
        HomeItem homeItem = new HomeItem();
        homeItem.setImg(agreementItem.getEvidenceUrl());
        ArrayList list = new ArrayList();
        list.add(homeItem);
        // Index 0 is the only entry in the one-item list.
        PreviewActivity.launchPreview(0, list, true);
    }
}
