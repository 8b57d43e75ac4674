/*
 * Wraps a list-producing saver and checks each non-null item with the given SavePredicate. It
 * throws IllegalArgumentException naming the index and the item of the first item that fails. It
 * returns null for an empty list, otherwise a new ArrayList with the items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ValidatingListSaver implements BinaryFunction {
    public final BinaryFunction delegate;

    public ValidatingListSaver(BinaryFunction function) {
        this.delegate = function;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        SavePredicate predicate = (SavePredicate) obj;
        List list = (List) this.delegate.invoke(predicate, obj2);
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Null items skip the check; the first rejected item stops the loop, so the items
            // after it are not tested.
            if (item != null && !predicate.test(item)) {
                String message = "item at index " + i + " can't be saved: " + item;
                throw new IllegalArgumentException(message);
            }
        }
        // An empty result is saved as null, not as an empty list.
        if (list.isEmpty()) {
            return null;
        }
        return new ArrayList((Collection) list);
    }
}
