package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Picks one image: through the system photo picker where the device has one (API 33, or API 30
 * and later with extension version 2), else through the document chooser.
 */
public class SingleImagePickContract extends ActivityResultContract<PickRequest, Uri> {

    /** The media the picker shows. */
    public interface MediaType {
        final class Images implements MediaType {
            public static final Images INSTANCE = new Images();

            private Images() {
            }
        }
    }

    /** The tab the picker opens on: its photos tab. */
    public static final class InitialTab {
        public static final InitialTab INSTANCE = new InitialTab();

        private InitialTab() {
        }
    }

    public static boolean isPhotoPickerAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2);
    }

    @Override
    public Intent createIntent(Context context, PickRequest input) {
        if (isPhotoPickerAvailable()) {
            return new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
        }
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
            return null;
        }
        if (intent.getData() != null) {
            return intent.getData();
        }
        return intent.getClipData() != null && intent.getClipData().getItemCount() > 0
                ? intent.getClipData().getItemAt(0).getUri() : null;
    }
}
