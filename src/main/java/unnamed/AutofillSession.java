package unnamed;

import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

public final class AutofillSession implements FeatureMarker {
    public final PlaybackClock view;
    public final AutofillListener listener;
    public final AutofillManager autofillManager;
    public final AutofillId autofillId;

    public AutofillSession(PlaybackClock view, AutofillListener listener) {
        this.view = view;
        this.listener = listener;

        // The autofill manager is looked up from the view's context; construction cannot continue
        // without it.
        AutofillManager autofillManager = view.getContext().getSystemService(AutofillManager.class);

        // With no manager, a warning is logged and `throw null` raises a NullPointerException.
        if (autofillManager == null) {
            DevLog.warn("Autofill service could not be located.");
            throw null;
        }
        this.autofillManager = autofillManager;

        // The view passes ViewChecks.check before its id is read. A missing OptionalValue, or one
        // holding null, both end in the "Required value was null." exception.
        ViewChecks.check(view);
        OptionalValue optional = AutofillIds.idOf(view);
        AutofillId id = (optional != null ? (AutofillId) optional.value : null);

        if (id == null) throw ExceptionFactory.create("Required value was null.");
        this.autofillId = id;
    }
}
