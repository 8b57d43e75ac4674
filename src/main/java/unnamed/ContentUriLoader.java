/*
 * Resolves media content URIs to Files. handles accepts a Uri that UriChecker.isMediaUri approves,
 * and buildLoadData pairs an ObjectKey for that Uri with a ContentUriFetcher. The fetcher queries
 * the content resolver for the _data column and reports either a File or a failure to its
 * callback.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class ContentUriLoader implements ModelLoader {
    public final Context context;

    public static final class ContentUriFetcher implements DataFetcher<File> {
        /**
         * Only the _data column is requested; loadData reads the file path from it.
         */
        public static final String[] PROJECTION = {"_data"};
        public final Context context;
        public final Uri uri;

        public ContentUriFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        /**
         * Empty because loadData runs its query to completion and closes the cursor before
         * returning, so there is nothing to interrupt or release.
         */
        @Override // unnamed.DataFetcher
        public final void cancel() {
        }

        @Override // unnamed.DataFetcher
        public final void cleanup() {
        }

        @Override // unnamed.DataFetcher
        public final Class<File> getDataClass() {
            return File.class;
        }

        @Override // unnamed.DataFetcher
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override // unnamed.DataFetcher
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super File> dataCallback) {
            // The query runs on the calling thread. A null cursor leaves path null, which leads to
            // the failure branch.
            Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
            String path = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; an empty result leaves path null.
                    if (cursor.moveToFirst()) {
                        // If the column is absent, getColumnIndexOrThrow throws and the exception
                        // leaves loadData after finally closes the cursor.
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    cursor.close();
                }
            }
            // A null or empty path goes to onLoadFailed, and return keeps onDataReady from also
            // firing.
            if (TextUtils.isEmpty(path)) {
                dataCallback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.uri));
                return;
            }
            // The File is built from the path without checking that it exists.
            dataCallback.onDataReady(new File(path));
        }
    }

    public static final class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public ContentUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override // unnamed.ModelLoaderFactory
        public final ModelLoader<Uri, File> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ContentUriLoader(this.context);
        }
    }

    public ContentUriLoader(Context context) {
        this.context = context;
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object model) {
        return UriChecker.isMediaUri((Uri) model);
    }

    @Override // unnamed.ModelLoader
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, OptionsBundle options) {
        Uri uri = (Uri) model;
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new ContentUriFetcher(this.context, uri));
    }
}
