/*
 * Single-argument function selected by an integer tag. Tag 0 formats a map entry as key=value
 * text, and any other tag passes a stream reader to a value source's setter.
 */
package unnamed;

import java.util.Map;

public final class MapEntryFunction implements Function1 {
    public final int type;
    public final Object target;

    public MapEntryFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                AbstractMapWrapper map = (AbstractMapWrapper) this.target;
                Map.Entry entry = (Map.Entry) obj;
                StringBuilder builder = new StringBuilder();
                Object key = entry.getKey();
                // A key or value that is the map itself prints as (this Map), which stops endless
                // recursion. For example, key "a" mapped to the map gives a=(this Map).
                builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return builder.append(value != map ? String.valueOf(value) : "(this Map)").toString();
            }
            default:
                ((ValueSourceBase) this.target).setValue((StreamReader) obj);
                return Unit.INSTANCE;
        }
    }
}
