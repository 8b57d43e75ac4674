/*
 * Handles only the inject-conversations action: it reads count, per, base and mode, each with a
 * default. An atomic flag in MockConversationSeeder lets only one injection run at a time, and the
 * run requires a logged-in user id. The work then goes to a newly started HandlerThread, as an
 * InjectionState runnable that carries the parameters, the start time and the thread itself.
 */
package com.peltavan.android.full.user.publics.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import unnamed.InjectionState;
import unnamed.LoginSession;
import unnamed.MockConversationSeeder;

/**
 * 接收 {@code com.peltavan.android.full.user.debug.INJECT_CONVERSATIONS} 广播，在后台 HandlerThread 中执行会话注入。
 *
 * Extras:
 *   - count: int, 默认 3000
 *   - per:   int, 默认 3
 *   - base:  int, 默认 21000000
 *   - mode:  String, 默认 "sdk"
 */
public class StressConversationReceiver extends BroadcastReceiver {
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (!"com.peltavan.android.full.user.debug.INJECT_CONVERSATIONS".equals(action)) return;
        
        int count = intent.getIntExtra("count", 3000);
        int per = intent.getIntExtra("per", 3);
        int baseId = intent.getIntExtra("base", 21000000);
        String mode = intent.getStringExtra("mode");
        // Only a missing mode falls back to "sdk"; an empty string is passed on unchanged.
        if (mode == null) mode = "sdk";
        
        // 日志调用：只剩空串检查，不输出
        TextUtils.isEmpty("receiver triggered: mode=" + mode + " count=" + count + " per=" + per + " base=" + baseId);
        
        // compareAndSet lets the first broadcast flip the flag from false to true; any broadcast
        // arriving while it is still true returns here.
        if (!MockConversationSeeder.injectionActive.compareAndSet(false, true)) {
            TextUtils.isEmpty("inject ignored: previous run still in progress");
            return;
        }
        
        String uid = LoginSession.getInstance().getUserId();
        if (uid == null || uid.isEmpty()) {
            TextUtils.isEmpty("inject aborted: not logged in");
            // The flag is released on this abort path, or every later broadcast would be refused.
            MockConversationSeeder.injectionActive.set(false);
            return;
        }
        
        HandlerThread t = new HandlerThread("StressConversationInjector");
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        t.start();
        Handler h = new Handler(t.getLooper());
        long startedAt = System.currentTimeMillis();
        h.post(new InjectionState(mode, count, per, startedAt, baseId, uid, t));
    }
}
