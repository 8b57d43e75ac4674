/*
 * Runs one of two database reads against a connection passed in at call time. Kind 0 prepares a
 * single-row listener query by user id, maps every column by name into a ListenerEntityRoom, and
 * returns it or null. Any other kind hands the argument to the call record DAO query. Every
 * failure is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import com.peltavan.android.full.user.conversation.data.UserCallRecordDao_Impl;
import com.peltavan.android.full.user.main.data.ListenerEntityRoom;

public final class ListenerByUserQuery implements ObjectFunction {
   // 0 loads a listener by user id; any other value queries the call records
   public final int kind;
   /**
    * For kind 0 this is bound as the user_id. For other kinds it is passed to the call record
    * query.
    */
   public final String argument;

   /**
    * The argument comes first and the kind second, the reverse of the field order.
    */
   public ListenerByUserQuery(String argument, int kind) {
      this.kind = kind;
      this.argument = argument;
   }

   @Override
   public final Object invoke(Object connection) {
      try {
         switch (this.kind) {
            case 0: {
               // LIMIT 1 means at most one row is read even if several listeners share a user id.
               SqlStatement statement = ((SqlDatabase) connection).prepare("SELECT * FROM listener WHERE user_id = ? LIMIT 1");
               ListenerEntityRoom listener;
               try {
                  // Statement parameters are 1-based, so 1 is the single placeholder in the query.
                  statement.bindText(1, this.argument);
                  // Indexes are looked up by column name, so the column order of SELECT * doesn't
                  // matter. If any named column is missing, the lookup throws before any row is
                  // read.
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                  int xingXiangJpgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xing_xiang_jpg");
                  int allHoursIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "all_hours");
                  int monthHoursIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month_hours");
                  int longNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "long_num");
                  int answerWeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "answer_weight");
                  int orderWeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order_weight");
                  int feeNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fee_num");
                  int serviceNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "service_num");
                  int avgsCoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avgs_core");
                  int badNumsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bad_nums");
                  int middelNumsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "middel_nums");
                  int goodNumsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "good_nums");
                  int addOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "add_order");
                  int avgMinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avg_min");
                  int warnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "warn");
                  int freeAnswerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "free_answer");
                  int remarkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "remark");
                  int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                  int sexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sex");
                  int fansIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fans");
                  int authIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auth");
                  int ageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "age");
                  int enableMsgCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_msg_count");
                  int enableSmsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_sms");
                  int creditIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "credit");
                  int weiboNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "weibo_num");
                  int rateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rate");
                  int maxRateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "max_rate");
                  int minRateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "min_rate");
                  int answerTelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "answer_tel");
                  int moneyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "money");
                  int faceJpgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "face_jpg");
                  int companyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "company");
                  int specialtyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "specialty");
                  int summaryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary");
                  int birthdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "birthday");
                  int detailsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "details");
                  int provinceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "province");
                  int cityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "city");
                  int flowerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flower");
                  int geanbiIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "geanbi");
                  int jiangfeiIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "jiangfei");
                  int hunyinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hunyin");
                  int imReplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "im_reply");
                  int imReplyTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "im_reply_time");
                  int imReplyWeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "im_reply_weight");
                  int isZhengShuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_zheng_shu");
                  int isHarassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_harass");
                  int invisibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invisible");
                  int restTimeNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rest_time_name");
                  int restRemainingSecondsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rest_remaining_seconds");
                  int restTimeDescriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rest_time_description");
                  int restEndTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rest_end_time");
                  int nicknameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nickname");
                  int levelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level");
                  int levelNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level_name");
                  int enableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable");
                  int showlocIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showloc");
                  // No matching row leaves step false, and the method returns null rather than
                  // throwing.
                  if (statement.step()) {
                     long id = statement.getLong(idIndex);
                     String userId = statement.getText(userIdIndex);
                     String xingXiangJpg = statement.getText(xingXiangJpgIndex);
                     // REAL columns are read as double and narrowed to float, so they may lose
                     // precision.
                     float allHours = (float) statement.getDouble(allHoursIndex);
                     float monthHours = (float) statement.getDouble(monthHoursIndex);
                     // Integer columns are read as long and cast to int. A value outside int range
                     // wraps, e.g. 2147483648 becomes -2147483648.
                     int longNum = (int) statement.getLong(longNumIndex);
                     int answerWeight = (int) statement.getLong(answerWeightIndex);
                     int orderWeight = (int) statement.getLong(orderWeightIndex);
                     int feeNum = (int) statement.getLong(feeNumIndex);
                     int serviceNum = (int) statement.getLong(serviceNumIndex);
                     // avgs_core is read as text, not as a number.
                     String avgsCore = statement.getText(avgsCoreIndex);
                     int badNums = (int) statement.getLong(badNumsIndex);
                     int middelNums = (int) statement.getLong(middelNumsIndex);
                     int goodNums = (int) statement.getLong(goodNumsIndex);
                     String addOrder = statement.getText(addOrderIndex);
                     float avgMin = (float) statement.getDouble(avgMinIndex);
                     int warn = (int) statement.getLong(warnIndex);
                     int freeAnswer = (int) statement.getLong(freeAnswerIndex);
                     String remark = statement.getText(remarkIndex);
                     String title = statement.getText(titleIndex);
                     int sex = (int) statement.getLong(sexIndex);
                     int fans = (int) statement.getLong(fansIndex);
                     int auth = (int) statement.getLong(authIndex);
                     int age = (int) statement.getLong(ageIndex);
                     int enableMsgCount = (int) statement.getLong(enableMsgCountIndex);
                     int enableSms = (int) statement.getLong(enableSmsIndex);
                     int credit = (int) statement.getLong(creditIndex);
                     int weiboNum = (int) statement.getLong(weiboNumIndex);
                     // rate, max_rate, min_rate and money are read as text, so no numeric
                     // conversion happens here.
                     String rate = statement.getText(rateIndex);
                     String maxRate = statement.getText(maxRateIndex);
                     String minRate = statement.getText(minRateIndex);
                     String answerTel = statement.getText(answerTelIndex);
                     String money = statement.getText(moneyIndex);
                     String faceJpg = statement.getText(faceJpgIndex);
                     String company = statement.getText(companyIndex);
                     String specialty = statement.getText(specialtyIndex);
                     String summary = statement.getText(summaryIndex);
                     String birthday = statement.getText(birthdayIndex);
                     String details = statement.getText(detailsIndex);
                     String province = statement.getText(provinceIndex);
                     String city = statement.getText(cityIndex);
                     int flower = (int) statement.getLong(flowerIndex);
                     String geanbi = statement.getText(geanbiIndex);
                     String jiangfei = statement.getText(jiangfeiIndex);
                     int hunyin = (int) statement.getLong(hunyinIndex);
                     // im_reply is a REAL read like the hour columns, while the two columns after
                     // it are integers.
                     float imReply = (float) statement.getDouble(imReplyIndex);
                     int imReplyTime = (int) statement.getLong(imReplyTimeIndex);
                     int imReplyWeight = (int) statement.getLong(imReplyWeightIndex);
                     int isZhengShu = (int) statement.getLong(isZhengShuIndex);
                     int isHarass = (int) statement.getLong(isHarassIndex);
                     int invisible = (int) statement.getLong(invisibleIndex);
                     String restTimeName = statement.getText(restTimeNameIndex);
                     int restRemainingSeconds = (int) statement.getLong(restRemainingSecondsIndex);
                     String restTimeDescription = statement.getText(restTimeDescriptionIndex);
                     // rest_end_time is kept as a full long, unlike the other integer columns, so
                     // large values don't wrap.
                     long restEndTime = statement.getLong(restEndTimeIndex);
                     String nickname = statement.getText(nicknameIndex);
                     int level = (int) statement.getLong(levelIndex);
                     String levelName = statement.getText(levelNameIndex);
                     int enable = (int) statement.getLong(enableIndex);
                     int showloc = (int) statement.getLong(showlocIndex);
                     // Arguments are positional and must follow the constructor's parameter order.
                     // Swapping two values of the same type would still compile but fill the wrong
                     // fields.
                     listener = new ListenerEntityRoom(id, userId, xingXiangJpg, allHours, monthHours, longNum, answerWeight, orderWeight, feeNum, serviceNum, avgsCore, badNums, middelNums, goodNums, addOrder, avgMin, warn, freeAnswer, remark, title, sex, fans, auth, age, enableMsgCount, enableSms, credit, weiboNum, rate, maxRate, minRate, answerTel, money, faceJpg, company, specialty, summary, birthday, details, province, city, flower, geanbi, jiangfei, hunyin, imReply, imReplyTime, imReplyWeight, isZhengShu, isHarass, invisible, restTimeName, restRemainingSeconds, restTimeDescription, restEndTime, nickname, level, levelName, enable, showloc);
                  } else {
                     listener = null;
                  }
               } finally {
                  // Closing in finally releases the statement whether the row was read, absent, or
                  // a read threw.
                  statement.close();
               }
               return listener;
            }
            default:
               // The connection is passed through as a SqlDatabase and the argument is used as the
               // call id.
               return UserCallRecordDao_Impl.queryRecordByCallId((SqlDatabase) connection, this.argument);
         }
      } catch (Throwable thrown) {
         // Catching Throwable and rethrowing it unchanged lets checked exceptions leave invoke,
         // whose signature declares none, with their original type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the statement without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so it never throws ClassCastException. The declared
      // return type only lets the caller write throw in front of the call.
      throw (T) thrown;
   }
}
