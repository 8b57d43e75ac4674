/*
 * Keeps one SQLite row per user in TABLE_USER_V690 and turns it into a UserEntity and back. Writes
 * go through save, which checks for an existing row by USER_ID and then inserts or updates. It
 * then hands the attached listener record to ListenerDataBaseManagerAbstract. Reads go through
 * findById, which queries by USER_ID and builds the entity with the nested builder. The builder
 * also loads the listener record for that user, so one read touches two managers. Image lists are
 * kept as one comma-joined string column and split again on read.
 */
package com.peltavan.android.full.user.main.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.db.params.UserDataParams;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.publics.db.AbstractMydDataBaseManager;
import com.peltavan.android.full.user.publics.db.DataBaseManager;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton: the constructor is private, so every caller goes through getInstance and
 * shares the one instance and its inherited query, insert and update helpers.
 */
public class UserDataBaseManagerAbstract extends AbstractMydDataBaseManager {
	/**
	 * Created lazily on the first getInstance call and never reset, so it lives as long as the
	 * class is loaded.
	 */
	private static UserDataBaseManagerAbstract instance;
	/**
	 * One static builder serves every read and write; it keeps no fields of its own, so nothing
	 * carries over from one conversion to the next.
	 */
	private static UserDataBaseBuilder builder = new UserDataBaseBuilder();
	/**
	 * Log tag for LogUtils calls, set to the fully qualified class name.
	 */
	private final String tag = UserDataBaseManagerAbstract.class.getName();

	// 禁止外部创建对象
	private UserDataBaseManagerAbstract() {
		super();
	}

	/**
	 * Returns the shared instance, creating it on first use.
	 */
	public static UserDataBaseManagerAbstract getInstance() {
		// The whole check-and-create runs under the class lock, so two threads calling at once
		// cannot build two instances; the lock is taken on every call, not only the first.
		synchronized (UserDataBaseManagerAbstract.class) {
			if (instance == null) {
					instance = new UserDataBaseManagerAbstract();
				
			}
		}
		return instance;
	}

	/**
	 * True when findById can build an entity for this id. An empty or null id always counts as
	 * absent, and so does a read that fails with an exception, because findById returns null in
	 * both cases.
	 */
	private boolean exists(String userId) {
		return this.findById(userId) != null;
	}

	/**
	 * Creates the user table on a fresh database. A null or closed handle makes it return without
	 * doing anything, so no table is created in that case.
	 */
	public void createTable(SQLiteDatabase db) {
		LogUtils.logError(tag, "onDBCreate");
		if (null == db) {
			return;
		}

		if (!db.isOpen()) {
			return;
		}
		LogUtils.logError(tag, "onDBCreate");
		// "if not exists" makes this a no-op when the table is already there. The column list must
		// stay identical to the one in createV690Table and must cover every column the builder
		// reads and writes.
		db.execSQL("create table if not exists TABLE_USER_V690 (_id integer primary key,USER_ID varchar(100),USER_CREDIT integer,USER_MOBILE varchar(50),USER_F_ID integer,USER_NICKNAME varchar(100),USER_SMS_CHECKED integer,USER_FACE_JPG varchar(100),USER_MONEY varchar(100),USER_UPTIME integer,USER_GIFT_AMOUNT float,USER_ANSWER_TEL varchar(50),USER_MONEY_END_TIME integer,USER_GIFT_AMOUNT_END_TIME integer,USER_PUBLIC_PASSWORD varchar(100),USER_SHARE_URL varchar(100),USER_SHARE_MSG varchar(100),USER_SHARE_IMG varchar(100),USER_SHARE_SHOW varchar(100),USER_IMGS varchar(100),USER_AUTH_IMGS varchar(100),USER_ENABLE_PAY integer,USER_ZAN_COUNT integer,USER_VIP integer,USER_BLACK_LIST_COUNT integer,USER_JINFATIE integer,USER_JINSILIAO integer,USER_SHARE_CLICK integer,USER_QUESTION_COUNT integer,USER_BAND_QQ integer,USER_IS_BAND_WEI_XIN integer,USER_BAND_WEIBO integer,USER_FANS integer,USER_SEX integer,USER_AGE integer,USER_BIRTHDAY varchar(50),USER_IS_LISTENER integer,USER_ENABLE integer,USER_RATE varchar(50),USER_DISCOUNT varchar(50),USER_AUTH integer,USER_REFRESH_INTERVAL integer,USER_SPECIALTY varchar(100),USER_SUMMARY varchar(100),USER_ENABLE_SMS integer,USER_COMPANY varchar(100),USER_DETAILS varchar(100),USER_TITLE varchar(100),USER_XING_XIANG_JPG varchar(100),USER_FREE_ANSWER integer,USER_WARN integer,USER_PROVINCE varchar(50),USER_CITY varchar(50),USER_CALL_HOURS integer,USER_AVG_MONEY varchar(100),USER_ADD_ORDER varchar(50),USER_GOOD_NUMS integer,USER_MIDDEL_NUMS integer,USER_BAD_NUMS integer,USER_AVGS_CORE varchar(50),USER_SERVICE_NUM integer,USER_ORDER_WEIGHT integer,USER_ANSWER_WEIGHT integer,USER_LONG_NUM integer,USER_ALL_VIEW integer,USER_DAY_VIEW integer,USER_ARTICLE_NUM integer,USER_TODAY_MONEY float,USER_MONTH_MONEY float,USER_WORK_JPG varchar(100),USER_WORK_JPG_1 varchar(100),USER_WORK_JPG_2 varchar(100),USER_WORK_JPG_3 varchar(100),USER_BANK_NAME varchar(100),USER_BANK_BRANCH varchar(100),USER_BANK_NUMBER varchar(100),USER_EXPERT_NAME varchar(100),USER_XIE_YI_ID varchar(100),USER_ENABLE_MSG_COUNT integer,USER_WEI_XIN varchar(100),USER_QQ varchar(100),USER_XIN_JIA_BI varchar(50),USER_GE_AN_BI varchar(50),USER_EXPERT_REAL_NAME varchar(50),USER_EXPERT_REAL_CARD_ID varchar(50),USER_AVG_HOUSE_MONEY float,USER_CARD_NUM varchar(100))");
	}

