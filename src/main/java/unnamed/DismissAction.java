package unnamed;

public final class DismissAction implements NoArgFunction {
    public final ShareDialog dialog;

    public DismissAction(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object invoke() {
        // Dismisses the dialog captured at construction each time this is invoked.
        this.dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}
