/*
 * Attachment model read and written with Gson. The fields marked transient (progress, localPath
 * and uploadState) are excluded from JSON and exist only locally. parseList turns a JSON array
 * into attachments and marks each one as uploaded. isImage decides by MIME type first and then by
 * file extension.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadAttachment {
    public String display = "";
    public transient int progress;
    public long size;
    public transient String localPath = "";
    public String mime = "";
    public String name = "";
    /**
     * One of the STATE_ constants below; it defaults to STATE_WAIT.
     */
    public transient int uploadState = 0;
    public static final int STATE_WAIT = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_OK = 2;
    public static final int STATE_FAIL = 3;

    public String title = "";

    public static ArrayList<UploadAttachment> parseList(String json) {
        ArrayList<UploadAttachment> arrayList = new ArrayList<>();
        // Null or empty input returns an empty list without calling Gson.
        if (TextUtils.isEmpty(json)) return arrayList;
        // Malformed JSON makes fromJson throw, and the exception is swallowed; because items are
        // added only after parsing succeeds, the result is then empty.
        try {
            List<UploadAttachment> listParsed = (List<UploadAttachment>) new Gson().fromJson(json, new TypeToken<List<UploadAttachment>>() {}.getType());
            if (listParsed != null) {
                for (UploadAttachment uploadAttachment : listParsed) {
                    // Null elements in the JSON array are skipped.
                    if (uploadAttachment != null) {
                        // The value 2 equals STATE_OK, so every parsed attachment counts as
                        // already uploaded.
                        uploadAttachment.uploadState = 2;
                        arrayList.add(uploadAttachment);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return arrayList;
    }

    public final boolean isImage() {
        // A MIME type starting with image/ decides it at once; otherwise the display name is
        // checked.
        if (mime != null && mime.startsWith("image/")) return true;
        String lowerCase = display != null ? display.toLowerCase() : "";
        // A null display is treated as "". For example, display "Photo.PNG" lowercases to end with
        // .png, giving true.
        return lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".gif") || lowerCase.endsWith(".webp") || lowerCase.endsWith(".bmp");
    }
}
