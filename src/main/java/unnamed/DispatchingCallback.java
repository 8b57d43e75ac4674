/*
 * Implements one Kotlin Function1 whose behaviour is fixed at construction by an integer selector,
 * with a receiver object that is cast differently in each branch. Selector 0 forwards a nullable
 * string to an activity's message display. Selector 1 unpacks a three-element array into a
 * QuestionParams and hands it to a question-detail activity. Any other selector treats the
 * receiver as a user id, queries a SqlDatabase supplied as the argument, and maps the single
 * matching row to a UserDataEntityRoom or returns null. Every throwable raised along any of these
 * paths reaches the caller as the same object, never wrapped.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.room.util.SQLiteStatementUtil;

import com.peltavan.android.full.user.main.data.UserDataEntityRoom;
import com.peltavan.android.full.user.mine.ui.activity.EditRateActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.concurrent.ExecutorService;

/**
 * A caller must pair the selector with a receiver and argument of the types its branch expects.
 * Nothing checks the pairing when the object is built, so a wrong combination only fails at invoke
 * time, usually with a ClassCastException.
 */
public final class DispatchingCallback implements Function1 {
    /**
     * Only 0 and 1 have their own branches. Every other int value, including negatives, falls
     * through to the database lookup.
     */
    public final int kind;
    /**
     * The type depends on kind: EditRateActivity for 0, QuestionDetailListActivity for 1, and a
     * String user id for all other values. It is final, so one instance always serves one
     * receiver.
     */
    public final Object receiver;

