/*
 * An Error subclass carrying only a message; throwing it needs no throws clause.
 */
package unnamed;

public final class AppError extends Error {
    public AppError(String message) {
        super(message);
    }
}
