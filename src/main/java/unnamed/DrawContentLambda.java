/*
 * A placement block that places each Placeable in actions at offset (0, 0) relative to the layout,
 * in list order.
 */
package unnamed;

import java.util.ArrayList;

public final class DrawContentLambda implements Function1 {
	public final ArrayList actions;

	public DrawContentLambda(ArrayList actions) {
		this.actions = actions;
	}

	@Override
	public final Object invoke(Object receiver) {
		Placeable.PlacementScope scope = (Placeable.PlacementScope) receiver;
		ArrayList arrayList = actions;
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			Placeable.PlacementScope.placeRelative(scope, (Placeable) arrayList.get(i), 0, 0);
		}
		return Unit.INSTANCE;
	}
}
