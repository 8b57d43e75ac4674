/*
 * Maps one input object to a result in one of two ways, fixed at construction by kind. A language
 * tag string becomes a LocaleWrapper, with a warning on standard error when the tag resolves to
 * undetermined. A DbConnection is used to read every row of the user_data table into a list of
 * UserDataEntityRoom objects. invoke is the only entry point and keeps no state between calls
 * besides kind, so one instance can be reused. In the table branch each column's position is
 * looked up by name once, every row is then decoded positionally into the constructor, and the
 * prepared statement is closed whether decoding succeeds or throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import com.peltavan.android.full.user.main.data.UserDataEntityRoom;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implementing ObjectFunction lets either behaviour be handed to code that only calls invoke with
 * an Object. The caller must pass an input whose runtime type matches the chosen kind, or a cast
 * in invoke fails.
 */
public final class SqlQueryFunction implements ObjectFunction {
    /**
     * Stores kind without a range check. Only 0 selects locale parsing, and every other int,
     * negative ones included, selects the user_data query.
     */
    public SqlQueryFunction(int i) {
        this.kind = i;
    }

    // 0 parses a language tag into a LocaleWrapper; any other value loads all rows of user_data
    public final int kind;

    /**
     * Returns a LocaleWrapper for kind 0 and an ArrayList of UserDataEntityRoom otherwise. Because
     * the declared return type is Object, callers must cast the result to the type that matches
     * the kind they built.
     */
    @Override
    public final Object invoke(Object obj) {
        // Switching on the final field means a given instance takes the same branch on every call.
        switch (kind) {
            case 0:
                // A non-String argument throws ClassCastException here. A null passes the cast and
                // then fails inside Locale.forLanguageTag, which throws NullPointerException for
                // null.
                String str = (String) obj;
                // forLanguageTag does not throw on bad syntax; it keeps the well-formed leading
                // subtags and drops the rest. So "en-US" yields English (United States), while
                // "en_US" is one ill-formed subtag and yields the root locale, whose tag is "und".
                Locale locale = Locale.forLanguageTag(str);
                // Detects the undetermined result by its tag rather than by comparing locales. An
                // empty string and the literal input "und" also produce "und", so they print the
                // warning too.
                if (ObjectsUtil.areEqual(locale.toLanguageTag(), "und")) {
                    // Only warns on standard error instead of throwing, so a bad tag still reaches
                    // the caller as an undetermined locale.
                    System.err.println("The language tag " + str + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.");
                }
                // Reached for both well-formed and undetermined tags, so callers can't tell from
                // the return value alone whether the warning fired.
                return new LocaleWrapper(locale);
            default:
                // Any kind other than 0 lands here, so an instance built with the wrong kind and
                // given a String fails at this cast with ClassCastException.
                DbConnection connection = (DbConnection) obj;
                // SELECT * makes the result follow whatever columns the table has. The name
                // lookups below are what tie each column to its constructor argument, so column
                // positions in the table don't matter.
                SQLiteStatement2 statement = connection.prepare("SELECT * FROM user_data");
                // The try starts right after prepare, so the finally closes the statement on every
                // exit from this point: a normal return, a missing column, or a failure while
                // reading a row.
                try {
                    // Each lookup runs once before the loop rather than once per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                    // absent, so renaming or dropping any of these columns in the schema fails the
                    // whole read rather than returning partial rows.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    int creditIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "credit");
                    int mobileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mobile");
                    int fIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "f_id");
                    int nicknameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nickname");
                    int smsCheckedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sms_checked");
                    int faceJpgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "face_jpg");
                    int moneyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "money");
                    int uptimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uptime");
                    int giftAmountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gift_amount");
                    int answerTelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "answer_tel");
                    int moneyEndTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "money_end_time");
                    int giftAmountEndTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gift_amount_end_time");
                    int publicPasswordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "public_password");
                    int shareUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "share_url");
                    int shareMsgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "share_msg");
                    int shareImgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "share_img");
                    int shareShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "share_show");
                    int imgsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgs");
                    int authImgsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auth_imgs");
                    int enablePayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_pay");
                    int zanCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zan_count");
                    int vipIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vip");
                    int blackListCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "black_list_count");
                    int jinFaTieIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "jin_fa_tie");
                    int jinSiLiaoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "jin_si_liao");
                    int shareClickIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "share_click");
                    int questionCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "question_count");
                    int bandQqIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band_qq");
                    int isBandWeiXinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_band_wei_xin");
                    int bandWeiboIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band_weibo");
                    int fansIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fans");
                    int sexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sex");
                    int ageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "age");
                    int birthdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "birthday");
                    int isListenerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_listener");
                    int enableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable");
                    int rateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rate");
                    int discountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "discount");
                    int authIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auth");
                    int refreshIntervalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refresh_interval");
                    int specialtyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "specialty");
                    int summaryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary");
                    int enableSmsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_sms");
                    int companyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "company");
                    int detailsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "details");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int xingXiangJpgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xing_xiang_jpg");
                    int freeAnswerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "free_answer");
                    int warnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "warn");
                    int provinceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "province");
                    int cityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "city");
                    int callHoursIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "call_hours");
                    int avgMoneyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avg_money");
                    int addOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "add_order");
                    int goodNumsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "good_nums");
                    // Column names are matched exactly as written, including spellings such as
                    // middel_nums and avgs_core. Changing a spelling here without changing the
                    // table makes the lookup throw.
                    int middelNumsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "middel_nums");
                    int badNumsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bad_nums");
                    int avgsCoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avgs_core");
                    int serviceNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "service_num");
                    int orderWeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order_weight");
                    int answerWeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "answer_weight");
                    int longNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "long_num");
                    int allViewIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "all_view");
                    int dayViewIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_view");
                    int articleNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_num");
                    int todayMoneyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "today_money");
                    int monthMoneyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month_money");
                    int workJpgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "work_jpg");
                    int workJpg1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "work_jpg_1");
                    int workJpg2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "work_jpg_2");
                    int workJpg3Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "work_jpg_3");
                    int bankNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bank_name");
                    int bankBranchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bank_branch");
                    int bankNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bank_number");
                    int expertNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expert_name");
                    int xieYiIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xie_yi_id");
                    int enableMsgCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_msg_count");
                    int weiXinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "wei_xin");
                    int qqIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "qq");
                    int cardNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_num");
                    int xinJiaBiIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xin_jia_bi");
                    int geAnBiIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ge_an_bi");
                    int avgHouseMoneyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avg_house_money");
                    int expertRealNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expert_real_name");
                    int expertRealCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expert_real_card_id");
                    int listenerAuthImg1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_auth_img_1");
                    int listenerAuthImg2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_auth_img_2");
                    int listenerAuthImg3Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_auth_img_3");
                    int listenerCnImgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_cn_img");
                    int listenerAppStoreImgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_app_store_img");
                    int listenerZsImgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_zs_img");
                    int listenerAlipayNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_alipay_number");
                    int listenerAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_address");
                    int listenerCertificateNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "listener_certificate_num");
                    int isPushIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_push");
                    // This column is read through getLong and narrowed to int like the other
                    // integer columns, so a stored value above 2147483647 wraps around rather than
                    // failing.
                    int tencentSdkAppIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tencent_sdk_app_id");
                    int imReplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "im_reply");
                    int imReplyTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "im_reply_time");
                    int imReplyWeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "im_reply_weight");
                    int isHarassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_harass");
                    int invisibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invisible");
                    int restTimeNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rest_time_name");
                    int restRemainingSecondsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rest_remaining_seconds");
                    int restTimeDescriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rest_time_description");
                    int xinNengIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xin_neng");
                    int pendingOrderCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pending_order_count");
                    int activeOrderCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active_order_count");
                    int userTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_type");
                    // The list is raw, with no element type. An empty table leaves it empty, and
                    // it is still returned rather than null.
                    ArrayList users = new ArrayList();
                    // step advances to the next row and returns true while one is available, so
                    // the loop runs once per row. Rows arrive in whatever order SQLite returns
                    // them, since the query has no ORDER BY.
                    while (statement.step()) {
                        // Arguments are positional and must follow the constructor's parameter
                        // order exactly; swapping two arguments of the same type, such as two
                        // getText calls, still compiles but stores values in the wrong fields.
                        // Integer columns are read as long and narrowed with (int), keeping only
                        // the low 32 bits, so a stored 4294967297 becomes 1. REAL columns are read
                        // as double and narrowed with (float), so 0.1 becomes the nearest float,
                        // about 0.10000000149.
                        users.add(new UserDataEntityRoom(statement.getLong(idIndex), statement.getText(userIdIndex), (int) statement.getLong(creditIndex), statement.getText(mobileIndex), (int) statement.getLong(fIdIndex), statement.getText(nicknameIndex), (int) statement.getLong(smsCheckedIndex), statement.getText(faceJpgIndex), statement.getText(moneyIndex), (int) statement.getLong(uptimeIndex), (float) statement.getDouble(giftAmountIndex), statement.getText(answerTelIndex), statement.getText(moneyEndTimeIndex), statement.getText(giftAmountEndTimeIndex), statement.getText(publicPasswordIndex), statement.getText(shareUrlIndex), statement.getText(shareMsgIndex), statement.getText(shareImgIndex), statement.getText(shareShowIndex), statement.getText(imgsIndex), statement.getText(authImgsIndex), (int) statement.getLong(enablePayIndex), (int) statement.getLong(zanCountIndex), (int) statement.getLong(vipIndex), (int) statement.getLong(blackListCountIndex), (int) statement.getLong(jinFaTieIndex), (int) statement.getLong(jinSiLiaoIndex), (int) statement.getLong(shareClickIndex), (int) statement.getLong(questionCountIndex), (int) statement.getLong(bandQqIndex), (int) statement.getLong(isBandWeiXinIndex), (int) statement.getLong(bandWeiboIndex), (int) statement.getLong(fansIndex), (int) statement.getLong(sexIndex), (int) statement.getLong(ageIndex), statement.getText(birthdayIndex), (int) statement.getLong(isListenerIndex), (int) statement.getLong(enableIndex), statement.getText(rateIndex), statement.getText(discountIndex), (int) statement.getLong(authIndex), (int) statement.getLong(refreshIntervalIndex), statement.getText(specialtyIndex), statement.getText(summaryIndex), (int) statement.getLong(enableSmsIndex), statement.getText(companyIndex), statement.getText(detailsIndex), statement.getText(titleIndex), statement.getText(xingXiangJpgIndex), (int) statement.getLong(freeAnswerIndex), (int) statement.getLong(warnIndex), statement.getText(provinceIndex), statement.getText(cityIndex), (int) statement.getLong(callHoursIndex), statement.getText(avgMoneyIndex), statement.getText(addOrderIndex), (int) statement.getLong(goodNumsIndex), (int) statement.getLong(middelNumsIndex), (int) statement.getLong(badNumsIndex), statement.getText(avgsCoreIndex), (int) statement.getLong(serviceNumIndex), (int) statement.getLong(orderWeightIndex), (int) statement.getLong(answerWeightIndex), (int) statement.getLong(longNumIndex), (int) statement.getLong(allViewIndex), (int) statement.getLong(dayViewIndex), (int) statement.getLong(articleNumIndex), (float) statement.getDouble(todayMoneyIndex), (float) statement.getDouble(monthMoneyIndex), statement.getText(workJpgIndex), statement.getText(workJpg1Index), statement.getText(workJpg2Index), statement.getText(workJpg3Index), statement.getText(bankNameIndex), statement.getText(bankBranchIndex), statement.getText(bankNumberIndex), statement.getText(expertNameIndex), statement.getText(xieYiIdIndex), (int) statement.getLong(enableMsgCountIndex), statement.getText(weiXinIndex), statement.getText(qqIndex), statement.getText(cardNumIndex), statement.getText(xinJiaBiIndex), statement.getText(geAnBiIndex), (float) statement.getDouble(avgHouseMoneyIndex), statement.getText(expertRealNameIndex), statement.getText(expertRealCardIdIndex), statement.getText(listenerAuthImg1Index), statement.getText(listenerAuthImg2Index), statement.getText(listenerAuthImg3Index), statement.getText(listenerCnImgIndex), statement.getText(listenerAppStoreImgIndex), statement.getText(listenerZsImgIndex), statement.getText(listenerAlipayNumberIndex), statement.getText(listenerAddressIndex), statement.getText(listenerCertificateNumIndex), (int) statement.getLong(isPushIndex), (int) statement.getLong(tencentSdkAppIdIndex), (float) statement.getDouble(imReplyIndex), (int) statement.getLong(imReplyTimeIndex), (int) statement.getLong(imReplyWeightIndex), (int) statement.getLong(isHarassIndex), (int) statement.getLong(invisibleIndex), statement.getText(restTimeNameIndex), (int) statement.getLong(restRemainingSecondsIndex), statement.getText(restTimeDescriptionIndex), (int) statement.getLong(xinNengIndex), (int) statement.getLong(pendingOrderCountIndex), (int) statement.getLong(activeOrderCountIndex), (int) statement.getLong(userTypeIndex)));
                    }
                    // The list is fully built before this return. The finally block runs only
                    // after the return value is computed, so closing the statement cannot cut the
                    // result short.
                    return users;
                } finally {
                    // Releases the prepared statement; without this, each call would leave a
                    // statement open on the connection. If close itself throws, that exception
                    // replaces any exception raised in the try block.
                    statement.close();
                }
        }
    }
}
