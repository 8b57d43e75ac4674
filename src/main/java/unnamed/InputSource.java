/*
 * Wraps an int code that is compared by value, so equality and hash depend only on that code.
 */
package unnamed;

/**
 * A value class designating an input source.
 */
public final class InputSource {

    public InputSource(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof InputSource) && ((InputSource) other).value == value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        // Code 1 prints as Touch and code 2 as Keyboard; any other value prints as Error.
        if (value == 1) {
            return "Touch";
        }
        if (value == 2) {
            return "Keyboard";
        }
        return "Error";
    }

    public final int value;
}
