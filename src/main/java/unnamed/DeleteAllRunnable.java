package unnamed;

public final class DeleteAllRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // Any Exception from fetching the repository or running the delete is logged and
        // swallowed.
        try {
            ListenerRepository repository = ListenerRepository.companion.getInstance();
            RoomWriter.runBlocking(new DeleteAllBlockingContinuation(repository, null));
        } catch (Exception e) {
            Logger2.logError(e, new StringBuilder("deleteAll error: "), e);
        }
    }
}
