/*
 * Supplier whose invoke does one of three things, chosen by kind. Kind 0 passes
 * ProfileSection.UserInfo to a Function1 payload. Kind 1 builds an image sequence that includes a
 * local EXIF thumbnail producer. Any other kind sends a RemoteAction's PendingIntent. Every
 * throwable, checked or not, is rethrown unchanged through sneakyThrow without being wrapped.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;

public final class IntentActionTask implements Supplier {
    public final int kind;
    public final Object payload;

    public IntentActionTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.kind;
            Object obj = this.payload;
            switch (i) {
                case 0:
                    ((Function1) obj).invoke(ProfileSection.UserInfo);
                    return Unit.INSTANCE;
                case 1:
                    ImageSequenceFactory sequenceFactory = (ImageSequenceFactory) obj;
                    AppComponents appComponents = sequenceFactory.producers;
                    // The thumbnail producer is built from the components' local-storage executor,
                    // byte buffer factory and content resolver.
                    return sequenceFactory.withThumbnails(appComponents.createProvider(), new ThumbnailSource[]{new LocalExifThumbnailProducer(appComponents.executorProvider.localStorageExecutor(), appComponents.byteBufferFactory, appComponents.contentResolver)});
                default:
                    PendingIntent actionIntent = ((RemoteAction) obj).getActionIntent();
                    // On API 34 and above the intent is sent with options that allow a background
                    // activity start, and cancellation is only logged. Below API 34, a
                    // CanceledException from send() reaches the outer catch and is rethrown to the
                    // caller.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            actionIntent.send(ActivityOptionsCompat.allowBackgroundActivityStart(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
                        }
                    } else {
                        actionIntent.send();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException here, so checked exceptions pass through without a
            // throws clause; the method never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so it never raises a ClassCastException and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
