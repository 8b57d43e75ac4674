/*
 * Unchecked exception with no members beyond RuntimeException; its fixed serialVersionUID keeps
 * the serialized form stable.
 */
package unnamed;

public final class WrapperRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = -6298857009889503852L;
}
