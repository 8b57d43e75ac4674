/*
 * Switches an input box between a muted state and normal editing according to
 * VipCountdown.isVip(). While muted it keeps the box's earlier hint so that unmuting can restore
 * it. originalHints has weak keys, so an EditText with no other references drops out of the map.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import java.util.WeakHashMap;

/**
 * 根据禁言状态切换输入框的可用状态和提示文字
 */
public final class EditTextHintHelper {

    /* 保存每个输入框原始提示 */
    public static final WeakHashMap<EditText, CharSequence> originalHints = new WeakHashMap<>();

    /** 输入框可编辑是处理输入提示 */
    public static void setEditTextEnabled(EditText editText, View view) {
        if (VipCountdown.isVip()) {
            // ❗ 保存原始提示（只保存一次）
            if (!originalHints.containsKey(editText)) {
                // Without this guard, a second call while muted would overwrite the saved hint
                // with the countdown text.
                originalHints.put(editText, editText.getHint());
            }
            // The remaining time is written once per call, so the hint only changes when this
            // method runs again.
            editText.setHint("系统禁言,剩余 ".concat(VipCountdown.formatRemaining()));
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            // The box stays clickable while disabled, so taps reach MutedInputClickListener.
            editText.setOnClickListener(new MutedInputClickListener());
            editText.setClickable(true);
            if(view != null){
                view.setEnabled(false);
            }
        } else {
            // ❗ 恢复原始提示
            if (originalHints.containsKey(editText)) {
                editText.setHint(originalHints.get(editText));
                originalHints.remove(editText);
            }
            editText.setEnabled(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setOnClickListener(null);
            if(view != null){
                view.setEnabled(true);
            }
        }
    }
}
