/*
 * Implements AppDatabase on Room. It defines fifteen tables with their indexes, checks an existing
 * file against that definition, and hands out one lazily built DAO per accessor. Room drives the
 * schema work through the delegate returned by createOpenDelegate. That delegate's
 * createAllTables, dropAllTables and onValidateSchema each carry the same table list, as do
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five places together. Each DAO implementation receives this database object and is cached for
 * its lifetime; no automatic migrations or migration specs are supplied here.
 */
package com.peltavan.android.full.user.publics.db.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

import com.peltavan.android.full.user.article.data.ExpertArticleDao
import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao
import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao_Impl
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordDao
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordDao_Impl
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportDao
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportDao_Impl
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportDao
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportDao_Impl
import com.peltavan.android.full.user.conversation.data.FriendInfoDao
import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl
import com.peltavan.android.full.user.conversation.data.UserCallRecordDao
import com.peltavan.android.full.user.conversation.data.UserCallRecordDao_Impl
import com.peltavan.android.full.user.conversation.data.UserChatRecordDao
import com.peltavan.android.full.user.conversation.data.UserChatRecordDao_Impl
import com.peltavan.android.full.user.main.data.ListenerDao
import com.peltavan.android.full.user.main.data.UserBlackDao
import com.peltavan.android.full.user.main.data.UserDataDao
import com.peltavan.android.full.user.main.data.UserSpeechToTextDao
import com.peltavan.android.full.user.question.data.QuestionJoinDao
import com.peltavan.android.full.user.question.data.QuestionMyDao
import com.peltavan.android.full.user.question.data.QuestionReadDao

import unnamed.ExpertArticleDao_Impl
import unnamed.ListenerDao_Impl
import unnamed.QuestionJoinDao_Impl
import unnamed.QuestionMyDao_Impl
import unnamed.QuestionReadDao_Impl
import unnamed.UserBlackDao_Impl
import unnamed.UserDataDao_Impl
import unnamed.UserSpeechToTextDao_Impl

/**
 * Apart from the lazy DAO holders, the class keeps no state of its own. Every other method builds
 * its maps, sets or delegate anew on each call, so callers never share a mutable collection
 * returned from here. The suppression silences unchecked-cast and actual-annotation warnings for
 * the whole class.
 */
