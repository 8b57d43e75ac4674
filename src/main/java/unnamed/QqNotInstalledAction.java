/*
 * A Function0 that calls dialog.shareTo with the not-installed tip string, QQ.NAME and the mobile
 * QQ package name, then returns Unit.
 */
package unnamed;

import cn.sharesdk.tencent.qq.QQ;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QqNotInstalledAction implements Function0 {

    public final ShareDialog dialog;

    public QqNotInstalledAction(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.shareTo(com.peltavan.android.full.user.R.string.tencent_tip_not_installed, QQ.NAME, "com.tencent.mobileqq");
        return Unit.INSTANCE;
    }
}
