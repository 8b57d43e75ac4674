/*
 * Kotlin one-argument callback whose behaviour is picked by kind, with target holding the object
 * it acts on. Kind 0 forwards a Locale target and a database argument to a Room helper and returns
 * its result. Kind 1 finishes an EditRateActivity with a rate string. Any other kind queues a
 * question action on a QuestionDetailListActivity. The caller must pair kind with a matching
 * target and argument type, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Intent;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltavan.android.full.user.mine.ui.activity.EditRateActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class CallbackFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m((Locale) this.target, (SupportSQLiteDatabase) obj);
            case 1:
                EditRateActivity retry = (EditRateActivity) this.target;
                String str = (String) obj;
                String tag = EditRateActivity.TAG;
                Intent intent = new Intent();
                // Returns the rate string under the "LISTENER_RATE" extra with result code -1
                // (Activity.RESULT_OK), then closes the screen.
                intent.putExtra("LISTENER_RATE", str);
                retry.setResult(-1, intent);
                retry.finish();
                return Unit.INSTANCE;
            default:
                QuestionDetailListActivity questionDetailListActivity = (QuestionDetailListActivity) this.target;
                Object[] objArr = (Object[]) obj;
                ExecutorService executorService = QuestionDetailListActivity.executor;
                // The argument must be an array of at least four Strings. Each getClass() call
                // throws NullPointerException on a null slot before the cast. The first two
                // strings are both the key for runWhenFragmentReady and part of the queued action.
                Object obj2 = objArr[0];
                obj2.getClass();
                String str2 = (String) obj2;
                Object obj3 = objArr[1];
                obj3.getClass();
                String str3 = (String) obj3;
                Object obj4 = objArr[2];
                obj4.getClass();
                String str4 = (String) obj4;
                Object obj5 = objArr[3];
                obj5.getClass();
                String str5 = (String) obj5;
                questionDetailListActivity.runWhenFragmentReady(str2, str3, new PendingQuestionAction(str2, str3, str4, str5));
                return Unit.INSTANCE;
        }
    }
}
