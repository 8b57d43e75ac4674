package unnamed;

/**
 * 接口请求异常
 *
 *
 */
public class ApiException3 extends RuntimeException {

    /**
     * A fixed serial id keeps serialized instances compatible while the fields stay the same.
     */
    static final long serialVersionUID = -4086729973971783390L;

    public ApiException3(String message) {
        super(message);
    }

    public ApiException3(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException3(Throwable cause) {
        super(cause);
    }
}
