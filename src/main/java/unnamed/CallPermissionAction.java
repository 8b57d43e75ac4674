/*
 * Runs when the video-call button in VoiceCallDialog is tapped. It gathers every permission the
 * call needs and lacks into the dialog's shared recordPermissions list. It then either shows the
 * tip dialog, so the user can grant them, or starts a call with file type 2 when nothing is
 * missing.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;

public final class CallPermissionAction extends FunctionReferenceImpl implements Function0 {
    public CallPermissionAction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        // receiver is the bound VoiceCallDialog that drawCallButtons passes to the constructor.
        VoiceCallDialog voiceCallDialog = (VoiceCallDialog) this.receiver;
        ArrayList arrayList = voiceCallDialog.recordPermissions;
        // Cleared first because the list is shared with RecordAudioPermissionAction. The tip
        // dialog's OK button requests whatever the list holds when it is tapped, so leftovers from
        // the other action would be requested too.
        arrayList.clear();
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission, so any
        // other value marks it as missing.
        if (ContextCompat.checkSelfPermission(App.instance, "android.permission.RECORD_AUDIO") != 0) {
            arrayList.add("android.permission.RECORD_AUDIO");
        }
        if (ContextCompat.checkSelfPermission(App.instance, "android.permission.CAMERA") != 0) {
            arrayList.add("android.permission.CAMERA");
        }
        // The two storage permissions are only checked when AndroidVersion.usesScopedStorage() is
        // false. Example: audio granted, camera denied and scoped storage in use leaves the list
        // as [CAMERA].
        if (!AndroidVersion.usesScopedStorage() && ContextCompat.checkSelfPermission(App.instance, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!AndroidVersion.usesScopedStorage() && ContextCompat.checkSelfPermission(App.instance, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!arrayList.isEmpty()) {
            // Stored on the dialog so that the OK button's requestPermissions call uses 196 for
            // this set.
            voiceCallDialog.permissionRequestCode = 196;
            String string = App.instance.getResources().getString(R.string.question_external_storage_camera_record_audio_permission_dialog_tips);
            voiceCallDialog.showTipDialog(string);
        } else {
            voiceCallDialog.startCall(2);
        }
        return Unit.INSTANCE;
    }
}
