package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltavan.android.full.user.conversation.data.UserCallRecordEntityRoom;
import com.peltavan.android.full.user.conversation.data.UserCallRecordMapper;

import org.junit.Test;

import unnamed.CallRecord;

/** Call records on their way into Room and back (job 6: records stored and read back). */
public class CallRecordMapperTest {

    @Test
    public void aStoredRecordComesBackAsItWas() {
        CallRecord record = new CallRecord();
        record.setUserId(7);
        record.setOtherPartyId(2001);
        record.setOtherPartyName("林老师");
        record.setCallId("call-1");
        record.setStartTime(1700000000L);
        record.setDuration(95);
        record.setCreatedAt(1700000100L);

        CallRecord back = UserCallRecordMapper.INSTANCE.toLegacy(UserCallRecordMapper.INSTANCE.toRoom(record));

        assertEquals("call-1", back.getCallId());
        assertEquals(2001, back.getOtherPartyId());
        assertEquals("林老师", back.getOtherPartyName());
        assertEquals(95, back.getDuration());
        assertEquals(1700000100L, back.getCreatedAt());
    }

    @Test
    public void aRecordWithoutCallIdOrTimeGetsAnEmptyIdAndNowInSeconds() {
        CallRecord record = new CallRecord();
        long before = System.currentTimeMillis() / 1000;

        UserCallRecordEntityRoom row = UserCallRecordMapper.INSTANCE.toRoom(record);

        assertEquals("", row.getCallId());
        assertTrue(row.getCreatedAt() >= before && row.getCreatedAt() <= System.currentTimeMillis() / 1000);
    }
}