@Suppress("UNCHECKED_CAST", "ACTUAL_ANNOTATIONS_NOT_MAPPED_ON_ACTUAL")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy with no mode argument is synchronized. If several threads ask for the DAO at
   * once, the block runs only once and every caller gets the same UserCallRecordDao_Impl. Passing
   * this binds the DAO to this database instance, so a second AppDatabase_Impl gets DAOs of its
   * own. Nothing is built until userCallRecordDao() first reads the value, so a DAO that is never
   * requested is never constructed.
   */
  private val _userCallRecordDao: Lazy<UserCallRecordDao> = lazy {
    UserCallRecordDao_Impl(this)
  }

  private val _userChatRecordDao: Lazy<UserChatRecordDao> = lazy {
    UserChatRecordDao_Impl(this)
  }

  private val _friendInfoDao: Lazy<FriendInfoDao> = lazy {
    FriendInfoDao_Impl(this)
  }

  private val _expertCallRecordDao: Lazy<ExpertCallRecordDao> = lazy {
    ExpertCallRecordDao_Impl(this)
  }

  private val _expertChatRecordDao: Lazy<ExpertChatRecordDao> = lazy {
    ExpertChatRecordDao_Impl(this)
  }

  private val _expertSoapReportDao: Lazy<ExpertSoapReportDao> = lazy {
    ExpertSoapReportDao_Impl(this)
  }

  private val _expertSupervisionReportDao: Lazy<ExpertSupervisionReportDao> = lazy {
    ExpertSupervisionReportDao_Impl(this)
  }

  private val _userBlackDao: Lazy<UserBlackDao> = lazy {
    UserBlackDao_Impl(this)
  }

  private val _userSpeechToTextDao: Lazy<UserSpeechToTextDao> = lazy {
    UserSpeechToTextDao_Impl(this)
  }

  private val _questionReadDao: Lazy<QuestionReadDao> = lazy {
    QuestionReadDao_Impl(this)
  }

  private val _questionJoinDao: Lazy<QuestionJoinDao> = lazy {
    QuestionJoinDao_Impl(this)
  }

  private val _questionMyDao: Lazy<QuestionMyDao> = lazy {
    QuestionMyDao_Impl(this)
  }

  private val _expertArticleDao: Lazy<ExpertArticleDao> = lazy {
    ExpertArticleDao_Impl(this)
  }

  private val _listenerDao: Lazy<ListenerDao> = lazy {
    ListenerDao_Impl(this)
  }

  /**
   * All fifteen holders follow one pattern and are independent of each other. Reading one never
   * forces another, and their order in the class has no effect on when each is built.
   */
  private val _userDataDao: Lazy<UserDataDao> = lazy {
    UserDataDao_Impl(this)
  }

  /**
   * Room calls this to get the object that creates, drops, validates and opens the schema. A new
   * delegate is built on each call, and it reaches back into this database only through
   * internalInitInvalidationTracker.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument, 18, is the schema version Room records for the file. The two strings are
    // the identity hash and the legacy identity hash, which Room compares with the value stored in
    // room_master_table. The first must stay identical to the literal that createAllTables writes
    // into that table, since both describe the same schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(18,
        "8e3366ecfb0dc04e6e25ceea8a6cce90", "4bde0898a7a8fea2fc4bda2487de3501") {
      // Room runs this when the file has no schema yet, and again after dropAllTables during a
      // destructive rebuild. Every statement uses IF NOT EXISTS, so on a file that already holds
      // some tables those are skipped and only the missing ones are created. An existing table
      // whose columns differ is left unchanged, and onValidateSchema is what catches that. Each
      // table's indexes follow it, because an index can only be created on a table that already
      // exists.
      public override fun createAllTables(connection: SQLiteConnection) {
        // INTEGER PRIMARY KEY AUTOINCREMENT makes id an alias of SQLite's rowid and stops SQLite
        // from reusing ids of deleted rows, so an id stays unique even after deletes. duration,
        // ai_auth_status and deletion_status become 0 when an insert leaves them out. The three
        // name columns are the only ones that accept NULL. start_time and created_at are NOT NULL
        // without a default, so every insert must supply them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_call_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `other_party_id` INTEGER NOT NULL, `other_party_name` TEXT, `call_id` TEXT NOT NULL, `user_name` TEXT, `expert_name` TEXT, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL DEFAULT 0, `ai_auth_status` INTEGER NOT NULL DEFAULT 0, `deletion_status` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL)")
        // These indexes are plain rather than UNIQUE, so several rows may share a user_id or a
        // call_id. Lookups on either column can seek through an index instead of scanning the
        // table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_call_records_user_id` ON `user_call_records` (`user_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_call_records_call_id` ON `user_call_records` (`call_id`)")
        // A composite index is used in leftmost-prefix order. A filter on deletion_status alone
        // can use it, and so can a filter on deletion_status combined with a range or ORDER BY on
        // start_time, for example deletion_status = 0 ORDER BY start_time. A query on start_time
        // alone cannot.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_call_records_deletion_start` ON `user_call_records` (`deletion_status`, `start_time`)")
        // call_id is TEXT here, as in both call-record tables, so a join on call_id compares
        // values of the same type. Only content may be NULL. No foreign key links chat rows to
        // call rows, so deleting a call record leaves its chat rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_chat_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender_id` INTEGER NOT NULL, `call_id` TEXT NOT NULL, `content` TEXT, `timestamp_ms` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_chat_records_call_id` ON `user_chat_records` (`call_id`)")
        // Here user_id is TEXT, unlike the INTEGER user_id of the call-record and report tables.
        // In this column the inputs '007' and '7' are stored as two distinct strings, whereas an
        // INTEGER column would convert both to 7. Seven flag and count columns default to 0, and
        // the six descriptive text columns are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `friend_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `nickname` TEXT, `face_jpg` TEXT, `location` TEXT, `join_time` TEXT, `seo_keyword` TEXT, `bak_name` TEXT, `vip` INTEGER NOT NULL DEFAULT 0, `sex` INTEGER NOT NULL DEFAULT 0, `age` INTEGER NOT NULL DEFAULT 0, `user_type` INTEGER NOT NULL DEFAULT 0, `is_guan_zhu` INTEGER NOT NULL DEFAULT 0, `is_friend` INTEGER NOT NULL DEFAULT 0, `credit` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_friend_info_user_id` ON `friend_info` (`user_id`)")
        // record_type defaults to 1, while the other defaulted columns here default to 0. A row
        // inserted without soap_report_id or supervision_report_id therefore holds 0 in them, not
        // NULL. Unlike user_call_records, this table also stores end_time, which has no default
        // and must be supplied.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expert_call_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expert_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `call_id` TEXT NOT NULL, `user_name` TEXT, `expert_name` TEXT, `record_type` INTEGER NOT NULL DEFAULT 1, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `manual_content` TEXT, `soap_report_id` INTEGER NOT NULL DEFAULT 0, `supervision_report_id` INTEGER NOT NULL DEFAULT 0, `deletion_status` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL)")
        // The (expert_id, user_id) index serves filters on expert_id alone or on both columns. A
        // filter on user_id alone cannot use it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_call_records_expert_user` ON `expert_call_records` (`expert_id`, `user_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_call_records_call_id` ON `expert_call_records` (`call_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_call_records_deletion_start` ON `expert_call_records` (`deletion_status`, `start_time`)")
        // sender_role and content_status default to 0. sender_name, content and
        // ai_supervision_comment may be NULL. timestamp_ms and created_at are both NOT NULL
        // without defaults.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expert_chat_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender_id` INTEGER NOT NULL, `call_id` TEXT NOT NULL, `sender_role` INTEGER NOT NULL DEFAULT 0, `sender_name` TEXT, `content` TEXT, `content_status` INTEGER NOT NULL DEFAULT 0, `ai_supervision_comment` TEXT, `timestamp_ms` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_chat_records_call_id` ON `expert_chat_records` (`call_id`)")
        // source_call_ids and the five report-section columns are all nullable. A row can
        // therefore be inserted with only user_id, created_at and updated_at, and it will hold
        // status 0. source_call_ids is a single TEXT column, so whatever list of call ids it holds
        // lives in one string that SQLite cannot index per id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expert_soap_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `source_call_ids` TEXT, `subjective` TEXT, `objective` TEXT, `assessment` TEXT, `plan` TEXT, `summary` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_soap_reports_user_id` ON `expert_soap_reports` (`user_id`)")
        // Identity, status and timestamps have the same shape as expert_soap_reports. score and
        // empathy_score default to 0. skill_analysis_json is plain TEXT, which SQLite stores
        // without checking its format.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expert_supervision_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `source_call_ids` TEXT, `report_content` TEXT, `score` INTEGER NOT NULL DEFAULT 0, `empathy_score` INTEGER NOT NULL DEFAULT 0, `skill_analysis_json` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_supervision_reports_user_id` ON `expert_supervision_reports` (`user_id`)")
        // is_me_black defaults to 0. user_id is TEXT and its index is not UNIQUE, so the table can
        // hold more than one row for the same user.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_black` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `is_me_black` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_black_user_id` ON `user_black` (`user_id`)")
        // msg_id and speech_to_text are both NOT NULL without defaults, so every insert must carry
        // both. Duplicate msg_id rows are allowed because its index is not unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_speech_to_text` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` TEXT NOT NULL, `speech_to_text` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_speech_to_text_msg_id` ON `user_speech_to_text` (`msg_id`)")
        // question_read, question_join and question_my share the same three-column layout and a
        // (user_id, q_id) index. They are separate tables, so a row in one implies nothing about
        // the other two.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `question_read` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `q_id` TEXT NOT NULL)")
        // The same (user_id, q_id) pair may appear in several rows, since the index is not unique.
        // A check for one pair can seek on both columns, and a list for one user can seek on
        // user_id alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_question_read_user_q` ON `question_read` (`user_id`, `q_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `question_join` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `q_id` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_question_join_user_q` ON `question_join` (`user_id`, `q_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `question_my` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `q_id` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_question_my_user_q` ON `question_my` (`user_id`, `q_id`)")
        // This is the only table with no secondary index, so any lookup other than by id scans
        // every row. All seven columns are NOT NULL without defaults. input_time is TEXT, so
        // ordering by it follows string order rather than numeric order.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expert_article` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thumb` TEXT NOT NULL, `title` TEXT NOT NULL, `attribute_int` INTEGER NOT NULL, `case_type` INTEGER NOT NULL, `content` TEXT NOT NULL, `input_time` TEXT NOT NULL)")
        // Every column is NOT NULL, and only the last four (level, level_name, enable and showloc)
        // have defaults, so an insert must supply all the others. money, rate, min_rate and
        // max_rate are TEXT, so ORDER BY on them sorts as strings and "10" comes before "9".
        // all_hours, month_hours, avg_min and im_reply are REAL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `listener` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `xing_xiang_jpg` TEXT NOT NULL, `all_hours` REAL NOT NULL, `month_hours` REAL NOT NULL, `long_num` INTEGER NOT NULL, `answer_weight` INTEGER NOT NULL, `order_weight` INTEGER NOT NULL, `fee_num` INTEGER NOT NULL, `service_num` INTEGER NOT NULL, `avgs_core` TEXT NOT NULL, `bad_nums` INTEGER NOT NULL, `middel_nums` INTEGER NOT NULL, `good_nums` INTEGER NOT NULL, `add_order` TEXT NOT NULL, `avg_min` REAL NOT NULL, `warn` INTEGER NOT NULL, `free_answer` INTEGER NOT NULL, `remark` TEXT NOT NULL, `title` TEXT NOT NULL, `sex` INTEGER NOT NULL, `fans` INTEGER NOT NULL, `auth` INTEGER NOT NULL, `age` INTEGER NOT NULL, `enable_msg_count` INTEGER NOT NULL, `enable_sms` INTEGER NOT NULL, `credit` INTEGER NOT NULL, `weibo_num` INTEGER NOT NULL, `rate` TEXT NOT NULL, `max_rate` TEXT NOT NULL, `min_rate` TEXT NOT NULL, `answer_tel` TEXT NOT NULL, `money` TEXT NOT NULL, `face_jpg` TEXT NOT NULL, `company` TEXT NOT NULL, `specialty` TEXT NOT NULL, `summary` TEXT NOT NULL, `birthday` TEXT NOT NULL, `details` TEXT NOT NULL, `province` TEXT NOT NULL, `city` TEXT NOT NULL, `flower` INTEGER NOT NULL, `geanbi` TEXT NOT NULL, `jiangfei` TEXT NOT NULL, `hunyin` INTEGER NOT NULL, `im_reply` REAL NOT NULL, `im_reply_time` INTEGER NOT NULL, `im_reply_weight` INTEGER NOT NULL, `is_zheng_shu` INTEGER NOT NULL, `is_harass` INTEGER NOT NULL, `invisible` INTEGER NOT NULL, `rest_time_name` TEXT NOT NULL, `rest_remaining_seconds` INTEGER NOT NULL, `rest_time_description` TEXT NOT NULL, `rest_end_time` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `level` INTEGER NOT NULL DEFAULT 0, `level_name` TEXT NOT NULL DEFAULT '', `enable` INTEGER NOT NULL DEFAULT 1, `showloc` INTEGER NOT NULL DEFAULT 1)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_listener_user_id` ON `listener` (`user_id`)")
        // Every column is NOT NULL and none has a default, so each insert must supply all of them.
        // money, rate, discount and avg_money are TEXT, while gift_amount, today_money,
        // month_money and avg_house_money are REAL. Sorting and comparison in SQL therefore behave
        // differently across these two groups.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `credit` INTEGER NOT NULL, `mobile` TEXT NOT NULL, `f_id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `sms_checked` INTEGER NOT NULL, `face_jpg` TEXT NOT NULL, `money` TEXT NOT NULL, `uptime` INTEGER NOT NULL, `gift_amount` REAL NOT NULL, `answer_tel` TEXT NOT NULL, `money_end_time` TEXT NOT NULL, `gift_amount_end_time` TEXT NOT NULL, `public_password` TEXT NOT NULL, `share_url` TEXT NOT NULL, `share_msg` TEXT NOT NULL, `share_img` TEXT NOT NULL, `share_show` TEXT NOT NULL, `imgs` TEXT NOT NULL, `auth_imgs` TEXT NOT NULL, `enable_pay` INTEGER NOT NULL, `zan_count` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `black_list_count` INTEGER NOT NULL, `jin_fa_tie` INTEGER NOT NULL, `jin_si_liao` INTEGER NOT NULL, `share_click` INTEGER NOT NULL, `question_count` INTEGER NOT NULL, `band_qq` INTEGER NOT NULL, `is_band_wei_xin` INTEGER NOT NULL, `band_weibo` INTEGER NOT NULL, `fans` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `birthday` TEXT NOT NULL, `is_listener` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `rate` TEXT NOT NULL, `discount` TEXT NOT NULL, `auth` INTEGER NOT NULL, `refresh_interval` INTEGER NOT NULL, `specialty` TEXT NOT NULL, `summary` TEXT NOT NULL, `enable_sms` INTEGER NOT NULL, `company` TEXT NOT NULL, `details` TEXT NOT NULL, `title` TEXT NOT NULL, `xing_xiang_jpg` TEXT NOT NULL, `free_answer` INTEGER NOT NULL, `warn` INTEGER NOT NULL, `province` TEXT NOT NULL, `city` TEXT NOT NULL, `call_hours` INTEGER NOT NULL, `avg_money` TEXT NOT NULL, `add_order` TEXT NOT NULL, `good_nums` INTEGER NOT NULL, `middel_nums` INTEGER NOT NULL, `bad_nums` INTEGER NOT NULL, `avgs_core` TEXT NOT NULL, `service_num` INTEGER NOT NULL, `order_weight` INTEGER NOT NULL, `answer_weight` INTEGER NOT NULL, `long_num` INTEGER NOT NULL, `all_view` INTEGER NOT NULL, `day_view` INTEGER NOT NULL, `article_num` INTEGER NOT NULL, `today_money` REAL NOT NULL, `month_money` REAL NOT NULL, `work_jpg` TEXT NOT NULL, `work_jpg_1` TEXT NOT NULL, `work_jpg_2` TEXT NOT NULL, `work_jpg_3` TEXT NOT NULL, `bank_name` TEXT NOT NULL, `bank_branch` TEXT NOT NULL, `bank_number` TEXT NOT NULL, `expert_name` TEXT NOT NULL, `xie_yi_id` TEXT NOT NULL, `enable_msg_count` INTEGER NOT NULL, `wei_xin` TEXT NOT NULL, `qq` TEXT NOT NULL, `card_num` TEXT NOT NULL, `xin_jia_bi` TEXT NOT NULL, `ge_an_bi` TEXT NOT NULL, `avg_house_money` REAL NOT NULL, `expert_real_name` TEXT NOT NULL, `expert_real_card_id` TEXT NOT NULL, `listener_auth_img_1` TEXT NOT NULL, `listener_auth_img_2` TEXT NOT NULL, `listener_auth_img_3` TEXT NOT NULL, `listener_cn_img` TEXT NOT NULL, `listener_app_store_img` TEXT NOT NULL, `listener_zs_img` TEXT NOT NULL, `listener_alipay_number` TEXT NOT NULL, `listener_address` TEXT NOT NULL, `listener_certificate_num` TEXT NOT NULL, `is_push` INTEGER NOT NULL, `tencent_sdk_app_id` INTEGER NOT NULL, `im_reply` REAL NOT NULL, `im_reply_time` INTEGER NOT NULL, `im_reply_weight` INTEGER NOT NULL, `is_harass` INTEGER NOT NULL, `invisible` INTEGER NOT NULL, `rest_time_name` TEXT NOT NULL, `rest_remaining_seconds` INTEGER NOT NULL, `rest_time_description` TEXT NOT NULL, `xin_neng` INTEGER NOT NULL, `pending_order_count` INTEGER NOT NULL, `active_order_count` INTEGER NOT NULL, `user_type` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_data_user_id` ON `user_data` (`user_id`)")
        // Room's own bookkeeping table sits beside the fifteen user tables. dropAllTables leaves
        // it alone, so the identity row survives a drop and is overwritten by the next
        // createAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE against a fixed id keeps exactly one row, so running it a second time
        // replaces the row instead of adding another. The stored hash is the same string passed as
        // the identity hash to RoomOpenDelegate, and Room compares the two on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e3366ecfb0dc04e6e25ceea8a6cce90')")
      }

      // Drops exactly the fifteen tables that createAllTables makes. SQLite removes each table's
      // indexes along with it, so no index is dropped by name. IF EXISTS lets this run on a partly
      // built file without failing. Room calls it during a destructive rebuild and then runs
      // createAllTables again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `user_call_records`")
        connection.execSQL("DROP TABLE IF EXISTS `user_chat_records`")
        connection.execSQL("DROP TABLE IF EXISTS `friend_info`")
        connection.execSQL("DROP TABLE IF EXISTS `expert_call_records`")
        connection.execSQL("DROP TABLE IF EXISTS `expert_chat_records`")
        connection.execSQL("DROP TABLE IF EXISTS `expert_soap_reports`")
        connection.execSQL("DROP TABLE IF EXISTS `expert_supervision_reports`")
        connection.execSQL("DROP TABLE IF EXISTS `user_black`")
        connection.execSQL("DROP TABLE IF EXISTS `user_speech_to_text`")
        connection.execSQL("DROP TABLE IF EXISTS `question_read`")
        connection.execSQL("DROP TABLE IF EXISTS `question_join`")
        connection.execSQL("DROP TABLE IF EXISTS `question_my`")
        connection.execSQL("DROP TABLE IF EXISTS `expert_article`")
        connection.execSQL("DROP TABLE IF EXISTS `listener`")
        connection.execSQL("DROP TABLE IF EXISTS `user_data`")
      }

      // No seed rows and no extra statements run after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Room calls this once the file is open. Handing the connection to the invalidation tracker
      // here lets it start recording changes to the tables listed in createInvalidationTracker.
      // Without this call, queries that watch those tables would not learn of writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes the triggers Room uses to keep FTS tables in
      // sync, so a migration that reshapes tables does not run into stale triggers.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after a migration finishes; onValidateSchema is what confirms the result.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each of the fifteen tables, in a fixed order, against what the file actually
      // contains, and returns at the first mismatch. The failure message therefore names only the
      // first broken table, even if later ones are also wrong. To pass, every column's name, type,
      // NOT NULL flag, primary-key position and default must agree, and so must every index.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // The map is keyed by column name, so the comparison does not depend on the order in which
        // columns appear in the CREATE statement.
        val _columnsUserCallRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are: name, declared type, NOT NULL, position in the primary key (1 for id,
        // 0 for every other column), and the default as SQL text, where null means no default.
        _columnsUserCallRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // user_id is expected as INTEGER NOT NULL with no default, so a file whose user_id column
        // reports TEXT fails this table.
        _columnsUserCallRecords.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("other_party_id", TableInfo.Column("other_party_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // other_party_name is expected with NOT NULL false, matching the nullable column in the
        // CREATE statement. Tightening it to NOT NULL in only one of the two places breaks
        // validation.
        _columnsUserCallRecords.put("other_party_name", TableInfo.Column("other_party_name",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("call_id", TableInfo.Column("call_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("user_name", TableInfo.Column("user_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("expert_name", TableInfo.Column("expert_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // A default is given as the literal text from the DDL, so DEFAULT 0 becomes "0". Changing
        // a default in createAllTables without changing it here can fail validation on the next
        // fresh file.
        _columnsUserCallRecords.put("duration", TableInfo.Column("duration", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("ai_auth_status", TableInfo.Column("ai_auth_status", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("deletion_status", TableInfo.Column("deletion_status", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCallRecords.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // No table declares foreign keys, so every such set stays empty, and the file must have
        // none for the comparison to pass.
        val _foreignKeysUserCallRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Each Index holds a name, a unique flag, a column list and one sort order per column.
        // Every index here is non-unique and ascending, matching the plain CREATE INDEX
        // statements.
        val _indicesUserCallRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index entries include the index name, so renaming an index in createAllTables without
        // renaming it here fails the check even when the columns are unchanged.
        _indicesUserCallRecords.add(TableInfo.Index("idx_user_call_records_user_id", false,
            listOf("user_id"), listOf("ASC")))
        _indicesUserCallRecords.add(TableInfo.Index("idx_user_call_records_call_id", false,
            listOf("call_id"), listOf("ASC")))
        // Column order matters in a composite index. The list deletion_status then start_time must
        // keep the order of the CREATE INDEX statement, with one "ASC" per column.
        _indicesUserCallRecords.add(TableInfo.Index("idx_user_call_records_deletion_start", false,
            listOf("deletion_status", "start_time"), listOf("ASC", "ASC")))
        // The expected definition is assembled from the column map, the empty foreign-key set and
        // the index set.
        val _infoUserCallRecords: TableInfo = TableInfo("user_call_records", _columnsUserCallRecords,
            _foreignKeysUserCallRecords, _indicesUserCallRecords)
        // read fetches the table's actual columns, foreign keys and indexes through the open
        // connection. A table that does not exist comes back with no columns, so it fails the
        // comparison.
        val _existingUserCallRecords: TableInfo = read(connection, "user_call_records")
        // equals compares the whole definition, so any difference in columns, keys or indexes
        // takes this branch.
        if (!_infoUserCallRecords.equals(_existingUserCallRecords)) {
          // trimMargin strips the leading "|" margins. The message reads: the table name with its
          // entity class and a full stop, a line " Expected:", the expected TableInfo, a new line,
          // " Found:", then the TableInfo read from the file. Returning false makes Room treat the
          // open as failed instead of continuing with a mismatched file.
          return RoomOpenDelegate.ValidationResult(false, """
              |user_call_records(com.peltavan.android.full.user.conversation.data.UserCallRecordEntityRoom).
              | Expected:
              |""".trimMargin() + _infoUserCallRecords + """
              |
              | Found:
              |""".trimMargin() + _existingUserCallRecords)
        }
        // The same build, read and compare sequence repeats for every table below; only the names,
        // columns and indexes change. Here there are six columns, content is the only nullable
        // one, and there is one index on call_id.
        val _columnsUserChatRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserChatRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserChatRecords.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserChatRecords.put("call_id", TableInfo.Column("call_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserChatRecords.put("content", TableInfo.Column("content", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserChatRecords.put("timestamp_ms", TableInfo.Column("timestamp_ms", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserChatRecords.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserChatRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserChatRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUserChatRecords.add(TableInfo.Index("idx_user_chat_records_call_id", false,
            listOf("call_id"), listOf("ASC")))
        val _infoUserChatRecords: TableInfo = TableInfo("user_chat_records", _columnsUserChatRecords,
            _foreignKeysUserChatRecords, _indicesUserChatRecords)
        // This read happens only after user_call_records has passed. A file with several broken
        // tables therefore reports them one at a time.
        val _existingUserChatRecords: TableInfo = read(connection, "user_chat_records")
        if (!_infoUserChatRecords.equals(_existingUserChatRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_chat_records(com.peltavan.android.full.user.conversation.data.UserChatRecordEntityRoom).
              | Expected:
              |""".trimMargin() + _infoUserChatRecords + """
              |
              | Found:
              |""".trimMargin() + _existingUserChatRecords)
        }
        // friend_info's user_id is expected as TEXT, while the call-record checks above expect
        // INTEGER; changing the type on either side alone fails this comparison.
        val _columnsFriendInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFriendInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("face_jpg", TableInfo.Column("face_jpg", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("location", TableInfo.Column("location", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("join_time", TableInfo.Column("join_time", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("seo_keyword", TableInfo.Column("seo_keyword", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("bak_name", TableInfo.Column("bak_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The seven INTEGER columns from vip through credit expect default "0", each matching its
        // DEFAULT 0 in createAllTables.
        _columnsFriendInfo.put("vip", TableInfo.Column("vip", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("sex", TableInfo.Column("sex", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("age", TableInfo.Column("age", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("user_type", TableInfo.Column("user_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("is_guan_zhu", TableInfo.Column("is_guan_zhu", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("is_friend", TableInfo.Column("is_friend", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFriendInfo.put("credit", TableInfo.Column("credit", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFriendInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFriendInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFriendInfo.add(TableInfo.Index("idx_friend_info_user_id", false, listOf("user_id"),
            listOf("ASC")))
        val _infoFriendInfo: TableInfo = TableInfo("friend_info", _columnsFriendInfo,
            _foreignKeysFriendInfo, _indicesFriendInfo)
        val _existingFriendInfo: TableInfo = read(connection, "friend_info")
        if (!_infoFriendInfo.equals(_existingFriendInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |friend_info(com.peltavan.android.full.user.conversation.data.FriendInfoEntityRoom).
              | Expected:
              |""".trimMargin() + _infoFriendInfo + """
              |
              | Found:
              |""".trimMargin() + _existingFriendInfo)
        }
        // Fourteen columns and three indexes. The deletion_status and start_time index here is
        // separate from the one on user_call_records and carries its own name.
        val _columnsExpertCallRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpertCallRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("expert_id", TableInfo.Column("expert_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("call_id", TableInfo.Column("call_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("user_name", TableInfo.Column("user_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("expert_name", TableInfo.Column("expert_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // record_type expects default "1", the only non-zero default among the call and chat
        // tables.
        _columnsExpertCallRecords.put("record_type", TableInfo.Column("record_type", "INTEGER", true,
            0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("manual_content", TableInfo.Column("manual_content", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("soap_report_id", TableInfo.Column("soap_report_id", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("supervision_report_id",
            TableInfo.Column("supervision_report_id", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("deletion_status", TableInfo.Column("deletion_status",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertCallRecords.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExpertCallRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpertCallRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        // The two-column index is expected in the order expert_id, then user_id.
        _indicesExpertCallRecords.add(TableInfo.Index("idx_expert_call_records_expert_user", false,
            listOf("expert_id", "user_id"), listOf("ASC", "ASC")))
        _indicesExpertCallRecords.add(TableInfo.Index("idx_expert_call_records_call_id", false,
            listOf("call_id"), listOf("ASC")))
        _indicesExpertCallRecords.add(TableInfo.Index("idx_expert_call_records_deletion_start",
            false, listOf("deletion_status", "start_time"), listOf("ASC", "ASC")))
        val _infoExpertCallRecords: TableInfo = TableInfo("expert_call_records",
            _columnsExpertCallRecords, _foreignKeysExpertCallRecords, _indicesExpertCallRecords)
        val _existingExpertCallRecords: TableInfo = read(connection, "expert_call_records")
        if (!_infoExpertCallRecords.equals(_existingExpertCallRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expert_call_records(com.peltavan.android.full.user.conversation.data.ExpertCallRecordEntityRoom).
              | Expected:
              |""".trimMargin() + _infoExpertCallRecords + """
              |
              | Found:
              |""".trimMargin() + _existingExpertCallRecords)
        }
        // Ten columns; sender_role and content_status expect default "0".
        val _columnsExpertChatRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpertChatRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("call_id", TableInfo.Column("call_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("sender_role", TableInfo.Column("sender_role", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("sender_name", TableInfo.Column("sender_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("content", TableInfo.Column("content", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("content_status", TableInfo.Column("content_status", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // ai_supervision_comment is expected to be nullable with no default.
        _columnsExpertChatRecords.put("ai_supervision_comment",
            TableInfo.Column("ai_supervision_comment", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("timestamp_ms", TableInfo.Column("timestamp_ms", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertChatRecords.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExpertChatRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpertChatRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExpertChatRecords.add(TableInfo.Index("idx_expert_chat_records_call_id", false,
            listOf("call_id"), listOf("ASC")))
        val _infoExpertChatRecords: TableInfo = TableInfo("expert_chat_records",
            _columnsExpertChatRecords, _foreignKeysExpertChatRecords, _indicesExpertChatRecords)
        val _existingExpertChatRecords: TableInfo = read(connection, "expert_chat_records")
        if (!_infoExpertChatRecords.equals(_existingExpertChatRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expert_chat_records(com.peltavan.android.full.user.conversation.data.ExpertChatRecordEntityRoom).
              | Expected:
              |""".trimMargin() + _infoExpertChatRecords + """
              |
              | Found:
              |""".trimMargin() + _existingExpertChatRecords)
        }
        // Both report tables expect an INTEGER user_id, status defaulting to "0", and NOT NULL
        // timestamps without defaults.
        val _columnsExpertSoapReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpertSoapReports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("status", TableInfo.Column("status", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        // source_call_ids is expected as nullable TEXT, as are the five section columns that
        // follow it.
        _columnsExpertSoapReports.put("source_call_ids", TableInfo.Column("source_call_ids", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("subjective", TableInfo.Column("subjective", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("objective", TableInfo.Column("objective", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("assessment", TableInfo.Column("assessment", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("plan", TableInfo.Column("plan", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("summary", TableInfo.Column("summary", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSoapReports.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExpertSoapReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpertSoapReports: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExpertSoapReports.add(TableInfo.Index("idx_expert_soap_reports_user_id", false,
            listOf("user_id"), listOf("ASC")))
        val _infoExpertSoapReports: TableInfo = TableInfo("expert_soap_reports",
            _columnsExpertSoapReports, _foreignKeysExpertSoapReports, _indicesExpertSoapReports)
        val _existingExpertSoapReports: TableInfo = read(connection, "expert_soap_reports")
        if (!_infoExpertSoapReports.equals(_existingExpertSoapReports)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expert_soap_reports(com.peltavan.android.full.user.conversation.data.ExpertSoapReportEntityRoom).
              | Expected:
              |""".trimMargin() + _infoExpertSoapReports + """
              |
              | Found:
              |""".trimMargin() + _existingExpertSoapReports)
        }
        // Adds score and empathy_score, each expecting default "0", and a nullable
        // skill_analysis_json.
        val _columnsExpertSupervisionReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpertSupervisionReports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("user_id", TableInfo.Column("user_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("status", TableInfo.Column("status", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("source_call_ids", TableInfo.Column("source_call_ids",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("report_content", TableInfo.Column("report_content",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("score", TableInfo.Column("score", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("empathy_score", TableInfo.Column("empathy_score",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // skill_analysis_json is expected only as TEXT; nothing at the schema level checks what it
        // holds.
        _columnsExpertSupervisionReports.put("skill_analysis_json",
            TableInfo.Column("skill_analysis_json", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("created_at", TableInfo.Column("created_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertSupervisionReports.put("updated_at", TableInfo.Column("updated_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExpertSupervisionReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpertSupervisionReports: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExpertSupervisionReports.add(TableInfo.Index("idx_expert_supervision_reports_user_id",
            false, listOf("user_id"), listOf("ASC")))
        val _infoExpertSupervisionReports: TableInfo = TableInfo("expert_supervision_reports",
            _columnsExpertSupervisionReports, _foreignKeysExpertSupervisionReports,
            _indicesExpertSupervisionReports)
        val _existingExpertSupervisionReports: TableInfo = read(connection,
            "expert_supervision_reports")
        if (!_infoExpertSupervisionReports.equals(_existingExpertSupervisionReports)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expert_supervision_reports(com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportEntityRoom).
              | Expected:
              |""".trimMargin() + _infoExpertSupervisionReports + """
              |
              | Found:
              |""".trimMargin() + _existingExpertSupervisionReports)
        }
        // Three columns; is_me_black expects default "0".
        val _columnsUserBlack: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserBlack.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBlack.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBlack.put("is_me_black", TableInfo.Column("is_me_black", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserBlack: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserBlack: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUserBlack.add(TableInfo.Index("idx_user_black_user_id", false, listOf("user_id"),
            listOf("ASC")))
        val _infoUserBlack: TableInfo = TableInfo("user_black", _columnsUserBlack,
            _foreignKeysUserBlack, _indicesUserBlack)
        val _existingUserBlack: TableInfo = read(connection, "user_black")
        if (!_infoUserBlack.equals(_existingUserBlack)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_black(com.peltavan.android.full.user.main.data.UserBlackEntityRoom).
              | Expected:
              |""".trimMargin() + _infoUserBlack + """
              |
              | Found:
              |""".trimMargin() + _existingUserBlack)
        }
        // Both text columns are expected NOT NULL with no default.
        val _columnsUserSpeechToText: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserSpeechToText.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSpeechToText.put("msg_id", TableInfo.Column("msg_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSpeechToText.put("speech_to_text", TableInfo.Column("speech_to_text", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserSpeechToText: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserSpeechToText: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUserSpeechToText.add(TableInfo.Index("idx_user_speech_to_text_msg_id", false,
            listOf("msg_id"), listOf("ASC")))
        val _infoUserSpeechToText: TableInfo = TableInfo("user_speech_to_text",
            _columnsUserSpeechToText, _foreignKeysUserSpeechToText, _indicesUserSpeechToText)
        val _existingUserSpeechToText: TableInfo = read(connection, "user_speech_to_text")
        if (!_infoUserSpeechToText.equals(_existingUserSpeechToText)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_speech_to_text(com.peltavan.android.full.user.main.data.UserSpeechToTextEntityRoom).
              | Expected:
              |""".trimMargin() + _infoUserSpeechToText + """
              |
              | Found:
              |""".trimMargin() + _existingUserSpeechToText)
        }
        // The three question tables are checked one after another with identical layouts. Each
        // expects an index named after its own table, so an index name copied from another
        // question table would not match.
        val _columnsQuestionRead: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuestionRead.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionRead.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionRead.put("q_id", TableInfo.Column("q_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionRead: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionRead: MutableSet<TableInfo.Index> = mutableSetOf()
        // A composite (user_id, q_id) index, both columns ascending.
        _indicesQuestionRead.add(TableInfo.Index("idx_question_read_user_q", false,
            listOf("user_id", "q_id"), listOf("ASC", "ASC")))
        val _infoQuestionRead: TableInfo = TableInfo("question_read", _columnsQuestionRead,
            _foreignKeysQuestionRead, _indicesQuestionRead)
        val _existingQuestionRead: TableInfo = read(connection, "question_read")
        if (!_infoQuestionRead.equals(_existingQuestionRead)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |question_read(com.peltavan.android.full.user.question.data.QuestionReadEntityRoom).
              | Expected:
              |""".trimMargin() + _infoQuestionRead + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionRead)
        }
        val _columnsQuestionJoin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuestionJoin.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionJoin.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionJoin.put("q_id", TableInfo.Column("q_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionJoin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionJoin: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesQuestionJoin.add(TableInfo.Index("idx_question_join_user_q", false,
            listOf("user_id", "q_id"), listOf("ASC", "ASC")))
        val _infoQuestionJoin: TableInfo = TableInfo("question_join", _columnsQuestionJoin,
            _foreignKeysQuestionJoin, _indicesQuestionJoin)
        val _existingQuestionJoin: TableInfo = read(connection, "question_join")
        if (!_infoQuestionJoin.equals(_existingQuestionJoin)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |question_join(com.peltavan.android.full.user.question.data.QuestionJoinEntityRoom).
              | Expected:
              |""".trimMargin() + _infoQuestionJoin + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionJoin)
        }
        val _columnsQuestionMy: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuestionMy.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionMy.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionMy.put("q_id", TableInfo.Column("q_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionMy: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionMy: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesQuestionMy.add(TableInfo.Index("idx_question_my_user_q", false, listOf("user_id",
            "q_id"), listOf("ASC", "ASC")))
        val _infoQuestionMy: TableInfo = TableInfo("question_my", _columnsQuestionMy,
            _foreignKeysQuestionMy, _indicesQuestionMy)
        val _existingQuestionMy: TableInfo = read(connection, "question_my")
        if (!_infoQuestionMy.equals(_existingQuestionMy)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |question_my(com.peltavan.android.full.user.question.data.QuestionMyEntityRoom).
              | Expected:
              |""".trimMargin() + _infoQuestionMy + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionMy)
        }
        // Seven NOT NULL columns, none with a default.
        val _columnsExpertArticle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpertArticle.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertArticle.put("thumb", TableInfo.Column("thumb", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertArticle.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertArticle.put("attribute_int", TableInfo.Column("attribute_int", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertArticle.put("case_type", TableInfo.Column("case_type", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertArticle.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExpertArticle.put("input_time", TableInfo.Column("input_time", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExpertArticle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // expert_article has no index, so this set stays empty and the file must hold no index on
        // the table either. An index added in createAllTables alone would fail this check.
        val _indicesExpertArticle: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExpertArticle: TableInfo = TableInfo("expert_article", _columnsExpertArticle,
            _foreignKeysExpertArticle, _indicesExpertArticle)
        val _existingExpertArticle: TableInfo = read(connection, "expert_article")
        if (!_infoExpertArticle.equals(_existingExpertArticle)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expert_article(com.peltavan.android.full.user.article.data.ExpertArticleEntityRoom).
              | Expected:
              |""".trimMargin() + _infoExpertArticle + """
              |
              | Found:
              |""".trimMargin() + _existingExpertArticle)
        }
        // The widest check after user_data. Every column is expected NOT NULL, and only the last
        // four expect defaults.
        val _columnsListener: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsListener.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("xing_xiang_jpg", TableInfo.Column("xing_xiang_jpg", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // REAL columns are expected as "REAL"; a file where they were declared INTEGER fails this
        // table.
        _columnsListener.put("all_hours", TableInfo.Column("all_hours", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("month_hours", TableInfo.Column("month_hours", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("long_num", TableInfo.Column("long_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("answer_weight", TableInfo.Column("answer_weight", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("order_weight", TableInfo.Column("order_weight", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("fee_num", TableInfo.Column("fee_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("service_num", TableInfo.Column("service_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("avgs_core", TableInfo.Column("avgs_core", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("bad_nums", TableInfo.Column("bad_nums", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("middel_nums", TableInfo.Column("middel_nums", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("good_nums", TableInfo.Column("good_nums", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("add_order", TableInfo.Column("add_order", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("avg_min", TableInfo.Column("avg_min", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("warn", TableInfo.Column("warn", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("free_answer", TableInfo.Column("free_answer", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("remark", TableInfo.Column("remark", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("sex", TableInfo.Column("sex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("fans", TableInfo.Column("fans", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("auth", TableInfo.Column("auth", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("age", TableInfo.Column("age", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("enable_msg_count", TableInfo.Column("enable_msg_count", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("enable_sms", TableInfo.Column("enable_sms", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("credit", TableInfo.Column("credit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("weibo_num", TableInfo.Column("weibo_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("rate", TableInfo.Column("rate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("max_rate", TableInfo.Column("max_rate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("min_rate", TableInfo.Column("min_rate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("answer_tel", TableInfo.Column("answer_tel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // money is expected as TEXT, not as a numeric type.
        _columnsListener.put("money", TableInfo.Column("money", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("face_jpg", TableInfo.Column("face_jpg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("company", TableInfo.Column("company", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("specialty", TableInfo.Column("specialty", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("birthday", TableInfo.Column("birthday", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("details", TableInfo.Column("details", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("province", TableInfo.Column("province", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("city", TableInfo.Column("city", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("flower", TableInfo.Column("flower", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("geanbi", TableInfo.Column("geanbi", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("jiangfei", TableInfo.Column("jiangfei", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("hunyin", TableInfo.Column("hunyin", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("im_reply", TableInfo.Column("im_reply", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("im_reply_time", TableInfo.Column("im_reply_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("im_reply_weight", TableInfo.Column("im_reply_weight", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("is_zheng_shu", TableInfo.Column("is_zheng_shu", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("is_harass", TableInfo.Column("is_harass", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("invisible", TableInfo.Column("invisible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("rest_time_name", TableInfo.Column("rest_time_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("rest_remaining_seconds",
            TableInfo.Column("rest_remaining_seconds", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("rest_time_description",
            TableInfo.Column("rest_time_description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("rest_end_time", TableInfo.Column("rest_end_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // level expects "0". level_name's default is given as the SQL literal with its quotes, in
        // the same form as it is written in createAllTables.
        _columnsListener.put("level", TableInfo.Column("level", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("level_name", TableInfo.Column("level_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // enable and showloc both expect "1".
        _columnsListener.put("enable", TableInfo.Column("enable", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsListener.put("showloc", TableInfo.Column("showloc", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysListener: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesListener: MutableSet<TableInfo.Index> = mutableSetOf()
        // listener has one non-unique index on user_id.
        _indicesListener.add(TableInfo.Index("idx_listener_user_id", false, listOf("user_id"),
            listOf("ASC")))
        val _infoListener: TableInfo = TableInfo("listener", _columnsListener, _foreignKeysListener,
            _indicesListener)
        val _existingListener: TableInfo = read(connection, "listener")
        if (!_infoListener.equals(_existingListener)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |listener(com.peltavan.android.full.user.main.data.ListenerEntityRoom).
              | Expected:
              |""".trimMargin() + _infoListener + """
              |
              | Found:
              |""".trimMargin() + _existingListener)
        }
        // Every user_data column is expected NOT NULL without a default, matching the CREATE TABLE
        // statement column for column.
        val _columnsUserData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // As in listener and friend_info, user_id here is TEXT.
        _columnsUserData.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("credit", TableInfo.Column("credit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("mobile", TableInfo.Column("mobile", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("f_id", TableInfo.Column("f_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("sms_checked", TableInfo.Column("sms_checked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("face_jpg", TableInfo.Column("face_jpg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("money", TableInfo.Column("money", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("uptime", TableInfo.Column("uptime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // gift_amount is REAL while money above is TEXT; the check holds each column to its own
        // type.
        _columnsUserData.put("gift_amount", TableInfo.Column("gift_amount", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("answer_tel", TableInfo.Column("answer_tel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("money_end_time", TableInfo.Column("money_end_time", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("gift_amount_end_time", TableInfo.Column("gift_amount_end_time", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("public_password", TableInfo.Column("public_password", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("share_url", TableInfo.Column("share_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("share_msg", TableInfo.Column("share_msg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("share_img", TableInfo.Column("share_img", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("share_show", TableInfo.Column("share_show", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("imgs", TableInfo.Column("imgs", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("auth_imgs", TableInfo.Column("auth_imgs", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("enable_pay", TableInfo.Column("enable_pay", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("zan_count", TableInfo.Column("zan_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("vip", TableInfo.Column("vip", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("black_list_count", TableInfo.Column("black_list_count", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("jin_fa_tie", TableInfo.Column("jin_fa_tie", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("jin_si_liao", TableInfo.Column("jin_si_liao", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("share_click", TableInfo.Column("share_click", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("question_count", TableInfo.Column("question_count", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("band_qq", TableInfo.Column("band_qq", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("is_band_wei_xin", TableInfo.Column("is_band_wei_xin", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("band_weibo", TableInfo.Column("band_weibo", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("fans", TableInfo.Column("fans", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("sex", TableInfo.Column("sex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("age", TableInfo.Column("age", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("birthday", TableInfo.Column("birthday", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("is_listener", TableInfo.Column("is_listener", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("enable", TableInfo.Column("enable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("rate", TableInfo.Column("rate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("discount", TableInfo.Column("discount", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("auth", TableInfo.Column("auth", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("refresh_interval", TableInfo.Column("refresh_interval", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("specialty", TableInfo.Column("specialty", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("enable_sms", TableInfo.Column("enable_sms", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("company", TableInfo.Column("company", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("details", TableInfo.Column("details", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("xing_xiang_jpg", TableInfo.Column("xing_xiang_jpg", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("free_answer", TableInfo.Column("free_answer", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("warn", TableInfo.Column("warn", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("province", TableInfo.Column("province", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("city", TableInfo.Column("city", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("call_hours", TableInfo.Column("call_hours", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("avg_money", TableInfo.Column("avg_money", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("add_order", TableInfo.Column("add_order", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("good_nums", TableInfo.Column("good_nums", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("middel_nums", TableInfo.Column("middel_nums", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("bad_nums", TableInfo.Column("bad_nums", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("avgs_core", TableInfo.Column("avgs_core", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("service_num", TableInfo.Column("service_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("order_weight", TableInfo.Column("order_weight", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("answer_weight", TableInfo.Column("answer_weight", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("long_num", TableInfo.Column("long_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("all_view", TableInfo.Column("all_view", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("day_view", TableInfo.Column("day_view", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("article_num", TableInfo.Column("article_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("today_money", TableInfo.Column("today_money", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("month_money", TableInfo.Column("month_money", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("work_jpg", TableInfo.Column("work_jpg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("work_jpg_1", TableInfo.Column("work_jpg_1", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("work_jpg_2", TableInfo.Column("work_jpg_2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("work_jpg_3", TableInfo.Column("work_jpg_3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("bank_name", TableInfo.Column("bank_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("bank_branch", TableInfo.Column("bank_branch", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("bank_number", TableInfo.Column("bank_number", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("expert_name", TableInfo.Column("expert_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("xie_yi_id", TableInfo.Column("xie_yi_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("enable_msg_count", TableInfo.Column("enable_msg_count", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("wei_xin", TableInfo.Column("wei_xin", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("qq", TableInfo.Column("qq", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("card_num", TableInfo.Column("card_num", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("xin_jia_bi", TableInfo.Column("xin_jia_bi", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("ge_an_bi", TableInfo.Column("ge_an_bi", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("avg_house_money", TableInfo.Column("avg_house_money", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("expert_real_name", TableInfo.Column("expert_real_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("expert_real_card_id", TableInfo.Column("expert_real_card_id", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_auth_img_1", TableInfo.Column("listener_auth_img_1", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_auth_img_2", TableInfo.Column("listener_auth_img_2", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_auth_img_3", TableInfo.Column("listener_auth_img_3", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_cn_img", TableInfo.Column("listener_cn_img", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_app_store_img",
            TableInfo.Column("listener_app_store_img", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_zs_img", TableInfo.Column("listener_zs_img", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_alipay_number", TableInfo.Column("listener_alipay_number",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_address", TableInfo.Column("listener_address", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("listener_certificate_num", TableInfo.Column("listener_certificate_num",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // is_push and the flags that follow are plain INTEGER NOT NULL columns with no default.
        _columnsUserData.put("is_push", TableInfo.Column("is_push", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("tencent_sdk_app_id", TableInfo.Column("tencent_sdk_app_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("im_reply", TableInfo.Column("im_reply", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("im_reply_time", TableInfo.Column("im_reply_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("im_reply_weight", TableInfo.Column("im_reply_weight", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("is_harass", TableInfo.Column("is_harass", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("invisible", TableInfo.Column("invisible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("rest_time_name", TableInfo.Column("rest_time_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("rest_remaining_seconds",
            TableInfo.Column("rest_remaining_seconds", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("rest_time_description",
            TableInfo.Column("rest_time_description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("xin_neng", TableInfo.Column("xin_neng", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("pending_order_count",
            TableInfo.Column("pending_order_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("active_order_count", TableInfo.Column("active_order_count", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("user_type", TableInfo.Column("user_type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Like every other table, user_data declares no foreign keys and has one index on user_id.
        val _foreignKeysUserData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUserData.add(TableInfo.Index("idx_user_data_user_id", false, listOf("user_id"),
            listOf("ASC")))
        val _infoUserData: TableInfo = TableInfo("user_data", _columnsUserData, _foreignKeysUserData,
            _indicesUserData)
        // user_data is read last, so reaching this comparison means all fourteen earlier tables
        // matched.
        val _existingUserData: TableInfo = read(connection, "user_data")
        if (!_infoUserData.equals(_existingUserData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_data(com.peltavan.android.full.user.main.data.UserDataEntityRoom).
              | Expected:
              |""".trimMargin() + _infoUserData + """
              |
              | Found:
              |""".trimMargin() + _existingUserData)
        }
        // Reached only when all fifteen tables match; null means there is no error message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Room keeps the delegate and calls its methods during create, open and migration.
    return _openDelegate
  }

  /**
   * Builds the tracker that records writes to the listed tables, so queries observing those tables
   * can be rerun.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // The shadow-table map is empty because no table here is an FTS table, and the view map is
    // empty because the schema defines no views.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only these fifteen names are tracked. A table created in createAllTables but missing here
    // would change without notifying observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_call_records",
        "user_chat_records", "friend_info", "expert_call_records", "expert_chat_records",
        "expert_soap_reports", "expert_supervision_reports", "user_black", "user_speech_to_text",
        "question_read", "question_join", "question_my", "expert_article", "listener", "user_data")
  }

  /**
   * Deletes the rows of all fifteen tables but keeps the tables, their indexes and
   * room_master_table, unlike dropAllTables.
   */
  public override fun clearAllTables() {
    // false tells performClear that the schema has no foreign keys, matching the empty foreign-key
    // sets in onValidateSchema. Deleting rows does not reset AUTOINCREMENT counters, so new ids
    // continue past the highest id used before the clear.
    super.performClear(false, "user_call_records", "user_chat_records", "friend_info",
        "expert_call_records", "expert_chat_records", "expert_soap_reports",
        "expert_supervision_reports", "user_black", "user_speech_to_text", "question_read",
        "question_join", "question_my", "expert_article", "listener", "user_data")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports it needs. Room
   * consults this map when matching type converters to DAOs.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // getRequiredConverters is called on the implementation class rather than on an instance, so
    // building this map never constructs a DAO or reads the lazy fields.
    _typeConvertersMap.put(UserCallRecordDao::class, UserCallRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserChatRecordDao::class, UserChatRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FriendInfoDao::class, FriendInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpertCallRecordDao::class,
        ExpertCallRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpertChatRecordDao::class,
        ExpertChatRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpertSoapReportDao::class,
        ExpertSoapReportDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpertSupervisionReportDao::class,
        ExpertSupervisionReportDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserBlackDao::class, UserBlackDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserSpeechToTextDao::class,
        UserSpeechToTextDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuestionReadDao::class, QuestionReadDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuestionJoinDao::class, QuestionJoinDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuestionMyDao::class, QuestionMyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpertArticleDao::class, ExpertArticleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ListenerDao::class, ListenerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDataDao::class, UserDataDao_Impl.getRequiredConverters())
    // A new map with fifteen entries, one for each DAO accessor, is returned on every call.
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, so Room receives an empty set.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no version step comes from auto-migrations, and the
   * autoMigrationSpecs argument is never read.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading value builds the DAO on the first call and returns that same instance on every later
   * call, from any thread.
   */
  public override fun userCallRecordDao(): UserCallRecordDao = _userCallRecordDao.value

  public override fun userChatRecordDao(): UserChatRecordDao = _userChatRecordDao.value

  public override fun friendInfoDao(): FriendInfoDao = _friendInfoDao.value

  public override fun expertCallRecordDao(): ExpertCallRecordDao = _expertCallRecordDao.value

  public override fun expertChatRecordDao(): ExpertChatRecordDao = _expertChatRecordDao.value

  public override fun expertSoapReportDao(): ExpertSoapReportDao = _expertSoapReportDao.value

  public override fun expertSupervisionReportDao(): ExpertSupervisionReportDao =
      _expertSupervisionReportDao.value

  public override fun userBlackDao(): UserBlackDao = _userBlackDao.value

  public override fun userSpeechToTextDao(): UserSpeechToTextDao = _userSpeechToTextDao.value

  public override fun questionReadDao(): QuestionReadDao = _questionReadDao.value

  public override fun questionJoinDao(): QuestionJoinDao = _questionJoinDao.value

  public override fun questionMyDao(): QuestionMyDao = _questionMyDao.value

  public override fun expertArticleDao(): ExpertArticleDao = _expertArticleDao.value

  public override fun listenerDao(): ListenerDao = _listenerDao.value

  public override fun userDataDao(): UserDataDao = _userDataDao.value
}
