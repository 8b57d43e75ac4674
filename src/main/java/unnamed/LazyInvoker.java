/*
 * No-argument action that picks one of two jobs by type. Type 0 asks a share dialog to share to
 * the Wechat.NAME platform, passing a package name and a not-installed tip resource. Any other
 * type selects all text in a TextSelectionManager and records the result.
 */
package unnamed;

import cn.sharesdk.wechat.friends.Wechat;

public final class LazyInvoker implements NoArgFunction {
    public final int type;
    public final Object target;

    public LazyInvoker(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ShareDialog shareDialog = (ShareDialog) obj;
                String name = Wechat.NAME;
                name.getClass();
                shareDialog.shareTo(com.peltavan.android.full.user.R.string.weixin_tip_not_installed, name, "com.tencent.mm");
                return NoResult.INSTANCE;
            default:
                TextSelectionManager manager = (TextSelectionManager) obj;
                // The packed range from 0 to the text length covers the whole text. The filtered
                // value is reported, stored as previousRange and copied into oldValue before
                // updateState(true) runs.
                FieldValue filtered = TextSelectionManager.filter(manager.currentValue().annotated, KeyEventUtilsKt.packRange(0, manager.currentValue().annotated.text.length()));
                manager.onValueChange.invoke(filtered);
                long j = filtered.selection;
                manager.previousRange = new PackedRange(j);
                manager.oldValue = FieldValue.copyWith(manager.oldValue, null, j, 5);
                manager.updateState(true);
                return NoResult.INSTANCE;
        }
    }
}
