/*
 * Defines the chain of Room schema migrations for the local SQLite database, from version 1 to 18.
 * Each step is a Migration object whose migrate body runs raw SQL on the open database. Steps 1→2
 * through 14→15 each create one new table, and all but 12→13 also index its lookup columns. Steps
 * 15→16 through 17→18 add columns to tables created earlier. ALL gathers every step in version
 * order; Room links the installed version to the target by matching each step's start and end
 * versions, not by array position.
 */
package com.peltavan.android.full.user.publics.db.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each val holds one shared Migration instance. The two numbers passed to each constructor must
 * describe exactly the change its body makes, because Room picks steps only by those numbers.
 */
object AppDatabaseMigrations {

    /**
     * Adds user_chat_records. CREATE TABLE IF NOT EXISTS leaves an existing table of that name
     * untouched, so a repeated run does not fail but also does not reshape that table. After
     * migrating, Room checks each table against the schema its entity expects, so column names,
     * types and NOT NULL flags here must match the entity or opening the database fails.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence, so ids of
            // deleted rows are never handed out again.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `user_chat_records` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `sender_id` INTEGER NOT NULL,
                    `call_id` TEXT NOT NULL,
                    `content` TEXT,
                    `timestamp_ms` INTEGER NOT NULL,
                    `created_at` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Indexing call_id lets the query for all messages of one call avoid scanning the
            // whole table. IF NOT EXISTS makes a repeated run harmless.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_chat_records_call_id` ON `user_chat_records` (`call_id`)")
        }
    }

    /**
     * Adds friend_info, keyed by a TEXT user_id. The DEFAULT 0 clauses on the flag and count
     * columns apply only when an insert leaves those columns out.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `friend_info` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` TEXT NOT NULL,
                    `nickname` TEXT,
                    `face_jpg` TEXT,
                    `location` TEXT,
                    `join_time` TEXT,
                    `seo_keyword` TEXT,
                    `bak_name` TEXT,
                    `vip` INTEGER NOT NULL DEFAULT 0,
                    `sex` INTEGER NOT NULL DEFAULT 0,
                    `age` INTEGER NOT NULL DEFAULT 0,
                    `user_type` INTEGER NOT NULL DEFAULT 0,
                    `is_guan_zhu` INTEGER NOT NULL DEFAULT 0,
                    `is_friend` INTEGER NOT NULL DEFAULT 0,
                    `credit` INTEGER NOT NULL DEFAULT 0
                )
                """.trimIndent()
            )
            // The index is not unique, so the table can hold several rows with the same user_id; a
            // lookup by user_id may return more than one row.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_friend_info_user_id` ON `friend_info` (`user_id`)")
        }
    }

    /**
     * Adds expert_call_records. No foreign keys are declared, so SQLite never checks
     * soap_report_id and supervision_report_id against any other table; they are plain integers
     * that default to 0. start_time, end_time and created_at have no defaults, so every insert
     * must supply them.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expert_call_records` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `expert_id` INTEGER NOT NULL,
                    `user_id` INTEGER NOT NULL,
                    `call_id` TEXT NOT NULL,
                    `user_name` TEXT,
                    `expert_name` TEXT,
                    `record_type` INTEGER NOT NULL DEFAULT 1,
                    `start_time` INTEGER NOT NULL,
                    `end_time` INTEGER NOT NULL,
                    `manual_content` TEXT,
                    `soap_report_id` INTEGER NOT NULL DEFAULT 0,
                    `supervision_report_id` INTEGER NOT NULL DEFAULT 0,
                    `deletion_status` INTEGER NOT NULL DEFAULT 0,
                    `created_at` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // With the composite index (expert_id, user_id), SQLite can serve WHERE expert_id = ?
            // and WHERE expert_id = ? AND user_id = ?. It cannot serve user_id alone, because
            // SQLite uses an index only from its leftmost column onward.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_call_records_expert_user` ON `expert_call_records` (`expert_id`, `user_id`)")
            // Separate index for lookups of one call's record by call_id.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_call_records_call_id` ON `expert_call_records` (`call_id`)")
            // A query such as WHERE deletion_status = 0 ORDER BY start_time can read matching rows
            // in index order, with no separate sort step.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_call_records_deletion_start` ON `expert_call_records` (`deletion_status`, `start_time`)")
        }
    }

    /**
     * Adds expert_chat_records, which has the same core columns as user_chat_records plus
     * sender_role, sender_name, content_status and ai_supervision_comment. Only call_id is
     * indexed.
     */
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expert_chat_records` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `sender_id` INTEGER NOT NULL,
                    `call_id` TEXT NOT NULL,
                    `sender_role` INTEGER NOT NULL DEFAULT 0,
                    `sender_name` TEXT,
                    `content` TEXT,
                    `content_status` INTEGER NOT NULL DEFAULT 0,
                    `ai_supervision_comment` TEXT,
                    `timestamp_ms` INTEGER NOT NULL,
                    `created_at` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Index for fetching every message of one call, mirroring the one on
            // user_chat_records.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_chat_records_call_id` ON `expert_chat_records` (`call_id`)")
        }
    }

    /**
     * Adds expert_soap_reports. source_call_ids is a single TEXT column, so SQLite does not
     * enforce whatever list format its writer uses. created_at and updated_at have no defaults and
     * must be given on every insert.
     */
    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expert_soap_reports` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` INTEGER NOT NULL,
                    `status` INTEGER NOT NULL DEFAULT 0,
                    `source_call_ids` TEXT,
                    `subjective` TEXT,
                    `objective` TEXT,
                    `assessment` TEXT,
                    `plan` TEXT,
                    `summary` TEXT,
                    `created_at` INTEGER NOT NULL,
                    `updated_at` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Index for loading all SOAP reports of one user.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_soap_reports_user_id` ON `expert_soap_reports` (`user_id`)")
        }
    }

    /**
     * Adds expert_supervision_reports. The status, score and empathy_score columns default to 0
     * when an insert omits them. Like the SOAP table, it keeps its source calls in one TEXT column
     * and needs both timestamps on insert.
     */
    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expert_supervision_reports` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` INTEGER NOT NULL,
                    `status` INTEGER NOT NULL DEFAULT 0,
                    `source_call_ids` TEXT,
                    `report_content` TEXT,
                    `score` INTEGER NOT NULL DEFAULT 0,
                    `empathy_score` INTEGER NOT NULL DEFAULT 0,
                    `skill_analysis_json` TEXT,
                    `created_at` INTEGER NOT NULL,
                    `updated_at` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Index for loading all supervision reports of one user.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_expert_supervision_reports_user_id` ON `expert_supervision_reports` (`user_id`)")
        }
    }

    /**
     * Adds user_black with only an id and a TEXT user_id. MIGRATION_17_18 later appends
     * is_me_black to this table.
     */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `user_black` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` TEXT NOT NULL
                )
                """.trimIndent()
            )
            // The index is not unique, so the same user_id can be stored twice; a check for
            // whether one user_id is present still only needs the index.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_black_user_id` ON `user_black` (`user_id`)")
        }
    }

    /**
     * Adds user_speech_to_text. Both msg_id and speech_to_text are NOT NULL with no default, so a
     * row cannot be written without the text.
     */
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `user_speech_to_text` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `msg_id` TEXT NOT NULL,
                    `speech_to_text` TEXT NOT NULL
                )
                """.trimIndent()
            )
            // Non-unique index on msg_id for finding the stored text of one message; duplicate
            // msg_id rows are allowed.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_speech_to_text_msg_id` ON `user_speech_to_text` (`msg_id`)")
        }
    }

    /**
     * Adds question_read. This table and the two that follow have the same three columns but are
     * separate tables, so a pair can appear in any of them on its own.
     */
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `question_read` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` TEXT NOT NULL,
                    `q_id` TEXT NOT NULL
                )
                """.trimIndent()
            )
            // The composite index (user_id, q_id) serves lookups by user alone or by user and
            // question together. A lookup by q_id alone cannot use it.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_question_read_user_q` ON `question_read` (`user_id`, `q_id`)")
        }
    }

    /**
     * Adds question_join, which has the same shape and the same kind of index as question_read.
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `question_join` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` TEXT NOT NULL,
                    `q_id` TEXT NOT NULL
                )
                """.trimIndent()
            )
            // The same (user_id, q_id) leftmost-column rule applies as on question_read.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_question_join_user_q` ON `question_join` (`user_id`, `q_id`)")
        }
    }

    /**
     * Adds question_my, the third table with the user_id and q_id shape.
     */
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `question_my` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` TEXT NOT NULL,
                    `q_id` TEXT NOT NULL
                )
                """.trimIndent()
            )
            // Non-unique index; a (user_id, q_id) pair inserted twice is kept twice.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_question_my_user_q` ON `question_my` (`user_id`, `q_id`)")
        }
    }

    /**
     * Adds expert_article. Every column is NOT NULL with no default, so inserts must fill all six
     * fields. This step creates no index, so a search on any column other than id scans the table.
     */
    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expert_article` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `thumb` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `attribute_int` INTEGER NOT NULL,
                    `case_type` INTEGER NOT NULL,
                    `content` TEXT NOT NULL,
                    `input_time` TEXT NOT NULL
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Adds the wide listener table. Every column is NOT NULL with no default, so an insert must
     * give a value for each. The *_hours, avg_min and im_reply columns are REAL, so they can hold
     * fractional values. MIGRATION_15_16 and MIGRATION_16_17 later append level, level_name,
     * enable and showloc to this table.
     */
    val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `listener` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` TEXT NOT NULL,
                    `xing_xiang_jpg` TEXT NOT NULL,
                    `all_hours` REAL NOT NULL,
                    `month_hours` REAL NOT NULL,
                    `long_num` INTEGER NOT NULL,
                    `answer_weight` INTEGER NOT NULL,
                    `order_weight` INTEGER NOT NULL,
                    `fee_num` INTEGER NOT NULL,
                    `service_num` INTEGER NOT NULL,
                    `avgs_core` TEXT NOT NULL,
                    `bad_nums` INTEGER NOT NULL,
                    `middel_nums` INTEGER NOT NULL,
                    `good_nums` INTEGER NOT NULL,
                    `add_order` TEXT NOT NULL,
                    `avg_min` REAL NOT NULL,
                    `warn` INTEGER NOT NULL,
                    `free_answer` INTEGER NOT NULL,
                    `remark` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `sex` INTEGER NOT NULL,
                    `fans` INTEGER NOT NULL,
                    `auth` INTEGER NOT NULL,
                    `age` INTEGER NOT NULL,
                    `enable_msg_count` INTEGER NOT NULL,
                    `enable_sms` INTEGER NOT NULL,
                    `credit` INTEGER NOT NULL,
                    `weibo_num` INTEGER NOT NULL,
                    `rate` TEXT NOT NULL,
                    `max_rate` TEXT NOT NULL,
                    `min_rate` TEXT NOT NULL,
                    `answer_tel` TEXT NOT NULL,
                    `money` TEXT NOT NULL,
                    `face_jpg` TEXT NOT NULL,
                    `company` TEXT NOT NULL,
                    `specialty` TEXT NOT NULL,
                    `summary` TEXT NOT NULL,
                    `birthday` TEXT NOT NULL,
                    `details` TEXT NOT NULL,
                    `province` TEXT NOT NULL,
                    `city` TEXT NOT NULL,
                    `flower` INTEGER NOT NULL,
                    `geanbi` TEXT NOT NULL,
                    `jiangfei` TEXT NOT NULL,
                    `hunyin` INTEGER NOT NULL,
                    `im_reply` REAL NOT NULL,
                    `im_reply_time` INTEGER NOT NULL,
                    `im_reply_weight` INTEGER NOT NULL,
                    `is_zheng_shu` INTEGER NOT NULL,
                    `is_harass` INTEGER NOT NULL,
                    `invisible` INTEGER NOT NULL,
                    `rest_time_name` TEXT NOT NULL,
                    `rest_remaining_seconds` INTEGER NOT NULL,
                    `rest_time_description` TEXT NOT NULL,
                    `rest_end_time` INTEGER NOT NULL,
                    `nickname` TEXT NOT NULL
                )
                """.trimIndent()
            )
            // Non-unique index on user_id for fetching one listener's row.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_listener_user_id` ON `listener` (`user_id`)")
        }
    }

    /**
     * Adds the wide user_data table. As with listener, every column is NOT NULL without a default,
     * so each insert must supply all of them.
     */
    val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `user_data` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `user_id` TEXT NOT NULL,
                    `credit` INTEGER NOT NULL,
                    `mobile` TEXT NOT NULL,
                    `f_id` INTEGER NOT NULL,
                    `nickname` TEXT NOT NULL,
                    `sms_checked` INTEGER NOT NULL,
                    `face_jpg` TEXT NOT NULL,
                    `money` TEXT NOT NULL,
                    `uptime` INTEGER NOT NULL,
                    `gift_amount` REAL NOT NULL,
                    `answer_tel` TEXT NOT NULL,
                    `money_end_time` TEXT NOT NULL,
                    `gift_amount_end_time` TEXT NOT NULL,
                    `public_password` TEXT NOT NULL,
                    `share_url` TEXT NOT NULL,
                    `share_msg` TEXT NOT NULL,
                    `share_img` TEXT NOT NULL,
                    `share_show` TEXT NOT NULL,
                    `imgs` TEXT NOT NULL,
                    `auth_imgs` TEXT NOT NULL,
                    `enable_pay` INTEGER NOT NULL,
                    `zan_count` INTEGER NOT NULL,
                    `vip` INTEGER NOT NULL,
                    `black_list_count` INTEGER NOT NULL,
                    `jin_fa_tie` INTEGER NOT NULL,
                    `jin_si_liao` INTEGER NOT NULL,
                    `share_click` INTEGER NOT NULL,
                    `question_count` INTEGER NOT NULL,
                    `band_qq` INTEGER NOT NULL,
                    `is_band_wei_xin` INTEGER NOT NULL,
                    `band_weibo` INTEGER NOT NULL,
                    `fans` INTEGER NOT NULL,
                    `sex` INTEGER NOT NULL,
                    `age` INTEGER NOT NULL,
                    `birthday` TEXT NOT NULL,
                    `is_listener` INTEGER NOT NULL,
                    `enable` INTEGER NOT NULL,
                    `rate` TEXT NOT NULL,
                    `discount` TEXT NOT NULL,
                    `auth` INTEGER NOT NULL,
                    `refresh_interval` INTEGER NOT NULL,
                    `specialty` TEXT NOT NULL,
                    `summary` TEXT NOT NULL,
                    `enable_sms` INTEGER NOT NULL,
                    `company` TEXT NOT NULL,
                    `details` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `xing_xiang_jpg` TEXT NOT NULL,
                    `free_answer` INTEGER NOT NULL,
                    `warn` INTEGER NOT NULL,
                    `province` TEXT NOT NULL,
                    `city` TEXT NOT NULL,
                    `call_hours` INTEGER NOT NULL,
                    `avg_money` TEXT NOT NULL,
                    `add_order` TEXT NOT NULL,
                    `good_nums` INTEGER NOT NULL,
                    `middel_nums` INTEGER NOT NULL,
                    `bad_nums` INTEGER NOT NULL,
                    `avgs_core` TEXT NOT NULL,
                    `service_num` INTEGER NOT NULL,
                    `order_weight` INTEGER NOT NULL,
                    `answer_weight` INTEGER NOT NULL,
                    `long_num` INTEGER NOT NULL,
                    `all_view` INTEGER NOT NULL,
                    `day_view` INTEGER NOT NULL,
                    `article_num` INTEGER NOT NULL,
                    `today_money` REAL NOT NULL,
                    `month_money` REAL NOT NULL,
                    `work_jpg` TEXT NOT NULL,
                    `work_jpg_1` TEXT NOT NULL,
                    `work_jpg_2` TEXT NOT NULL,
                    `work_jpg_3` TEXT NOT NULL,
                    `bank_name` TEXT NOT NULL,
                    `bank_branch` TEXT NOT NULL,
                    `bank_number` TEXT NOT NULL,
                    `expert_name` TEXT NOT NULL,
                    `xie_yi_id` TEXT NOT NULL,
                    `enable_msg_count` INTEGER NOT NULL,
                    `wei_xin` TEXT NOT NULL,
                    `qq` TEXT NOT NULL,
                    `card_num` TEXT NOT NULL,
                    `xin_jia_bi` TEXT NOT NULL,
                    `ge_an_bi` TEXT NOT NULL,
                    `avg_house_money` REAL NOT NULL,
                    `expert_real_name` TEXT NOT NULL,
                    `expert_real_card_id` TEXT NOT NULL,
                    `listener_auth_img_1` TEXT NOT NULL,
                    `listener_auth_img_2` TEXT NOT NULL,
                    `listener_auth_img_3` TEXT NOT NULL,
                    `listener_cn_img` TEXT NOT NULL,
                    `listener_app_store_img` TEXT NOT NULL,
                    `listener_zs_img` TEXT NOT NULL,
                    `listener_alipay_number` TEXT NOT NULL,
                    `listener_address` TEXT NOT NULL,
                    `listener_certificate_num` TEXT NOT NULL,
                    `is_push` INTEGER NOT NULL,
                    `tencent_sdk_app_id` INTEGER NOT NULL,
                    `im_reply` REAL NOT NULL,
                    `im_reply_time` INTEGER NOT NULL,
                    `im_reply_weight` INTEGER NOT NULL,
                    `is_harass` INTEGER NOT NULL,
                    `invisible` INTEGER NOT NULL,
                    `rest_time_name` TEXT NOT NULL,
                    `rest_remaining_seconds` INTEGER NOT NULL,
                    `rest_time_description` TEXT NOT NULL,
                    `xin_neng` INTEGER NOT NULL,
                    `pending_order_count` INTEGER NOT NULL,
                    `active_order_count` INTEGER NOT NULL,
                    `user_type` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Non-unique index on user_id for loading one user's stored profile row.
            db.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_data_user_id` ON `user_data` (`user_id`)")
        }
    }

    /**
     * SQLite's ADD COLUMN takes one column per statement and appends it at the end of the table. A
     * NOT NULL column can be added only with a non-null DEFAULT, because rows already present need
     * a value. Existing listeners therefore get level 0, and enable 1 is set below.
     */
    val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `listener` ADD COLUMN `level` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `listener` ADD COLUMN `level_name` TEXT NOT NULL DEFAULT ''")
            // This column is named enable, the same name user_data uses, but it lives in a
            // different table.
            db.execSQL("ALTER TABLE `listener` ADD COLUMN `enable` INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Adds showloc to listener. Rows already present get 1, from the DEFAULT.
     */
    val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `listener` ADD COLUMN `showloc` INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Adds is_me_black to user_black. Existing rows get 0, and the required DEFAULT is what makes
     * adding a NOT NULL column allowed.
     */
    val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `user_black` ADD COLUMN `is_me_black` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Room finds a path by version numbers, so a database at version 15 moving to 18 runs
     * MIGRATION_15_16, then 16_17, then 17_18. If any step from the installed version upward is
     * missing, Room finds no path and opening fails unless some other fallback is set. A fresh
     * install creates its tables from the entities and runs none of these steps.
     */
    val ALL: Array<Migration> = arrayOf(
        MIGRATION_1_2,
        MIGRATION_2_3,
        MIGRATION_3_4,
        MIGRATION_4_5,
        MIGRATION_5_6,
        MIGRATION_6_7,
        MIGRATION_7_8,
        MIGRATION_8_9,
        MIGRATION_9_10,
        MIGRATION_10_11,
        MIGRATION_11_12,
        MIGRATION_12_13,
        MIGRATION_13_14,
        MIGRATION_14_15,
        MIGRATION_15_16,
        MIGRATION_16_17,
        MIGRATION_17_18
    )
}
