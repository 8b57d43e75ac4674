/*
 * Two-argument callback (arity 2 passed to super) that forwards its stored content function, scope
 * and the two Function1 handlers to ContentRenderer.render. It also passes the first argument cast
 * to lc1 and a flag value derived from changedFlags.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.content.Context;

/**
 * ContentLambda2：双参数回调，内部代理调用 ContentRenderer。
 *
 * 关键对象：
 * - content/scope/onChange/onDismiss：原样转交 ContentRenderer.render 的参数。
 * - changedFlags：与 1 按位或后经 lt3.h 处理再传入。
 */
public final class ContentLambda2 extends h94 implements cd3 {
    public final Function1<Context, Object> content;

    public final k35 scope;

    public final Function1<Object, y48> onChange;

    public final Function1<Object, y48> onDismiss;

    public final int changedFlags;

    public ContentLambda2(Function1<Context, Object> content, k35 scope, Function1<Object, y48> onChange, Function1<Object, y48> onDismiss, int changedFlags) {
        super(2);
        this.content = content;
        this.scope = scope;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on before lt3.h is applied; for example changedFlags 6 becomes
        // 7, and 7 stays 7.
        int updatedFlags = lt3.h(this.changedFlags | 1);
        ContentRenderer.render(content, this.scope, this.onChange, this.onDismiss, composer, updatedFlags);
        // The call always returns Unit.INSTANCE, whatever render did.
        return Unit.INSTANCE;
    }
}
