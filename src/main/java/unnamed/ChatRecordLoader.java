/*
 * Wraps a page query as a function: given a SqlDatabase, it calls
 * UserChatRecordDao_Impl.selectRecordPage with the stored end and start.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserChatRecordDao_Impl;

public final class ChatRecordLoader implements Function1 {
    public final int end;
    public final int start;

    /**
     * Takes end first and then start, and passes them on in that same order.
     */
    public ChatRecordLoader(int end, int start) {
        super();
        this.end = end;
        this.start = start;
    }

    @Override
    public final Object invoke(Object database) {
        return UserChatRecordDao_Impl.selectRecordPage(((SqlDatabase)database), this.end, this.start);
    }
}
