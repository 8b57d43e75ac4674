/*
 * Defines a translucency callback and a proxy invocation handler that sends every proxied call to
 * it. The handler ignores which method was called and looks only at the first argument: a Boolean
 * true fires onTranslucent and anything else does nothing.
 */
package com.peltavan.android.full.user.publics.helper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TranslucentHelper {
    public interface TranslucentListener {
        // 响应透明的Activity回调
        public abstract void onTranslucent();
    }

    private static class MyInvocationHandler implements InvocationHandler {
        private TranslucentListener listener;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // 处理透明的activity完成全屏后可以响应的回调
            // 不论调用的是什么回调方法，都会走到这个方法里
            try {
                // A null or empty args array, or a non-Boolean first argument, throws inside the
                // try and is swallowed, so the call simply returns null.
                if ((Boolean) args[0] == true) {
                    if (listener != null) {
                        listener.onTranslucent();
                    }
                }
            } catch (Exception e) {
            }

            return null;
        }
    }


}
