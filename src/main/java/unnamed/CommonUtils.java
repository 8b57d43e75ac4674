package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.RomUtil;

public final class CommonUtils {

  public static void openMarketForApp() {

    try {
      String value;
      // The ROM checks run in this order, so a device matching several names gets the first match;
      // a device matching none gets the default store package.
      if (RomUtil.isRom("HUAWEI") || RomUtil.isRom("HONOR") || RomUtil.isRom("EMUI")) {
        value = "com.huawei.appmarket";
      } else {
        if (RomUtil.isRom("MIUI")) {
          value = "com.xiaomi.market";
        } else {
          if (RomUtil.isRom("VIVO")) {
            value = "com.bbk.appstore";
          } else {
            if (RomUtil.isRom("OPPO")) {
              value = "com.oppo.market";
            } else {
              if (RomUtil.isRom("FLYME")) {
                value = "com.meizu.mstore";
              } else {
                value = "com.tencent.android.qqdownloader";
              }
            }
          }
        }
      }
      if (!TextUtils.isEmpty("com.example.userapp")) {
        Uri uri = Uri.parse("market://details?id=com.example.userapp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Every branch above assigns a non-empty package, so setPackage always runs and the intent
        // can only resolve to that store app.
        if (!TextUtils.isEmpty(value)) {
          intent.setPackage(value);
        }

        // The new-task flag is needed because the activity is started from the App.instance
        // context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);

      }
    } catch (Exception e) {
      // Second attempt with the fixed default store, for when the ROM-specific launch threw, for
      // example because that store app is absent.
      try {
        if (!TextUtils.isEmpty("com.example.userapp")) {
          Uri uri = Uri.parse("market://details?id=com.example.userapp");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          String value = "com.tencent.android.qqdownloader";
          if (!TextUtils.isEmpty(value)) {
            intent.setPackage(value);
          }

          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          App.instance.startActivity(intent);

        }
      } catch (Exception e2) {
        e2.printStackTrace();
        ToastUtils.show(R.string.mine_tip);
      }
    }
  }

}
