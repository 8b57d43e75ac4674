// Stand-in for Tencent's UGCKit upload module (com.tencent.qcloud.ugckit.module.upload): the
// receiver the upload registers for network changes. The stand-in's uploads run to their end on
// their own thread, so a change of network needs no action from it.
package com.tencent.qcloud.ugckit.module.upload.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TVCNetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
