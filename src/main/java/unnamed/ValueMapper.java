/*
 * A one-argument function that applies one of five conversions, picked by the kind code set at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.List;

public final class ValueMapper implements UnaryFunction {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0 keeps a context element only if it is a ContextDispatcher, and returns
                // null otherwise.
                ExecutionContext.Element element = (ExecutionContext.Element) obj;
                return element instanceof ContextDispatcher ? (ContextDispatcher) element : null;
            }
            case 1: {
                // Kind 1 builds a TextView with 60sp text using the icon font. The font's asset
                // path is read from the app instance's string resources.
                Context context = (Context) obj;
                TextView textView = new TextView(context);
                textView.setTextSize(60.0f);
                textView.setGravity(17);
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), App.instance.getResources().getString(R.string.icon_font_path)));
                return textView;
            }
            case 2: {
                // Kind 2 wraps the float in an animatable holder that uses the float converter.
                Float f = (Float) obj;
                ValueConverter o = Converters.FLOAT;
                AnimatableHolder observable = new AnimatableHolder(new Animatable2(f, o, null, 12));
                return observable;
            }
            case 3: {
                // Kind 3 restores a pair from a saved list of at least two entries: each entry is
                // turned back into a packed value, and their two longs form a LongPair. Both
                // entries must be non-null.
                List list = (List) obj;
                Object companion = LongPair.COMPANION;
                Object obj2 = list.get(0);
                PackedPart[] parts = PackedValue.PARTS;
                UnaryFunction restore = ValueSavers.packedValue.restore;
                ObjectsUtil.areEqual(obj2, Boolean.FALSE);
                PackedValue first = obj2 != null ? (PackedValue) restore.invoke(obj2) : null;
                long packedValue = first.packed;
                Object obj3 = list.get(1);
                ObjectsUtil.areEqual(obj3, Boolean.FALSE);
                PackedValue second = obj3 != null ? (PackedValue) restore.invoke(obj3) : null;
                return new LongPair(packedValue, second.packed);
            }
            default: {
                // Any other kind wraps an Integer in an IntValue, and a null input throws on
                // unboxing.
                int labelColor = ((Integer) obj).intValue();
                return new IntValue(labelColor);
            }
        }
    }
}
