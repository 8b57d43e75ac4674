/*
 * Converts between a JSON array and an AtomicLongArray, handing each element to a wrapped number
 * adapter.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends Flow {
    public final Flow elementAdapter;

    public AtomicLongArrayAdapter(Flow flow) {
        super();
        this.elementAdapter = flow;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Elements are collected in a list first because an AtomicLongArray's length is fixed and
        // the count is unknown until endArray. Each Number is narrowed with longValue, so 2.9
        // becomes 2.
        ArrayList arrayList = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            arrayList.add(Long.valueOf(((Number) this.elementAdapter.read(jsonReader)).longValue()));
        }
        jsonReader.endArray();
        // An empty JSON array yields a zero-length AtomicLongArray.
        int size = arrayList.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
            atomicLongArray.set(i, (Long) arrayList.get(i));
        }
        return atomicLongArray;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
        jsonWriter.beginArray();
        int length = atomicLongArray.length();
        for (int i = 0; i < length; i++) {
            // Each slot is read on its own and boxed before it is handed to the element adapter.
            Long value = atomicLongArray.get(i);
            this.elementAdapter.write(jsonWriter, value);
        }
        jsonWriter.endArray();
    }
}
