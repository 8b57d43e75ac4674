package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    @Deprecated
    public JsonElement() { }

    /**
     * convenience method to get this element as a String.
     *
     * @return get this element as a String.
     * @throws UnsupportedOperationException unless a subclass overrides this method
     */
    public String getAsString() {
        // The message is the subclass's simple name, so the error shows which element type was
        // asked.
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /**
     * convenience method to get this element as a {@link JsonArrayElement}.
     *
     * @return get this element as a {@link JsonArrayElement}.
     */
    public final JsonArrayElement getAsJsonArray() {
        if (this instanceof JsonArrayElement) {
            return (JsonArrayElement) this;
        }
        // null is returned only if reportMismatch comes back without throwing.
        JsonErrors.reportMismatch(this, "Not a JSON Array: ");
        return null;
    }

    /**
     * convenience method to get this element as a {@link JsonObject}.
     *
     * @return get this element as a {@link JsonObject}.
     */
    public final JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        JsonErrors.reportMismatch(this, "Not a JSON Object: ");
        return null;
    }

    /**
     * returns a string representation of this element.
     */
    @Override
    public final String toString() {
        // Writes in lenient mode. An IOException is logged and turned into a null return instead
        // of being thrown.
        try {
            StringWriter stringWriter = new StringWriter();
            JsonStreamWriter jsonWriter = new JsonStreamWriter(stringWriter);
            jsonWriter.leniency = Leniency.LENIENT;
            JsonSettings.DEFAULTS.getClass();
            JsonStreams.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            ErrorLog.log(e);
            return null;
        }
    }
}
