/*
 * Shows short or long toasts from a string resource or plain text, always through the application
 * context. Below Android 8.1 one static Toast is reused, so a new message replaces the text
 * showing instead of queuing behind it. From 8.1 a new Toast is made for each call.
 */
package com.peltavan.android.full.user.publics.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.peltavan.android.full.user.publics.base.App;

/**
 * 自定义统一Toast工具类。
 */
public class ToastUtil {

    /**
     * Shared by showText and showMessage on older versions; it is built from the context of the
     * first call and kept for the life of the process.
     */
    private static Toast toast;

    /**
     * 短Toast显示资源ID文字
     *
     * @param res R.strings文件上资源ID
     */
    public static void showShortRes(int res) {
        showText(App.getContext(), res, Toast.LENGTH_SHORT);
    }

    /**
     * 短Toast显示指定文字
     *
     * @param text 指定文字
     */
    public static void showShortText(String text) {
        showMessage(App.getContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * 长Toast显示资源ID文字
     *
     * @param res R.strings文件上资源ID
     */
    public static void showLongRes(int res) {
        showText(App.getContext(), res, Toast.LENGTH_LONG);
    }

    /**
     * 长Toast显示指定文字
     *
     * @param text 指定文字
     */
    public static void showLongText(String text) {
        showMessage(App.getContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast：同一个对象，避免弹出过多Toast
     *
     * @param context  界面上下文
     * @param res      资源id
     * @param duration Toast时长
     */
    public static void showText(final Context context, final int res, final int duration) {
        // From O_MR1 a new Toast is made per call and the shared one is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Toast.makeText(context, context.getResources().getText(res), duration)
                    .show();
        } else {
            if (toast == null) {
                toast = Toast.makeText(context, context.getResources().getText(res), duration);
            } else {
                // Reuse changes only the text; the duration stays whatever the first call chose,
                // so a long request may show for the short time.
                toast.setText(context.getResources().getText(res));
            }
            toast.show();
        }
    }

    /**
     * 显示Toast：同一个对象，避免弹出过多Toast
     *
     * @param context  界面上下文
     * @param text     展示文字
     * @param duration Toast时长
     */
    public static void showMessage(final Context context, final String text, final int duration) {
        // Same reuse rule as showText, with the text passed directly instead of looked up from
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Toast.makeText(context, text, duration).show();
        } else {
            if (toast == null) {
                toast = Toast.makeText(context, text, duration);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
}
