/*
 * Reads and writes a user's blacklist record through UserBlackRepository, whose suspend functions
 * are driven with runBlocking. The reads, getBlackDirection and isExist, block the calling thread
 * and return 0 or false on a null or empty id or on any exception. The writes, deleteBlack and
 * updateDirection, are handed to RecordStoreBase.execute and return at once. One shared instance
 * is created on the first getInstance call.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class BlackListManager extends RecordStoreBase {

    public static volatile BlackListManager INSTANCE;

    public static BlackListManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the lock allows only one to be created.
        if (INSTANCE == null) {
            synchronized (BlackListManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BlackListManager();
                }
            }
        }
        return INSTANCE;
    }

    public static UserBlackRepository getDatabase() {
        return UserBlackRepository.Companion.getInstance();
    }

    public static int getBlackDirection(String userId) {
        if (userId == null || userId.isEmpty()) return 0;
        try {
            UserBlackRepository database = getDatabase();
            // runBlocking waits for the suspend query; its result arrives as Object and is unboxed
            // below.
            Object k = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> database.queryDirectionByUserId(userId, continuation));
            Number number = (Number) k;
            int i = number.intValue();
            return i;
        } catch (Exception e) {
            ExecutorHolder.logError("getBlackDirection error: " + e, e);
            return 0;
        }
    }

    public final void deleteBlack(String userId) {
        if (userId == null || userId.isEmpty()) return;
        // The delete runs inside RecordStoreBase.execute, so the caller does not wait; only
        // InterruptedException is caught and logged.
        RecordStoreBase.execute(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> getDatabase().deleteByUserId(userId, continuation));
            } catch (InterruptedException e) {
                ExecutorHolder.logError("deleteBlack error: " + e, e);
            }
        });
    }

    public final void updateDirection(int direction, String userId) {
        if (userId == null || userId.isEmpty()) return;
        // Same pattern as deleteBlack: the save of direction for userId is queued, and only
        // InterruptedException is caught.
        RecordStoreBase.execute(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> getDatabase().saveDirection(userId, direction, continuation));
            } catch (InterruptedException e) {
                ExecutorHolder.logError("updateDirection error: " + e, e);
            }
        });
    }

    public final boolean isExist(String userId) {
        if (userId == null || userId.isEmpty()) return false;
        try {
            UserBlackRepository database = getDatabase();
            Object k = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> database.isUserBlacklisted(userId, continuation));
            Boolean bool = (Boolean) k;
            boolean b = bool.booleanValue();
            return b;
        } catch (Exception e) {
            ExecutorHolder.logError("isExist error: " + e, e);
            return false;
        }
    }
}
