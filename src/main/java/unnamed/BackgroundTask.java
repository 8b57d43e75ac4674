/*
 * Runs one of two jobs, chosen by kind, with value and onError holding that job's inputs. Kind 0
 * takes a CrashUploader and a Context. On API 30 and up it first reports exit infos. It then
 * uploads the crash logs in the cache folder GeiLiCrashLog, ordered by CrashLogFileComparator, at
 * most 50 per run, each wrapped as a "crash" JSON field and posted through one DohServer client
 * with 5-second timeouts. Any other kind takes an ExpertSectionController and a
 * ListenerDetailFragment and scrolls the fragment's list to section 0, shifted up by the status
 * bar and header height.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch of run: 0 for the crash upload, any other value for the scroll.
     */
    public final int kind;
    /**
     * For kind 0 a CrashUploader, otherwise an ExpertSectionController.
     */
    public final Object value;
    /**
     * For kind 0 a Context, otherwise a ListenerDetailFragment.
     */
    public final Object onError;

    public BackgroundTask(final int kind, final Object value, final Object onError) {
        this.kind = kind;
        this.value = value;
        this.onError = onError;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object onError = this.onError;
        final Object value = this.value;

        switch (kind) {
            case 0: {
                final CrashUploader crashUploader = (CrashUploader) value;
                final Context context = (Context) onError;
                crashUploader.getClass();
                final Pattern pattern = ExitInfoReporter.PATTERN;

                // Exit-info reporting is tried only on API 30 or higher; any throwable it raises
                // is caught here, so the log upload below still runs.
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        ExitInfoReporter.reportExitInfos(context);
                    } catch (Throwable e) {
                        final String str = FailureMessageBuilder.build(e, new StringBuilder("collect failed: "));
                        final ThreadPoolExecutor logExecutor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty(str);
                    }
                }

                File dir = new File(context.getCacheDir(), "GeiLiCrashLog");
                File[] files = dir.listFiles(new CrashLogFileFilter());
                // A missing folder (listFiles returns null) or a folder with no matching files
                // ends the task at once.
                if (files == null || files.length == 0) {
                    return;
                }
                Arrays.sort(files, new CrashLogFileComparator());

                // One client with 5-second connect, read and write timeouts is built here and
                // shared by every upload in the loop.
                final DohServer.Builder builder = new DohServer.Builder();
                final TimeUnit seconds = TimeUnit.SECONDS;
                builder.connectTimeout(5L, seconds);
                final long timeout = 5L;
                builder.readTimeoutMillis = Durations.checkDuration(timeout, seconds);
                final long writeTimeout = 5L;
                builder.writeTimeoutMillis = Durations.checkDuration(writeTimeout, seconds);
                DohServer dohServer = new DohServer(builder);

                // Caps the work per run at 50 files; with 80 logs, only the first 50 in sorted
                // order are tried in this run.
                int limit = Math.min(files.length, 50);
                for (int i = 0; i < limit; i++) {
                    File file = files[i];
                    String content = "";
                    try (FileInputStream fis = new FileInputStream(file)) {
                        // Reads the whole log when it is at most 262144 bytes, 256 KiB; a longer
                        // log is left empty so it is dropped below.
                        if (file.length() <= 262144L) {
                            byte[] buf = new byte[(int) Math.min(file.length(), 262144L)];
                            int read = 0;
                            int n;
                            while (read < buf.length && (n = fis.read(buf, read, buf.length - read)) > 0) read += n;
                            if (read > 0) content = new String(buf, 0, read, StandardCharsets.UTF_8);
                        }
                    } catch (Throwable ignored) {
                    }

                    // A log that was empty, longer than the limit, or failed to read is deleted
                    // without being uploaded.
                    if (TextUtils.isEmpty(content)) {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                        continue;
                    }

                    try {
                        JSONObject wrapper = new JSONObject();
                        // new JSONObject(content) throws on text that is not a JSON object; the
                        // catch below then leaves the file in place.
                        wrapper.put("crash", new JSONObject(content));
                        BinaryRequestBody requestBody = BinaryRequestBody.create(wrapper.toString(), CrashUploader.JSON_MEDIA_TYPE);
                        HttpRequest.RequestBuilder builder2 = new HttpRequest.RequestBuilder();
                        builder2.url("https://api.app.example/cgibinv5/crashreport");
                        builder2.post(requestBody);
                        HttpRequest request = new HttpRequest(builder2);
                        HttpCallExecutor executor = new HttpCallExecutor(dohServer, request);
                        HttpResponse resp = executor.execute();
                        // The response is closed by try-with-resources, and only a successful
                        // response deletes the log, so a failed post leaves it for a later run.
                        try (resp) {
                            if (resp.isSuccessful) {
                                //noinspection ResultOfMethodCallIgnored
                                file.delete();
                            }
                        }
                    } catch (Throwable e) {
                        String msg = e.getMessage();
                        final String str = "upload crash failed: " + file.getName() + ", " + msg;
                        final ThreadPoolExecutor logExecutor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty(str);
                    }
                }
                break;
            }
            default: {
                final ExpertSectionController expertSectionController = (ExpertSectionController) value;
                final ListenerDetailFragment fragment = (ListenerDetailFragment) onError;
                // The adapter position of section 0 is the scroll target.
                final int position = expertSectionController.getSectionPosition(0);
                final FragmentActivity activity = fragment.hostActivity;
                // If the fragment has no host activity or no layout manager, nothing scrolls.
                if (activity != null) {
                    final int headerOffset = fragment.headerOffset;
                    final int offset = StatusBarUtil.getStatusBarHeight(activity) + headerOffset;
                    final LinearLayoutManager layoutManager = fragment.layoutManager;
                    if (layoutManager != null) {
                        // A negative offset puts the item's start that many pixels above the
                        // list's top edge; for example, a status bar of 24 plus a header of 56
                        // gives -80.
                        layoutManager.scrollToPositionWithOffset(position, -offset);
                    }
                }
                break;
            }
        }
    }
}
