// Stand-in for Tencent TUIKit: the emoji helper; no emoji images are shipped, so text stays as written.
package com.tencent.qcloud.tim.uikit.component.face;

import android.text.SpannableString;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class FaceManager {
    public static SpannableString handlerEmojiText(String text) {
        return new SpannableString(text == null ? "" : text);
    }

    public static CharSequence addClickablePart(MessageInfo info) {
        Object extra = info.getExtra();
        return handlerEmojiText(extra == null ? "" : extra.toString());
    }
}