    /**
     * The parameter order is receiver first and selector second, the reverse of the field order.
     * Neither value is validated here.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    // kind 0: show a message, 1: open a question detail, otherwise: load a user row by user id
    @Override
    public final Object invoke(Object obj) {
        // The catch at the bottom neither logs nor translates anything. It passes the throwable to
        // sneakyThrow, which throws that same object again, so callers see the original exception
        // type, even a checked one, although invoke declares none.
        try {
            int i = this.kind;
            Object obj2 = this.receiver;
            switch (i) {
                case 0:
                    // The receiver is cast to EditRateActivity, so any other receiver fails here
                    // before the argument is examined. The call below goes through the
                    // BaseActivity type.
                    BaseActivity editRateActivity = (EditRateActivity) obj2;
                    String str = (String) obj;
                    String str2 = EditRateActivity.TAG;
                    // A null message is skipped silently, and the branch still completes normally
                    // with Unit.
                    if (str != null) {
                        editRateActivity.showMsg(str);
                    }
                    // Unit is the result for both side-effect branches, which matches the
                    // Function1 contract that Kotlin callers expect.
                    return Unit.INSTANCE;
                case 1:
                    QuestionDetailListActivity questionDetailListActivity = (QuestionDetailListActivity) obj2;
                    // The argument must be an Object array with at least three elements. A shorter
                    // array throws ArrayIndexOutOfBoundsException, and any elements past index 2
                    // are ignored.
                    Object[] objArr = (Object[]) obj;
                    ExecutorService executorService = QuestionDetailListActivity.executor;
                    Object obj3 = objArr[0];
                    // Calling getClass on a null element throws NullPointerException, so each of
                    // the three elements must be non-null. The checks run in order, so with {"q1",
                    // "a2", null} the failure happens at the third element and
                    // runWhenFragmentReady is never called.
                    obj3.getClass();
                    // A non-String element passes the null check but then fails this cast with
                    // ClassCastException.
                    String str3 = (String) obj3;
                    Object obj4 = objArr[1];
                    obj4.getClass();
                    String str4 = (String) obj4;
                    Object obj5 = objArr[2];
                    obj5.getClass();
                    // The first two strings are passed both directly and inside the
                    // QuestionParams, alongside the third. For example, {"12", "34", "x"} becomes
                    // runWhenFragmentReady("12", "34", new QuestionParams("12", "34", "x")).
                    questionDetailListActivity.runWhenFragmentReady(str3, str4, new QuestionParams(str3, str4, (String) obj5));
                    return Unit.INSTANCE;
                default:
                    // In this branch the roles swap: the stored receiver is the lookup key, and
                    // the invoke argument supplies the database.
                    String str5 = (String) obj2;
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    // getClass makes a null database fail with NullPointerException before any
                    // statement is prepared, so nothing is left open that would need closing.
                    sqlDatabase.getClass();
                    // The user id goes in through the single placeholder, not by building the SQL
                    // text, so quote characters in the id are compared literally. LIMIT 1 caps the
                    // result at one row.
                    SqlStatement prepare = sqlDatabase.prepare("SELECT * FROM user_data WHERE user_id = ? LIMIT 1");
                    // The statement is closed on both exits: just before returning the entity and,
                    // in the catch, before rethrowing. Both paths are needed so a failed lookup or
                    // mapping does not leave the statement open.
                    try {
                        // Placeholder indexes start at 1. This binds the only parameter in the
                        // query.
                        prepare.bindText(1, str5);
                        // All 110 column positions are resolved by name before the first step. A
                        // column missing from the result makes the lookup throw, which goes
                        // through the close-and-rethrow path, so schema drift fails before any row
                        // is read. Adding a column means adding a lookup here and an argument in
                        // the constructor call below.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "credit");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "mobile");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "f_id");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "nickname");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "sms_checked");
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "face_jpg");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "money");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "uptime");
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "gift_amount");
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "answer_tel");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "money_end_time");
                        int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "gift_amount_end_time");
                        int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "public_password");
                        int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "share_url");
                        int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "share_msg");
                        int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "share_img");
                        int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "share_show");
                        int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "imgs");
                        int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "auth_imgs");
                        int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "enable_pay");
                        int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "zan_count");
                        int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "vip");
                        int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "black_list_count");
                        int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "jin_fa_tie");
                        int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "jin_si_liao");
                        int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "share_click");
                        int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "question_count");
                        int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "band_qq");
                        int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_band_wei_xin");
                        int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "band_weibo");
                        int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fans");
                        int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "sex");
                        int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "age");
                        int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "birthday");
                        int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_listener");
                        int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "enable");
                        int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "rate");
                        int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "discount");
                        int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "auth");
                        int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "refresh_interval");
                        int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "specialty");
                        int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "summary");
                        int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "enable_sms");
                        int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "company");
                        int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "details");
                        int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
                        int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "xing_xiang_jpg");
                        int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "free_answer");
                        int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "warn");
                        int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "province");
                        int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "city");
                        int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "call_hours");
                        int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "avg_money");
                        int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "add_order");
                        int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "good_nums");
                        int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "middel_nums");
                        int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "bad_nums");
                        int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "avgs_core");
                        int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "service_num");
                        int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "order_weight");
                        int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "answer_weight");
                        int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "long_num");
                        int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "all_view");
                        int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "day_view");
                        int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_num");
                        int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "today_money");
                        int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "month_money");
                        int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "work_jpg");
                        int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "work_jpg_1");
                        int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "work_jpg_2");
                        int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "work_jpg_3");
                        int columnIndexOrThrow74 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "bank_name");
                        int columnIndexOrThrow75 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "bank_branch");
                        int columnIndexOrThrow76 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "bank_number");
                        int columnIndexOrThrow77 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "expert_name");
                        int columnIndexOrThrow78 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "xie_yi_id");
                        int columnIndexOrThrow79 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "enable_msg_count");
                        int columnIndexOrThrow80 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "wei_xin");
                        int columnIndexOrThrow81 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "qq");
                        int columnIndexOrThrow82 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "card_num");
                        int columnIndexOrThrow83 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "xin_jia_bi");
                        int columnIndexOrThrow84 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "ge_an_bi");
                        int columnIndexOrThrow85 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "avg_house_money");
                        int columnIndexOrThrow86 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "expert_real_name");
                        int columnIndexOrThrow87 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "expert_real_card_id");
                        int columnIndexOrThrow88 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_auth_img_1");
                        int columnIndexOrThrow89 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_auth_img_2");
                        int columnIndexOrThrow90 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_auth_img_3");
                        int columnIndexOrThrow91 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_cn_img");
                        int columnIndexOrThrow92 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_app_store_img");
                        int columnIndexOrThrow93 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_zs_img");
                        int columnIndexOrThrow94 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_alipay_number");
                        int columnIndexOrThrow95 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_address");
                        int columnIndexOrThrow96 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "listener_certificate_num");
                        int columnIndexOrThrow97 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_push");
                        int columnIndexOrThrow98 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tencent_sdk_app_id");
                        int columnIndexOrThrow99 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "im_reply");
                        int columnIndexOrThrow100 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "im_reply_time");
                        int columnIndexOrThrow101 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "im_reply_weight");
                        int columnIndexOrThrow102 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_harass");
                        int columnIndexOrThrow103 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "invisible");
                        int columnIndexOrThrow104 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "rest_time_name");
                        int columnIndexOrThrow105 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "rest_remaining_seconds");
                        int columnIndexOrThrow106 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "rest_time_description");
                        int columnIndexOrThrow107 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "xin_neng");
                        int columnIndexOrThrow108 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pending_order_count");
                        int columnIndexOrThrow109 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "active_order_count");
                        int columnIndexOrThrow110 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_type");
                        // The value stays null when step finds no row, so an unknown user id
                        // produces a null result rather than an exception.
                        UserDataEntityRoom userDataEntityRoom = null;
                        // step is called only once, so at most the first row is read even without
                        // the LIMIT.
                        if (prepare.step()) {
                            // Arguments are positional and must follow the UserDataEntityRoom
                            // constructor's parameter order exactly. Integer columns are read as
                            // long and narrowed with an int cast that keeps the low 32 bits, so a
                            // stored 4294967297 arrives as 1. Real columns are read as double and
                            // narrowed to float. Only the first column, id, is kept as a long.
                            UserDataEntityRoom userDataEntityRoom2 = new UserDataEntityRoom(prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), (int) prepare.getLong(columnIndexOrThrow3), prepare.getText(columnIndexOrThrow4), (int) prepare.getLong(columnIndexOrThrow5), prepare.getText(columnIndexOrThrow6), (int) prepare.getLong(columnIndexOrThrow7), prepare.getText(columnIndexOrThrow8), prepare.getText(columnIndexOrThrow9), (int) prepare.getLong(columnIndexOrThrow10), (float) prepare.getDouble(columnIndexOrThrow11), prepare.getText(columnIndexOrThrow12), prepare.getText(columnIndexOrThrow13), prepare.getText(columnIndexOrThrow14), prepare.getText(columnIndexOrThrow15), prepare.getText(columnIndexOrThrow16), prepare.getText(columnIndexOrThrow17), prepare.getText(columnIndexOrThrow18), prepare.getText(columnIndexOrThrow19), prepare.getText(columnIndexOrThrow20), prepare.getText(columnIndexOrThrow21), (int) prepare.getLong(columnIndexOrThrow22), (int) prepare.getLong(columnIndexOrThrow23), (int) prepare.getLong(columnIndexOrThrow24), (int) prepare.getLong(columnIndexOrThrow25), (int) prepare.getLong(columnIndexOrThrow26), (int) prepare.getLong(columnIndexOrThrow27), (int) prepare.getLong(columnIndexOrThrow28), (int) prepare.getLong(columnIndexOrThrow29), (int) prepare.getLong(columnIndexOrThrow30), (int) prepare.getLong(columnIndexOrThrow31), (int) prepare.getLong(columnIndexOrThrow32), (int) prepare.getLong(columnIndexOrThrow33), (int) prepare.getLong(columnIndexOrThrow34), (int) prepare.getLong(columnIndexOrThrow35), prepare.getText(columnIndexOrThrow36), (int) prepare.getLong(columnIndexOrThrow37), (int) prepare.getLong(columnIndexOrThrow38), prepare.getText(columnIndexOrThrow39), prepare.getText(columnIndexOrThrow40), (int) prepare.getLong(columnIndexOrThrow41), (int) prepare.getLong(columnIndexOrThrow42), prepare.getText(columnIndexOrThrow43), prepare.getText(columnIndexOrThrow44), (int) prepare.getLong(columnIndexOrThrow45), prepare.getText(columnIndexOrThrow46), prepare.getText(columnIndexOrThrow47), prepare.getText(columnIndexOrThrow48), prepare.getText(columnIndexOrThrow49), (int) prepare.getLong(columnIndexOrThrow50), (int) prepare.getLong(columnIndexOrThrow51), prepare.getText(columnIndexOrThrow52), prepare.getText(columnIndexOrThrow53), (int) prepare.getLong(columnIndexOrThrow54), prepare.getText(columnIndexOrThrow55), prepare.getText(columnIndexOrThrow56), (int) prepare.getLong(columnIndexOrThrow57), (int) prepare.getLong(columnIndexOrThrow58), (int) prepare.getLong(columnIndexOrThrow59), prepare.getText(columnIndexOrThrow60), (int) prepare.getLong(columnIndexOrThrow61), (int) prepare.getLong(columnIndexOrThrow62), (int) prepare.getLong(columnIndexOrThrow63), (int) prepare.getLong(columnIndexOrThrow64), (int) prepare.getLong(columnIndexOrThrow65), (int) prepare.getLong(columnIndexOrThrow66), (int) prepare.getLong(columnIndexOrThrow67), (float) prepare.getDouble(columnIndexOrThrow68), (float) prepare.getDouble(columnIndexOrThrow69), prepare.getText(columnIndexOrThrow70), prepare.getText(columnIndexOrThrow71), prepare.getText(columnIndexOrThrow72), prepare.getText(columnIndexOrThrow73), prepare.getText(columnIndexOrThrow74), prepare.getText(columnIndexOrThrow75), prepare.getText(columnIndexOrThrow76), prepare.getText(columnIndexOrThrow77), prepare.getText(columnIndexOrThrow78), (int) prepare.getLong(columnIndexOrThrow79), prepare.getText(columnIndexOrThrow80), prepare.getText(columnIndexOrThrow81), prepare.getText(columnIndexOrThrow82), prepare.getText(columnIndexOrThrow83), prepare.getText(columnIndexOrThrow84), (float) prepare.getDouble(columnIndexOrThrow85), prepare.getText(columnIndexOrThrow86), prepare.getText(columnIndexOrThrow87), prepare.getText(columnIndexOrThrow88), prepare.getText(columnIndexOrThrow89), prepare.getText(columnIndexOrThrow90), prepare.getText(columnIndexOrThrow91), prepare.getText(columnIndexOrThrow92), prepare.getText(columnIndexOrThrow93), prepare.getText(columnIndexOrThrow94), prepare.getText(columnIndexOrThrow95), prepare.getText(columnIndexOrThrow96), (int) prepare.getLong(columnIndexOrThrow97), (int) prepare.getLong(columnIndexOrThrow98), (float) prepare.getDouble(columnIndexOrThrow99), (int) prepare.getLong(columnIndexOrThrow100), (int) prepare.getLong(columnIndexOrThrow101), (int) prepare.getLong(columnIndexOrThrow102), (int) prepare.getLong(columnIndexOrThrow103), prepare.getText(columnIndexOrThrow104), (int) prepare.getLong(columnIndexOrThrow105), prepare.getText(columnIndexOrThrow106), (int) prepare.getLong(columnIndexOrThrow107), (int) prepare.getLong(columnIndexOrThrow108), (int) prepare.getLong(columnIndexOrThrow109), (int) prepare.getLong(columnIndexOrThrow110));
                            userDataEntityRoom = userDataEntityRoom2;
                        }
                        // The entity is fully built before the close, so no column is read from a
                        // closed statement.
                        prepare.close();
                        return userDataEntityRoom;
                    } catch (Throwable th2) {
                        // The close happens before the rethrow. The rethrown throwable then
                        // reaches the outer catch and leaves invoke unchanged.
                        prepare.close();
                        throw th2;
                    }
            }
        } catch (Throwable th3) {
            // sneakyThrow never returns normally. The throw keyword here only lets the compiler
            // see that this path ends.
            throw sneakyThrow(th3);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it can never fail. At the call
        // site T is inferred as RuntimeException, which lets a checked throwable escape through a
        // method whose signature only admits unchecked ones.
        throw (T) thrown;
    }
}
