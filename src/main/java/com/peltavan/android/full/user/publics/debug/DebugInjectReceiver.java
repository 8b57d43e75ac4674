/*
 * Matches the intent action against four fixed debug action strings and handles at most one of
 * them, since each branch returns. The nullify branch records an id in the shared DebugHooks map.
 * The inject branch asks MockConversationSeeder to build mock conversations, and the trigger
 * branch calls the conversation manager singleton's loadConversation with null.
 */
package com.peltavan.android.full.user.publics.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import unnamed.DebugHooks;
import unnamed.MockConversationSeeder;

/**
 * 调试广播：标记下次刷新置空、设置加载结果延迟、注入模拟会话、触发会话加载。
 */
public class DebugInjectReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored before getAction is read.
        if (intent == null) return;
        final String action = intent.getAction();
        if ("com.peltavan.android.full.user.debug.NULLIFY_NEXT_REFRESH".equals(action)) {
            String id = intent.getStringExtra("id");
            // A missing or empty id ends handling without recording anything.
            if (TextUtils.isEmpty(id)) {
                // 日志调用：只剩空串检查，不输出
                TextUtils.isEmpty("NULLIFY_NEXT_REFRESH missing 'id' extra");
                return;
            }
            if (!TextUtils.isEmpty(id)) {
                // Entries are keyed by id, so repeated broadcasts for the same id leave a single
                // entry.
                DebugHooks.pendingNullifyIds.put(id, Boolean.TRUE);
            }
            TextUtils.isEmpty("NULLIFY_NEXT_REFRESH scheduled for id=" + id);
            return;
        }
        if ("com.peltavan.android.full.user.debug.SET_LOAD_RESULT_DELAY".equals(action)) {
            long ms = intent.getLongExtra("ms", 0L);
            // 延迟取非负值，结果未保存
            Math.max(0L, ms);
            TextUtils.isEmpty("SET_LOAD_RESULT_DELAY ms=" + ms);
            return;
        }
        if ("com.peltavan.android.full.user.debug.INJECT_CONVERSATIONS".equals(action)) {
            // count falls back to 1 when the extra is absent; the other seeder arguments are fixed
            // at 1 and the current time.
            int count = intent.getIntExtra("count", 1);
            MockConversationSeeder.buildMockConversations(count, 1, System.currentTimeMillis());
            TextUtils.isEmpty("INJECT_CONVERSATIONS count=" + count);
            return;
        }
        if ("com.peltavan.android.full.user.debug.TRIGGER_LOAD_CONVERSATION".equals(action)) {
            ConversationManagerKit.getInstance().loadConversation(null);
            TextUtils.isEmpty("TRIGGER_LOAD_CONVERSATION triggered");
        }
    }

}
