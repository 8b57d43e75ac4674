/*
 * Two-argument function whose behavior depends on kind. Kind 0 passes both RectF values through
 * z50.d to the fu7 target's b and returns its result. Kind 1 calls the by3 target with a composer
 * and returns Unit. Any other kind launches an hy6 coroutine with the two floats and returns true.
 */
package unnamed;

import android.graphics.RectF;

public final class DispatchingFunction2 implements Function2 {
    public final int kind;
    public final Object target;

    public DispatchingFunction2(by3 target, int i) {
        // This overload ignores its int argument and always selects kind 1, the by3 branch.
        this.kind = 1;
        this.target = target;
    }

    public DispatchingFunction2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                fu7 source = (fu7) this.target;
                RectF r0 = (RectF) obj;
                RectF r1 = (RectF) obj2;
                return source.b(z50.d(r0), z50.d(r1));
            case 1:
                by3 content = (by3) this.target;
                Composer composer = (Composer) obj;
                content.a(lt3.h(1), composer);
                return Unit.a;
            default:
                ey6 node = (ey6) this.target;
                float floatValue = (Float) obj;
                float floatValue1 = (Float) obj2;
                RoomWriter.launchCoroutineDefault(node.z1(), null, new hy6(node, floatValue, floatValue1, null), 3);
                return Boolean.TRUE;
        }
    }
}
