/*
 * Converts JSON numbers to and from Number, mapping JSON null to Java null in both directions.
 */
package unnamed;

import java.io.IOException;

public class NumberTypeAdapter extends JsonValueAdapter {

    @Override
    public final Object read(JsonInput jsonReader) throws IOException {
        if (jsonReader.peek() == JsonTokenType.NULL) {
            // The null token must be consumed, or the reader stays on it for the next read.
            jsonReader.nextNull();
            return null;
        }
        return jsonReader.nextNumber();
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // Writes the toString text as a raw value, so it is not quoted.
            jsonWriter.rawValue(number.toString());
        }
    }
}
