/*
 * Unchecked exception type that adds no fields, constructors or methods to RuntimeException.
 */
package unnamed;

public final class BadStateException extends RuntimeException {
}
