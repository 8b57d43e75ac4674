/*
 * Function1 that passes its List argument to HomeFragment.updateGoodItems and returns Unit.
 */
package unnamed;

import java.util.List;

public final class ListUpdateFunction implements Function1 {

    public final HomeFragment presenter;

    public ListUpdateFunction(HomeFragment ref) {
        presenter = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        this.presenter.updateGoodItems(list);
        return Unit.INSTANCE;
    }
}
