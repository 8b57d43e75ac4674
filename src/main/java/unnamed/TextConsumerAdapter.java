package unnamed;

/**
 * Consumer that pushes incoming text into an input view.
 */
public final class TextConsumerAdapter implements Consumer
{
    public final TextInputView inputView;

    public TextConsumerAdapter(TextInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void a(Object o) {
        CharSequence charSequence = (CharSequence) o;
        // Null input is ignored and the text state stays as it is.
        if (charSequence == null) {
            return;
        }
        if (this.inputView.t()) {
            this.inputView.z(charSequence);
        }
        // Runs whether or not z was called, so any non-null text clears the text state.
        this.inputView.textState.d(null);
    }
}
