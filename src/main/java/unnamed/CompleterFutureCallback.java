/*
 * Bridges a success/failure callback to a FutureAdapter completer. A failure forwards its
 * Throwable, and a success completes with the result fixed at construction, ignoring the value it
 * receives.
 */
package unnamed;

public final class CompleterFutureCallback implements ResultCallback3 {
    public final FutureAdapter.ResultCompleter<CompletionResult> completer;
    public final CompletionResult result;

    public CompleterFutureCallback(FutureAdapter.ResultCompleter<CompletionResult> completer, CompletionResult result) {
        this.completer = completer;
        this.result = result;
    }

    @Override
    public final void onFailure(Throwable t) {
        completer.setException(t);
    }

    @Override
    public final void onSuccess(Object value) {
        completer.set(this.result);
    }
}
