/*
 * Checks the blacklist store against a real Room database under Robolectric: each test writes
 * through the UserBlackRepository that BlackListManager.getDatabase returns, then reads back
 * through BlackListManager's lookups. The repository's writes are Kotlin suspend functions, so
 * every call is wrapped in runBlocking, and the lookups must see a write as soon as runBlocking
 * returns. The @Before method empties the table first, so no test depends on rows another test
 * left behind.
 */
package com.peltavan.android.full.user.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltavan.android.full.user.publics.db.room.RoomProvider;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BlackListManager;
import unnamed.UserBlackRepository;

/** The blacklist store the live room asks (BlackListManager over UserBlackRepository and Room). */
@RunWith(RobolectricTestRunner.class)
public class BlackListStoreTest {

    private UserBlackRepository repository;

    @Before
    public void openDatabase() throws Exception {
        RoomProvider.init(RuntimeEnvironment.getApplication());
        repository = BlackListManager.getDatabase();
        // The Java lambda is the suspend block: c is the continuation runBlocking supplies, passed
        // as the extra last argument that every Kotlin suspend function takes. Replacing with an
        // empty list removes every row.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.replaceAll(new ArrayList<>(), c));
    }

    @Test
    public void aSavedUserIsFoundWithItsDirection() throws Exception {
        assertFalse(BlackListManager.getInstance().isExist("42"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.saveDirection("42", 2, c));
        assertTrue(BlackListManager.getInstance().isExist("42"));
        assertEquals(2, BlackListManager.getBlackDirection("42"));
    }

    @Test
    public void savingAgainUpdatesTheOneRow() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.saveDirection("7", 1, c));
        // The second save of 7 must win, so the lookup reads 2 rather than the first save's 1.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.saveDirection("7", 2, c));
        assertEquals(2, BlackListManager.getBlackDirection("7"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.deleteByUserId("7", c));
        assertFalse(BlackListManager.getInstance().isExist("7"));
    }

    @Test
    public void replaceAllKeepsOnlyTheNewListAndSkipsEmptyIds() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.saveDirection("1", 1, c));
        ArrayList<Pair<String, Integer>> list = new ArrayList<>();
        list.add(new Pair<>("2", 1));
        // An entry with an empty id goes in with 2, yet the lookup for the empty id must still
        // answer false; 1, saved before replaceAll, must be gone too.
        list.add(new Pair<>("", 1));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.replaceAll(list, c));
        assertFalse(BlackListManager.getInstance().isExist("1"));
        assertTrue(BlackListManager.getInstance().isExist("2"));
        assertFalse(BlackListManager.getInstance().isExist(""));
    }
}
