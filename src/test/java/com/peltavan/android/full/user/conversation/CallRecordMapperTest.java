/*
 * Maps a CallRecord with no call id or time set through UserCallRecordMapper into a Room row and
 * checks that the row gets an empty call id and a creation time in whole seconds taken during the
 * call.
 */
package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltavan.android.full.user.conversation.data.UserCallRecordEntityRoom;
import com.peltavan.android.full.user.conversation.data.UserCallRecordMapper;

import org.junit.Test;

import unnamed.CallRecord;

/** Call records on their way into Room (RecordsJobTest stores and lists one). */
public class CallRecordMapperTest {

    @Test
    public void aRecordWithoutCallIdOrTimeGetsAnEmptyIdAndNowInSeconds() {
        CallRecord record = new CallRecord();
        // Seconds are read before and after toRoom, so the stamp must fall in that closed window;
        // at a clock of 12 999 ms both bounds are 12, and a stamp in milliseconds would fail the
        // upper bound.
        long before = System.currentTimeMillis() / 1000;

        UserCallRecordEntityRoom row = UserCallRecordMapper.INSTANCE.toRoom(record);

        assertEquals("", row.getCallId());
        assertTrue(row.getCreatedAt() >= before && row.getCreatedAt() <= System.currentTimeMillis() / 1000);
    }
}
