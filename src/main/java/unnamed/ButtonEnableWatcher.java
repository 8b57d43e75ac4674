package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Enables the target view only while the text has at least one non-whitespace character.
 */
public final class ButtonEnableWatcher implements TextWatcher {

    public final TextView view;

    public ButtonEnableWatcher(TextView view) {
        this.view = view;
    }

    /**
     * 内容变化前调用
     * @param s 输入文本
     * @param start 原始“替换范围”起始偏移
     * @param count 原始“替换范围”内字符数
     * @param after 将要插入text的长度
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * 内容变化时调用
     * @param s 输入文本
     * @param start 新增文本的“起始偏移”
     * @param before 被替换掉的“旧文本长度”
     * @param count 新增文本的长度
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * 内容变化后调用
     * @param s 输入文本
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming means input made only of spaces still leaves the view disabled.
        boolean enable = s.toString().trim().length() > 0;
        view.setEnabled(enable);
    }

}
