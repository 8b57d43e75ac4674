package unnamed;

import cn.sharesdk.tencent.qq.QQ;

public final class QqNotInstalledAction implements mc3 {

    public final ShareDialog dialog;

    public QqNotInstalledAction(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        String platformName = QQ.NAME;
        // Reports QQ as missing, naming its package for the check or prompt.
        dialog.showAppNotInstalled(com.peltavan.android.full.user.R.string.tencent_tip_not_installed, platformName, "com.tencent.mobileqq");
        return y48.a;
    }
}
