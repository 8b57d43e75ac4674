/*
 * Implements a two-argument function whose branch is picked by kind. Kind 0 composes a pair of
 * action buttons for an ActionHost target, and it keeps two remembered callbacks built from that
 * host. Any other kind reads a RemoteAction target's title as a string. Both branches take the
 * first argument as the ComposeRecorder and the second as integer flags.
 */
package unnamed;

import android.app.RemoteAction;

public final class ActionTitleContent implements TwoArgFunction {
    public final int kind;
    public final Object target;

    public ActionTitleContent(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0 -> {
                ActionHost host = (ActionHost) this.target;
                ComposeRecorder recorder = (ComposeRecorder) obj;
                int flags = ((Integer) obj2);
                // Only the low two bits of flags are consulted here; when shouldCompose rejects
                // them, the whole group is skipped and nothing new is built or rendered.
                if (recorder.shouldCompose((flags & 1), (flags & 3) != 2)) {
                    boolean hostChanged = recorder.hasChanged(host);
                    Object first = recorder.getRemembered();
                    Object empty = ComposeRecorder.Companion.EMPTY;
                    // A new callback is built only when the host changed or the slot still holds
                    // the EMPTY marker; otherwise the remembered instance is reused across calls.
                    if (hostChanged || first == empty) {
                        first = new DeferredAction2(host, 1);
                        recorder.setRemembered(first);
                    }
                    NoArgFunction firstAction = (NoArgFunction) first;
                    // The second slot is checked on its own, so each getRemembered read must stay
                    // paired, in this order, with its own setRemembered call.
                    boolean hostChangedAgain = recorder.hasChanged(host);
                    Object second = recorder.getRemembered();
                    if (hostChangedAgain || second == empty) {
                        second = new BoundAction(host, 1);
                        recorder.setRemembered(second);
                    }
                    ActionButtons.render(firstAction, (NoArgFunction) second, recorder, 0);
                } else {
                    recorder.skipGroup();
                }
                return UnitValue.INSTANCE;
            }
            default -> {
                RemoteAction remoteAction = (RemoteAction) this.target;
                ComposeRecorder recorder = (ComposeRecorder) obj;
                ((Integer) obj2).getClass();
                // The title is read inside a group with a fixed key, and startGroup and endGroup
                // must stay balanced around it.
                recorder.startGroup(-1376593684);
                String string = remoteAction.getTitle().toString();
                recorder.endGroup();
                return string;
            }
        }
    }
}
