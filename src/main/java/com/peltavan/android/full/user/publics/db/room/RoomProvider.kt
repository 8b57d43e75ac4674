/*
 * Builds one process-wide Room database encrypted through SQLCipher, keyed from PassphraseStore.
 * init builds it at most once under a lock and returns the cached instance afterwards. getOrNull
 * only reads that cache, so it yields null until an init has succeeded. A failed build is logged
 * and caches nothing, so a later init tries again.
 */
package com.peltavan.android.full.user.publics.db.room

import android.content.Context
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.room.Room
import androidx.room.RoomDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.util.concurrent.ThreadPoolExecutor
import unnamed.ExecutorHolder
import unnamed.PassphraseStore

/**
 * Room 数据库初始化，使用 SQLCipher 加密。
 * 密码来自 PassphraseStore.load()；其他模块通过 getOrNull() 复用。
 */
object RoomProvider {

    private const val TAG = "RoomProvider"
    private const val DB_NAME = "geili_room_db.db"

    /**
     * Volatile so that the unlocked read at the start of init sees a database published by another
     * thread.
     */
    @Volatile
    private var instance: AppDatabase? = null

    @JvmStatic
    fun getOrNull(): AppDatabase? = instance

    @JvmStatic
    fun init(context: Context): AppDatabase? {
        instance?.let { return it }
        synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from building
            // two databases.
            instance?.let { return it }
            return try {
                val passphrase = PassphraseStore.load(context.applicationContext)
                // The passphrase is made into a String and re-encoded as UTF-8 bytes, which become
                // the SQLCipher key.
                val factory = SupportOpenHelperFactory(String(passphrase).toByteArray(Charsets.UTF_8))
                val db = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DB_NAME
                )
                    .openHelperFactory(factory)
                    // 不使用 destructive drop，只走显式迁移。
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .addMigrations(*AppDatabaseMigrations.ALL)
                    .build()
                // Cached before the warm-up below, so a failed first open still leaves the
                // instance for later callers.
                instance = db
                runCatching {
                    // Forces the file to be opened, keyed and migrated now instead of on the first
                    // query; errors here are only logged.
                    db.openHelper.writableDatabase
                    // 成功路径不输出日志
                    val executor: ThreadPoolExecutor = ExecutorHolder.executor
                    TextUtils.isEmpty("Room prewarm open success: $DB_NAME")
                }.onFailure { t ->
                    ExecutorHolder.log("Room prewarm open failed: ${t.message}", t)
                }
                TextUtils.isEmpty("Room init success: $DB_NAME")
                db
            } catch (t: Throwable) {
                ExecutorHolder.log("Room init failed: ${t.message}", t)
                null
            }
        }
    }

    /** 仅用于单测：关闭并清空当前 DB 引用，以便下次 init 时使用新创建的 DB。生产代码勿调用。 */
    @VisibleForTesting
    internal fun resetForTest() = synchronized(this) { instance?.close(); instance = null }
}