	/**
	 * Called with the old and new schema versions. Any increase, whatever its size, runs the same
	 * table creation; an equal or lower version does nothing.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion){
			// Because the statement uses "if not exists", an upgrade over an existing
			// TABLE_USER_V690 leaves that table and its columns as they are; it only adds the
			// table where it is missing.
			createV690Table(db);
		}
	}

	/**
	 * Same DDL as createTable but with no null or open check on db, so it relies on the caller
	 * passing a usable handle.
	 */
	private void createV690Table(SQLiteDatabase db){
		LogUtils.logError(tag, "upgradeToVersion500");
		db.execSQL("create table if not exists TABLE_USER_V690 (_id integer primary key,USER_ID varchar(100),USER_CREDIT integer,USER_MOBILE varchar(50),USER_F_ID integer,USER_NICKNAME varchar(100),USER_SMS_CHECKED integer,USER_FACE_JPG varchar(100),USER_MONEY varchar(100),USER_UPTIME integer,USER_GIFT_AMOUNT float,USER_ANSWER_TEL varchar(50),USER_MONEY_END_TIME integer,USER_GIFT_AMOUNT_END_TIME integer,USER_PUBLIC_PASSWORD varchar(100),USER_SHARE_URL varchar(100),USER_SHARE_MSG varchar(100),USER_SHARE_IMG varchar(100),USER_SHARE_SHOW varchar(100),USER_IMGS varchar(100),USER_AUTH_IMGS varchar(100),USER_ENABLE_PAY integer,USER_ZAN_COUNT integer,USER_VIP integer,USER_BLACK_LIST_COUNT integer,USER_JINFATIE integer,USER_JINSILIAO integer,USER_SHARE_CLICK integer,USER_QUESTION_COUNT integer,USER_BAND_QQ integer,USER_IS_BAND_WEI_XIN integer,USER_BAND_WEIBO integer,USER_FANS integer,USER_SEX integer,USER_AGE integer,USER_BIRTHDAY varchar(50),USER_IS_LISTENER integer,USER_ENABLE integer,USER_RATE varchar(50),USER_DISCOUNT varchar(50),USER_AUTH integer,USER_REFRESH_INTERVAL integer,USER_SPECIALTY varchar(100),USER_SUMMARY varchar(100),USER_ENABLE_SMS integer,USER_COMPANY varchar(100),USER_DETAILS varchar(100),USER_TITLE varchar(100),USER_XING_XIANG_JPG varchar(100),USER_FREE_ANSWER integer,USER_WARN integer,USER_PROVINCE varchar(50),USER_CITY varchar(50),USER_CALL_HOURS integer,USER_AVG_MONEY varchar(100),USER_ADD_ORDER varchar(50),USER_GOOD_NUMS integer,USER_MIDDEL_NUMS integer,USER_BAD_NUMS integer,USER_AVGS_CORE varchar(50),USER_SERVICE_NUM integer,USER_ORDER_WEIGHT integer,USER_ANSWER_WEIGHT integer,USER_LONG_NUM integer,USER_ALL_VIEW integer,USER_DAY_VIEW integer,USER_ARTICLE_NUM integer,USER_TODAY_MONEY float,USER_MONTH_MONEY float,USER_WORK_JPG varchar(100),USER_WORK_JPG_1 varchar(100),USER_WORK_JPG_2 varchar(100),USER_WORK_JPG_3 varchar(100),USER_BANK_NAME varchar(100),USER_BANK_BRANCH varchar(100),USER_BANK_NUMBER varchar(100),USER_EXPERT_NAME varchar(100),USER_XIE_YI_ID varchar(100),USER_ENABLE_MSG_COUNT integer,USER_WEI_XIN varchar(100),USER_QQ varchar(100),USER_XIN_JIA_BI varchar(50),USER_GE_AN_BI varchar(50),USER_EXPERT_REAL_NAME varchar(50),USER_EXPERT_REAL_CARD_ID varchar(50),USER_AVG_HOUSE_MONEY float,USER_CARD_NUM varchar(100))");
	}

