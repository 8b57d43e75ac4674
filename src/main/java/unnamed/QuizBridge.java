/*
 * Bridges an exam page in a WebView to ExamWebFragment. Page scripts call the JavascriptInterface
 * methods on a background thread; those methods parse the JSON argument and post UI work to the
 * main-thread handler. The paused and active flags gate the calls, and a result submitted while
 * paused is parked in the pending fields until setPaused resumes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public final class QuizBridge {

    public final ExamWebFragment callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These are volatile because the bridge thread reads the flags while the main thread writes
     * them.
     */
    public volatile boolean active = true;
    public volatile boolean paused;
    public volatile Boolean pendingPassed;
    public volatile Integer pendingQuizId;

    public QuizBridge(ExamWebFragment callback) {
        this.callback = callback;
    }

    public void setPaused(boolean flag) {
        // Off the main thread, the call re-posts itself, so every state change and delivery
        // happens there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> setPaused(flag));
            return;
        }
        boolean prev = paused;
        paused = flag;
        // A submit that arrived while paused is delivered once resumed
        if (prev && !paused && active && pendingQuizId != null) {
            int id = pendingQuizId;
            boolean pass = (pendingPassed != null) && pendingPassed;
            // The pending values are cleared before the callback, so a second resume cannot
            // deliver them again.
            pendingQuizId = null;
            pendingPassed = null;
            if (callback != null) callback.submitExam(id, pass);
        }
    }

    @JavascriptInterface
    public String onAnswer(Object answerData) {
        if (paused || !active) {
            return "{\"success\":false,\"code\":\"E_PAUSED\"}";
        }
        int quizId = 0;
        try {
            JSONObject obj = new JSONObject(String.valueOf(answerData));
            // quizId is read first and quiz_id second, defaulting to 0; malformed JSON also leaves
            // 0.
            quizId = obj.optInt("quizId", obj.optInt("quiz_id", 0));
        } catch (Exception ignore) {
        }
        // Each answer redraws the exam's status bar (timer, progress) on the main thread.
        handler.post(() -> {
            if (active && callback != null && callback.isAdded()) {
                callback.refreshUi();
            }
        });
        return "{\"success\":true}";
    }

    @JavascriptInterface
    public String onH5Exit(Object obj) {
        handler.post(new ActivityCallbackTask(this, String.valueOf(obj)));
        return "{\"success\":true}";
    }

    @JavascriptInterface
    public String onSubmitted(Object resultData) {
        if (!active) {
            return "{\"success\":false,\"code\":\"E_PAUSED\"}";
        }
        int score = 0;
        boolean passed = false;
        try {
            JSONObject obj = new JSONObject(String.valueOf(resultData));
            score = obj.optInt("score", 0);
            // Without a passed key the pass mark is 80, so {"score":85} passes and {"score":79}
            // fails; unparseable input gives score 0 and a fail.
            passed = obj.optBoolean("passed", score >= 80);
        } catch (Exception ignore) {
        }
        boolean wasPaused = paused;
        final int finalScore = score;
        final boolean finalPassed = passed;
        // A submit during a pause waits (setPaused delivers it on resume); otherwise it hands in now.
        handler.post(() -> {
            if (!active) {
                return;
            }
            if (paused) {
                pendingQuizId = finalScore;
                pendingPassed = finalPassed;
            } else if (callback != null) {
                callback.submitExam(finalScore, finalPassed);
            }
        });
        // The reply reflects paused as read on the bridge thread, while the posted task rechecks
        // it on the main thread, so the two can differ if a pause changes in between.
        return wasPaused ? "{\"success\":false,\"code\":\"E_PAUSED\"}" : "{\"success\":true}";
    }
}
