/*
 * Two-argument function that renders a confirm dialog through the compose helpers. It captures a
 * key, a refresh flag and the loaded and failed callbacks, and passes them on together with the
 * composer handle it receives as its first argument.
 */
package unnamed;

public final class ConversationLoader implements Function2 {
    public final String key;
    public final Supplier onFailed;
    public final boolean refresh;
    public final Supplier onLoaded;

    public ConversationLoader(String params, boolean refresh, Supplier onLoaded, Supplier onFailed, int flags) {
        this.key = params;
        this.refresh = refresh;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public final Object invoke(Object aConstructor, Object number) {
        var constructor = (ComposerHandle) aConstructor;

        // The flag mask handed to the dialog is derived from the constant 1.
        var mask1 = RecomposeFlags.spreadBitPairs(1);

        ComposeHelpers.ConfirmDialog(this.key, this.refresh, this.onLoaded, this.onFailed, constructor, mask1);
        return Unit.a;
    }
}