	/**
	 * Looks up one user by USER_ID and returns a fully built entity, or null when the id is empty,
	 * no row matches, or anything in the query or row conversion throws.
	 */
	public UserEntity findById(String userId) {

		// Guards against a query with an empty argument; exists and save depend on this to treat
		// an empty id as "not stored".
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		UserEntity entity = null;
		String selection = "USER_ID =?";
		String[] selectionArgs = { userId };
		Cursor cursor = null;
		try {
			// Selects only the columns listed in UserDataParams.columnNames. A column the builder
			// asks for that is not in that list gives an index of -1 from getColumnIndex, and the
			// getter call on it throws.
			cursor = this.query("TABLE_USER_V690", UserDataParams.columnNames, selection, selectionArgs);
			// Only the first matching row is used. If several rows share a USER_ID, the rest are
			// ignored.
			if (cursor != null && cursor.moveToFirst()) {
				// fromCursor also makes a call into ListenerDataBaseManagerAbstract while this
				// cursor is still open.
				entity = builder.fromCursor(cursor);

			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so callers see a plain null and cannot tell
			// "not found" from "read failed".
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor on every path, including the exception path.
			if (cursor != null) {
				cursor.close();
			}
		}
		return entity;
	}




	/**
	 * Inserts or updates the user row, then stores the attached listener record. Any exception,
	 * including a NullPointerException for a null entity, is printed and swallowed, so the caller
	 * gets no signal that the write failed.
	 */
	public void save(UserEntity entity) {
		try {
			// exists runs a full findById, listener lookup included, just to choose between insert
			// and update. An empty user id always takes the insert branch, which writes a row
			// whose USER_ID is "".
			if (!this.exists(entity.getUserId())) {
				// Inserts every column the builder fills in; columns it leaves out, such as empty
				// share fields, stay NULL in the new row.
				insert("TABLE_USER_V690", builder.toContentValues(entity));
			} else {
				// The update path already passes the listener to the listener manager's update
				// (with the face image copied over). The block below then saves it again with the
				// expert id set.
				this.update(entity);
			}
			// The listener record is linked back to the user by copying the user id into its
			// expert id before it is saved. For example, user "42" gives a listener whose expert
			// id is "42".
			if (entity.getQingSu() != null) {
				entity.getQingSu().setExpertId(entity.getUserId());
				ListenerDataBaseManagerAbstract.getInstance().save(entity.getQingSu());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewrites the row whose USER_ID equals the entity's id. It returns silently for a null entity
	 * or an empty id, and changes nothing when no row has that id.
	 */
	public void update(UserEntity entity) {
		if (entity == null) {
			return;
		}
		if (TextUtils.isEmpty(entity.getUserId())) {
			return;
		}
		String whereClause = "USER_ID =?";
		String[] whereArgs = { entity.getUserId() };
		// Columns the builder leaves out (empty public password or share fields) keep their stored
		// values. All other text columns are overwritten, with "" when the entity value is empty.
		update("TABLE_USER_V690", builder.toContentValues(entity), whereClause, whereArgs);
		// Before the listener record is updated it gets the user's current face image, so both
		// tables carry the same picture path.
		if (entity.getQingSu() != null) {
			entity.getQingSu().setFaceJpg(entity.getFaceJpg());
			ListenerDataBaseManagerAbstract.getInstance().update(entity.getQingSu());
		}
	}

	/**
	 * Maps UserEntity fields to TABLE_USER_V690 columns in both directions. The column names
	 * written here must match those read in fromCursor and those created by the DDL above.
	 */
	private static class UserDataBaseBuilder implements DataBaseManager.DataBaseBuilder<UserEntity> {

		@Override
		public String[] getColumns() {
			return UserDataParams.columnNames;
		}

		/**
		 * Builds the column values for insert or update. Most text fields are written as "" when
		 * empty, so an update clears them. The public password and the four share fields are only
		 * put when non-empty, so an update keeps their old values. A null entity throws here.
		 */
		public ContentValues toContentValues(UserEntity entity) {
			ContentValues values = new ContentValues();
			// Writing "" rather than leaving the key out means an empty id still produces a
			// USER_ID value on insert.
			if (!TextUtils.isEmpty(entity.getUserId())) {
				values.put("USER_ID", entity.getUserId());
			} else {
				values.put("USER_ID", "");
			}
			// Numeric getters are stored as they come, with no range check; their Java types
			// decide how ContentValues stores them.
			values.put("USER_CREDIT", entity.getCredit());
			if (!TextUtils.isEmpty(entity.getMobile())) {
				values.put("USER_MOBILE", entity.getMobile());
			} else {
				values.put("USER_MOBILE", "");
			}
			values.put("USER_F_ID", entity.getFId());
			if (!TextUtils.isEmpty(entity.getNickname())) {
				values.put("USER_NICKNAME", entity.getNickname());
			} else {
				values.put("USER_NICKNAME", "");
			}
			values.put("USER_SMS_CHECKED", entity.getSmsChecked());
			if (!TextUtils.isEmpty(entity.getFaceJpg())) {
				values.put("USER_FACE_JPG", entity.getFaceJpg());
			} else {
				values.put("USER_FACE_JPG", "");
			}
			if (!TextUtils.isEmpty(entity.getMoney())) {
				values.put("USER_MONEY", entity.getMoney());
			} else {
				values.put("USER_MONEY", "");
			}
			values.put("USER_UPTIME", entity.getUpTime());
			values.put("USER_GIFT_AMOUNT", entity.getGiftAmount());
			if (!TextUtils.isEmpty(entity.getAnswerTel())) {
				values.put("USER_ANSWER_TEL", entity.getAnswerTel());
			} else {
				values.put("USER_ANSWER_TEL", "");
			}
			values.put("USER_MONEY_END_TIME", entity.getMoneyEndTime());
			values.put("USER_GIFT_AMOUNT_END_TIME", entity.getGiftAmountEndTime());

			// No else branch for this field and the four share fields after it: an empty value
			// leaves the key out instead of writing "".
			if (!TextUtils.isEmpty(entity.getPublicPassword())) {
				values.put("USER_PUBLIC_PASSWORD", entity.getPublicPassword());
			}
			if (!TextUtils.isEmpty(entity.getShareUrl())) {
				values.put("USER_SHARE_URL", entity.getShareUrl());
			}
			if (!TextUtils.isEmpty(entity.getShareMsg())) {
				values.put("USER_SHARE_MSG", entity.getShareMsg());
			}
			if (!TextUtils.isEmpty(entity.getShareImg())) {
				values.put("USER_SHARE_IMG", entity.getShareImg());
			}
			if (!TextUtils.isEmpty(entity.getShareShow())) {
				values.put("USER_SHARE_SHOW", entity.getShareShow());
			}

			values.put("USER_ENABLE_PAY", entity.getEnablePay());
			values.put("USER_ZAN_COUNT", entity.getZanCount());
			values.put("USER_VIP", entity.getVip());
			values.put("USER_BLACK_LIST_COUNT", entity.getBlackListCount());
			values.put("USER_JINFATIE", entity.getJinFaTie());
			values.put("USER_JINSILIAO", entity.getJinSiLiao());
			values.put("USER_SHARE_CLICK", entity.getShareClick());
			values.put("USER_QUESTION_COUNT", entity.getQuestionCount());

			values.put("USER_BAND_QQ", entity.getBandQq());
			values.put("USER_IS_BAND_WEI_XIN", entity.getBandWeixin());
			values.put("USER_BAND_WEIBO", entity.getBandWeibo());
			values.put("USER_FANS", entity.getFans());
			values.put("USER_IS_LISTENER", entity.getIsQingSu());
			values.put("USER_SEX", entity.getSex());
			values.put("USER_AGE", entity.getAge());
			values.put("USER_ENABLE", entity.getEnable());
			values.put("USER_AUTH", entity.getAuth());
			values.put("USER_REFRESH_INTERVAL", entity.getRefreshInterval());
			values.put("USER_ENABLE_SMS", entity.getEnableSms());

			values.put("USER_FREE_ANSWER", entity.getFreeAnswer());
			values.put("USER_WARN", entity.getWarn());
			values.put("USER_CALL_HOURS", entity.getCallHours());
			values.put("USER_GOOD_NUMS", entity.getGoodNums());
			values.put("USER_MIDDEL_NUMS", entity.getMiddleNums());

			values.put("USER_BAD_NUMS", entity.getBadNums());

			values.put("USER_SERVICE_NUM", entity.getServiceNum());
			values.put("USER_ORDER_WEIGHT", entity.getOrderWeight());
			values.put("USER_ANSWER_WEIGHT", entity.getAnswerWeight());
			values.put("USER_LONG_NUM", entity.getLongNum());
			values.put("USER_ALL_VIEW", entity.getAllView());
			values.put("USER_DAY_VIEW", entity.getDayView());
			values.put("USER_ARTICLE_NUM", entity.getArticleNum());

			values.put("USER_TODAY_MONEY", entity.getTodayMoney());
			values.put("USER_MONTH_MONEY", entity.getMonthMoney());
			values.put("USER_ENABLE_MSG_COUNT", entity.getEnableMsgCount());


			values.put("USER_ENABLE_MSG_COUNT", entity.getEnableMsgCount());
			values.put("USER_AVG_HOUSE_MONEY", entity.getAvgHouseMoney());


            // From here on every text field follows the same pattern: the value if non-empty, else
            // "".
            if (!TextUtils.isEmpty(entity.getRate())) {
                values.put("USER_RATE", entity.getRate());
            } else {
                values.put("USER_RATE", "");
            }


            if (!TextUtils.isEmpty(entity.getAvgScore())) {
                values.put("USER_AVGS_CORE", entity.getAvgScore());
            } else {
                values.put("USER_AVGS_CORE", "");
            }
            if (!TextUtils.isEmpty(entity.getAvgMoney())) {
                values.put("USER_AVG_MONEY", entity.getAvgMoney());
            } else {
                values.put("USER_AVG_MONEY", "");
            }
            if (!TextUtils.isEmpty(entity.getAddOrder())) {
                values.put("USER_ADD_ORDER", entity.getAddOrder());
            } else {
                values.put("USER_ADD_ORDER", "");
            }
			if (!TextUtils.isEmpty(entity.getGeAnBi())) {
				values.put("USER_GE_AN_BI", entity.getGeAnBi());
			} else {
				values.put("USER_GE_AN_BI", "");
			}
			if (!TextUtils.isEmpty(entity.getXinJiaBi())) {
				values.put("USER_XIN_JIA_BI", entity.getXinJiaBi());
			} else {
				values.put("USER_XIN_JIA_BI", "");
			}

			if (!TextUtils.isEmpty(entity.getCardNum())) {
				values.put("USER_CARD_NUM", entity.getCardNum());
			} else {
				values.put("USER_CARD_NUM", "");
			}
			if (!TextUtils.isEmpty(entity.getQq())) {
				values.put("USER_QQ", entity.getQq());
			} else {
				values.put("USER_QQ", "");
			}
			if (!TextUtils.isEmpty(entity.getWeixin())) {
				values.put("USER_WEI_XIN", entity.getWeixin());
			} else {
				values.put("USER_WEI_XIN", "");
			}
			if (!TextUtils.isEmpty(entity.getXieYiId())) {
				values.put("USER_XIE_YI_ID", entity.getXieYiId());
			} else {
				values.put("USER_XIE_YI_ID", "");
			}
			if (!TextUtils.isEmpty(entity.getExpertName())) {
				values.put("USER_EXPERT_NAME", entity.getExpertName());
			} else {
				values.put("USER_EXPERT_NAME", "");
			}

			if (!TextUtils.isEmpty(entity.getBankNumber())) {
				values.put("USER_BANK_NUMBER", entity.getBankNumber());
			} else {
				values.put("USER_BANK_NUMBER", "");
			}

			if (!TextUtils.isEmpty(entity.getBankBranch())) {
				values.put("USER_BANK_BRANCH", entity.getBankBranch());
			} else {
				values.put("USER_BANK_BRANCH", "");
			}
			if (!TextUtils.isEmpty(entity.getBankName())) {
				values.put("USER_BANK_NAME", entity.getBankName());
			} else {
				values.put("USER_BANK_NAME", "");
			}

			if (!TextUtils.isEmpty(entity.getWorkJpg())) {
				values.put("USER_WORK_JPG", entity.getWorkJpg());
			} else {
				values.put("USER_WORK_JPG", "");
			}
			if (!TextUtils.isEmpty(entity.getWorkJpg1())) {
				values.put("USER_WORK_JPG_1", entity.getWorkJpg1());
			} else {
				values.put("USER_WORK_JPG_1", "");
			}
			if (!TextUtils.isEmpty(entity.getWorkJpg2())) {
				values.put("USER_WORK_JPG_2", entity.getWorkJpg2());
			} else {
				values.put("USER_WORK_JPG_2", "");
			}
			if (!TextUtils.isEmpty(entity.getWorkJpg3())) {
				values.put("USER_WORK_JPG_3", entity.getWorkJpg3());
			} else {
				values.put("USER_WORK_JPG_3", "");
			}

			if (!TextUtils.isEmpty(entity.getDiscount())) {
				values.put("USER_DISCOUNT", entity.getDiscount());
			} else {
				values.put("USER_DISCOUNT", "");
			}

			if (!TextUtils.isEmpty(entity.getSpecialty())) {
				values.put("USER_SPECIALTY", entity.getSpecialty());
			} else {
				values.put("USER_SPECIALTY", "");
			}

			if (!TextUtils.isEmpty(entity.getSummary())) {
				values.put("USER_SUMMARY", entity.getSummary());
			} else {
				values.put("USER_SUMMARY", "");
			}

			if (!TextUtils.isEmpty(entity.getCompany())) {
                values.put("USER_COMPANY", entity.getCompany());
			} else {
                values.put("USER_COMPANY", "");
			}

			if (!TextUtils.isEmpty(entity.getDetails())) {
                values.put("USER_DETAILS", entity.getDetails());
			} else {
                values.put("USER_DETAILS", "");
			}

			if (!TextUtils.isEmpty(entity.getTitle())) {
                values.put("USER_TITLE", entity.getTitle());
			} else {
                values.put("USER_TITLE", "");
			}
			if (!TextUtils.isEmpty(entity.getXingXiangJpg())) {
                values.put("USER_XING_XIANG_JPG", entity.getXingXiangJpg());
			} else {
                values.put("USER_XING_XIANG_JPG", "");
			}

			if (!TextUtils.isEmpty(entity.getProvince())) {
                values.put("USER_PROVINCE", entity.getProvince());
			} else {
                values.put("USER_PROVINCE", "");
			}
			if (!TextUtils.isEmpty(entity.getCity())) {
                values.put("USER_CITY", entity.getCity());
			} else {
                values.put("USER_CITY", "");
			}
			if (!TextUtils.isEmpty(entity.getBirthday())) {
                values.put("USER_BIRTHDAY", entity.getBirthday());
			} else {
                values.put("USER_BIRTHDAY", "");
			}

			// The two real-name columns come from the nested auth info. A null auth info, or an
			// empty field inside it, writes "", which fromCursor later reads back as an empty auth
			// info rather than null.
			if (entity.getAuthInfo() != null && !TextUtils.isEmpty(entity.getAuthInfo().getExpertName())) {
                values.put("USER_EXPERT_REAL_NAME", entity.getAuthInfo().getExpertName());
			} else {
                values.put("USER_EXPERT_REAL_NAME", "");
			}
			if (entity.getAuthInfo() != null && !TextUtils.isEmpty(entity.getAuthInfo().getCardId())) {
                values.put("USER_EXPERT_REAL_CARD_ID", entity.getAuthInfo().getCardId());
			} else {
                values.put("USER_EXPERT_REAL_CARD_ID", "");
			}


            // Joins the image URLs into one comma-separated string. For images "a.jpg" and "b.jpg"
            // the loop yields "a.jpg" and then "a.jpg,b.jpg". A null or empty list leaves "" in
            // the column.
            String imgs = "";
            if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                for (int i = 0; i < entity.getImgs().size(); i++) {
                    // The comma is added only once the accumulator is non-empty, so an empty first
                    // URL is dropped without a leading comma: ["", "b.jpg"] gives "b.jpg".
                    if (TextUtils.isEmpty(imgs)) {
                        imgs = entity.getImgs().get(i).getImg();
                    } else {
                        imgs = imgs + ("," + entity.getImgs().get(i).getImg());
                    }
                }
            }
            // URLs are not escaped, so a URL that contains a comma is split into two entries when
            // fromCursor reads it back.
            values.put("USER_IMGS", imgs);
            // Same joining scheme as USER_IMGS, applied to the auth image list.
            String authImgs = "";
            if (entity.getAuthImgs() != null && entity.getAuthImgs().size() > 0) {
                for (int i = 0; i < entity.getAuthImgs().size(); i++) {
                    if (TextUtils.isEmpty(authImgs)) {
                        authImgs = entity.getAuthImgs().get(i).getImg();
                    } else {
                        authImgs = authImgs + ("," + entity.getAuthImgs().get(i).getImg());
                    }
                }
            }
            values.put("USER_AUTH_IMGS", authImgs);
            return values;
        }

		@Override
		public UserEntity fromCursor(Cursor cursor) {
			// Indexes are looked up by name, so the order of columns in the projection does not
			// matter. A name absent from the cursor gives -1, and the get call on that index
			// throws.
			final int userId = cursor.getColumnIndex("USER_ID");
			final int userCredit = cursor.getColumnIndex("USER_CREDIT");
			final int mobile = cursor.getColumnIndex("USER_MOBILE");
			final int fId = cursor.getColumnIndex("USER_F_ID");
			final int nickName = cursor.getColumnIndex("USER_NICKNAME");
			final int smsChecked = cursor.getColumnIndex("USER_SMS_CHECKED");
			final int faceJpg = cursor.getColumnIndex("USER_FACE_JPG");
			final int money = cursor.getColumnIndex("USER_MONEY");
			final int upTime = cursor.getColumnIndex("USER_UPTIME");

			final int giftAmount = cursor.getColumnIndex("USER_GIFT_AMOUNT");

			final int answerTel = cursor.getColumnIndex("USER_ANSWER_TEL");
			final int moneyEndTime = cursor.getColumnIndex("USER_MONEY_END_TIME");
			final int giftAmountEndTime = cursor.getColumnIndex("USER_GIFT_AMOUNT_END_TIME");
			final int publicPassword = cursor.getColumnIndex("USER_PUBLIC_PASSWORD");

			final int shareUrl = cursor.getColumnIndex("USER_SHARE_URL");
			final int shareMsg = cursor.getColumnIndex("USER_SHARE_MSG");
			final int shareImg = cursor.getColumnIndex("USER_SHARE_IMG");
			final int shareShow = cursor.getColumnIndex("USER_SHARE_SHOW");



			final int enablePay = cursor.getColumnIndex("USER_ENABLE_PAY");

			final int zanCount = cursor.getColumnIndex("USER_ZAN_COUNT");

			final int vip = cursor.getColumnIndex("USER_VIP");

			final int blackListCount = cursor.getColumnIndex("USER_BLACK_LIST_COUNT");

			final int jinFaTie = cursor.getColumnIndex("USER_JINFATIE");
			final int jinSiLiao = cursor.getColumnIndex("USER_JINSILIAO");
			final int shareClick = cursor.getColumnIndex("USER_SHARE_CLICK");
			final int questionCount = cursor.getColumnIndex("USER_QUESTION_COUNT");
			final int bandQq = cursor.getColumnIndex("USER_BAND_QQ");
			final int bandWeixin = cursor.getColumnIndex("USER_IS_BAND_WEI_XIN");
			final int bandWeibo = cursor.getColumnIndex("USER_BAND_WEIBO");
			final int fans = cursor.getColumnIndex("USER_FANS");
			final int isQingSu = cursor.getColumnIndex("USER_IS_LISTENER");

			final int userImgs = cursor.getColumnIndex("USER_IMGS");
			final int userAuthImgs = cursor.getColumnIndex("USER_AUTH_IMGS");
			final int sex = cursor.getColumnIndex("USER_SEX");
			final int age = cursor.getColumnIndex("USER_AGE");
			final int birthDay = cursor.getColumnIndex("USER_BIRTHDAY");
			final int enable = cursor.getColumnIndex("USER_ENABLE");
			final int rate = cursor.getColumnIndex("USER_RATE");
			final int discount = cursor.getColumnIndex("USER_DISCOUNT");
			final int auth = cursor.getColumnIndex("USER_AUTH");
			final int refreshInterval = cursor.getColumnIndex("USER_REFRESH_INTERVAL");
			final int specialty = cursor.getColumnIndex("USER_SPECIALTY");
			final int summary = cursor.getColumnIndex("USER_SUMMARY");
			final int enableSms = cursor.getColumnIndex("USER_ENABLE_SMS");
			final int company = cursor.getColumnIndex("USER_COMPANY");
			final int details = cursor.getColumnIndex("USER_DETAILS");
			final int title = cursor.getColumnIndex("USER_TITLE");
			final int xingxiangJpg = cursor.getColumnIndex("USER_XING_XIANG_JPG");
			final int freeAnswer = cursor.getColumnIndex("USER_FREE_ANSWER");
			final int warn = cursor.getColumnIndex("USER_WARN");
			final int province = cursor.getColumnIndex("USER_PROVINCE");
			final int city = cursor.getColumnIndex("USER_CITY");
			final int callHours = cursor.getColumnIndex("USER_CALL_HOURS");
			final int avgMoney = cursor.getColumnIndex("USER_AVG_MONEY");
			final int addOrder = cursor.getColumnIndex("USER_ADD_ORDER");
			final int goodNums = cursor.getColumnIndex("USER_GOOD_NUMS");
			final int middleNums = cursor.getColumnIndex("USER_MIDDEL_NUMS");
			final int badNums = cursor.getColumnIndex("USER_BAD_NUMS");
			final int avgScore = cursor.getColumnIndex("USER_AVGS_CORE");
			final int serviceNum = cursor.getColumnIndex("USER_SERVICE_NUM");
			final int orderWeight = cursor.getColumnIndex("USER_ORDER_WEIGHT");
			final int answerWeight = cursor.getColumnIndex("USER_ANSWER_WEIGHT");
			final int longNum = cursor.getColumnIndex("USER_LONG_NUM");

			final int allView = cursor.getColumnIndex("USER_ALL_VIEW");
			final int dayView = cursor.getColumnIndex("USER_DAY_VIEW");
			final int articleNum = cursor.getColumnIndex("USER_ARTICLE_NUM");

			final int todayMoney = cursor.getColumnIndex("USER_TODAY_MONEY");
			final int monthMoney = cursor.getColumnIndex("USER_MONTH_MONEY");
            final int workJpg = cursor.getColumnIndex("USER_WORK_JPG");
            final int workJpg1 = cursor.getColumnIndex("USER_WORK_JPG_1");
            final int workJpg2 = cursor.getColumnIndex("USER_WORK_JPG_2");
            final int workJpg3 = cursor.getColumnIndex("USER_WORK_JPG_3");


            final int bankName = cursor.getColumnIndex("USER_BANK_NAME");
            final int bankBranch = cursor.getColumnIndex("USER_BANK_BRANCH");
            final int bankNumber = cursor.getColumnIndex("USER_BANK_NUMBER");
            final int expertName = cursor.getColumnIndex("USER_EXPERT_NAME");
            final int xieyiId = cursor.getColumnIndex("USER_XIE_YI_ID");
            final int enableMsgCount = cursor.getColumnIndex("USER_ENABLE_MSG_COUNT");

            final int weiXin = cursor.getColumnIndex("USER_WEI_XIN");
            final int qqNumber = cursor.getColumnIndex("USER_QQ");
            final int cardNum = cursor.getColumnIndex("USER_CARD_NUM");

            final int xinJiaBi = cursor.getColumnIndex("USER_XIN_JIA_BI");
            final int geAnBi = cursor.getColumnIndex("USER_GE_AN_BI");
			final int avgHouseMoney = cursor.getColumnIndex("USER_AVG_HOUSE_MONEY");
			final int userExpertRealName = cursor.getColumnIndex("USER_EXPERT_REAL_NAME");
			final int userExpertRealCardId = cursor.getColumnIndex("USER_EXPERT_REAL_CARD_ID");
			// Fields read as NULL are returned by getString as null, while getInt and getFloat
			// give 0 for them. A string column left out by toContentValues therefore comes back as
			// null, not "".
			UserEntity entity = new UserEntity();
			entity.setUserId(cursor.getString(userId));
			entity.setCredit(cursor.getInt(userCredit));
			entity.setMobile(cursor.getString(mobile));
			entity.setFId(cursor.getInt(fId));
			entity.setNickname(cursor.getString(nickName));
			entity.setSmsChecked(cursor.getInt(smsChecked));
			entity.setFaceJpg(cursor.getString(faceJpg));
			entity.setMoney(cursor.getString(money));
			entity.setUpTime(cursor.getInt(upTime));
			entity.setGiftAmount(cursor.getInt(giftAmount));
			entity.setAnswerTel(cursor.getString(answerTel));
			entity.setMoneyEndTime(cursor.getInt(moneyEndTime));
			entity.setGiftAmountEndTime(cursor.getInt(giftAmountEndTime));
			entity.setPublicPassword(cursor.getString(publicPassword));
			entity.setShareUrl(cursor.getString(shareUrl));
			entity.setShareMsg(cursor.getString(shareMsg));
			entity.setShareImg(cursor.getString(shareImg));
			entity.setShareShow(cursor.getString(shareShow));

			entity.setEnablePay(cursor.getInt(enablePay));
			entity.setZanCount(cursor.getInt(zanCount));
			entity.setVip(cursor.getInt(vip));
			entity.setBlackListCount(cursor.getInt(blackListCount));
			entity.setJinFaTie(cursor.getInt(jinFaTie));
			entity.setJinSiLiao(cursor.getInt(jinSiLiao));
			entity.setShareClick(cursor.getInt(shareClick));
			entity.setQuestionCount(cursor.getInt(questionCount));
			entity.setBandQq(cursor.getInt(bandQq));
			entity.setBandWeibo(cursor.getInt(bandWeibo));
			entity.setFans(cursor.getInt(fans));
			entity.setIsQingSu(cursor.getInt(isQingSu));
			entity.setBandWeixin(cursor.getInt(bandWeixin));

			entity.setSex(cursor.getInt(sex));
			entity.setAge(cursor.getInt(age));
			entity.setBirthday(cursor.getString(birthDay));
			entity.setEnable(cursor.getInt(enable));
			entity.setRate(cursor.getString(rate));
			entity.setDiscount(cursor.getString(discount));
			entity.setAuth(cursor.getInt(auth));
			entity.setRefreshInterval(cursor.getInt(refreshInterval));
			entity.setSpecialty(cursor.getString(specialty));
			entity.setSummary(cursor.getString(summary));
			entity.setEnableSms(cursor.getInt(enableSms));

            entity.setCompany(cursor.getString(company));
            entity.setDetails(cursor.getString(details));
            entity.setTitle(cursor.getString(title));
            entity.setXingXiangJpg(cursor.getString(xingxiangJpg));
			entity.setFreeAnswer(cursor.getInt(freeAnswer));
			entity.setWarn(cursor.getInt(warn));
			entity.setProvince(cursor.getString(province));
			entity.setCity(cursor.getString(city));
			entity.setCallHours(cursor.getInt(callHours));
			entity.setAvgMoney(cursor.getString(avgMoney));
			entity.setAddOrder(cursor.getString(addOrder));
			entity.setGoodNums(cursor.getInt(goodNums));
			entity.setMiddleNums(cursor.getInt(middleNums));
			entity.setBadNums(cursor.getInt(badNums));
			entity.setAvgScore(cursor.getString(avgScore));
			entity.setServiceNum(cursor.getInt(serviceNum));
			entity.setOrderWeight(cursor.getInt(orderWeight));
			entity.setAnswerWeight(cursor.getInt(answerWeight));
			entity.setLongNum(cursor.getInt(longNum));
			entity.setAllView(cursor.getInt(allView));
			entity.setDayView(cursor.getInt(dayView));
			entity.setArticleNum(cursor.getInt(articleNum));
            // These three money columns are declared float and read with getFloat, so fractional
            // values come back as stored.
            entity.setTodayMoney(cursor.getFloat(todayMoney));
            entity.setMonthMoney(cursor.getFloat(monthMoney));
            entity.setWorkJpg(cursor.getString(workJpg));
            entity.setWorkJpg1(cursor.getString(workJpg1));
            entity.setWorkJpg2(cursor.getString(workJpg2));
            entity.setWorkJpg3(cursor.getString(workJpg3));


            entity.setBankName(cursor.getString(bankName));
            entity.setBankBranch(cursor.getString(bankBranch));
            entity.setBankNumber(cursor.getString(bankNumber));
            entity.setExpertName(cursor.getString(expertName));
            entity.setXieYiId(cursor.getString(xieyiId));
            entity.setEnableMsgCount(cursor.getInt(enableMsgCount));
            entity.setWeixin(cursor.getString(weiXin));
            entity.setQq(cursor.getString(qqNumber));
            entity.setCardNum(cursor.getString(cardNum));
            entity.setXinJiaBi(cursor.getString(xinJiaBi));
            entity.setGeAnBi(cursor.getString(geAnBi));
			entity.setAvgHouseMoney(cursor.getFloat(avgHouseMoney));

            // Splits the comma-joined USER_IMGS string back into image entities. For "a.jpg,b.jpg"
            // that gives two VpImageEntity objects in the original order. For NULL or "" setImgs
            // is not called, so the entity keeps whatever list it was constructed with.
            String vpArray = cursor.getString(userImgs);
            if(!TextUtils.isEmpty(vpArray)){
                // String.split drops trailing empty pieces, so "a.jpg," gives one entry. A string
                // made only of commas gives an empty array.
                String[] imgs = vpArray.split(",");
                List<VpImageEntity> list = new ArrayList<>();
                // For an all-comma value the array is empty, the loop is skipped, and an empty
                // list is still set on the entity.
                if (imgs.length > 0) {
                    for (String img : imgs) {
						VpImageEntity order = new VpImageEntity(img);
                        list.add(order);
                    }
                }
                entity.setImgs(list);
            }

			// Same splitting for the auth images; the variable is reused for this second column.
			vpArray = cursor.getString(userAuthImgs);
			if(!TextUtils.isEmpty(vpArray)){
				String[] imgs = vpArray.split(",");
				List<VpImageEntity> list = new ArrayList<>();
				if (imgs.length > 0) {
					for (String img : imgs) {
						VpImageEntity order = new VpImageEntity(img);
						list.add(order);
					}
				}
				entity.setAuthImgs(list);
			}

            // Nested read into the listener table, keyed by the user id read above. A null result
            // leaves the entity's listener untouched instead of clearing it.
            ListenerEntity qingsu = ListenerDataBaseManagerAbstract.getInstance().getByUserId(entity.getUserId());
            if (qingsu != null) {
                entity.setQingSu(qingsu);
            }

			// The real name and card id come back as null or "" when unset. Only non-empty values
			// are copied into the auth info.
			String userExpertName = cursor.getString(userExpertRealName);
			String userExpertCardId = cursor.getString(userExpertRealCardId);
			// An auth info object is always attached, even when both fields are empty, so entities
			// built here never have a null auth info. toContentValues turns such an empty auth
			// info back into two "" columns.
			UserEntity.ListenerAuth authInfo = new UserEntity.ListenerAuth();
			if(!TextUtils.isEmpty(userExpertName))
				authInfo.setExpertName(userExpertName);
			if(!TextUtils.isEmpty(userExpertCardId))
				authInfo.setCardId(userExpertCardId);
			entity.setAuthInfo(authInfo);

			return entity;
		}

	}

}
