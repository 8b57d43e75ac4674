/*
 * Click listener that forwards to one of three targets by type. Type 0 calls
 * ProctorStepFragment.onStepEntered, and type 1 calls InputLayout.p with the target and the
 * clicked view. Every other value calls dismiss on the target.
 */
package unnamed;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DelegatingClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((ProctorStepFragment) this.target).onStepEntered();
                return;
            case 1:
                InputLayout.p((InputLayout) this.target, view);
                return;
            default:
                ((com.google.android.material.bottomsheet.a) this.target).dismiss();
                return;
        }
    }
}
