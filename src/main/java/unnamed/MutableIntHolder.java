/*
 * Holds one mutable, serializable int whose toString is the bare number, such as 42.
 */
package unnamed;

import java.io.Serializable;

public final class MutableIntHolder implements Serializable {
    public int value;

    @Override
    public final String toString() {
       return String.valueOf(this.value);
    }
}
