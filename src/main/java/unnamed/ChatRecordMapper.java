/*
 * Acts as a multi-purpose Function1 that branches on kind. Kind 0 accepts a PrefetchState.Event
 * and returns Unit. Kind 1 rebuilds a RecordState.Restored from a two-element list. Any other kind
 * deletes all records through UserChatRecordDao_Impl on the given SqlDatabase.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserChatRecordDao_Impl;

import java.util.List;

public final class ChatRecordMapper implements Function1 {
    public final int kind;

    public ChatRecordMapper(int i) {
        this.kind = i;
    }

    /**
     * This constructor selects kind 0.
     */
    public ChatRecordMapper(int i, RecordSource recordSource) {
        this.kind = 0;
    }

    @Override public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PrefetchState.Event event = (PrefetchState.Event) obj;
                return Unit.INSTANCE;
            case 1:
                List list = (List) obj;
                String s = (String) list.get(0);
                // Throws NullPointerException when the first list element is null.
                s.getClass();
                Object rawPayload = list.get(1);
                RecordPayload decoded = null;
                // The payload is decoded only when it is neither null nor Boolean.FALSE. In those
                // two cases Restored gets a null payload.
                if (!ObjectUtils.equal(rawPayload, Boolean.FALSE) && rawPayload != null) {
                    Codec codec = ChatCodecs.payload;
                    decoded = (RecordPayload) codec.decoder.invoke(rawPayload);
                }
                return new RecordState.Restored(s, decoded);
            default:
                return UserChatRecordDao_Impl.deleteAllRecords((SqlDatabase) obj);
        }
    }
}
