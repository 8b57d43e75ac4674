/*
 * Runs one of four jobs chosen by kind on the target object. Kind 0 syncs app locales for a
 * Context, kind 1 fires a PendingTask, and kind 2 saves a SoapReport through the repository while
 * logging any failure. Any other kind calls InputLayout.l on an InputLayout.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.peltavan.android.full.user.conversation.data.ExpertSoapReportRepository;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import java.lang.ref.WeakReference;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run and fixes how target is cast: 0 Context, 1 PendingTask, 2
     * SoapReport, anything else InputLayout.
     */
    public final int kind;
    public final Object target;

    /**
     * The source is not kept; this constructor always makes a kind 2 save of the report.
     */
    public TaskRunnable(ReportSource source, SoapReport report) {
        this.kind = 2;
        this.target = report;
    }

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                Context context = (Context) obj;
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 33 the locale handover is skipped and only localesSynced is set.
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Runs once: hands the stored app locales over to the system locale service
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat localeListCompat;
                        resolved: {
                            if (sdkInt >= 33) {
                                SmallArraySet<WeakReference<AppLocaleDelegate>> delegates = AppLocaleDelegate.activeDelegates;
                                IndexedIterator it = delegates.new ElementIterator();
                                // Only the first live delegate with a context is asked for the
                                // system locale service; if none exists, or the service is
                                // missing, the locales count as empty.
                                while (true) {
                                    Object localeService;
                                    if (it.hasNext()) {
                                        AppLocaleDelegate delegate = (AppLocaleDelegate) ((WeakReference) it.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeService = delegateContext.getSystemService("locale");
                                    } else {
                                        localeService = null;
                                    }
                                    if (localeService != null) {
                                        LocaleList locales = AppLocaleDelegate.Api33Calls.getLocales(localeService);
                                        localeListCompat = new LocaleListCompat(new PlatformLocaleList(locales));
                                        break resolved;
                                    }
                                    break;
                                }
                                localeListCompat = LocaleListCompat.EMPTY;
                            } else {
                                localeListCompat = AppLocaleDelegate.requestedLocales;
                                if (localeListCompat == null) {
                                    localeListCompat = LocaleListCompat.EMPTY;
                                }
                            }
                        }
                        // Stored tags are pushed to the system only when it reports no app
                        // locales, so locales already set there are not overwritten.
                        if (localeListCompat.locales.isEmpty()) {
                            String key = LocaleStore.readLocaleTags(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                AppLocaleDelegate.Api33Calls.setLocales(localeService,
                                        AppLocaleDelegate.Api24Calls.forLanguageTags(key));
                            }
                        }
                        // Enabling the component with flag 1, which keeps the app running, marks
                        // the handover as done for later runs.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every kind 0 run, whatever the API level or component state.
                AppLocaleDelegate.localesSynced = true;
                return;
            }
            case 1: {
                PendingTask pendingTask = (PendingTask) obj;
                // The task is marked triggered before dispatch, so dispatch already sees the flag.
                pendingTask.triggered = true;
                pendingTask.dispatch();
                return;
            }
            case 2: {
                SoapReport t = (SoapReport) obj;
                try {
                    // This call blocks, so this kind must run off the main thread; an exception is
                    // logged with an "update error" message and the task simply ends.
                    ExpertSoapReportRepository.getDefault().upsertBlocking(t);
                } catch (Exception e) {
                    ErrorLogger.logError(e, new StringBuilder("update error: "), e);
                }
                return;
            }
            default:
                InputLayout.l((InputLayout) obj);
                return;
        }
    }
}
