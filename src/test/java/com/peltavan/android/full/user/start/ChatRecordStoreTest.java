/*
 * Checks the expert chat record DAO on Room: three records for two call ids are inserted out of
 * time order, one call's records are read back, then records are removed by a list of call ids and
 * a sender role. The DAO methods are suspend functions, so each goes through runBlocking, and its
 * result comes back as a plain Object to be cast or compared.
 */
package com.peltavan.android.full.user.start;

import static org.junit.Assert.assertEquals;

import com.peltavan.android.full.user.conversation.data.ExpertChatRecordDao;
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordEntityRoom;
import com.peltavan.android.full.user.publics.db.room.RoomProvider;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call's chat records in Room: read back in time order, and removed by call and sender role. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordStoreTest {

    @SuppressWarnings("unchecked")
    @Test
    public void recordsComeBackInOrderAndGoByRole() throws Exception {
        // init hands back the database, and the table is emptied first so the counts below start
        // from zero whatever it held.
        ExpertChatRecordDao dao = RoomProvider.init(RuntimeEnvironment.getApplication()).expertChatRecordDao();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAll(c));
        // The ninth argument, 200 here and 100 in earlier, is what the read order must follow; the
        // fourth, 1 here and 2 in earlier, is what getSenderRole returns.
        ExpertChatRecordEntityRoom later = new ExpertChatRecordEntityRoom(0, 2, "c1", 1, "user", "hello", 0, null, 200L, 1L);
        ExpertChatRecordEntityRoom earlier = new ExpertChatRecordEntityRoom(0, 3, "c1", 2, "expert", "hi", 1, "ok", 100L, 1L);
        ExpertChatRecordEntityRoom other = new ExpertChatRecordEntityRoom(0, 2, "c2", 1, "user", "bye", 0, null, 300L, 1L);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insertAll(Arrays.asList(later, earlier, other), c));

        // Only the two c1 records come back, earlier (100) ahead of later (200) although later was
        // inserted first; the unchecked cast is needed because runBlocking returns Object.
        List<ExpertChatRecordEntityRoom> call = (List<ExpertChatRecordEntityRoom>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.getByCallId("c1", c));
        assertEquals(2, call.size());
        assertEquals("hi", call.get(0).getContent());
        assertEquals("ok", call.get(0).getAiSupervisionComment());
        assertEquals(2, call.get(0).getSenderRole());
        assertEquals("hello", call.get(1).getContent());

        // Role 1 across c1 and c2 matches later and other, so 2 rows go and only earlier, with
        // role 2, stays. removed and left are Objects, so assertEquals boxes the expected int and
        // the DAO's counts must be Integers equal to 2 and 1.
        Object removed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.deleteByCallIdsAndSenderRole(Arrays.asList("c1", "c2"), 1, c));
        assertEquals(2, removed);
        Object left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.countAll(c));
        assertEquals(1, left);
    }
}
