/*
 * Serializable holder for two mutable long values with no behaviour of its own.
 */
package unnamed;

import java.io.Serializable;

public final class LongPair implements Serializable {
    public long firstValue;
    public long secondValue;
}
