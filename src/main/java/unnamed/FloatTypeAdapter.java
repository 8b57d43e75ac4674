/*
 * JSON adapter between Float values and number tokens. Nulls pass through in both directions, and
 * reads narrow the parsed double to float.
 */
package unnamed;

import java.io.IOException;

public final class FloatTypeAdapter extends ValueAdapter {
    @Override // unnamed.ValueAdapter
    public final Object read(JsonInput reader) throws IOException {
        if (reader.peek() != JsonTokenKind.NULL) {
            // Narrowing can lose precision: a double such as 0.1 becomes the nearest float value.
            return Float.valueOf((float) reader.nextDouble());
        }
        reader.nextNull();
        return null;
    }

    @Override // unnamed.ValueAdapter
    public final void write(JsonOutput writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
            return;
        }
        float floatValue = number.floatValue();
        FloatValidator.validate(floatValue);
        // Numbers that are not already Float are replaced by their float value, so a Double 1.5 is
        // written as Float 1.5 after validation.
        if (!(number instanceof Float)) {
            number = floatValue;
        }
        writer.value(number);
    }
}
