package unnamed;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class ComposableLambda implements cd3 {
    public final ArrayList args;
    public final ed3<List<ym7>, lc1, Integer, y48> block;

    public ComposableLambda(ed3 function3, ArrayList arrayList) {
        this.block = function3;
        this.args = arrayList;
    }

    @Override // unnamed.cd3
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            ArrayList arrayList = this.args;
            Integer zero = 0;
            this.block.f(arrayList, composer, zero);
        } else {
            composer.A();
        }
        return Unit.INSTANCE;
    }
}
