/*
 * At class load, wraps PreviewContentLambda in a ComposableLambda3 and exposes that single shared
 * wrapper as INSTANCE.
 */
package unnamed;

public final class PreviewHolder {
    public static final ComposableLambda3 INSTANCE;
    static {
        PreviewLambda previewLambda = PreviewLambda.INSTANCE;
        new ComposableLambda3(previewLambda, 2075817209, false);
        INSTANCE = new ComposableLambda3(PreviewContentLambda.INSTANCE, -358046007, false);
    }
}
