/*
 * RxJava consumer that ignores the emitted value and asks the stored BackupNotesViewModel to load
 * notes with the message fixed at construction.
 */
package unnamed;

import java.util.List;

public final class ForwardingConsumer implements io.reactivex.functions.Consumer<Object> {
    public final BackupNotesViewModel target;
    public final String message;

    public ForwardingConsumer(BackupNotesViewModel target, String message) {
        this.target = target;
        this.message = message;
    }

    @Override
    public final void accept(Object response) {
        target.loadNotes(message);
    }
}
