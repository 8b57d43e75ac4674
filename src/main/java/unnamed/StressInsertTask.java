/*
 * Runnable that either shows count through ToastUtils (mode 0) or, for any other mode, queues
 * count generated users into UserConfigStore on BackgroundExecutor and logs the timing.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class StressInsertTask implements Runnable {

    public final int count;
    public final int mode;

    public StressInsertTask(int count, int mode) {
        this.count = count;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ToastUtils.show(count);
                break;
            default:
                stressInsert(count);
        }
    }

    private static void stressInsert(int count) {
        long t0 = System.currentTimeMillis();
        int success = 0;
        // success counts tasks handed to BackgroundExecutor, not finished writes, so cost and avg
        // measure queuing time. A count of 0 or less skips the loop and logs avg 0.
        for (int i = 0; i < count; i++) {
            try {
                UserInfo user = new UserInfo();
                user.setUserId("ST_" + i);
                user.setNickname("stress_user_" + i);
                user.setSex(2);
                // Ages cycle through 20..69, e.g. i = 57 gives 20 + 7 = 27.
                user.setAge(20 + i % 50);
                user.setMoney("0");
                UserConfigStore store = UserConfigStore.getInstance();
                BackgroundExecutor.execute(new StoreTask(store, user, 2));
                success++;
            } catch (Throwable e) {
                Log.e("STRESS", "insert error at " + success, e);
                break;
            }
        }
        long cost = System.currentTimeMillis() - t0;
        double avg = success > 0 ? (double) cost / success : 0;
        Log.i("STRESS", "stress insert done, success=" + success + "/" + count
                + " total=" + cost + "ms avg=" + String.format(Locale.US, "%.3f", avg) + "ms/row");
    }
}
