/*
 * Function whose behaviour is picked by the kind given at construction. Kinds 0 and 1 pass the
 * input to a database helper and to a reports query. Any other kind rebuilds a link address from a
 * two-element list holding a URL and a saved style.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportDao_Impl;

import java.util.List;

public final class SwitchFunction1 implements Function1 {
    public final int kind;

    public SwitchFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0 -> {

                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a((SupportSQLiteDatabase) input);
            }

            case 1 -> {

                return ExpertSupervisionReportDao_Impl.readReports((SqlDatabase) input);
            }
        }
        // The list must hold at least two elements: the URL first, then the saved style.
        List values = (List) input;
        Object first = values.get(0);
        LinkStyle noStyle = null;
        String url;
        if (first != null) {
            url = (String) first;
        } else {
            url = null;
        }

        Object second = values.get(1);
        ValueSaver saver = SaverSet.linkStyleSaver;
        // A null or Boolean.FALSE entry means no style was saved; for example ["x", false] gives
        // an address "x" with a null style.
        LinkStyle style = !ObjectUtils.areEqual(second, Boolean.FALSE) && second != null
                ? (LinkStyle) saver.restore.invoke(second)
                : noStyle;

        return new LinkTarget.Address(url, style);
    }
}
