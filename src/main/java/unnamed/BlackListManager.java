package unnamed;

public final class BlackListManager extends ActionQueue {

    public static volatile BlackListManager INSTANCE;

    public static BlackListManager getInstance() {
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
        UserBlackRepository.Companion lock = UserBlackRepository.COMPANION;
        UserBlackRepository database = UserBlackRepository.instance;
        if (database == null) {
            UserBlackRepository created;
            synchronized (lock) {
                created = UserBlackRepository.instance;
                if (created == null) {
                    created = new UserBlackRepository(0);
                    UserBlackRepository.instance = created;
                }
            }
            return created;
        }
        return database;
    }

    public static int getBlackDirection(String userId) {
        if (userId == null || userId.isEmpty()) return 0;
        try {
            UserBlackRepository database = getDatabase();
            BlackDirectionTask blackDirectionTask = new BlackDirectionTask(database, userId, null);
            Object k = RoomWriter.runBlocking(NodeTraversal.CONTEXT, blackDirectionTask);
            Number number = (Number) k;
            int i = number.intValue();
            return i;
        } catch (Exception e) {
            Logger2.logError(e, new StringBuilder("getBlackDirection error: "), e);
            return 0;
        }
    }

    public final void deleteBlack(String userId) {
        if (userId == null || userId.isEmpty()) return;
        DeleteBlackTask deleteBlackTask = new DeleteBlackTask(this, userId);
        ActionQueue.post(deleteBlackTask);
    }

    public final void updateDirection(int direction, String userId) {
        if (userId == null || userId.isEmpty()) return;
        UpdateDirectionTask updateDirectionTask = new UpdateDirectionTask(this, userId, direction);
        ActionQueue.post(updateDirectionTask);
    }

    public final boolean isExist(String userId) {
        if (userId == null || userId.isEmpty()) return false;
        try {
            UserBlackRepository database = getDatabase();
            ExistTask existTask = new ExistTask(database, userId, null);
            Object k = RoomWriter.runBlocking(NodeTraversal.CONTEXT, existTask);
            Boolean bool = (Boolean) k;
            boolean b = bool.booleanValue();
            return b;
        } catch (Exception e) {
            Logger2.logError(e, new StringBuilder("isExist error: "), e);
            return false;
        }
    }
}
