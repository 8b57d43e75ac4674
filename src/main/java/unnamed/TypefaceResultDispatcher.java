/*
 * Forwards a font fetch result to a typeface callback on the given executor: a loaded typeface
 * goes through TypefaceCallbackRunnable, and any other result code goes through
 * ResultDispatchRunnable.
 */
package unnamed;

public final class TypefaceResultDispatcher {
    public final FontLoadHelper.TypefaceCallback callback;
    public final HandlerExecutor3 executor;

    public TypefaceResultDispatcher(FontLoadHelper.TypefaceCallback typefaceCallback, HandlerExecutor3 handlerExecutor3) {
        this.callback = typefaceCallback;
        this.executor = handlerExecutor3;
    }

    public final void onTypefaceResult(FontFetcher.TypefaceResult typefaceResult) {
        int resultCode = typefaceResult.resultCode;
        HandlerExecutor3 handlerExecutor3 = this.executor;
        FontLoadHelper.TypefaceCallback typefaceCallback = this.callback;
        // result code 0 means the typeface was loaded
        if (resultCode == 0) {
            handlerExecutor3.execute(new TypefaceCallbackRunnable(typefaceCallback, typefaceResult.typeface));
        } else {
            // Any nonzero code is handed on unchanged, together with the callback.
            handlerExecutor3.execute(new ResultDispatchRunnable(typefaceCallback, resultCode));
        }
    }
}
