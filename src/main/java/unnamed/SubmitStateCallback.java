package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Consumer;

/**
 * Follows the user's speaking ban on the app's event bus: while banned the publish button stays
 * off; when the ban ends it follows the content field again.
 */
public final class SubmitStateCallback implements Consumer<ForbidSpeakStateChangedEvent> {
    public final EditText content;
    public final TextView submit;

    public SubmitStateCallback(EditText content, TextView submit) {
        this.content = content;
        this.submit = submit;
    }

    @Override
    public final void accept(ForbidSpeakStateChangedEvent event) {
        submit.setTag(event.isForbidNow ? Boolean.TRUE : null);
        SubmitStateBinder.apply(content, submit);
    }
}
