/*
 * Supplies a CharSequence of text to whoever asks for it.
 */
package unnamed;

public interface TextProvider {
    CharSequence getText();
}
