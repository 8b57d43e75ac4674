/*
 * Checked exception carrying an ErrorResponse or a cause; its public message field is separate
 * from Throwable's and is not set by these constructors.
 */
package unnamed;

public final class ApiException2 extends Exception {
    public String message;
    public int code = 0;
    public ErrorResponse response;

    public ApiException2(ErrorResponse response) {
        this.response = response;
    }

    public ApiException2(Exception exc) {
        super(exc);
    }

    public ApiException2() {
    }
}
