/*
 * Unchecked exception for failed API requests; each of its three constructors hands a message, a
 * cause, or both straight to RuntimeException.
 */
package unnamed;

/**
 * 接口请求异常
 *
 *
 */
public class ApiRequestException extends RuntimeException {

    static final long serialVersionUID = -4086729973971783390L;

    public ApiRequestException(String message) {
        super(message);
    }

    public ApiRequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiRequestException(Throwable cause) {
        super(cause);
    }
}
