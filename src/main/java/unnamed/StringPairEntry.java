/*
 * Exception type that passes its two strings straight to the SoLoaderException constructor.
 */
package unnamed;

public final class StringPairEntry extends SoLoaderException {
    public StringPairEntry(final String s, final String s2) {
        super(s, s2);
    }
}
