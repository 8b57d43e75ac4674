/*
 * Click listener that forwards each clicked view to the static InputLayoutUI.a handler.
 */
package unnamed;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayoutUI;

public final class InputLayoutClickListener implements View.OnClickListener {

    public InputLayoutClickListener() {
    }

    @Override
    public final void onClick(View view) {
        InputLayoutUI.a(view);
    }
}
