/*
 * Static helpers that create a view model through a factory keyed by class, append a float and a
 * char to a builder, and throw for an oversized output array.
 */
package unnamed;

public final class ViewModelUtils {
    public static ViewModelBase createViewModel(androidx.lifecycle.z.b factory, KeyedFilter kClass, ModelExtras initialExtras) {
        return factory.create(ClassKeys.keyOf(kClass), initialExtras);
    }

    /**
     * Returns the whole builder contents; "x=" with 1.5f and 'f' yields "x=1.5f".
     */
    public static String appendToString(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Always throws; the message reports the would-be size j against the maximum i.
     */
    public static void throwArrayTooBig(int i, long j) {
        String string = "Input array too big, the output array would be bigger (" + j + ") than the specified maximum size of " + i;
        throw new IllegalArgumentException(string);
    }
}
