/*
 * Runs when the voice-call button in VoiceCallDialog is tapped. It puts RECORD_AUDIO into the
 * dialog's shared recordPermissions list if it is not granted. It then shows the tip dialog with
 * request code 195 or, when nothing is missing, starts a call with file type 1.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;

public final class RecordAudioPermissionAction extends FunctionReferenceImpl implements Function0 {
    public RecordAudioPermissionAction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        VoiceCallDialog voiceCallDialog = (VoiceCallDialog) this.receiver;
        ArrayList arrayList = voiceCallDialog.recordPermissions;
        // Cleared first because the video action fills the same list, and the tip dialog's OK
        // button requests its whole content.
        arrayList.clear();
        // A result other than 0 (PERMISSION_GRANTED) means the permission is missing.
        if (ContextCompat.checkSelfPermission(App.instance, "android.permission.RECORD_AUDIO") != 0) {
            arrayList.add("android.permission.RECORD_AUDIO");
        }
        if (!arrayList.isEmpty()) {
            voiceCallDialog.permissionRequestCode = 195;
            String string = App.instance.getResources().getString(R.string.question_record_audio_permission_dialog_tips);
            voiceCallDialog.showTipDialog(string);
        } else {
            voiceCallDialog.startCall(1);
        }
        return Unit.INSTANCE;
    }
}
