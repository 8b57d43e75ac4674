/*
 * Function that ignores its argument, shows the wrapped dialog and returns a DialogDisposeHandle
 * for that same dialog.
 */
package unnamed;

public final class ShowDialogBlock extends LambdaBase implements Function1 {
    public final DialogWrapper dialog;

    public ShowDialogBlock(DialogWrapper dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogWrapper dialog = this.dialog;
        dialog.show();
        return new DialogDisposeHandle(dialog);
    }
}
