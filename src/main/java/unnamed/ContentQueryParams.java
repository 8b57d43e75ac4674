/*
 * Groups an entry list, a CursorQuery, a ResultSink and a ContentResolver into one object with
 * final references, so they can be passed together.
 */
package unnamed;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class ContentQueryParams {

    public final CursorQuery config;

    public final ResultSink sink;

    public final ContentResolver resolver;

    public final ArrayList entries;

    /**
     * The arguments come in a different order from the fields: the list first and the resolver
     * last.
     */
    public ContentQueryParams(ArrayList arrayList, CursorQuery cursorDecoder, ResultSink resultsWrapper, ContentResolver contentResolver) {
        this.config = cursorDecoder;
        this.sink = resultsWrapper;
        this.resolver = contentResolver;
        this.entries = arrayList;
    }
}
