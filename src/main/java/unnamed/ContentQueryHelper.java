/*
 * Runs a ContentResolver query using the Bundle form of the query arguments with a null
 * cancellation signal, and returns the Cursor.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class ContentQueryHelper {
    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] projection, Bundle bundle) {
        return contentResolver.query(uri, projection, bundle, null);
    }
}
