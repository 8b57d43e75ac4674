/*
 * Contract for objects that supply a String through getDescription.
 */
package unnamed;

public interface Describable {
    String getDescription();
}
