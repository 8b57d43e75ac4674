/*
 * Writes one blacklist entry made of text and amount through RoomWriter on whatever thread runs
 * the task, logging instead of throwing if getting the database or the write fails.
 */
package unnamed;

public final class InsertTask implements Runnable {

    public final String text;

    public final int amount;

    public InsertTask(BlackListManager manager, String text, int amount) {

        this.text = text;

        this.amount = amount;

    }

    @Override
    public final void run() {

        String text = this.text;

        int amount = this.amount;

        try {

            UserBlackRepository repository = BlackListManager.getDatabase();

            RoomWriter.write(new BlackUserInsertBlock(repository, text, amount, null));

            return;

        } catch (Exception e) {

            // Every Exception is logged with the "insert error: " prefix and swallowed, so the
            // caller gets no failure signal.
            Logger2.logError(e, new StringBuilder("insert error: "), e);

            return;

        }

    }

}
