/*
 * Anything that can supply a text label for display.
 */
package unnamed;

public interface HasLabel {

  CharSequence getLabel();
}
