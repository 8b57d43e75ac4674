/*
 * Holds dialog state for a view layer. Lazily created LiveValue fields carry error info, title,
 * code and a busy flag, and every setter goes through postLiveValue so it can be called from any
 * thread. The nested helpers hold the model only through weak references, and MainThreadExecutor
 * runs commands on the main looper.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class DialogViewModel extends ViewModelBase {
    public DialogHelper dialogHelper;
    public RateInfo exchangeRate;
    public ErrorHolder errorSource;
    public TokenA tokenHolder;
    public PermissionStore permissionStore;

    public DialogClickListener dismissListener;
    public String messageText;
    public HandlerPostExecutor handlerExecutor;
    public LiveValue<ResultInfo> liveStateA;
    public LiveValue<ErrorInfo> liveErrorInfo;
    public LiveValue<CharSequence> liveMessage;
    public LiveValue<Boolean> liveFlagA;
    public LiveValue<Boolean> liveFlagB;
    public LiveValue<Boolean> liveFlagC;
    public LiveValue<Integer> liveCode;
    public LiveValue<CharSequence> liveTitle;

    public int dialogType = 0;
    public boolean isEnabled;
    public boolean isShowing;
    public boolean isCancelable;
    public boolean isDismissed;
    public boolean useDefaultButton = true;
    public boolean isBusy;

    public int retryCount = 0;

    /**
     * On the main thread the value is set synchronously, so observers see it at once. From other
     * threads postValue is used, which delivers the value later on the main thread.
     */
    public static <T> void postLiveValue(LiveValue<T> liveData, T value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    public final void setErrorInfo(ErrorInfo errorInfo) {
        // Each LiveValue is created on its first write, so the field stays null until its setter
        // has run once.
        if (this.liveErrorInfo == null) this.liveErrorInfo = new LiveValue<>();
        postLiveValue(this.liveErrorInfo, errorInfo);
    }

    public final void setTitle(CharSequence message) {
        if (this.liveTitle == null) this.liveTitle = new LiveValue<>();
        postLiveValue(this.liveTitle, message);
    }

    /**
     * The int is boxed to Integer for the LiveValue.
     */
    public final void setCode(int code) {
        if (this.liveCode == null) this.liveCode = new LiveValue<>();
        postLiveValue(this.liveCode, code);
    }

    /**
     * The busy value goes to liveFlagB only; the isBusy field is not changed here.
     */
    public final void setBusy(boolean busy) {
        if (this.liveFlagB == null) this.liveFlagB = new LiveValue<>();
        postLiveValue(this.liveFlagB, busy);
    }

    /**
     * Returns 15 whenever an exchange rate is set, and 0 otherwise.
     */
    public final int getMaxLength() {
        if (this.exchangeRate != null) {
            return 15;
        }
        return 0;
    }

    public static final class OwnerCallback extends DialogHelper.Callback {
        /**
         * A weak reference, so a registered callback doesn't keep the model from being collected.
         */
        public final WeakReference<DialogViewModel> owner;

        public OwnerCallback(DialogViewModel vm) {
            this.owner = new WeakReference<>(vm);
        }
    }

    public static final class DialogClickListener implements DialogInterface.OnClickListener {
        public final WeakReference<DialogViewModel> owner;

        public DialogClickListener(DialogViewModel vm) {
            this.owner = new WeakReference<>(vm);
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int type) {
            // A click with any button type marks the model busy, unless the model has already been
            // collected.
            if (owner.get() != null) owner.get().setBusy(true);
        }
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            // Posts to the main looper queue, so a command runs later on the main thread even when
            // execute is called from that thread.
            handler.post(command);
        }
    }
}
