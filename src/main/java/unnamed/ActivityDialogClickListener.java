/*
 * Shows a ContactInfoDialog for the stored contact data on each click, using the owner fragment's
 * host activity; clicks made while there is no host activity do nothing.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ActivityDialogClickListener implements View.OnClickListener {
    public final ExpertDetailFragment owner;
    public final ContactInfo dialogData;

    public ActivityDialogClickListener(ExpertDetailFragment owner, ContactInfo dialogData) {
        this.owner = owner;
        this.dialogData = dialogData;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, not at construction.
        FragmentActivity hostActivity = owner.hostActivity;
        if (hostActivity == null) return;
        new ContactInfoDialog(hostActivity, dialogData).show();
    }
}
