/*
 * An activity-result contract: createIntent chooses the system photo picker or the document
 * chooser, and parseResult turns the returned intent into a list of image URIs capped at maxItems.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxItems images, through the system photo picker where the device has one, else
 * through the document chooser.
 */
public class MultiImagePickContract extends ActivityResultContract<PickRequest, List<Uri>> {
    public final int maxItems;

    public MultiImagePickContract(int maxItems) {
        this.maxItems = maxItems;
    }

    @Override
    public Intent createIntent(Context context, PickRequest input) {
        if (SingleImagePickContract.isPhotoPickerAvailable()) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
            // The picker's own cap is the smaller of maxItems and the request's limit; maxItems 9
            // with selectionLimit 3 lets the user pick 3.
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(maxItems, input.selectionLimit));
            return intent;
        }
        // The document chooser is given no count, so parseResult does the trimming.
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    /** The picked images, at most maxItems of them. */
    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        // A cancelled pick or a missing intent yields an empty list, never null.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
            return uris;
        }
        // Several picks arrive as clip data, a single one only as the intent's data.
        if (intent.getClipData() != null) {
            for (int i = 0; i < intent.getClipData().getItemCount() && uris.size() < maxItems; i++) {
                uris.add(intent.getClipData().getItemAt(i).getUri());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        return uris;
    }
}
