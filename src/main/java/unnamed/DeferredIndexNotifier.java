/*
 * Delivers one exam result, a question index and a pass flag, to the bridge's callback when run;
 * if the bridge is inactive the result is dropped. While the bridge is paused, the result is
 * parked in pendingQuizId and pendingPassed instead, overwriting any earlier parked result.
 */
package unnamed;

public final class DeferredIndexNotifier implements Runnable {
    public final QuizBridge owner;
    public final int index;
    public final boolean flag;

    public DeferredIndexNotifier(QuizBridge owner, int index, boolean flag) {
        this.owner = owner;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void run() {
        QuizBridge bridge = owner;
        int qId = index;
        boolean passed = flag;

        if (!bridge.active) {
            return;
        }
        if (bridge.paused) {
            bridge.pendingQuizId = qId;
            bridge.pendingPassed = passed;
            return;
        }
        ExamWebFragment callback = bridge.callback;
        if (callback != null) {
            callback.submitExam(qId, passed);
        }
    }
}
