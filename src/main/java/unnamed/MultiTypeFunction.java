/*
 * One Function1 whose behaviour is fixed by the kind given at construction. Kind 0 builds a
 * styled, clickable TextView from a Context. Kind 1 rebuilds a LinkStyleSet from a saved
 * four-entry list. Any other kind deletes call records through the DAO for the given database. The
 * argument must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.peltavan.android.full.user.conversation.data.UserCallRecordDao_Impl;

import java.util.List;

public final class MultiTypeFunction implements Function1 {
    public final int kind;

    public MultiTypeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                TextView textView = new TextView(context);
                // 17 is Gravity.CENTER, which combines CENTER_VERTICAL (16) and CENTER_HORIZONTAL
                // (1).
                textView.setGravity(17);
                textView.setTextColor(context.getResources()
                        .getColor(com.peltavan.android.full.user.R.color.text_black));
                // This overload takes the size in sp.
                textView.setTextSize(16.0f);
                textView.setClickable(true);
                textView.setFocusable(true);
                textView.setIncludeFontPadding(false);
                textView.setBackgroundResource(com.peltavan.android.full.user.R.drawable.bt_main_submit);
                return textView;
            case 1:
                // The list needs at least four entries, and indexes 0 to 3 map in order to the
                // four styles. An entry that is null or Boolean false becomes null, and any other
                // entry goes through SPAN_STYLE restore. So [saved, false, null, saved] yields
                // (style, null, null, style).
                List list = (List) obj;
                Object obj2 = list.get(0);
                Function1<Object, Object> restore = StyleSavers.SPAN_STYLE.restore;
                StyleSpec fourth = null;
                StyleSpec first = (ObjectUtils.areEqual(obj2, false) || obj2 == null) ? null : (StyleSpec) restore.invoke(obj2);
                Object obj3 = list.get(1);
                StyleSpec second = (ObjectUtils.areEqual(obj3, false) || obj3 == null) ? null : (StyleSpec) restore.invoke(obj3);
                Object obj4 = list.get(2);
                StyleSpec third = (ObjectUtils.areEqual(obj4, false) || obj4 == null) ? null : (StyleSpec) restore.invoke(obj4);
                Object obj5 = list.get(3);
                if (!ObjectUtils.areEqual(obj5, false) && obj5 != null) {
                    fourth = (StyleSpec) restore.invoke(obj5);
                }
                return new LinkStyleSet(first, second, third, fourth);
            default:
                return UserCallRecordDao_Impl.deleteRecords((SqlDatabase) obj);
        }
    }
}
