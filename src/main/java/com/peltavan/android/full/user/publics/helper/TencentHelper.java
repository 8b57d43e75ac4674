/*
 * Holds the Tencent client and Context that both share runnables read, plus one static listener
 * that both of them pass to every share call.
 */
package com.peltavan.android.full.user.publics.helper;

import android.content.Context;

import com.peltavan.android.full.user.publics.receiver.BaseUiListener;
import com.tencent.tauth.Tencent;

public class TencentHelper {
    Context context;
    public Tencent tencent;

    public static BaseUiListener shareListener;
}
