/*
 * Loads a conversation's one-to-one receive option from the IM SDK into a switch, then attaches a
 * listener for later changes. Option 2 turns the switch on. A null list, or a missing first entry,
 * turns it off. On error, the switch state is left alone and a fallback listener is attached
 * instead.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public final class ReceiveOptCallback2 implements V2TIMValueCallback {
    public final SwitchCompat switchView;
    public final ExpertBlackDialogController presenter;
    public final String conversationId;

    public ReceiveOptCallback2(SwitchCompat switchCompat, ExpertBlackDialogController expertBlackDialogController, String str) {
        this.switchView = switchCompat;
        this.presenter = expertBlackDialogController;
        this.conversationId = str;
    }

    @Override
    public final void onError(int i, String str) {
        CompoundButton compoundButton = this.switchView;
        if (compoundButton != null) {
            compoundButton.setOnCheckedChangeListener(new ReceiveOptFallbackListener(this.presenter, this.conversationId));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int opt;
        boolean checked;
        List list = (List) obj;
        if (list != null) {
            // The first entry alone decides the state; when there is none, the option defaults to
            // 0, which leaves the switch unchecked.
            V2TIMReceiveMessageOptInfo v2TIMReceiveMessageOptInfo = (V2TIMReceiveMessageOptInfo) ListUtils.firstOrNull(list);
            if (v2TIMReceiveMessageOptInfo == null) {
                opt = 0;
            } else {
                opt = v2TIMReceiveMessageOptInfo.getC2CReceiveMessageOpt();
            }
            if (opt == 2) {
                checked = true;
            } else {
                checked = false;
            }
        } else {
            checked = false;
        }
        SwitchCompat switchCompat = this.switchView;
        if (switchCompat != null) {
            // setChecked runs before the change listener is set, so this programmatic update never
            // reaches ReceiveOptChangeListener.
            switchCompat.setChecked(checked);
        }
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(new ReceiveOptChangeListener(this.presenter, this.conversationId));
        }
    }
}
