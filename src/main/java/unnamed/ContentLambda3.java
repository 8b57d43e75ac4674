/*
 * Captures the arguments of one notes section and, when invoked with a Composer and an Integer,
 * renders it through UserNotesComposables.NotesSection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.UserNotesComposables;

import java.util.List;

public final class ContentLambda3 implements Function2 {
    public final Function2 callback;
    public final int index;
    public final Function1 onLongClick;
    public final Function1 onClick;
    public final Function1 trailing;
    public final String title;
    public final List items;

    public ContentLambda3(int index, String str, List list, Function1 function1, Function1 function12, Function2 function2, Function1 function13, int i) {
        this.index = index;
        this.title = str;
        this.items = list;
        this.onClick = function1;
        this.onLongClick = function12;
        this.callback = function2;
        this.trailing = function13;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer arg0 = (Composer) p0;
        Integer num = (Integer) p1;
        // p1 is only unboxed; a null p1 throws NullPointerException here.
        num.intValue();
        // The changed flags always come from updateChangedFlags(1), independent of p1.
        int changed = ComposeFlags.updateChangedFlags(1);
        // Arguments go in constructor order, so function1 and function12 arrive as onClick and
        // onLongClick, and function2 as callback.
        UserNotesComposables.NotesSection(index, title, items, onClick, onLongClick, callback, trailing, arg0, changed);
        return Unit.INSTANCE;
    }
}
