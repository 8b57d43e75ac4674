/*
 * When its dialog is cancelled, queues a DeferredUncheckTask on the button's thread with the
 * button and the states array, so the task runs after the cancel callback returns rather than
 * inside it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CompoundButton;

//  对话框取消时，在按钮上投递延后任务
public final class RestoreCheckedOnCancelListener implements DialogInterface.OnCancelListener {

    public final CompoundButton button;
    /**
     * The array object passed in is kept as is, so changes made to it by its owner are seen by the
     * task.
     */
    public final boolean[] states;

    public RestoreCheckedOnCancelListener(CompoundButton compoundButton, boolean[] checkedStates) {
        button = compoundButton;
        states = checkedStates;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        button.post(new DeferredUncheckTask(button, states));
    }
}
