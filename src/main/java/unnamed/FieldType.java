/*
 * Field kinds, each holding the value an unset field of that kind takes; ENUM and MESSAGE hold
 * null.
 */
package unnamed;

import java.io.Serializable;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING((Serializable) cm0.b),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    FieldType(Serializable value) {
        this.defaultValue = value;
    }
}
