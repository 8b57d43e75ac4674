/*
 * Bottom-sheet dialog offering camera capture, gallery pick or cancel. A click first gathers
 * missing runtime permissions into pendingPermissions. If any are missing, it records a request
 * code (194 camera, 193 gallery) and shows a tip whose OK button requests exactly those
 * permissions. Otherwise it launches the camera with result code 115 or the picker with 116. The
 * Context must be an Activity, because the results arrive through that activity's
 * startActivityForResult callbacks. dismiss also tears down the cached tip dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class TakePhotoDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    /**
     * Built on the first permission prompt and reused; dismiss cancels and nulls it, so the next
     * prompt builds a new one.
     */
    public ComposeDialog tipDialog;
    /**
     * Set just before the tip shows, so its OK button requests permissions with the code of the
     * button that was pressed.
     */
    public int requestCode;

    /**
     * Refilled on every click; the tip's OK handler reads it when pressed, not when the tip was
     * built.
     */
    public final ArrayList pendingPermissions = new ArrayList();
    /**
     * Absolute path of the file the camera is told to write to; null when file creation threw or
     * returned null.
     */
    public String photoPath;

    public TakePhotoDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    public final void takePhoto() {
        String externalStorageState = Environment.getExternalStorageState();
        // Without mounted external storage, the only effect is a toast.
        if (!externalStorageState.equals("mounted")) {
            ToastUtils.showToast(context.getString(R.string.fail_no_sdcard));
        } else {
            File defaultFile = null;
            try {
                // If file creation throws or returns null, photoPath becomes null, a failure
                // toast is shown and the camera is not started.
                defaultFile = MediaFileUtils.createDefaultFile();
                if (defaultFile != null) {
                    photoPath = defaultFile.getAbsolutePath();
                } else {
                    photoPath = null;
                }
            } catch (Exception e) {
                String message = e.getMessage();
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty(message);
                photoPath = null;
            }
            if (defaultFile == null) {
                ToastUtils.showToast(context.getString(R.string.fail_take_photo));
                return;
            }
            this.photoPath = defaultFile.getAbsolutePath();
            Uri fromFile = Uri.fromFile(defaultFile);
            // When useFileProvider is true, the plain file URI is replaced by a FileProvider
            // content URI, and the intent grants read permission on it so the camera app can open
            // it.
            if (AndroidVersion.useFileProvider()) {
                fromFile = FileProvider.getUriForFile(context, "com.peltavan.android.full.user.FileProvider", defaultFile);
            }
            Activity activity = (Activity) context;
            // A finishing or destroyed activity cannot start the camera, so the dialog is only
            // dismissed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                dismiss();
            } else {
                Intent intent = new Intent();
                if (AndroidVersion.useFileProvider()) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                // The output extra makes the camera write the full image into the file at
                // photoPath instead of returning a thumbnail.
                intent.putExtra("output", fromFile);
                activity.startActivityForResult(intent, 115);
            }
        }
    }

    /**
     * The first call builds the tip on the top activity from ActivityStack; later calls reuse it
     * and only change its text. Its cancel handler is empty.
     */
    public final void showPermissionTip(String str) {
        if (tipDialog == null) {
            Activity currentActivity = ActivityStack.instance.getActivity();
            ComposeDialog createDialog = DialogFactory.create(currentActivity, currentActivity);
            createDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public final void onBtCancelClick(View view) {
                }

                @Override
                public final void onBtOkClick(View view) {
                    AppRouter instance = AppRouter.getInstance();
                    Activity currentActivity = ActivityStack.instance.getActivity();
                    ArrayList arrayList = TakePhotoDialog.this.pendingPermissions;
                    int i = TakePhotoDialog.this.requestCode;
                    instance.getClass();
                    AppRouter.requestPermissionsWithRationale(currentActivity, arrayList, i);
                }
            };
            tipDialog = createDialog;
        }
        tipDialog.show();
        tipDialog.setTitleAndClearMessage(str);
    }

    /**
     * Besides closing the sheet, it cancels a showing tip and drops it, so a later prompt attaches
     * to whatever activity is current then.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        Dialog dialog = tipDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                tipDialog.cancel();
            }
            tipDialog = null;
        }
    }

    /**
     * Camera and gallery buttons each check permissions before launching; cancel only dismisses.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        Context context = this.context;
        ArrayList arrayList = this.pendingPermissions;
        if (id == R.id.btn_take_photo) {
            try {
                // A device reporting no camera feature gets a failure toast and no permission
                // prompt.
                if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.any") &&
                        !context.getPackageManager().hasSystemFeature("android.hardware.camera.any")
                ) {
                    ToastUtils.showToast(context.getString(R.string.fail_take_photo));
                    return;
                }
                // Cleared first so permissions gathered by an earlier click are not requested
                // again.
                arrayList.clear();
                // Checked against the application context, where != 0 means not granted. With
                // useMediaPermissions false, camera granted and storage denied gives
                // [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] with code 194.
                if (ContextCompat.checkSelfPermission(App.instance, "android.permission.CAMERA") != 0) {
                    arrayList.add("android.permission.CAMERA");
                }
                if (!AndroidVersion.useMediaPermissions() && ContextCompat.checkSelfPermission(App.instance, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!AndroidVersion.useMediaPermissions() && ContextCompat.checkSelfPermission(App.instance, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (!arrayList.isEmpty()) {
                    requestCode = 194;
                    showPermissionTip(App.instance.getResources().getString(R.string.question_external_storage_camera_photo_permission_dialog_tips));
                    return;
                } else {
                    takePhoto();
                }
            } catch (Exception unused) {
                ToastUtils.showToast(context.getString(R.string.fail_take_photo));
            }
        } else if (id == R.id.btn_search_photo) {
            // With useMediaPermissions true only READ_MEDIA_IMAGES is checked, otherwise only the
            // two storage permissions, so a gallery click adds at most two entries.
            arrayList.clear();
            if (AndroidVersion.useMediaPermissions() && ContextCompat.checkSelfPermission(App.instance, "android.permission.READ_MEDIA_IMAGES") != 0) {
                arrayList.add("android.permission.READ_MEDIA_IMAGES");
            }
            if (!AndroidVersion.useMediaPermissions() && ContextCompat.checkSelfPermission(App.instance, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!AndroidVersion.useMediaPermissions() && ContextCompat.checkSelfPermission(App.instance, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (!arrayList.isEmpty()) {
                requestCode = 193;
                showPermissionTip(App.instance.getResources().getString(R.string.question_external_storage_photo_permission_dialog_tips));
            } else if (context == null) {
                dismiss();
            } else {
                Activity activity = (Activity) context;
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    dismiss();
                } else {
                    // Accepts any image type; the choice comes back to the activity with code 116.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 116);
                }
            }
        } else if (id == R.id.btn_cancel_photo) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.take_photo_dialog);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_search_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel_photo).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding, a transparent background, bottom gravity and full width with
            // wrapped height make the layout sit flush along the bottom edge as a sheet.
            WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // Both the back key and a tap outside close the sheet.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
